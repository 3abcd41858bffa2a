package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.Justification;
import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Forall;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Implies;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.LogicParser.Formula.Var;
import Pandora.LogicParser.ParseController;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Implement the For All Arrow Introduction rule
 */
public class ForallArrowIntro extends NDRule {

	/**
	 * Number of leading For All quantifiers on the goal, set by check and again by applyBackwards.
	 */
	private int count = 0;

	/**
	 * Set the ProofBox
	 * 
	 * @param proof
	 *            The ProofBox this rule belongs to
	 */
	public ForallArrowIntro(ProofBox proof) {
		super(proof);
	}

	/**
	 * Whenever a user clicks a line, add the line
	 * 
	 * @param line
	 *            The line that has been clicked
	 * @throws Exception
	 *             Incorrect number of lines have been selected for this rule
	 */
	public void addLine(ProofLine line) throws Exception {
		// This rule uses only the goal line, so every extra click clears the selection and is
		// rejected.
		proof.deselectAll();
		throw new Exception("The correct number of lines have already been selected for this method.");
	}

	/**
	 * Check whether the correct number of lines have been selected
	 * 
	 * @return True if all required lines have been selected
	 */
	public boolean haveAll() {
		if (this.firstLine == null)
			return false;
		else
			return true;
	}

	/**
	 * Check that if the selected lines can be used together to apply the rule
	 * 
	 * @throws Exception
	 *             If the number of the correct lines that have been selected is
	 *             not correct
	 */
	@Override
	public void check() throws Exception {

		// when applying backwards, the goal line must be For All over an implication
		if (haveAll()) {
			// Only backwards application is validated; forwards application adds nothing.
			if (!this.isForwards) {
				Formula forall = firstLine.getFormula();
				if (forall instanceof Forall) {
				} else {
					proof.deselectAll();
					throw new Exception(ErrorMessages.forAllArrowIntro_backwards);
				}
				
				count = this.count(forall);
				Formula implies = forall;
				for(int i = 1; i<=count;i++) {
					implies =((Forall)implies).getFormula();
				}
				
				if (implies instanceof Implies) {
				} else {
					proof.deselectAll();
					throw new Exception(ErrorMessages.forAllArrowIntro);
				}
			}
		}
	}

	/**
	 * Apply the rule
	 * 
	 * @throws Exception
	 *             An incorrect number of lines have been selected
	 */
	@Override
	public void apply() throws Exception {
		if (this.isForwards)
			this.applyForwards(); // apply forwards
		else
			this.applyBackwards(); // apply backwards
	}

	/**
	 * Apply the rule forwards
	 * 
	 * @throws Exception
	 *             An incorrect number of lines have been selected
	 */
	private void applyForwards() throws Exception {

		// nothing is done when applying forwards
					
	}

	private int count(Formula f) {
		int count = 0;
		if (f instanceof Forall) {
			Formula sub = ((Forall) f).getFormula();
			++count;
			count += count(sub);
		}
		return count;
	}
	
