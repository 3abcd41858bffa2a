/*
 * Named variable term whose identity is by name alone, so two Var objects with the same name match
 * in sub, isIn and addToSignature. clashes registers it in a signature after name checks against
 * constants, predicates and functions.
 */
package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

import java.util.List;

public class Var extends Term {

    private String name;

    public Var(String _name){
        name = _name;
    }

    public String getName(){
        return name;
    }

    /**
     * Returns t2 when t1 is a Var with this name, otherwise this same object; e.g. sub(x, c) on x
     * gives c, while on y it gives y.
     */
    public Term sub(Term t1, Term t2){
        if(this.equals(t1)){
            return t2;
        }
        return this;
    }


    public String display(){
        return name;
    }

    /**
     * Takes a Term, not an Object, so collections that compare with Object.equals do not call it.
     */
    public boolean equals(Term var){
        return (var instanceof Var && name.equals(((Var) var).getName()));
    }

    public boolean isIn(PanSignature panSignature){
        for(Var var : panSignature.getVariables()){
            if(this.equals( var )){
                return true;
            }
        }
        return false;
    }

    public void setVars(Var cloneVar){
        if(!cloneVar.isInVars(this.newVars)){
            this.newVars.add(cloneVar);
        }
    }

    public Var clone(){
        return new Var(name);
    }

    public boolean clashes(Atom atom){
        return name.equals(atom.getName());
    }

    public boolean clashes(Term term){
        return name.equals(term.getName());
    }

    /**
     * A name already among the signature variables returns a nested-variable error if this Var is
     * in its own newVars, else an empty string with no further checks. Otherwise the first
     * constant, predicate or function with the same name gives an error, and with no clash the Var
     * is appended to the list returned by getVariables.
     */
    public String clashes(PanSignature panSignature){

        String red_cross = "\u2718";

        List<Atom> atoms = panSignature.getPredicates();
        List<SimpleTerm> v_const = panSignature.getConstants();
        List<Function> functions = panSignature.getFunctions();
        List<Var> vars = panSignature.getVariables();

        String error = "";

        for(Var var: vars){
            //check if this exists (i.e. nested var)....!
            if(name.equals(var.getName())){
                if(this.isInVars(newVars)){
                    //this is a nested var scenario...
                    return red_cross + "Nested variables!";
                } else {
                    System.out.println("not nested ");
                    return "";
                }
            }
        }

        //check constants
        for(SimpleTerm simpleTerm : v_const){
            if(clashes(simpleTerm)){
                return red_cross + "Variable "+name+" clashes with previously declared Constant "+simpleTerm.getName();
            }
        }

        //check atoms
        for(Atom atom : atoms){
            if(clashes(atom)){
                return red_cross + "Variable "+name+" clashes with previously declared predicate "+atom.getName()+"/"+atom.getArity();
            }
        }

        //check functions
        for(Function function : functions){
            if(clashes(function)){
                return red_cross + "Variable "+name+" clashes with previously declared function "+function.getName()+"/"+function.getArity();
            }
        }

        vars.add(this);

        return error;
    }


    public void addToSignature(PanSignature panSignature){
        //only added if not already in the signature
        if(!isIn(panSignature)) panSignature.getVariables().add(this);
    }



}
