/*
 * Base type for terms. It declares substitution, signature checks, cloning and display, and holds
 * the list of variables that setVars pushes into a term. Shared helpers compare terms through the
 * equals(Term) overload, which subclasses replace, and compare variables by name.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class Term implements Cloneable, Serializable{
	
	/**
	 * getVars returns this list itself, so callers share it.
	 */
	List<Var> newVars = Collections.synchronizedList(new LinkedList<Var>());
	
	public abstract Term sub(Term tm, Term tm2);
	
	public abstract boolean isIn(PanSignature pansig);
	
	 /**
	  * This overloads equals and does not override Object.equals. Only a SimpleTerm pair or a
	  * Function pair can match; any other pair gives false.
	  */
	 public boolean equals(Term tm)
	 {
		 if(this instanceof SimpleTerm && tm instanceof SimpleTerm)
		 {
			 SimpleTerm t1 = (SimpleTerm)this;
			 SimpleTerm t2 = (SimpleTerm)tm;
			 return t1.equals(t2);
		 }
		 else if(this instanceof Function && tm instanceof Function)
		 {
			 Function f1 = (Function)this;
			 Function f2 = (Function)tm;
			 
			 return f1.equals(f2);
		 }
		 
		 return false;
	 }
	
	public abstract String display();
	
	@Override
	public abstract Term clone();
	
	public abstract String clashes(PanSignature pansig);
	
	public abstract String getName();
	
	public abstract void setVars(Var v);
	
	public abstract void addToSignature(PanSignature pan);
	
	/**
	 * Keeps the first occurrence of each term by equals(Term) and keeps their order, so [a, b, a]
	 * becomes [a, b]. Each term is checked against the whole output so far.
	 */
	public List<Term> concatNoDup(List<Term> list) 
	{	
		List<Term> output = Collections.synchronizedList(new LinkedList<Term>());
		
		for(Term t: list)
		{
			if(!(t.isIn(output)))
				output.add(t);
		}
		
		return output;
		
	}

	public boolean isIn(List<Term> list) 
	{
		// Calls this.equals(t), so the result follows the equals of the term being looked up.
		for(Term t: list)
			if(equals(t))
				return true;
		return false;
	}
	
	public boolean isInVars(List<Var> vars)
	{
		for(Term v: vars)
		{
			// Names alone decide the match, so any term named X is found among variables named X.
			if(this.getName().equals(v.getName()))
				return true;
		}
		return false;
	}
	
	public List<Var> getVars()
	{
		return newVars;
	}
	
}
