/*
 * Disjunction node over two subformulas, shown as "left ∨ right". Every operation recurses into
 * left and then right and, where it yields a formula, builds a new Or from the results. The
 * constructor gathers the atoms of both sides and passes this node's tuples list to both children.
 * clashes stops at the first side that reports an error.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;
import Pandora.View;

import java.util.List;

public class Or extends Formula {

	
	private Formula left, right;
	
	public Or(Formula left, Formula right)
	{
		this.left = left;
		this.right = right;
		// setAtoms reads left and right, so it must follow their assignment.
		setAtoms();
		left.setTuples(tuples);
		right.setTuples(tuples);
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
		
		// Without showBrackets, higher(...) decides for each side whether it needs brackets.
		if(!View.showBrackets)
		{
			if(higher(left))
				Sl = "(" + left.display() + ")";
			
			if(higher(right))	
				Sr = "(" + right.display() + ")";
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

	
		return  Sl + " ∨ " + Sr;
	}


	@Override
	public void setAtoms() 
	{
		
		// An Atom child adds itself; any other child adds the atoms it already gathered.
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
	public boolean checkSub(Term tm, Term tm2, Formula form) {
		boolean left, right;
		left = right = false;
		
		// Only another Or can match, side against side. Both checks run before the results are
		// combined.
		if(form instanceof Or)
		{
			Or o = (Or)form;
			left = this.left.checkSub(tm, tm2, o.getLeft());
			right = this.right.checkSub(tm, tm2, o.getRight());
			
			return left && right;
		}
		return false;
	}


	@Override
	public Formula subAll(Term tm, Term tm2) {
		
		Formula right, left;
		
		left = this.left.subAll(tm, tm2);
		right = this.right.subAll(tm, tm2);
		
		return new Or(left, right);
	}
	

	@Override
	public void setVars(Var v) {
		
		// v is recorded here and in both children; a Quantifier child also passes v to its bound
		// variable.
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
		
		// The right side is checked only when the left result has no error marker, so the first
		// error is the one returned.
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
		
		
		return new Or(left, right);
	}


	@Override
	public Formula regenerate() {
		Formula f1, f2;
		f1 = left.regenerate();
		f2 = right.regenerate();
		return new Or(f1, f2);
	}


	@Override
	public int getPrecedence() {
		// At 4, below Implies (5), an Or inside an implication shows without brackets, as in p ∨ q
		// → r.
		return 4;
	}
	
}
