/*
 * Models an equality between two terms as a predicate with an empty name, whose two parameters are
 * also kept as left and right. It adds no atoms to the tree. Substitution builds a new equality. A
 * proposed equality is checked position by position, and each parameter may be either unchanged or
 * substituted.
 */
package Pandora.LogicParser.Formula;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * This class defines an equality between two terms
 *
 */
public class Equals extends Predicate {

    private Term left;
    private Term right;


    public Equals(Vector<Term> params) {
        // The parameter vector must hold at least two terms, since elements 0 and 1 are read
        // below.
        super("", params);

        // Clearing atoms keeps an equality out of the atom lists that parent nodes gather through
        // getAtoms.
        setAtoms();

        left= params.elementAt(0);
        right =params.elementAt(1);
    }


    public Term getLeftTerm() {
        return left;
    }

    public Term getRightTerm() {
        return right;
    }

    @Override
    public String display() {
        return left.display() + " = " + right.display();
    }

    @Override
    public void setAtoms() {
        atoms.clear();
    }

    @Override
    public List<Term> getTerms() {
        List<Term> terms = new LinkedList<>();

        terms.add(left);
        terms.add(right);

        return terms;
    }


    @Override
    public boolean checkSub(Term subTerm, Term withTerm, Formula formula) {
        boolean correctSub;

        if( !(formula instanceof Equals) || !(this.equals((Predicate) formula)) ) {
            correctSub = false;
        }
        else {
            Equals newEquals = (Equals) formula;

            // A null subTerm sends the check to subVar instead of to term substitution.
            if(subTerm != null)
                correctSub = checkTermSub(subTerm,withTerm,newEquals);
            else
                correctSub = subVar(newEquals);
        }

        return correctSub;
    }

    public boolean checkTermSub(Term subTerm, Term withTerm, Equals newEquals) {
        Iterator<Term> originalParams= this.getParams().iterator();
        Iterator<Term> newParams= newEquals.getParams().iterator();

        while(originalParams.hasNext() && newParams.hasNext()) {
            Term original = originalParams.next();
            Term newTerm = newParams.next();

            // A position passes if it is unchanged or equals the original with subTerm replaced.
            // For a = b with subTerm a and withTerm c, both c = b and a = b pass, so only some
            // occurrences need replacing.
            if(! (original.equals(newTerm)) && ! (newTerm.equals(original.sub(subTerm,withTerm))) ) {
                return false;
            }
        }

        return true;
    }

    @Override
    public Formula subAll(Term A, Term B) {

        Vector<Term> newParams = new Vector<>();

        for (Term term : getParams()) {
            Term newTerm = term.sub(A, B);
            newParams.add(newTerm);
        }


        return new Equals(newParams);
    }

    @Override
    public Formula regenerate() {

        Vector<Term> params = new Vector<>();
        // The new node reuses the same left and right term objects.
        params.add(left);
        params.add(right);

        return new Equals(params);
    }

}
