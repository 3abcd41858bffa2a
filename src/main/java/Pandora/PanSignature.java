package Pandora;

import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Function;
import Pandora.LogicParser.Formula.Predicate;
import Pandora.LogicParser.Formula.SVar;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.LogicParser.Formula.Term;
import Pandora.LogicParser.Formula.Var;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Keeps track of the signature of the proof. It contains the predicates, functions, constants, variables (in the case
 * of FOL) that are being used in the proof. Varibles refer to the variables used in the line.
 */

public class PanSignature implements Cloneable, Serializable {

	/**
	 * List of the predicates in the proof signature.
	 */
	private List <Atom> predicates;
	/**
	 * List of the constants in the proof signature.
	 */
	private List <SimpleTerm> constants;
	/**
	 * List of the functions in the proof signature.
	 */
	private List <Function> functions;
	/**
	 * List of the variables in the proof signature.
	 */
	private List <Var> variables;
	/**
	 * List of the Set Theory variables in the signature
	 */
	private List <SVar> svars;
	/**
	 * List of the skolems in the proof signature
	 */
	private List<SimpleTerm> skolems;
	
	/**
	 * Constructs a PanSignature with a List of predicates, a List of constants, a List of functions and a List of variables.
	 * @param preds the predices to be put in the signature
	 * @param cons the constants to be put in the signature
	 * @param funcs the functions to be put in the signature
	 * @param vars the variables to be put in the signature
	 */
	public PanSignature(List<Atom> preds, List<SimpleTerm> cons, List<Function> funcs, List<Var> vars, List<SimpleTerm> skolems){
		// Stores the given lists without copying them, so the caller and this signature share
		// them. clone() passes fresh lists.
		predicates = preds;
		constants = cons;
		functions = funcs;
		variables = vars;
		this.skolems = skolems;
	}
	
	/**
	 * Constructs an empty PanSignature
	 */
	public PanSignature(){
		predicates = Collections.synchronizedList(new LinkedList <Atom>());
		constants = Collections.synchronizedList(new LinkedList <SimpleTerm>());
		functions = Collections.synchronizedList(new LinkedList <Function>());
		variables = Collections.synchronizedList(new LinkedList <Var>());
		skolems = Collections.synchronizedList(new LinkedList <SimpleTerm>());
	}
	
	/**
	 * Gets the list of predicates in the signature
	 * @return list of predicates
	 */
	public List<Atom> getPredicates(){
		return predicates;
	}
	
	/**
	 * Gets the list of constant in the signature
	 * @return list of constants
	 */
	public List<SimpleTerm> getConstants(){
		return constants;
	}
	
	/**
	 * Gets the list of functions in the signature
	 * @return list of functions
	 */
	public List<Function> getFunctions(){
		return functions;
	}
	
	/**
	 * Gets the list of variables in the signature
	 * @return list of variables
	 */
	public List<Var> getVariables(){
		return variables;
	}
	
	/**
	 * Gets the list of skolems in the signature
	 * @return list of skolem terms
	 */
	public List<SimpleTerm> getSkolems(){
		return skolems;
	}
	
	public List<SVar> getSVars(){
		return svars;
	}
	
	/**
	 * Sets the signature to that of sig
	 * @param sig the signature to set this to
	 */
	public void setSignature(PanSignature sig){
		// Shares sig's lists rather than copying them, so later additions through either signature
		// show in both. svars is not taken from sig.
		predicates = sig.getPredicates();
		constants = sig.getConstants();
		functions = sig.getFunctions();
		variables = sig.getVariables();
		skolems = sig.getSkolems();
	}
	
	/**
	 * Adds sig to the signature
	 * @param sig
	 */
	public void addToSignature(PanSignature sig){
		List <Atom> preds = sig.getPredicates();
		List <SimpleTerm> cons = sig.getConstants();
		List <Function> funcs = sig.getFunctions();
		List <Var> vars = sig.getVariables();
		List <SimpleTerm> skolems = sig.getSkolems();
		addToSignature(preds);
		addConstsToSignature(cons);
		addFuncsToSignature(funcs);
		addVarsToSignature(vars);
		// Skolems of sig are merged into this signature's constants list, not into its skolems
		// list.
		addConstsToSignature(skolems);
	}
	
	/**
	 * Adds a List of predicates to the signature
	 * @param preds
	 */
	public void addToSignature(List<Atom> preds){
		Iterator <Atom> iter = preds.iterator();
		while(iter.hasNext()){
			Atom pred = iter.next();
			// isIn() decides what counts as a duplicate. A predicate's parameters are still added
			// even when the predicate is already present.
			if(!pred.isIn(this)){
				predicates.add(pred);
			}
			if (pred instanceof Predicate)
				addTermsToSignature(((Predicate)pred).getParams());
		}
	}
	
