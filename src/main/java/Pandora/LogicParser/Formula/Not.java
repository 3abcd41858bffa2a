/*
 * Negation node over one subformula, shown as "¬" before its operand. The constructor gathers the
 * operand's atoms and passes this node's tuples list to it. subAll, copy and regenerate each
 * rebuild a new Not around the transformed operand.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.List;

public class Not extends Formula {
	private Formula f;

	public Not(Formula f)
	{
		this.f = f;
		// setAtoms reads f, so f must be assigned first.
		setAtoms();
		f.setTuples(tuples);
	}

	public Formula getFormula()
	{
		return f;
	}
	
	@Override
	public String display() {
		String s = null;
		
		// Atoms and negations stay bare, as in ¬¬p; any other operand is wrapped, as in ¬(p ∨ q).
		if(f instanceof Atom || f instanceof Not)
			s = f.display();
		else
			s = "(" + f.display() + ")";
		
		return "¬" + s;
	}


	@Override
	public void setAtoms() {
		if(f instanceof Atom)
			atoms.add((Atom)f);
		else
			atoms.addAll(f.getAtoms());
	}

	
	@Override
	public boolean checkSub(Term tm, Term tm2, Formula form) {
		boolean bo = false;
		// Only another Not can match; the inner formulas are then compared.
		if(form instanceof Not)
		{
			Not n = (Not) form;
			bo = f.checkSub(tm, tm2, n.getFormula());
		}
		
		return bo;
	}

	@Override
	public Formula subAll(Term tm, Term tm2) {
		Formula newF;
		newF = f.subAll(tm, tm2);
		return new Not(newF);
	}
	

	@Override
	public void setVars(Var v) {
		newVars.add(v);
		f.setVars(v);
		
		// A quantified operand also gets v on its bound variable.
		if(f instanceof Quantifier)
			((Quantifier)f).getVar().setVars(v);
	}
	
	@Override
	public String clashes(PanSignature pansig) {
		
		return f.clashes(pansig);
	}
	

	@Override
	public void addToSignature(PanSignature pan) {
		f.addToSignature(pan);
	}

	
	@Override
	public List<Term> getTerms() {
		return concatNoDup(f.getTerms());
	}

	@Override
	public Formula copy() {
		Formula form = f.copy();
		return new Not(form);
	}

	@Override
	public Formula regenerate() {
		Formula f2 = f.regenerate();
		return new Not(f2);
	}

	@Override
	public int getPrecedence() {
		return 2;
	}
	
}
