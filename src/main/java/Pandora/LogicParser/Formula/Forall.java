/*
 * Represents a universal quantifier that binds one variable over a body formula, and mirrors the
 * existential node. Atoms and variables are gathered on construction. The body shares this node's
 * tuple list. Substitution changes only the body. Adding to a signature also records the bound
 * variable among the signature's variables.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

/**
 * This class is to define the Universal Quantifier
 *
 */
public class Forall extends Quantifier {

    private Var var;
    private Formula formula;

    public Forall(Var var, Formula formula) {
        this.var = var;
        this.formula = formula;

        // Atoms are gathered before the bound variable is pushed into the body.
        setAtoms();
        setVars(var);
        formula.setTuples(tuples);

    }

    public Var getVar() {
        return var;
    }

    public Formula getFormula() {
        return formula;
    }

    @Override
    public String display() {
        return "∀" + var.display() + "[" + formula.display() + "]";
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

        // Skips the add when isInVars finds the variable already listed.
        if (!newVar.isInVars(newVars)) {
            newVars.add(newVar);
        }

        formula.setVars(newVar);

        // A nested quantifier also passes the variable to its own bound variable.
        if ( formula instanceof Quantifier ) {
            ((Quantifier)formula).getVar().setVars(newVar);
        }
    }

    @Override
    public boolean checkSub(Term subTerm, Term withTerm, Formula formula) {

        if (! (formula instanceof Forall))
            return false;

        Forall newQuant = (Forall)formula;

        // The bound variables must be equal before the bodies are compared.
        if ( var.equals(newQuant.getVar()) ) {

            Formula newFormula = newQuant.getFormula();

            return this.formula.checkSub(subTerm, withTerm, newFormula);
        }

        return false;
    }

    @Override
    public Formula subAll(Term A, Term B) {
        Formula newForm = formula.subAll(A,B);

        // The var is kept as is, so substitution never renames the bound variable.
        return new Forall(var,newForm);
    }

    @Override
    public void addToSignature(PanSignature sig) {

        // The variable is added only when isIn does not find it already in the signature.
        if(!var.isIn(sig)) {
            sig.getVariables().add(var);
        }
        formula.addToSignature(sig);
    }

    /**
     * This method will return an identical formula that the method is called on
     */
    public Formula copy() {
        Formula newFormula = formula.copy();
        // The body is copied and the bound var object is shared.
        return new Forall(this.var, newFormula);
    }

    @Override
    public Formula regenerate() {

        Formula newFormula = formula.regenerate();
        return new Forall(this.var, newFormula);
    }
}