	/**
	 * Adds a List of SimpleTerms to the signature.
	 * @param cons
	 */
	public void addConstsToSignature(List<SimpleTerm> cons){
		Iterator <SimpleTerm> iter = cons.iterator();
		while(iter.hasNext()){
			SimpleTerm con = iter.next();
			if(!con.isIn(this)){
				constants.add(con);
			}
		}
	}
	
	/**
	 * Add a variable to the signature
	 * @param var
	 */
	public void addVarToSignature(Var var) {
		if(!var.isIn(this)){
			variables.add(var);
		}
	}
	
	/**
	 * Adds a List of Vars to the signature.
	 * @param vars
	 */
	public void addVarsToSignature(List<Var> vars){
		Iterator<Var> iter = vars.iterator();
		while(iter.hasNext()){
			Var var = iter.next();
			if(!var.isIn(this)){
				variables.add(var);
			}
		}
	}
	
	/**
	 * Adds a List of Functions to the signature;
	 * @param funcs
	 */
	public void addFuncsToSignature(List<Function> funcs){
		Iterator <Function> iter = funcs.iterator();
		while(iter.hasNext()){
			Function func = iter.next();
			if(!func.isIn(this)){
				functions.add(func);
			}
			// Recurses into parameters even for a function already in the signature. Example:
			// f(g(a)) adds f, g and the constant a.
			addTermsToSignature(func.getParams());
		}
	}
	
	/**
	 * Adds a List of Terms to the signature
	 * @param terms
	 */
	public void addTermsToSignature(List<Term> terms){
		Iterator<Term> iter = terms.iterator();
		while(iter.hasNext()){
			Term term = iter.next();
			// Any term that is not a SimpleTerm is cast to Function. Another Term subtype would
			// throw ClassCastException.
			if(term instanceof SimpleTerm){
				SimpleTerm simTer = (SimpleTerm)term;
				if(!simTer.isIn(this)){
					constants.add(simTer);
				}
			}else{
				Function funcTer = (Function)term;
				if(!funcTer.isIn(this)){
					functions.add(funcTer);
				}
				addTermsToSignature(funcTer.getParams());
			}
		}
	}
	
	/**
	 * Copies the signature into new lists holding the same elements
	 * @return signature
	 */
	public PanSignature clone(){
		List <Atom> preds = Collections.synchronizedList(new LinkedList <Atom>());
		Iterator <Atom> predIter = predicates.iterator();		
		while(predIter.hasNext()){
			Atom pred = predIter.next();
			preds.add(pred);
		}
		
		List <SimpleTerm> cons = Collections.synchronizedList(new LinkedList <SimpleTerm>());
		Iterator <SimpleTerm> conIter = constants.iterator();
		while(conIter.hasNext()){
			SimpleTerm con = conIter.next();
			cons.add(con);
		}
		
		List <Function> funcs = Collections.synchronizedList(new LinkedList <Function>());
		Iterator <Function> funcIter = functions.iterator();
		while(funcIter.hasNext()){
			Function func = funcIter.next();
			funcs.add(func);
		}
		
		List <Var> vars = Collections.synchronizedList(new LinkedList <Var>());
		Iterator <Var> varIter = variables.iterator();
		while(varIter.hasNext()){
			Var var = varIter.next();
			vars.add(var);
		}
		
		List <SimpleTerm> sks = Collections.synchronizedList(new LinkedList <SimpleTerm>());
		Iterator <SimpleTerm> skIter = skolems.iterator();
		while(skIter.hasNext()){
			SimpleTerm sk = skIter.next();
			sks.add(sk);
		}
		
		return new PanSignature(preds, cons, funcs, vars, sks);
	}
	
	/**
	 * Displays the signature in a string form
	 * @return display
	 */
	public String show() {
		String s = "";
		Iterator<Atom> predsIter = predicates.iterator();
		if(predsIter.hasNext())
			s += "Predicates : \n";
		while(predsIter.hasNext()) {
			
			Atom pred = predsIter.next();
			s += ( pred.getName() + "/" + pred.getArity() + "\n");
		}	
		Iterator<SimpleTerm> consIter = constants.iterator();
		if(consIter.hasNext())
			s += "Constants : \n";
		while(consIter.hasNext()) {
			
			SimpleTerm con = consIter.next();
			s += ( con.display() + "\n");
		}
		Iterator<Function> funcsIter = functions.iterator();
		if(funcsIter.hasNext())
			s += "Functions : \n";
		while(funcsIter.hasNext()) {
			Function func = funcsIter.next();
			s += (func.getName() + "/" + func.getArity() + "\n");				
		}
		Iterator<Var> varsIter = variables.iterator();
		if(varsIter.hasNext())
			s += "Variables : \n";
		while(varsIter.hasNext()) {
			
			Var var = varsIter.next();
			s += (var.getName() + "\n");
		}
		return s;
	}

