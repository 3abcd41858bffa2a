package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

/**
 * This class establishes a False bTreeNode in the formula tree.
 * It inherits from Atom
 * */
public class False extends Atom {
    public False() {
        super("⊥");
    }

    @Override
    public String display() {
        return "⊥";
    }

    @Override
    public boolean checkSub(Term subTerm, Term withTerm, Formula newFormula) {
        // Matches any False target; there are no terms to substitute.
        return (newFormula instanceof False);
    }

    @Override
    public Formula subAll(Term A, Term B) {
        return new False();
    }

    @Override
    public String clashes(PanSignature sig) {
        // Clash checking neither reports an error nor registers ⊥ as a predicate.
        return "";
    }

    /**
     * This method will return a formula that has the same
     *  syntactic structure
     */
    @Override
    public Formula regenerate() {
        return new False();
    }

}
