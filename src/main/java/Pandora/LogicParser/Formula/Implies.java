/*
 * Implication node over two subformulas, shown as "left → right". Every operation recurses into
 * left and then right and, where it yields a formula, builds a new Implies from the two results.
 * The constructor gathers the atoms of both sides and passes this node's tuples list to both
 * children through setTuples. display decides on brackets from precedence or from
 * View.showBrackets.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;
import Pandora.View;

import java.util.List;

public class Implies extends Formula 
{
	private Formula left, right;

	public Implies(Formula left, Formula right)
	{
		this.left = left;
		this.right = right;

		// setAtoms reads left and right, so it must run after both fields are assigned.
		setAtoms();
		left.setTuples(tuples);
		right.setTuples(tuples);
	}

	@Override
	public void setAtoms() 
	{
		// An Atom child adds itself; any other child adds the atoms it already gathered, so atoms
		// of nested formulas flatten into this node.
		if(left instanceof Atom)
			atoms.add((Atom)left);
		else
			atoms.addAll(left.getAtoms());
		
		if(right instanceof Atom)
			atoms.add((Atom)right);
		else
			atoms.addAll(right.getAtoms());
	}
	
	@Override
	public Formula getLeft() {
		return left;
	}
	
	@Override
	public Formula getRight() {
		return right;
	}
	
	@Override
	public String display() {
		String Sl, Sr;
		Sl = left.display();
		Sr = right.display();
		
		if(!View.showBrackets)
		{
			// Precedence here is 5 and the test is <=, so an operand of precedence 5 or more gets
			// brackets: a nested implication on either side, as in (p → q) → r, or an Unknown
			// (10). An Or (4) or Not (2) operand stays bare.
			if(getPrecedence() <= left.getPrecedence())
			{
				Sl = "(" + left.display() + ")";
			}

			if(getPrecedence() <= right.getPrecedence())
			{
				Sr = "(" + right.display() + ")";
			}
		}
		else
		{
			// With showBrackets set, only atoms and negations stay bare and every other operand is
			// wrapped.
			if(left instanceof Atom || left instanceof Not)
				Sl = left.display();
			else
				Sl = "(" + left.display() + ")";
			
			if(right instanceof Atom || right instanceof Not)
				Sr = right.display();
			else
				Sr = "(" + right.display() + ")";
			
		}
		
		
		return Sl + " → " + Sr;
	}
	
	@Override
	public boolean checkSub(Term tm, Term tm2, Formula f) {
		boolean left, right;
		left = right = false;
		
		// Only another Implies can match. Both sides are checked before the results are combined,
		// so the right check still runs when the left one fails.
		if(f instanceof Implies)
		{
			Implies i = (Implies)f;
			left = this.left.checkSub(tm, tm2, i.getLeft());
			right = this.right.checkSub(tm, tm2, i.getRight());
			
			return left && right;
		}
		
		return false;
	}
	

	@Override
	public Formula subAll(Term tm, Term tm2) {
		Formula left, right;
		left = this.left.subAll(tm, tm2);
		right = this.right.subAll(tm, tm2);
		
		return new Implies(left, right);
	}
	
	@Override
	public void setVars(Var v) {
		// v is recorded on this node, then pushed into both children; a Quantifier child also
		// passes v to its bound variable.
		newVars.add(v);
		left.setVars(v);
		right.setVars(v);
		
		if(left instanceof Quantifier)
			((Quantifier)left).getVar().setVars(v);
		
		if(right instanceof Quantifier)
			((Quantifier)right).getVar().setVars(v);
	}
	
	@Override
	public String clashes(PanSignature pansig) {
		
		String left;
		left = this.left.clashes(pansig);
		
		// The first failure wins: the right side is checked only when the left result has no error
		// marker.
		if(left.contains(error))
			return left;
		else
		{
			return this.right.clashes(pansig);
		}
	}
	

	@Override
	public void addToSignature(PanSignature pan) {
		this.left.addToSignature(pan);
		this.right.addToSignature(pan);
	}
	
	@Override
	public List<Term> getTerms() {
		
		List<Term> tms, other_tms;
		tms = left.getTerms();
		other_tms = right.getTerms();
		
		// The right side's terms go onto the end of the left list before concatNoDup is applied.
		tms.addAll(tms.size(), other_tms);
		
		return concatNoDup(tms);
	}
	
	@Override
	public Formula copy() {
		Formula left, right;
		left = this.left.copy();
		right = this.right.copy();
		
		
		// Both children are copied first, so the new node shares no subformula with this one.
		return new Implies(left, right);
	}


	@Override
	public Formula regenerate() {
		Formula f1, f2;
		f1 = left.regenerate();
		f2 = right.regenerate();
		return new Implies(f1, f2);
	}


	@Override
	public int getPrecedence() {
		// Binds more loosely than Or (4), Not (2) and Quantifier (1), which decides bracketing in
		// display.
		return 5;
	}

}
