package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Unknown extends Formula {

	/** A formula representing any possible formula with respect to a given signature. */
	
	private String name;
	
	public Unknown(String name)
	{
		this.name = name;
	}
	
	@Override
	public void setAtoms() {
		//This is an unknown, it can be the unification of any formula we don't know.
	}

	@Override
	public String display() {
		return "?" + name;
	}

	@Override
	public Formula subAll(Term tm, Term tm2) {
		// Substitution returns this same instance, while copy() and regenerate() build new ones.
		return this;
	}

	@Override
	public boolean checkSub(Term tm, Term tm2, Formula form) {
		// Never matches anything, not even an Unknown with the same name.
		return false;
	}

	@Override
	public Formula copy() {
		return new Unknown(name);
	}

	@Override
	public Formula regenerate() {
		return new Unknown(name);
	}

	@Override
	public String clashes(PanSignature pansig) {
		return "";
	}

	@Override
	public List<Term> getTerms() {
		return Collections.synchronizedList(new LinkedList<Term>());
	}

	@Override
	public void addToSignature(PanSignature pan) {	
	}

	@Override
	public void setVars(Var v) {		
	}
	
	@Override
	public int getPrecedence() {
		// The highest value, so it is always bracketed under an Implies. Not also brackets it:
		// ¬(?A).
		return 10;
	}
}
