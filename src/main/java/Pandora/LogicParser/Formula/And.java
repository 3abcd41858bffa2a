package Pandora.LogicParser.Formula;

import Pandora.PanSignature;
import Pandora.View;

import java.util.List;

/**
 * This class establishes an" And " bTreeNode of the formula tree for the parser
 **/
public class And extends Formula {

    private Formula left;
    private Formula right;

    /**
     * Create an Formula tree And bTreeNode with a left and right subtree
     *
     * @param left  Subtree node for the left of the And
     * @param right Subtree node for the right of the And
     **/
    public And(Formula left, Formula right) {
        this.left = left;
        this.right = right;

        // Atoms are collected once, at construction, from children that are already built, so the
        // subtrees must be complete before this node is made.
        setAtoms();

        // Both children are repointed to this node's tuple list so they share it; their own
        // subtrees keep whatever list they already held.
        left.setTuples(tuples);
        right.setTuples(tuples);
    }

    /**
     * Sets the atoms for the And bTreeNode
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
     * Get the left branch of an And bTreeNode
     *
     * @return Formula of the left branch of the And
     **/
    public Formula getLeft() {
        return left;
    }

    /**
     * Get the right branch of an And bTreeNode
     *
     * @return Formula of the right branch of the And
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

        // With brackets hidden, a child is wrapped only when its precedence value is strictly
        // above 3. So a nested And prints without brackets and an Iff child is wrapped.
        if(!View.showBrackets) {
            if (higher(left)) {
                displayLeft = "(" + left.display() + ")";
            }

            if (higher(right)) {
                displayRight = "(" + right.display() + ")";
            }
        } else {
            // With brackets shown, every child except an atom or a negation is wrapped, including
            // a nested And.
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

        return displayLeft + " ∧ " + displayRight;
    }

    /**
     * Check to see which version of substitution is being handled
     * if tree is null then blanket sub else per instance
     * This check is per And bTreeNode
     *
     * @param A          is the new Term to add
     * @param B          is the Term to sub with A
     * @param newFormula the supposed new formula that has been substituted in
     * @return boolean on whether the subsitution is valid
     **/
    public boolean checkSub(Term A, Term B, Formula newFormula) {
        boolean correctSub = false;

        // A different connective at the root of the target is rejected at once; otherwise both
        // sides must pass on their own.
        if (newFormula instanceof And) {
            And newAnd = (And) newFormula;

            boolean left = this.left.checkSub(A, B, newAnd.getLeft());
            boolean right = this.right.checkSub(A, B, (newAnd.getRight()));

            correctSub = left && right;

        }

        return correctSub;
    }

    /**
     * Performs a blanket substitute by replacing all occurrences A in this to the new substitute which is stored int B
     * This check is per And bTreeNode
     *
     * @param A is the new Term to add
     * @param B is the Term to sub with A
     * @return The new subbed formula tree
     **/
    @Override
    public Formula subAll(Term A, Term B) {

        Formula newLeft = left.subAll(A, B);
        Formula newRight = right.subAll(A, B);

        return new And(newLeft, newRight);
    }

    /**
     * Sets the vars for all the bTreeNode of the And formula tree.
     *
     * @param newVar is the new variable to add
     **/
    public void setVars(Var newVar) {

        left.setVars(newVar);
        right.setVars(newVar);
        // Unlike the quantifiers, this adds the variable even if it is already present, so
        // repeated calls leave duplicates.
        newVars.add(newVar);

        // A quantified child also passes the variable to its bound variable, after the child's own
        // recursion.
        if (left instanceof Quantifier)
            ((Quantifier) left).getVar().setVars(newVar);

        if (right instanceof Quantifier)
            ((Quantifier) right).getVar().setVars(newVar);
    }

    /**
     * This method will try to determine if the formula clashes in any way
     *
     * @param sig is the signature to check for clashes
     * @return error string if clashes found in whole And clause else empty string
     */
    @Override
    public String clashes(PanSignature sig) {

        String error = left.clashes(sig);

        // Any result containing the ✘ marker is an error, so the right side is checked only when
        // the left side reported none.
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

        // This appends into the list the left child returned, so it relies on getTerms handing
        // back a new list each call. Duplicates across the two sides are then dropped, keeping
        // first occurrences.
        leftTerms.addAll(leftTerms.size(), rightTerms);
        return concatNoDup(leftTerms);
    }

    /**
     * This method will return an identical formula that the method is called on
     */
    public Formula copy() {
        Formula left = this.left.copy();
        Formula right = this.right.copy();

        return new And(left,right);
    }


    /**
     * This method will return a formula that has the same
     *  syntactic structure, built by regenerating each subformula
     */
    @Override
    public Formula regenerate() {
        Formula left = this.left.regenerate();
        Formula right = this.right.regenerate();

        return new And(left,right);
    }



    /**
     * Get the precedence of the Formula bTreeNode
     */
    @Override
    public int getPrecedence() {
        return 3;
    }

}
