package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Base class of every bTreeNode in the formula tree
 * */
public abstract class Formula implements Serializable {

    List<Atom> atoms = Collections.synchronizedList(new LinkedList<Atom>());
    List<Var> newVars = Collections.synchronizedList(new LinkedList<Var>());
    List<Term> terms = Collections.synchronizedList(new LinkedList<Term>());
    /**
     * Error marker: a clash result containing it is an error, while an empty string means no
     * clash.
     */
    String error = "✘";
    /**
     * The connective and quantifier constructors repoint their children to their own list.
     */
    List<Tuple> tuples = new LinkedList();

    /**
     * Returns the second element of the first tuple whose first element equals A, or null when
     * none does.
     */
    public Term map(Term A, List<Tuple> tuples) {
        for (Tuple tuple : tuples) {
            if (A.equals(tuple.getFirst()))
                return tuple.getSecond();

        }

        return null;
    }


    public abstract String display();

    public List<Atom> getAtoms() {
        return atoms;
    }

    public List<Var> getVars() {
        return newVars;
    }

    public abstract void setAtoms();

    public abstract void setVars(Var newVar);

    /**
     * A null target means substitute everywhere. Otherwise the given formula is verified and
     * returned itself, not a copy.
     */
    public Formula sub(Term A, Term B, Formula newFormula) throws Exception {

        Formula subedFormula;

        if(newFormula == null) { // blanket sub
            subedFormula = subAll(A, B);
        } else {
            subedFormula = check(A, B, newFormula);
        }

         return subedFormula;
    }

    public Formula check(Term A, Term B, Formula newFormula) throws Exception {
        if (checkSub(A, B, newFormula)) {
            return newFormula;
        }
        else {
            // Failure is a checked Exception whose message quotes both formulas and both terms.
            throw new Exception("The formula you entered: " + newFormula.display() + "\ncannot be reached from the formula: " + display() + "\nby substituting occurrences of " + A.display() + " by occurrences of "+ B.display() +"!");
        }
    }

    public abstract boolean checkSub(Term A, Term B, Formula newFormula);

    public abstract Formula subAll(Term A, Term B);

    public abstract String clashes(PanSignature sig);

    public abstract void addToSignature(PanSignature sig);

    /**
     * These abstract methods will be defined in the rest of the formula bTreeNode
     */
    public abstract List<Term> getTerms();
    public abstract Formula regenerate();
    public abstract Formula copy();



    /**
     * Keeps the first of each set of duplicates, judged by Term.isIn, preserving order, in a new
     * list.
     */
    public List<Term> concatNoDup(List<Term> newTerms) {

        List<Term> output = Collections.synchronizedList(new LinkedList<Term>());

        for (Term newTerm : newTerms)
            if (!newTerm.isIn(output))
                output.add(newTerm);

        return output;

    }





    /**
     * Prints the tuples of this formula
     * */
    public void showTuples() {
        Iterator<Tuple> iter = tuples.iterator();
        System.out.println(display() + " Tuples");
        while (iter.hasNext()) {
            Tuple tempTuple = iter.next();
            System.out.println("Tuple: ( " + tempTuple.getFirst().display() + ", " + tempTuple.getSecond().display() + " )");
        }
    }

    public void setTuples(List<Tuple> tuples) { this.tuples = tuples; }

    public List<Tuple> getTuples() { return tuples;}


    public void setLeft(Formula newFormula) {}
    public void setRight(Formula newFormula) {}

    public Formula getLeft() {return null;}
    public Formula getRight() {return null;}

    /**
     * Get the precedence of the bTreeNode
     */
    public abstract int getPrecedence();

    /**
     * This will check whether the current Formula's precedence is less than the provided formula's
     * @param formula the formula to compare with
     * @return true if the provided formula has the greater precedence value
     */
    public boolean higher(Formula formula) {
        // Larger values bind more loosely: Atom 1, And 3, Iff 6. E.g. And.higher(Iff) is 3 < 6,
        // which is true.
        int currentPrecedence  = this.getPrecedence();
        int  newPrecedance = formula.getPrecedence();

        return (currentPrecedence < newPrecedance);
    }


    /**
     * This method will be used to check if brackets are set for the formula
     */
    public boolean isBracketed(String input) {
        // Looks only at the first and last characters.
        return (input.startsWith("(") && input.endsWith(")"));
    }
}