	/**
	 * Apply the rule backwards
	 * 
	 * @throws Exception
	 *             An incorrect number of lines have been selected
	 */
	private void applyBackwards() throws Exception {
		try {
			// get the formula
			ProofWindow pWindow = this.proof.getParentWindow();

			// get the Item to be proved
			Formula forall = firstLine.getFormula();
			
			count = this.count(forall);			
			ProofBox assProof = new ProofBox(pWindow, proof);
			
			String myList = ""; 
			Atom myAtoms=null;		
				Formula implies = forall; 
				Formula ass = null;
				// With more than one quantifier, the user must confirm removing all of them, and
				// Cancel is the default button. Any answer but Remove All adds nothing, since
				// myAtoms stays null.
				if(count > 1){
					String message = "Selected formula " + forall.display()
							+"\nChosen Option: Remove All the For All Quantifiers at Once.\n";				
					Object[] options = { "Remove All", "Cancel" };

					int n = JOptionPane.showOptionDialog(pWindow.view, message,
							"Input Required", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

					if (n == 0) {//Remove all quantifiers
						Var sub;
						for(int i = 1; i<=count;i++) {							
						 	// The counter lives on the main proof box and is read before it is
						 	// incremented, so every constant is new across the whole proof. A
						 	// counter of 3 yields sk3 and leaves 4.
						 	int skolemNum = proof.getParentWindow().mainProofBox.skolem;
						 	proof.getParentWindow().mainProofBox.skolem++;
						 	SimpleTerm sk = new SimpleTerm("sk"+skolemNum);
							sub = ((Forall)implies).getVar();						
							SimpleTerm z = new SimpleTerm(sub.getName());
							myList = myList + "sk"+skolemNum+",";
							// Substitute into the whole remaining formula, then peel one
							// quantifier, so each pass replaces the outermost bound variable. For
							// ∀x.∀y.(P(x,y) → Q(x)) with counter 5, this gives P(sk5,sk6) → Q(sk5)
							// and myList "sk5,sk6,".
							implies = ((Forall)implies.subAll(z, sk)).getFormula();
							assProof.getMainSignature().getSkolems().add(sk);
						}
						// Drop the trailing comma; the atom lists the new constants for the
						// ∀Iconst line.
						myAtoms = new Atom(myList.substring(0, myList.length()-1));
						ass = ((Implies)implies).getLeft();
						implies = ((Implies)implies).getRight();					
					} else if (n == 1) {//Cancel pressed
						return;			
					}
				}
			
				// A single quantifier needs no confirmation. When count is above 1, this branch is
				// skipped even after Remove All.
				if(count == 1){
				 	int skolemNum = proof.getParentWindow().mainProofBox.skolem;
				 	proof.getParentWindow().mainProofBox.skolem++;
				 	SimpleTerm sk = new SimpleTerm("sk"+skolemNum);
					Var sub = ((Forall)forall).getVar();						
					SimpleTerm z = new SimpleTerm(sub.getName());
					implies = ((Forall)forall).getFormula().subAll(z, sk);
					ass = ((Implies)implies).getLeft();
					implies = ((Implies)implies).getRight();					
					myAtoms = new Atom("sk"+skolemNum);
					assProof.getMainSignature().getSkolems().add(sk);
				}
					
				
				
				if (myAtoms != null) {
					ProofLine forallLine = new ProofLine(myAtoms, "∀Iconst", pWindow, proof);
					ProofLine assLine = new ProofLine(ass, "ass", pWindow, proof);
					ProofLine blankLine = new ProofLine(null, "", pWindow, proof);
					ProofLine goalLine = new ProofLine(implies, "<goal>", pWindow, proof);
					// add the lines to sub proof 1
					assProof.addItem(forallLine);
					assProof.addItem(assLine);
					assProof.addItem(blankLine);
					assProof.addItem(goalLine);
				
					// find the selected line in proof
					int index = proof.getIndex(firstLine);
			
					// add the sub proof to the main proof just above the selected line
					proof.addItem(index, assProof);
				
					// change justification of below box
					List<ProofLine> previous = Collections
							.synchronizedList(new LinkedList<ProofLine>());
					// add the new lines to the list
					previous.add(forallLine);
					previous.add(assLine);
					previous.add(goalLine);
					// The goal is justified by the constants line, the assumption and the
					// sub-proof's goal.
					Justification just = new Justification("∀→I", previous);					
					firstLine.setJustification(just);
					
					pWindow.commitSaveState();
				}

		} catch (Exception e) {
			// Clear the selection before passing the error on.
			proof.deselectAll();
			throw e;
		}

	}

	/**
	 * Get a new formula from the user
	 * 
	 * @param oldInput
	 *            Input to show in the text box
	 * @param message
	 *            Message to display to the user
	 * @return New formula or null if cancel clicked
	 */
	protected Formula getNewFormula(String oldInput, String message)
			throws Exception {

		// Only For All formulas within the current signature are accepted. Each edit recurses, an
		// unparseable entry throws instead of re-prompting, and Cancel or a closed dialog returns
		// null.
		ProofWindow window = this.proof.getParentWindow();
		Formula formula = null;
		boolean cancelled = false;
		String input = null;

		// enter a new formula
		String name = (String) JOptionPane.showInputDialog(window.view,
				message, "Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, oldInput);

		// ie. user click cancel
		if (name == null)
			cancelled = true;

		else
			input = name;

		// if cancel not pressed
		if (!cancelled) {

			// parse the entered formula
			formula = new ParseController(name).parseLine();

			// if we have not been able to parse the formula
			if (formula == null) {

				proof.deselectAll();
				throw new Exception("The formula you entered could not be parsed.");

			}

			// check the signature of the entered formula
			else {
				if (formula instanceof Forall) {
					if (!checkSignature(formula)) {

						// if there was a clash in the signature
						if (check.contains(error)) {
							Object[] options = { "Edit Formula", "Cancel" };
							int n = JOptionPane.showOptionDialog(window.view,
									"Input Formula : " + formula.display()
											+ "\n" + check
											+ "\nWhat would you like to do? \n\n",
									"Error", JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE, null,
									options, options[0]);
							// if !, fix it
							if (n == 0) {
								// User wants to try again
								try {
									return getNewFormula(input, message);
								} catch (Exception e) {
									proof.deselectAll();
									throw e;
								}
							}
						}

						else {
							Object[] options = { "Edit Formula", "Cancel" };
							int n = JOptionPane.showOptionDialog(window.view,
									"Input Formula : " + formula.display()
											+ "\nThe Following are not in the signature! What would you like to do? \n\n"
											+ newSignature.show(),
									"Input Required",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE, null,
									options, options[0]);

							// if !, fix it
							if (n == 0) {
								// User wants to try again
								try {
									return getNewFormula(input, message);
								} catch (Exception e) {
									proof.deselectAll();
									throw e;
								}
							}
						}
					}

					else {
						return formula;
					}
				}

				else {
					Object[] options = { "Try Again", "Cancel" };
					int n = JOptionPane
							.showOptionDialog(
									window.view,
									"The formula to be derived by For All Introduction forwards must be a For All formula !",
									"Invalid Input",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE, null,
									options, options[0]);

					// if !, fix it
					if (n == 0) {
						// User wants to try again
						try {
							return getNewFormula(input, message);
						} catch (Exception e) {
							proof.deselectAll();
							throw e;
						}
					}
				}
			}
		} else
			return null;
		return null;
	}
}