	/**
	 * Displays the signature to the console
	 */
	public void display(){
		Iterator<Atom> predsIter = predicates.iterator();
		if(predsIter.hasNext())
			System.out.println("Predicates : ");
		while(predsIter.hasNext()) {
			
			Atom pred = predsIter.next();
			System.out.println(pred.getName() + "/" + pred.getArity());
		}	
		Iterator<SimpleTerm> consIter = constants.iterator();
		if(consIter.hasNext())
			System.out.println("Constants : ");
		while(consIter.hasNext()) {
			
			SimpleTerm con = consIter.next();
			System.out.println(con.display());
		}
		Iterator<Function> funcsIter = functions.iterator();
		if(funcsIter.hasNext())
			System.out.println("Functions : ");
		while(funcsIter.hasNext()) {
			Function func = funcsIter.next();
			System.out.println(func.getName() + "() of Arity " + func.getArity());				
		}
		Iterator<Var> varsIter = variables.iterator();
		if(varsIter.hasNext())
			System.out.println("Variables : ");
		while(varsIter.hasNext()) {
			
			Var var = varsIter.next();
			System.out.println(var.getName());
		}
		Iterator <SimpleTerm> skolemsIter = skolems.iterator();
		if(skolemsIter.hasNext())
			System.out.println("Skolems : ");
		while(skolemsIter.hasNext()) {
			
			SimpleTerm skolem = skolemsIter.next();
			System.out.println(skolem.getName());
		}
	}

	/**
	 * Compares this signature with another signature and returns a signature contains the different elements that this one signature has.
	 * @param sig
	 * @return signature with the difference in the signature of this and the one passed in
	 */
	public PanSignature compare(PanSignature sig) {
		// returns a signature with the different elements that the signature has.
		List<Atom> preds = sig.getPredicates();
		List<Atom> newPreds = Collections.synchronizedList(new LinkedList<Atom>());				
		Iterator<Atom> predsIter = preds.iterator();
		while(predsIter.hasNext()){
			Atom pred = predsIter.next();
			if(!pred.isIn(this)){
				newPreds.add(pred);
			}
		}
		
		List<SimpleTerm> cons = sig.getConstants();
		List<SimpleTerm> newCons = Collections.synchronizedList(new LinkedList<SimpleTerm>());		
		Iterator<SimpleTerm> consIter = cons.iterator();
		while(consIter.hasNext()){
			SimpleTerm con = consIter.next();
			if(!con.isIn(this)){
				newCons.add(con);
			}
		}
		
		List<Function> funcs = sig.getFunctions();
		List<Function> newFuncs = Collections.synchronizedList(new LinkedList<Function>());		
		Iterator<Function> funcsIter = funcs.iterator();
		while(funcsIter.hasNext()){
			Function func = funcsIter.next();
			if(!func.isIn(this)){
				newFuncs.add(func);
			}
		}
		
		// variables are not compared
		List<Var> newVars = Collections.synchronizedList(new LinkedList<Var>());				
		return new PanSignature(newPreds, newCons, newFuncs, newVars, new LinkedList<SimpleTerm>());
	}
	
	/**
	 * Tests if the signature is empty, ie it contains no elements.
	 * @return true if empty, false otherwise.
	 */
	public boolean isEmpty() {
		// svars is not considered.
		return ((predicates.size() == 0) &&
				(constants.size() == 0) && 
				(functions.size() == 0) &&
				(variables.size() ==0) &&
				(skolems.size() == 0));
	}
	
	/**
	 * Adds a function to the signature
	 * @param fname function name
	 * @param arity of the function
	 * @throws Exception when the function is already defined, or cannot be added for some reason.
	 */
	public void addFunction(String fname, int arity) throws Exception {
		Vector<Term> fparams = new Vector<Term>();
		// Parameters are arity nulls, e.g. arity 2 gives [null, null]. Zero or negative arity
		// gives none.
		for (int i = 0; i < arity; i++)
			fparams.add(null);
		System.out.println("Function Size: " + fparams.size());
		Function newf = new Function(fname, fparams);
		String clash = newf.clashes(this);
		if (clash.contains("✘")) {
			throw new Exception(clash);
		}
	}
	
	/**
	 * Adds a predicate to the signature
	 * @param pname predicate name
	 * @param arity of the predicate
	 * @throws Exception when the predicate is already defined, or cannot be added for some reason.
	 */
	public void addPredicate(String pname, int arity) throws Exception {
		Vector<Term> pparams = new Vector<Term>();
		for (int i = 0; i < arity; i++)
			pparams.add(null);
		System.out.println("Predicate Size: " + pparams.size());
		Predicate newp = new Predicate(pname, pparams);
		String clash = newp.clashes(this);
		if (clash.contains("✘")) {
			throw new Exception(clash);
		}
	}
	
	/**
	 * Adds a constant to the signature
	 * @param name of the constant
	 * @throws Exception when the constant is already defined, or cannot be added for some reason.
	 */
	public void addConstant(String name) throws Exception {
		SimpleTerm c = new SimpleTerm(name);
		String clash = c.clashes(this);
		if (clash.contains("✘"))
			throw new Exception(clash);
	}
}
