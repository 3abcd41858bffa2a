/*
 * Represents an existential quantifier that binds one variable over a body formula. On
 * construction it pushes the bound variable down the body and gathers the body's atoms. It also
 * hands the body this node's tuple list, so both share one list. Substitution changes only the
 * body. A proposed result passes only if it is an existential with an equal bound variable and a
 * body that passes its own check.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

/**
 * This class is to define the existential quantifier
 *
 */
public class Exists extends Quantifier {

    private Var var;
    private Formula formula;


    public Exists(Var var, Formula formula) {
        this.var = var;
        this.formula = formula;

        setVars(var);
        setAtoms();
        formula.setTuples(tuples);
    }


    public Var getVar() {
        return var;
    }

    /**
     * Replaces only the field; newVars and the body keep whatever was registered before.
     */
    public void setVar(Var newVar) { var= newVar;}

    public Formula getFormula() {
        return formula;
    }

    @Override
    public String display() {
        return "∃" + var.display() + "[" + formula.display() + "]";
    }

    @Override
    public void setAtoms() {
        if ( formula instanceof Atom )
            atoms.add((Atom)formula);
        else
            atoms.addAll(formula.getAtoms());
    }

    @Override
    public void setVars(Var newVar) {

        // The membership test keeps a variable from being listed twice when it reaches this node
        // more than once.
        if (!newVar.isInVars(newVars)) {
            newVars.add(newVar);
        }

        formula.setVars(newVar);

        // A quantified body also passes the variable on to its own bound variable.
        if ( formula instanceof Quantifier ) {
            ((Quantifier)formula).getVar().setVars(newVar);
        }

    }

    @Override
    public boolean checkSub(Term subTerm, Term withTerm, Formula formula) {

        if (! (formula instanceof Exists))
            return false;

        Exists newQuant = (Exists)formula;

        // The bound variable is compared, never substituted, so a result with a different variable
        // fails.
        if ( var.equals(newQuant.getVar()) ) {

            Formula newFormula = newQuant.getFormula();

            return this.formula.checkSub(subTerm, withTerm, newFormula);
        }

        return false;
    }

    @Override
    public Formula subAll(Term A, Term B) {
        Formula newForm = formula.subAll(A,B);
        // The same bound variable object is reused; only the body is substituted.
        return new Exists(var,newForm);
    }

    /**
     * This method adds the variable and the inner formula to the signature
     *
     */
    @Override
    public void addToSignature(PanSignature sig) {
        var.addToSignature(sig);
        formula.addToSignature(sig);
    }


    /**
     * This method will return an identical formula that the method is called on
     */
    @Override
    public Formula copy() {
        Formula newFormula = formula.copy();
        // Only the body is copied; the new node shares this var object.
        return new Exists(this.var, newFormula);
    }

    @Override
    public Formula regenerate() {
        Formula newFormula = formula.regenerate();
        return new Exists(this.var, newFormula);
    }
}
