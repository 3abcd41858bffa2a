/*
 * Sum of two terms, printed fully parenthesised, e.g. (x + 1); sub substitutes in both operands
 * and returns a new Add instead of changing this one.
 */
package Pandora.LogicParser.Formula.AExp;

import Pandora.LogicParser.Formula.Term;

public class Add extends AExp {

    public Add(Term _left, Term _right){
        left = _left;
        right = _right;
    }

    public String display(){
        return "("+left.display()+" + "+right.display()+")";
    }

    public Term sub(Term v, Term ti){
        Term left1 = left.sub(v,ti);
        Term right1 = right.sub(v,ti);
        return new Add(left1,right1);
    }
}
