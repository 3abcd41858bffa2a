package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * This class establishes a leaf of the formula tree for the parser
 **/
public class Atom extends Formula {

    private String name;

    /**
     * Create an Atom bTreeNode with a name
     *
     * @param name the name of the Atom
     **/
    public Atom(String name) {
        this.name = name;

        setAtoms();
    }

    /**
     * Retrieve the name of the Atom
     *
     * @return The atom name
     **/
    public String getName() {
        return name;
    }

    /**
     * Retrieve the arity of the Atom
     *
     * @return Atom arity
     **/
    public int getArity() {
        // Plain atoms are propositional with arity 0; this value feeds the clash checks and
        // equality against predicates.
        return 0;
    }

    /**
     * Display the atom name
     *
     * @return Formatted name of the Atom
     **/
    @Override
    public String display() {
        return name;
    }

    /**
     * Sets the new atom to this
     **/
    @Override
    public void setAtoms() {
        atoms.add(this);
    }

    /**
     * Checks if the Atom being requested clashes with another atom in the formula tree
     *
     * @param check Atom to be checked if clashes occur
     * @return Boolean on weather the Atom clashes
     **/
    public boolean clashes(Atom check) {
        // The same name with a different arity clashes, e.g. p/0 against p/2. The same name and
        // arity is the same predicate, not a clash.
        return this.name.equals(check.getName()) && (this.getArity() != check.getArity());
    }

    /**
     * Checks if the Atom clashes with a term, checks if a Atom is similar to a term
     *
     * @param check Term to be checked if clashes occur
     * @return Boolean on weather the term clashes
     **/
    public boolean clashes(Term check) {
        // Any term sharing the name clashes, whatever its arity.
        return (this.name.equals(check.getName()));
    }

    @Override
    public String clashes(PanSignature sig) {
        String error = "";

        List<Atom> predicates = sig.getPredicates();
        List<SimpleTerm> constants = sig.getConstants();
        List<Function> functions = sig.getFunctions();
        List<Var> variables = sig.getVariables();


        // The signature lists are searched in the order predicates, constants, functions,
        // variables, and the first clash found is the one reported.
        for (Atom check : predicates) {
            if (this.clashes(check))
                return "✘Predicate " + name + "/" + this.getArity() + " clashes with previously declared predicate " + check.getName() + "/" + check.getArity();
        }

        for (SimpleTerm check : constants) {
            if (this.clashes(check))
                return "✘Predicate " + name + "/" + this.getArity() + " clashes with previously declared constant " + check.getName();
        }

        for (Function check : functions) {
            if (this.clashes(check))
                return "✘Predicate " + name + "/" + this.getArity() + " clashes with previously declared function " + check.getName() + "/" + check.getArity();
        }

        for (Var check : variables) {
            if (this.clashes(check))
                return "✘Predicate " + name + "/" + this.getArity() + " clashes with previously declared variable " + check.getName();
        }

        // Registration happens only after no clash was found, and before the parameters are
        // checked, so a parameter clash still leaves this predicate registered. A nameless atom,
        // as Equals builds, is never added.
        if(!name.equals("") && !isIn(sig)) {
            predicates.add(this);
        }


        // Parameters are checked in order and the first one reporting the ✘ marker ends the
        // search; otherwise the last parameter's result is returned.
        if (this instanceof Predicate) {
            Predicate thisPredicate = (Predicate) this;
            Vector<Term> terms = thisPredicate.getParams();
            if (!terms.isEmpty() && terms.get(0) != null) {
                Iterator<Term> iterator = thisPredicate.getParams().iterator();
                while (iterator.hasNext()) {
                    Term term = iterator.next();
                    error = term.clashes(sig);
                    if (error.contains(this.error))
                        return error;
                }
            }
        }

        return error;
    }

    /**
     * Overload keyed on name and arity only; parameters are not compared here.
     */
    public boolean equals(Atom check) {
        return this.name.equals(check.getName()) && this.getArity() == check.getArity();
    }

    public boolean isIn(PanSignature sig) {
        List<Atom> predicates = sig.getPredicates();

        for ( Atom predicate : predicates ) {
            if (this.equals(predicate))
                return true;
        }

        return false;
    }

    /**
     * Check to see which version of substitution is being handled
     * if tree is null then blanket sub else per instance
     *
     * @param A          is the new Term to add
     * @param B          is the Term to sub with A
     * @param newFormula the supposed new formula that has been substituted in
     * @return boolean on whether the subsitution is valid
     **/
    public boolean checkSub(Term A, Term B, Formula newFormula) {
        boolean correctSub = false;

        if (newFormula instanceof Atom) {
            // Having no terms, a plain atom can only substitute to an atom of equal name and
            // arity.
            correctSub = this.equals((Atom) newFormula);
        }

        return correctSub;
    }

    /**
     * Performs a blanket substitute by replacing all occurrences A in this to the new substitute which is stored int B
     *
     * @param A is the new Term to add
     * @param B is the Term to sub with A
     * @return The new subbed atom, which is just this atom due to the bTreeNode.
     **/
    @Override
    public Formula subAll(Term A, Term B) {
        // A plain atom holds no terms, so blanket substitution yields a fresh atom with the same
        // name.
        return new Atom(name);
    }

    /**
     * Sets the vars for all the bTreeNode of the Atom formula tree.
     *
     * @param newVar is the new variable to add
     **/
    @Override
    public void setVars(Var newVar) {
        newVars.add(newVar);
    }

    /**
     * This method will try to add all the signature objects of the formula to the signature provided
     *
     * @param sig is the signature to add the objects to
     */
    @Override
    public void addToSignature(PanSignature sig) {

        // Equalities are not registered as predicates, but their terms still are, since Equals is
        // a Predicate.
        if (! (this instanceof Equals ) ) {
            if(!this.isIn(sig)) {
                sig.getPredicates().add(this);
            }
        }


        if (this instanceof Predicate) {
            Predicate predicate = (Predicate) this;
            Vector<Term> terms = predicate.getParams();

            for (Term term: terms ) {
                term.addToSignature(sig);
            }

        }
    }

    /**
     * Returns the list of terms that are in a formula
     */
    @Override
    public List<Term> getTerms() {
        // A new empty list is returned on each call, so callers such as And.getTerms may append to
        // it.
        return Collections.synchronizedList(new LinkedList<Term>());
    }

    /**
     * This method will return an identical formula that the method is called on
     */
    @Override
    public Formula copy() {
        return new Atom(name);
    }

    /**
     * This method will return a formula that has the same
     *  syntactic structure
     */
    @Override
    public Formula regenerate() {
        return new Atom(name);
    }


    /**
     * Get the precedence of the bTreeNode
     */
    @Override
    public int getPrecedence() {
        return 1;
    }

}
