/*
 * Integer literal term. Equality compares displayed digits, sub swaps it for tm2 on a match, and
 * getName, clashes and the signature methods return empty or false or do nothing.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

public class Num extends Term 
{
	private int val;
	
	public Num(int val)
	{
		this.val = val;
	}
	
	

	@Override
	public String display() {
		return val + "";
	}

	@Override
	public Term sub(Term tm, Term tm2) {
		
		if(this.equals(tm))
			return tm2;
		
		return this;
	}

	@Override
	public boolean equals(Term tm) {
		
		// A Num equals another Num only when their digit strings match, so Num(7) equals Num(7).
		if(tm instanceof Num)
			if(display().equals(tm.display()))
				return true;
		
		return false;
	}



	@Override
	public String getName() {
		return "";
	}



	@Override
	public boolean isIn(PanSignature pansig) {
		
		return false;
	}



	@Override
	public String clashes(PanSignature pansig) {
		return "";
	}



	@Override
	public Term clone() {
		
		return null;
	}



	@Override
	public void addToSignature(PanSignature pan) {
		
		
	}



	@Override
	public void setVars(Var v) {		
	}
	
}
