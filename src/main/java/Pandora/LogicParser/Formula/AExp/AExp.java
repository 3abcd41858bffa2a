/*
 * Base for binary arithmetic terms: subclasses store their operands in left and right and supply
 * display, while the signature and variable hooks here do nothing and getName returns an empty
 * string.
 */
package Pandora.LogicParser.Formula.AExp;

import Pandora.LogicParser.Formula.Term;
import Pandora.LogicParser.Formula.Var;
import Pandora.PanSignature;

public abstract class AExp extends Term {

    public Term left;
    public Term right;

    public abstract String display();

    public String getName(){
        return "";
    }

    public boolean isIn(PanSignature panSignature){
        return false;
    }

    public String clashes(PanSignature panSignature){
        return "";
    }

    public Term clone(){
        return null;
    }

    public Term getLeft(){
        return left;
    }

    public Term getRight(){
        return right;
    }

    public void setVars(Var cloneVar){
    }

    public void addToSignature(PanSignature panSignature){
    }

}
