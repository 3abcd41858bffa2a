/*
 * Skolem term that sub never replaces and clone returns unchanged. It matches SkTerms or
 * SimpleTerms by name. clashes reports it as a reserved word when its name contains "()" or is
 * missing from the signature's skolem list.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.List;

public class SkTerm extends Term {

	private String name;
	
	public SkTerm(String n)
	{
		this.name = n;
	}
	
	@Override
	public Term sub(Term tm, Term tm2) {
		return this;
	}

	@Override
	public boolean isIn(PanSignature pansig) {
		return false;
	}

	@Override
	public String display() {
		return this.name;
	}

	@Override
	public Term clone() {
		return this;
	}

	@Override
	public String clashes(PanSignature pansig) {
		
		String error = "✘";
		
		// The last two characters are cut for the message, so the name "sk()" gives "✘Reserved
		// Word (sk) !".
		if(name.contains("()"))
		{
			error += "Reserved Word (" + name.substring(0, name.length()-2) + ") !";
			return error;
		}
		
		List<SimpleTerm> skolems = pansig.getSkolems();
		
		// The skolems are only searched here; a name not in the list is reported as a reserved
		// word.
		if(!(isInList(skolems)))
		{
			error += "Reserved Word (" + name + ") !";
			return error; //the skolem wasn't added yet since there cannot be two Sk-terms with the same name
		}
		
		return "";
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setVars(Var v) {
	}

	@Override
	public void addToSignature(PanSignature pan) {
	}
	
	public boolean isInList(List<SimpleTerm> skolems)
	{
		for(SimpleTerm sk: skolems)
		{
			if(name.equals(sk.getName()))
				return true;
		}
		
		return false;
	}

	/**
	 * SimpleTerm.equals also accepts an SkTerm by name, so the two compare alike from either side.
	 */
	@Override
	public boolean equals(Term tm) {
		if(tm instanceof SkTerm || tm instanceof SimpleTerm)
			return name.equals(tm.getName());
		
		return false;
	}

}
