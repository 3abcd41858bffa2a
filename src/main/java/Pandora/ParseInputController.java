package Pandora;

import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Function;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.LogicParser.Formula.Var;
import Pandora.LogicParser.ParseController;

import java.io.BufferedReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles the set up of the window and the casting of the objects back and 
 * forth between the different subsections of the program.
 */
public class ParseInputController implements Serializable {
	
	View pandoraView;
	
	/**
	 * Marks error text appended to a displayed line. Checking strips everything from this marker
	 * onward.
	 */
	String error = "✘";
	
	public ParseInputController() {
		pandoraView = new View(this);
	}
	
	public View getView() {
		return pandoraView;
	}
		
	/**
	 * Parse the list of given lines and place them in a particular arrow space of the window.
	 * @param text 
	 * @param w window
	 * @return returns true if the input has been parsed correctly and produces/updates a signature
	 */
	public boolean parseInput(String text, ProofWindow w){
		// Lines are added only if the whole text passes checkInput(), so a single bad line blocks
		// all of them.
		boolean success = checkInput(text, w);
		
		if(success){
			BufferedReader br;
			try {
				br = new BufferedReader(new StringReader(text));
				String line = br.readLine();
				// readLine() strips line terminators, so the loop ends only at the end of the
				// text.
				while(line != null && !line.equals("\n")){
					// Error text is dropped as in checkInput; a comment line parses to null and
					// stays as a blank given.
					int pos = line.indexOf(error);
					if(pos != -1){
						line = line.substring(0,pos);
					}
					Formula formula = new ParseController(line).parseLine();					
					w.addLineToProof(formula, "given");
					line = br.readLine();
				}
				br.close();
			} catch (Exception e) {
				System.out.println("parse unsuccessful");
				e.printStackTrace();
				success = false;
			}				
		}
		return success;
	}

	public boolean checkInput(String text, ProofWindow w) {
		PanSignature s = w.getSignature();
		boolean allCorrect = true;
		PanSignature newSig = new PanSignature();
		// The given display is rebuilt from scratch: each line is re-added, with its error
		// appended if it fails.
		w.removeAllGiven();
		try {
			BufferedReader br = new BufferedReader(new StringReader(text));
			String rtn = "no lines parsed";
			String line = br.readLine();
			while(line != null && !line.equals("\n")){
				boolean current = true;
				int len = line.length();
				String check = "not comment";
				// A line must have at least two characters to be a "//" comment. Comment lines are
				// echoed without parsing.
				if(len > 1) check = line.substring(0,2);
				if(check.equals("//")){
					w.addToGiven(line);
				} else {
					if(len > 1){
						// Drops previously shown error text, so displayed output can be checked
						// again. Example: "p∧q✘Syntax Error!" becomes "p∧q".
						int pos = line.indexOf(error);
						if(pos != -1){
							line = line.substring(0,pos);
						}
					}
					Formula tree = new ParseController(line).parseLine();
					if (tree == null) {
						w.addToGiven(line+error+"Syntax Error!(Please use the input guide on the left)");
						System.out.println("null tree");
						current = false;
					} else {
						// newSig accumulates over the lines, so each line is checked against the
						// symbols of earlier lines. Checking continues after a failure so every
						// error gets shown.
						rtn = tree.clashes(newSig);
						if(rtn.contains(error)){					
							w.addToGiven(line + rtn);
							current = false;
						}
						if(current) w.addToGiven(line);
					}
				}
				if (!current) {
					allCorrect = false;
				}
				line = br.readLine();
			}
			br.close();
			if(allCorrect){
				// The window signature is replaced only when every line passed.
				s.setSignature(newSig);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allCorrect;
	}
	
	/**
	 * Parse the goal
	 * @param text 
	 * @param w window
	 * @return returns true if the input has been parsed correctly and produces/updates a signature
	 */
	public boolean parseGoal(String text, ProofWindow w){
		boolean success = checkGoal(text, w);
		if(success){
			Formula formula;
			try {
				formula = new ParseController(text).parseLine();
				w.addLineToProof(formula, "<goal>");
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
		return success;
	}

	public boolean checkGoal(String text, ProofWindow w) {
		PanSignature s = w.getSignature();
		List<Atom> pls = s.getPredicates();
		List<SimpleTerm> srs = s.getConstants();
		List<Function> fns = s.getFunctions();
		List<Var> vrs = s.getVariables();
		List<SimpleTerm> skolems = Collections.synchronizedList(new LinkedList<SimpleTerm>());
		// Copies of the window's lists, so what clashes() puts into them reaches the window
		// signature only if the goal passes. Only skolems start empty.
		PanSignature newSig = new PanSignature(new LinkedList<Atom>(pls), new LinkedList<SimpleTerm>(srs),
				new LinkedList<Function>(fns), new LinkedList<Var>(vrs), skolems);		
		boolean current = true;
		w.removeAllGoal();
		try {
			String rtn = "no lines parsed";
			String nLine = text;
			int len = nLine.length();
			if(len > 1){
				int pos = nLine.indexOf(error);
				if(pos != -1){
					nLine = nLine.substring(0, pos);
				}
			}
			Formula tree = new ParseController(nLine).parseLine();
			if (tree == null) {
				w.addToGoal(nLine+error+"Syntax Error!(Please use the input guide on the left)");
				current = false;
			} else {
				rtn = tree.clashes(newSig);
				if(rtn.contains(error)){					
					w.addToGoal(nLine + rtn);
					current = false;
				}
				if(current) {
					w.addToGoal(nLine);					
					s.setSignature(newSig);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return current;
	}
}
