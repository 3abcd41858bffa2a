/*
 * Base for binary comparisons between two terms, treated as formulas: subclasses fill left and
 * right and supply display, copy and substitution, while the hooks here report no clash, no terms
 * and no signature changes.
 */
package Pandora.LogicParser.Formula.BExp;

import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Term;
import Pandora.LogicParser.Formula.Var;
import Pandora.PanSignature;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BExp extends Formula {

    public Term left;
    public Term right;

    public abstract String display();

    public Term getLeftTerm(){
        return left;
    }

    public Term getRightTerm(){
        return right;
    }

    public boolean checkSub(Term v, Term ti, Formula f){
        return false;
    }

    public void setAtoms(){
    }

    public String clashes(PanSignature panSignature){
        return "";
    }

    public List<Term> getTerms(){
        return Collections.synchronizedList(new LinkedList<>());
    }

    public void addToSignature(PanSignature panSignature){
    }

    public void setVars(Var cloneVar){
    }

    /**
     * Fixed at 1 for every comparison subclass shown, none of which override it.
     */
    public int getPrecedence(){
        return 1;
    }

}
