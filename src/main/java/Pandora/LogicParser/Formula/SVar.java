/*
 * Named term that equals only another SVar of the same name. sub swaps it for tm2 on a match, isIn
 * searches the signature's SVar list, and clashes, addToSignature and setVars do nothing or return
 * "".
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.List;

public class SVar extends Term
{
	private String name;
	
	public SVar(String name)
	{
		this.name = name;
	}
	
	@Override
	public String display() 
	{
		return name;
	}

	@Override
	public boolean equals(Term tm) 
	{
	    // A SimpleTerm or SkTerm with the same name is still not equal.
	    if(tm instanceof SVar)
	    	if(name.equals(tm.display()))
	    		return true;
	    
		return false;
	}

	@Override
	public Term sub(Term tm, Term tm2) 
	{
		if(equals(tm))
			return tm2;
		
		return this;
	}

	@Override
	public SVar clone() 
	{
		return new SVar(name);
	}

	@Override
	public String clashes(PanSignature pans) 
	{
		return "";
	}

	@Override
	public boolean isIn(PanSignature pansig) 
	{
		// Membership uses equals, so only an SVar of the same name counts.
		List<SVar> svars = pansig.getSVars();
		for(SVar sv: svars)
			if(equals(sv))
				return true;
		
		return false;
	}

	@Override
	public String getName() 
	{
		return name;
	}

	@Override
	public void addToSignature(PanSignature pan) 
	{
	}

	@Override
	public void setVars(Var v) 
	{
	}
	
}
