/*
 * Strict less-than comparison, displayed as left < right; copy and regenerate return a new
 * LessThan over the same term objects, and subAll rebuilds it from the substituted terms.
 */
package Pandora.LogicParser.Formula.BExp;

import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Term;

public class LessThan extends BExp {

    public LessThan(Term _left, Term _right){
        left = _left;
        right = _right;
    }

    public String display(){
        return left.display()+" < "+right.display();
    }

    public Formula copy(){
        return new LessThan(left,right);
    }

    public Formula regenerate(){
        return new LessThan(left,right);
    }

    public Formula subAll(Term v, Term ti){
        Term left1 = left.sub(v,ti);
        Term right1 = right.sub(v,ti);
        return new LessThan(left1,right1);
    }

}
