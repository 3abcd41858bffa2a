/*
 * Shared behaviour for quantified formulas, where a subclass supplies the bound variable and the
 * body. clashes checks the variable first and then the body. getTerms returns the body's terms
 * minus those named like the bound variable, and getAllTerms descends through nested quantifiers.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.Iterator;
import java.util.List;

public abstract class Quantifier extends Formula {
	
	/**
	 * Marker that clashes searches for in a result string to tell a failure from a pass.
	 */
	String error = "✘";

	@Override
	public abstract String display();
	
	abstract public Var getVar();
	
	abstract public Formula getFormula();
	
	@Override
	public String clashes(PanSignature pansig) {
		
		String var = getVar().clashes(pansig);
		
		if(var.contains(error))
			return var;
		
		return getFormula().clashes(pansig);
	}
	
	@Override
	public List<Term> getTerms() {
		List<Term> tms = getFormula().getTerms();
		
		Iterator<Term> i = tms.iterator();
		
		// Removal goes through the iterator so the list can shrink while it is walked. With bound
		// variable X, every term named X is dropped, including any that are not a Var.
		while(i.hasNext())
		{
			Term tm = i.next();
			if(tm.getName().equals(getVar().getName()))
			{
				i.remove();
			}
		}
		
		return tms;
	}
	
	/**
	 * Unwraps nested quantifiers down to the innermost body and returns that body's terms without
	 * removing any bound variable.
	 */
	public List<Term> getAllTerms() {
		Formula f = getFormula();
		if(f instanceof Quantifier)
			return ((Quantifier)f).getAllTerms();
		else
			return f.getTerms();
	}

	
	@Override
	public int getPrecedence() {
		// The lowest precedence of these formula kinds.
		return 1;
	}
}
