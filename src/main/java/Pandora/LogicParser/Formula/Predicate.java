package Pandora.LogicParser.Formula;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class Predicate extends Atom 
{

	private Vector<Term> params;
	private int arity;
	private String name;
	private Term boundTerm;

	public Predicate(String name, Vector<Term> params)
	{
		super(name);
		this.name = name;
		this.params = params;
		// Arity is fixed here from the parameter count; setParams does not change it.
		arity = params.size();
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public int getArity()
	{
		return arity;
	}

	public Vector<Term> getParams()
	{
		return params;
	}

	public void setParams(Vector<Term> params)
	{
		this.params = params;
	}

	@Override
	public String display()
	{
		String output = name;
		// Each parameter is followed by a comma, and the last comma is replaced by ")": P(a,b).
		// Arity 0 shows only the name.
		if(arity != 0)
		{
			output += "(";
			for(Term t: params)
			{
				output += t.display() + ",";
			}

			output = output.substring(0, output.length()-1) + ")";
		}
		return output;
	}

	@Override
	public Predicate clone()
	{
		Vector<Term> newParams = new Vector<Term>();
		for(Term t: params)
			newParams.add(t.clone());

		return new Predicate(name, newParams);
	}

	/**
	 * Compares only name and arity, never the parameters; checkSub relies on this before comparing
	 * positions.
	 */
	public boolean equals(Predicate pr)
	{
		return (this.name.equals(pr.getName()) && this.arity == pr.getArity());
	}

	@Override
	public boolean checkSub(Term tm, Term tm2, Formula form) 
	{
		boolean valid = false;
		if(form instanceof Predicate)
		{
			Predicate pr = (Predicate)form;

			if(this.equals(pr))
			{
				boolean matches = false;

				// A null tm means matching by variable bindings in tuples rather than by one fixed
				// substitution.
				if(tm != null)
				{
					matches = checkTermSub(tm, tm2, pr);
				}
				else
				{
					matches = subVar(pr);
				}

				return matches;
			}
		}

		return valid;
	}


	/**
	 * Each position must be identical, or equal once tm is replaced by tm2 on this side. P(a,b)
	 * against P(c,b) with tm=a, tm2=c gives true. Iteration stops at the shorter list.
	 */
	public boolean checkTermSub(Term tm, Term tm2, Predicate pr)
	{
		Iterator<Term> it1 = this.params.iterator();
		Iterator<Term> it2 = pr.getParams().iterator();
		
		while(it1.hasNext() && it2.hasNext())
		{
			Term curr1 = it1.next();
			Term curr2 = it2.next();

			if(!(curr1.equals(curr2)))//check if current terms are not identical
			{
				if(!(curr2.equals(curr1.sub(tm, tm2))))//check if current terms are not different after first term was replaced 
				{
					return false;
				}
			}
		}
		return true;
	}

	//checks if the updated formula is equivalent to the new formula
	public boolean subVar(Predicate pr) 
	{
		Iterator<Term> it1 = this.params.iterator();
		Iterator<Term> it2 = pr.getParams().iterator();

		while(it1.hasNext() && it2.hasNext()) 
		{
			Term curr1 = it1.next();
			Term curr2 = it2.next();

			if(!(curr1.equals(curr2))) 
			{ 
				Term t = map(curr2, tuples);

				if(t != null)
				{
					if(!(t.equals(curr1)))//and t is not what we want to replace it with
						return false;
				}
				else
				{

					if(curr2.isInVars(pr.getVars()))//curr2 (the current term in the updated formula) may correspond to a universally quantified variable in the node's unknownized form
					{
						Tuple tup = new Tuple(curr2, curr1);//create a tuple to say that curr2 can be instantiated with curr1
						tuples.add(tup);
					}
					else if(curr1 instanceof Function && curr2 instanceof Function)
					{
						//if both terms are functions check if they are equivalent (also check functions which correspond to free variables in unknownized form)
						if(!checkFunc((Function)curr1, (Function)curr2))
							return false;
					}
					else
					{//they are different but the updated is not from uninstantiated so this is not allowed
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Applies the same binding rules recursively to function arguments, using curr2's variables.
	 */
	public boolean checkFunc(Function curr1, Function curr2) 
	{
		if(!(curr1.equivalent(curr2)))
			return false;

		Iterator<Term> it1 = curr1.getParams().iterator();
		Iterator<Term> it2 = curr2.getParams().iterator();

		while(it1.hasNext() && it2.hasNext()) 
		{
			Term t1 = it1.next();
			Term t2 = it2.next();

			if(!(t1.equals(t2))) 
			{ //the functions aren't equivalent
				Term t = map(t2, tuples);

				if(t != null)
				{
					if(!(t.equals(t1)))//and t is not what we want to replace it with
						return false;
				}
				else
				{
					if(t2.isInVars(curr2.getVars()))
					{
						Tuple tup = new Tuple(t2, t1);
						tuples.add(tup);
					}
					else if(t1 instanceof Function && t2 instanceof Function)
					{
						if(!checkFunc((Function) t1, (Function) t2))
							return false;
					}
					else
					{
						return false;
					}
				}
			}
		}

		return true;
	}

	@Override
	public Formula subAll(Term tm, Term tm2)
	{
		Vector<Term> ps = new Vector<Term>();

		for(Term p: params)
		{
			ps.add(p.sub(tm, tm2));
		}

		return new Predicate(name, ps);
	}


	@Override
	public void setVars(Var v) {

		// The variable is recorded once by name, but it is always pushed into every parameter.
		if(!v.isInVars(newVars))
			newVars.add(v);
		for(Term pm: params)
		{
			pm.setVars(v);
		}

	}
	
	@Override
	public List<Term> getTerms() {
	
		List<Term> terms = Collections.synchronizedList(new LinkedList<Term>());
		
		for(Term tm: params)
		{
			terms.add(tm);
			// A function argument is listed itself, then its nested terms are added after it.
			if(tm instanceof Function)
			{
				Function f = (Function)tm;
			
				terms.addAll(f.getTerms());
			}
			
		}
		return concatNoDup(terms);
	}

	@Override
	public Formula regenerate() {
		// The new Predicate reuses the same params vector.
		return new Predicate(name, params);
	}
	
}
