package Pandora.LogicParser.Formula;

import Pandora.PanSignature;
import Pandora.View;

import java.util.List;

/**
 * This class establishes an " Iff " bTreeNode of the formula tree for the parser
 **/
public class Iff extends Formula {

    private Formula left;
    private Formula right;

    /**
     * Create an Formula tree Iff bTreeNode with a left and right subtree
     *
     * @param left  Subtree node for the left of the Iff
     * @param right Subtree node for the right of the Iff
     **/
    public Iff(Formula left, Formula right) {
        this.left = left;
        this.right = right;

        // Atoms are collected once, at construction, from the finished children.
        setAtoms();

        // Both children share this node's tuple list; deeper nodes keep the list they already
        // held.
        left.setTuples(tuples);
        right.setTuples(tuples);
    }

    /**
     * Get the left branch of an Iff bTreeNode
     *
     * @return Formula of the left branch of the Iff
     **/
    public Formula getLeft() {
        return left;
    }

    /**
     * Get the right branch of an Iff bTreeNode
     *
     * @return Formula of the right branch of the Iff
     **/
    public Formula getRight() {
        return right;
    }

    /**
     * Display the formula that has been parsed
     *
     * @return Returns the parsed Formula to be displayed.
     **/
    public String display() {

        String displayLeft = left.display();
        String displayRight =  right.display();

        if(!View.showBrackets) {
            // With brackets hidden, a child whose precedence value is 6 or more is wrapped. So a
            // nested Iff is bracketed, as in (p ↔ q) ↔ r, while an And child at 3 is not.
            if (getPrecedence() <= left.getPrecedence()) {
                displayLeft = "(" + left.display() + ")";
            }

            if (getPrecedence() <= right.getPrecedence()) {
                displayRight = "(" + right.display() + ")";
            }
        } else {

            // With brackets shown, everything except an atom or a negation is wrapped.
            if( (left instanceof Atom) || (left instanceof Not) ) {
                displayLeft = left.display();
            } else {
                displayLeft = "(" + left.display() + ")";
            }

            if( (right instanceof Atom) || (right instanceof Not) ) {
                displayRight = right.display();
            } else {
                displayRight = "(" + right.display() + ")";
            }

        }

        return  displayLeft + " ↔ " + displayRight;
    }


    /**
     * Sets the atoms for the Iff bTreeNode
     **/
    public void setAtoms() {
        if (left instanceof Atom)
            atoms.add((Atom) left);
        else
            atoms.addAll(left.getAtoms());

        if (right instanceof Atom)
            atoms.add((Atom) right);
        else
            atoms.addAll(right.getAtoms());
    }

    /**
     * Check to see which version of substitution is being handled
     * if tree is null then blanket sub else per instance
     * This check is per Iff bTreeNode
     *
     * @param A          is the new Term to add
     * @param B          is the Term to sub with A
     * @param newFormula the supposed new formula that has been substituted in
     * @return boolean on whether the subsitution is valid
     **/
    public boolean checkSub(Term A, Term B, Formula newFormula) {
        boolean correctSub = false;

        // The target must also be an Iff; each side is then checked against its counterpart and
        // both must pass.
        if (newFormula instanceof Iff) {
            Iff newIff = (Iff) newFormula;

            boolean left = this.left.checkSub(A, B, newIff.getLeft());
            boolean right = this.right.checkSub(A, B, (newIff.getRight()));

            correctSub = left && right;

        }

        return correctSub;
    }

    /**
     * Performs a blanket substitute by replacing all occurrences A in this to the new substitute which is stored int B
     * This check is per Iff bTreeNode
     *
     * @param A is the new Term to add
     * @param B is the Term to sub with A
     * @return The new subbed formula tree
     **/
    @Override
    public Formula subAll(Term A, Term B) {

        Formula newLeft = left.subAll(A, B);
        Formula newRight = right.subAll(A, B);

        return new Iff(newLeft, newRight);
    }

    /**
     * Sets the vars for all the bTreeNode of the Iff formula tree.
     *
     * @param newVar is the new variable to add
     **/
    public void setVars(Var newVar) {

        // Unlike the quantifiers, the variable is added without a duplicate check.
        newVars.add(newVar);
        left.setVars(newVar);
        right.setVars(newVar);


        // A quantified child also hands the variable to its bound variable.
        if (left instanceof Quantifier)
            ((Quantifier) left).getVar().setVars(newVar);

        if (right instanceof Quantifier)
            ((Quantifier) right).getVar().setVars(newVar);
    }

    /**
     * This method will try to determine if the formula clashes in any way
     *
     * @param sig is the signature to check for clashes
     * @return error string if clashes found in whole Iff clause else empty string
     */
    @Override
    public String clashes(PanSignature sig) {

        String error = left.clashes(sig);

        // The right side is checked only if the left result carries no ✘ marker.
        if (error.contains(this.error))
            return error;

        return right.clashes(sig);
    }

    /**
     * This method will try to add all the signature objects of the formula to the signature provided
     *
     * @param sig is the signature to add the objects to
     */
    public void addToSignature(PanSignature sig) {
        left.addToSignature(sig);
        right.addToSignature(sig);
    }


    /**
     * Returns the list of terms that are in a formula
     */
    public List<Term> getTerms() {
        List<Term> leftTerms = left.getTerms();
        List<Term> rightTerms = right.getTerms();

        // Appends into the list the left child returned, so this relies on getTerms giving a new
        // list per call. Duplicates are then dropped, keeping first occurrences.
        leftTerms.addAll(leftTerms.size(), rightTerms);
        return concatNoDup(leftTerms);
    }

    /**
     * This method will return an identical formula that the method is called on
     */
    public Formula copy() {
        Formula left = this.left.copy();
        Formula right = this.right.copy();

        return new Iff(left,right);
    }


    /**
     * This method will return a formula that has the same
     *  syntactic structure, built by regenerating each subformula
     */
    @Override
    public Formula regenerate() {
        Formula left = this.left.regenerate();
        Formula right = this.right.regenerate();

        return new Iff(left,right);
    }

    /**
     * Get the precedence of the Formula bTreeNode
     */
    @Override
    public int getPrecedence() {
        // The loosest binding among And, Atom and Iff. display compares child precedence against
        // this 6 to decide on brackets.
        return 6;
    }

}
