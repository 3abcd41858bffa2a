/*
 * Constant-like named term. It checks itself against the signature and, in clashes, adds itself to
 * the signature's constants when it clashes with nothing. Equality accepts SimpleTerms and SkTerms
 * of the same name, and a Function whose getVars list holds a variable of this name. setVars
 * records variables bound around the term, and clashes uses them to tell a bound variable from a
 * clash.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.List;

public class SimpleTerm extends Term {

	private String name;
	
	public SimpleTerm(String n)
	{
		this.name = n;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public Term sub(Term tm, Term tm2) {
		if(this.equals(tm))
			return tm2;
		
		return this;
	}

	@Override
	public String display() {
		return name;
	}

	@Override
	public boolean equals(Term tm) {
		
		/**check if the simple terms have the same promises test = test **/
		
		if(tm instanceof SimpleTerm)
		{
			SimpleTerm t = (SimpleTerm)tm;
			return name.equals(t.getName());
		}
		
		/**check if the simple term matches any of the parameters of a function promises test = f(test, X, Y) **/
		else if(tm instanceof Function)
		{
			
			// The check uses the names in the Function's getVars list, not its displayed
			// arguments.
			Function f = (Function)tm;
			List<Var> params = f.getVars();
			return funcEquals(params);

		}
		else if(tm instanceof SkTerm)
		{
			SkTerm tm2 = (SkTerm)tm;
			return name.equals(tm2.getName());
		}
		
		return false;
	}
	
	
	
	private boolean funcEquals(List<Var> params) 
	{
		for(Var p: params)
		{
			String p_name = p.getName();
			if(name.equals(p_name))
				return true;
		}
		
		return false;
	}


	@Override
	public boolean isIn(PanSignature pansig) {
		List<SimpleTerm> cons = pansig.getConstants();
		List<SimpleTerm> skolems = pansig.getSkolems();
		
		// Constants are searched before skolems; either match means the term is present.
		for(SimpleTerm c: cons)
		{
			if(this.equals(c))
				return true;
		}
		
		for(SimpleTerm sk: skolems)
		{
			if(this.equals(sk))
				return true;
		}
		
		return false;
	}

	@Override
	public SimpleTerm clone() {
		return new SimpleTerm(name);
	}
	
	
	/**
	 * Both overloads compare names only and ignore arity, so a constant p clashes with a predicate
	 * p of any arity.
	 */
	public boolean clashes(Atom  p)
	{
		if(name.equals(p.getName()))
			return true;
		else
			return false;
	}
	
	public boolean clashes(Term  t)
	{
		if(name.equals(t.getName()))
			return true;
		else
			return false;
	}

	/**
	 * Checks run in a fixed order: a known constant passes at once, then predicates, functions and
	 * variables are checked, and the first clash returns its message. For example, constant Bob
	 * against predicate Bob/1 gives "✘Constant Bob clashes with previously declared predicate
	 * Bob/1".
	 */
	@Override
	public String clashes(PanSignature pansig) {
		
		List<Atom> predicates = pansig.getPredicates();
		List<SimpleTerm> constants = pansig.getConstants();
		List<Function> functions = pansig.getFunctions();
		List<Var> vars = pansig.getVariables();
		
		String error = "✘";
		boolean added = false;
		// Progress messages here and below go to standard output.
		System.out.println("checking " + display());
		for(SimpleTerm c: constants)
		{
			if(name.equals(c.getName()))//already declared as a constant
				return "";
		}
		
		for(Atom p: predicates)
		{

			if(clashes(p))
			{
				error = "✘" + "Constant " + name + " clashes with previously declared predicate " + p.getName() + "/" + p.getArity();
				return error;
			}
		}
		
		for(Function f: functions)
		{
			if(clashes(f))
			{
				error = "✘" + "Constant " + this.name + " clashes with previously declared function " + f.getName() + "/" + f.getArity();
				return error;
			}
		}
		
		for(Var v: vars)
		{
			if(clashes(v))
			{
				// A variable of this name that is also in this term's newVars is bound around it,
				// so it is no clash, and added keeps the term out of the constants.
				if(!v.isInVars(this.newVars))
				{
					error = "✘" + "Constant " + name + " clashes with previously declared variable " + v.getName();
					added = false;
					return error;
				}
				else
				{
					added = true;
					//otherwise it was previously declared simple term (like Bob), then changed to a variable (like "All X .....")
					//also we do not need to add the term to the signature
				}
			}
		}
		
		if(!added)
		{
			// A term that passes every check is put into the list that getConstants returned.
			constants.add(this);
			System.out.println("added " + this.display());
		}
		
		return "";
	}
	
	

	@Override
	public void setVars(Var v) {	
		// No duplicate check here, so the same variable can appear more than once.
		newVars.add(v);	
	}

	@Override
	public void addToSignature(PanSignature pan) {	
		// The term is added only when it is not already a constant or skolem and Var.isIn does not
		// report a variable of the same name.
		if(!this.isIn(pan))
		{
			Var v = new Var(this.name);
			if(!v.isIn(pan))
				pan.getConstants().add(this);
		}
		
	}
	
}
