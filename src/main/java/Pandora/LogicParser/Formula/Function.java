/*
 * Represents a function term: a name applied to a vector of parameter terms, with arity taken from
 * the vector size. Substitution, cloning and term listing recurse through the parameters.
 * Signature methods match functions by name and arity. Clash checks compare this function against
 * the predicates, constants, variables and functions already in the signature. A function with no
 * clash is added to the signature's function list.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * A function term with a name and a list of parameters
 *
 */
public class Function extends Term {

    private String name;
    private int arity;
    private Vector<Term> params;


    public Function(String name, Vector<Term> params) {
        this.name = name;
        this.params = params;
        // Arity is set once here; later changes to the params vector do not update it.
        this.arity = params.size();
    }


    public String getName() {
        return name;
    }

    public int getArity() {
        return arity;
    }

    public Vector<Term> getParams() {
        return params;
    }

    @Override
    public String display() {
        String output = name;

        // Zero arity shows the bare name. With parameters a and b, the loop builds f(a,b, and the
        // last comma becomes the bracket, giving f(a,b).
        if ( arity != 0) {
            output += "(";

            for (Term param : params ) {
                output += param.display() + ",";
            }

            // replace the trailing comma with the closing bracket
            output = output.substring(0,output.length()-1) + ")";
        }

        return output;
    }

    public boolean equals(Term term) {
        // This overload takes a Term and matches only another Function with the same name and
        // pairwise equal parameters.
        return (term instanceof Function) && this.name.equals(((Function) term).getName()) && paramsEqual((Function)term);
    }

    public boolean paramsEqual(Function function) {
        Vector<Term> funcParams = function.getParams();

        // Checking arity first means the second iterator has exactly as many elements as the loop
        // reads.
        if (this.arity != function.getArity()) {
            return false;
        }

        Iterator<Term> functionIterator = funcParams.iterator();

        for ( Term param : params) {
            if ( ! param.equals(functionIterator.next())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public Term sub(Term A, Term B) {
        // A match on the whole term returns B itself. Otherwise each parameter is substituted, so
        // f(g(a)) with A = g(a) and B = c gives f(c).
        if ( equals(A))
            return B;

        Vector<Term> newParams = new Vector<Term>();

        for (Term param : params ) {
            Term newTerm = param.sub(A, B);
            newParams.add(newTerm);
        }

        return new Function(name, newParams);
    }

    @Override
    public Function clone() {

        Vector<Term> newParams = new Vector<Term>();

        // Each parameter is cloned through its own clone method, so the new vector does not hold
        // these same term objects.
        for (Term term : params )
            newParams.add(term.clone());

        return new Function(name,newParams);
    }

    public boolean clashes(Atom check) {
        // Any predicate with the same name clashes, whatever its arity.
        return this.name.equals(check.getName());
    }

    public boolean clashes(Term check) {
        if ( check instanceof Function ) {
            Function checkVar = (Function) check;
            // Two functions clash only when they share a name but differ in arity; the same name
            // and arity counts as the same function.
            return this.name.equals(checkVar.getName()) && (this.arity != checkVar.getArity());
        }

        return this.name.equals(check.getName());
    }


    @Override
    public String clashes(PanSignature sig) {

        List<Atom> predicates = sig.getPredicates();
        List<SimpleTerm> constants = sig.getConstants();
        List<Function> functions = sig.getFunctions();
        List<Var> variables = sig.getVariables();

        String error = "";

        // A function already in the signature with the same name and arity skips these checks.
        // Otherwise the first match among predicates, constants, variables and then functions
        // returns its message, and a function with no clash is added to the signature.
        if (!this.isIn(sig)) {

            for (Atom check : predicates) {
                if (this.clashes(check))
                    return "✘Function " + name + "/" + this.getArity() + " clashes with previously declared predicate " + check.getName() + "/" + check.getArity();

            }

            for (SimpleTerm check : constants) {
                if (this.clashes(check))
                    return "✘Function " + name + "/" + this.getArity() + " clashes with previously declared constant " + check.getName();

            }

            for (Var check : variables) {
                if (this.clashes(check))
                    return "✘Function " + name + "/" + this.getArity() + " clashes with previously declared variable " + check.getName();
            }

            for (Function check : functions) {
                if (this.clashes(check))
                    return "✘Function " + name + "/" + this.getArity() + " clashes with previously declared function " + check.getName() + "/" + check.getArity();
            }

            if (!this.isIn(sig)) {
                functions.add(this);
            }

        }

        Iterator<Term> iterator = params.iterator();

        // Parameters are checked whether or not this function was new, and the first error stops
        // the check. An empty vector or a null first element skips them.
        if (!params.isEmpty() && params.get(0) != null) {
            while (iterator.hasNext()) {
                String paramError = iterator.next().clashes(sig);
                if (paramError.contains("✘"))
                    return paramError;
            }
        }

        // Nothing assigns error after it is set, so a function with no clash returns an empty
        // string.
        return error;
    }

    public boolean equivalent(Function newFunction) {
        // Unlike equals, this ignores the parameters, so f(a) and f(b) count as the same signature
        // entry.
        return this.name.equals(newFunction.getName()) && (this.getArity() == newFunction.getArity());
    }

    @Override
    public boolean isIn(PanSignature sig) {
        List<Function> functions = sig.getFunctions();

        for (Function function: functions) {
            if(this.equivalent(function))
                return true;
        }

        return false;
    }



    @Override
    public void setVars(Var newVar) {

        if (!newVar.isInVars(newVars)) {
            newVars.add(newVar);
        }



        for ( Term term : params ) {
            term.setVars(newVar);
        }
    }

    @Override
    public void addToSignature(PanSignature sig) {

        // Registers this function without any clash check, then registers each parameter.
        if (!this.isIn(sig)) {
            sig.getFunctions().add(this);
        }

        for ( Term param: params ) {
            param.addToSignature(sig);
        }
    }

    /**
     * This method creates a list of terms from a formula
     * @return list of terms
     */
    public List<Term> getTerms() {
        List<Term> newTerms = Collections.synchronizedList(new LinkedList<Term>());

        // Collects the direct parameters and the terms inside nested functions, but not this
        // function itself. For f(g(a), b) the result is g(a), a, b, with duplicates removed by
        // concatNoDup.
        for (Term term: this.params) {
            newTerms.add(term);

            if(term instanceof Function) {
                Function newFunction = (Function) term;
                newTerms.addAll(newFunction.getTerms());
            }
        }

        return concatNoDup(newTerms);
    }

}
