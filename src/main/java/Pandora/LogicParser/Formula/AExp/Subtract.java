/*
 * Difference of two terms, printed fully parenthesised, e.g. (a - b); sub substitutes ti for v in
 * each operand and returns a new Subtract.
 */
package Pandora.LogicParser.Formula.AExp;

import Pandora.LogicParser.Formula.Term;

public class Subtract extends AExp {

    public Subtract(Term _left, Term _right){
        left = _left;
        right = _right;
    }

    public String display(){
        return "("+left.display()+" - "+right.display()+")";
    }

    public Term sub(Term v, Term ti){
        Term left1 = left.sub(v,ti);
        Term right1 = right.sub(v,ti);
        return new Subtract(left1,right1);
    }

}
