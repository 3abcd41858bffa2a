/*
 * Inequality between two terms that displays itself through a negated Equals formula built from
 * the same two terms. left and right are kept as well so that copy, regenerate and subAll can
 * rebuild the node, which also rebuilds the negated formula.
 */
package Pandora.LogicParser.Formula.BExp;

import Pandora.LogicParser.Formula.Equals;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Not;
import Pandora.LogicParser.Formula.Term;

import java.util.Vector;

public class NotEqual extends BExp {

    Formula notEquals;

    public NotEqual(Term _left, Term _right){

        Vector<Term> terms = new Vector<>();
        terms.add(_left);
        terms.add(_right);

        notEquals = new Not(new Equals(terms));
        left = _left;
        right = _right;
    }


    public String display(){
        return notEquals.display();
    }

    public Formula copy(){
        return new NotEqual(left,right);
    }

    public Formula regenerate(){
        return new NotEqual(left,right);
    }

    public Formula subAll(Term v, Term ti){
        Term left1 = left.sub(v,ti);
        Term right1 = right.sub(v,ti);
        return new NotEqual(left1,right1);
    }

}
