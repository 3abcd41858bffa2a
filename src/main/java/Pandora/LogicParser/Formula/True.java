/*
 * The constant true atom, shown as ⊤. It matches only another True in checkSub, and subAll and
 * regenerate return a fresh True.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

public class True extends Atom 
{
	
	public True()
	{
		super("⊤");
	}

	@Override
	public String display() {
		return "⊤";
	}
	
	@Override
	public boolean checkSub(Term tm, Term tm2, Formula form) {
		return form instanceof True;
	}

	@Override
	public Formula subAll(Term tm, Term tm2) {
		return new True();
	}

	@Override
	public String clashes(PanSignature pansig) {
		return "";
	}

	@Override
	public Formula regenerate() {
		return new True();
	}
}
