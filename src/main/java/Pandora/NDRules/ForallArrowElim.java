package Pandora.NDRules;

import Pandora.Justification;
import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Forall;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Function;
import Pandora.LogicParser.Formula.Implies;
import Pandora.LogicParser.Formula.Predicate;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.LogicParser.Formula.Term;
import Pandora.LogicParser.Formula.Tuple;
import Pandora.LogicParser.Formula.Var;
import Pandora.LogicParser.ParseController;
import Pandora.PanSignature;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.ProofWindow;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Implement the For All Arrow Elimination rule
 */
public class ForallArrowElim extends NDRule {

	/**
	 * In forwards mode forallLine takes the first click and forwardLine the second, and
	 * correctLines may swap them. In backwards mode only forallLine is used, alongside the goal
	 * held in firstLine.
	 */
	private ProofLine forwardLine, forallLine;
	int count = 0;

	/*
	 * List to keep track of what new variables may need to be introduced or 
	 * new term substitutions may need to be made
	 */

	List<Term> intersection = new LinkedList<Term>();
	/**
	 * intersection() fills both lists. intersection gets the quantified variables of the side
	 * being produced whose names also occur on the matched side, so matching fixes their values.
	 * difference gets the ones that do not, and the user is prompted for each of those.
	 */
	List<Term> difference = new LinkedList<Term>();

	/**
	 * Set the ProofBox
	 * 
	 * @param proof
	 *            The ProofBox this rule belongs to
	 */
	public ForallArrowElim(ProofBox proof) {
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
		// A third click in forwards mode, or a second click in backwards mode, clears the
		// selection and is rejected.
		if (isForwards) {
			if (forallLine == null) {
				forallLine = line;
			} else if (forwardLine == null) {
				forwardLine = line;
			} else {
				proof.deselectAll();
				throw new Exception("The correct number of lines have already been selected for this method.");
			}
		} else {
			if (forallLine == null) {
				this.forallLine = line;
			} else {
				proof.deselectAll();
				throw new Exception("The correct number of lines have already been selected for this method.");
			}
		}
	}

	/**
	 * Check whether the correct number of lines have been selected
	 * 
	 * @return True if all required lines have been selected
	 */
	public boolean haveAll() {
		// The goal line (firstLine) is required in both directions, and forwardLine only when
		// applying forwards.
		if (this.firstLine == null || forallLine == null
				|| (this.isForwards && this.forwardLine == null)) {
			return false;
		} else {
			return true;
		}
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

		// Until every required line is selected, check returns without validating anything.
		if (haveAll()) {
			// check the lines are correctly ordered
			correctLines();

			Formula forall = forallLine.getFormula();
			if (forall instanceof Forall) {
			} else {
				proof.deselectAll();
				throw new Exception(
						"The line selected to apply For All Elimination (forwards) must be a For All formula");
			}
			// Strip every leading quantifier to reach the body. For example, ∀x.∀y.(P(x) → Q(y))
			// has count 2 and body P(x) → Q(y).
			int count = this.count(forall);
			Formula implies = forall;
			for (int i = 1; i <= count; i++) {
				implies = ((Forall) implies).getFormula();
			}

			System.out.println("Implies: " + implies.display());
			System.out.println("Forall: " + forall.display());

			if (implies instanceof Implies) {
			} else {
				proof.deselectAll();
				throw new Exception(
						"The sub formula of the For All Formula must be an Implies Formula to apply For All Arrow Elimination!");
			}

			Formula lineLeft = null;
			Formula lineRight = null;
			if (isForwards) {
				// Forwards, the selected line must be an instance of the implication's left side.
				// applyForwards later reads the tuples of this same formula object.
				lineLeft = forwardLine.getFormula();
				Formula impliesLeft = ((Implies) implies).getLeft();
				// check that the left link matches the entered formula
				if (!compatible(lineLeft, impliesLeft)) {
					proof.deselectAll();
					throw new Exception(
							"The left hand side of the implication must be the same as the second selected line!\n"
									+ "Formula: "
									+ lineLeft.display()
									+ "\ncannot be reached by substitution\nfrom the formula: "
									+ impliesLeft.display());
				}
			} else {
				// Backwards, the goal must be an instance of the implication's right side.
				// applyBackwards later reads the tuples of this same goal formula.
				lineRight = firstLine.getFormula();
				Formula impliesRight = ((Implies) implies).getRight();
				// check that the right link of the implication matches the goal
				// line
				if (!compatible(lineRight, impliesRight)) {
					proof.deselectAll();
					throw new Exception(
							"The right hand side of the implication must be the same as the goal line!\n"
									+ "Formula: "
									+ lineRight.display()
									+ "\ncannot be reached by substitution\nfrom the formula: "
									+ impliesRight.display());
				}
			}

		}
	}

	/**
	 * Check the clicks are in the correct order
	 * 
	 * @throws Exception
	 *             An incorrect number of lines have been selected
	 */
	private void correctLines() throws Exception {
		Formula forallFormula = this.forallLine.getFormula();

		// Only a forwards selection can arrive in either order. The lines are swapped only when
		// the first click is not a For All formula and the second is; if neither is, check rejects
		// the selection.
		if (isForwards) {
			Formula forwardsFormula = this.forwardLine.getFormula();

			// check the order of clicks
			if (!(forallFormula instanceof Forall)) {
				// check if the Forall line was clicked second
				if (forwardsFormula instanceof Forall) {
					ProofLine temp = this.forallLine;
					this.forallLine = this.forwardLine;
					this.forwardLine = temp;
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
		if (isForwards)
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

		// get the formula
		ProofWindow window = proof.getParentWindow();

		// get the line selected for ForAll elimination and line selected for
		// substitution
		Formula forall = forallLine.getFormula();
		Formula implies = forall;
		Formula secondFormula = this.forwardLine.getFormula();

		// get all the Foralls and get the Implies Formula
		// eg. ForAll x . ForAll y . ForAll z . P -> Q
		// implies will be P->Q
		int count = this.count(forall);
		for (int i = 1; i <= count; i++) {
			implies = ((Forall) implies).getFormula();
		}

		Formula lineLeft = ((Implies) implies).getLeft();
		Formula lineRight = ((Implies) implies).getRight();

		// Only terms named among these variables are sorted into intersection or difference. Any
		// other term is left as it is.
		List<Var> lineRightVars = implies.getVars();

		// Forwards, the left side was matched against the selected line, so right-side variables
		// that also occur on the left get their values from that match. The rest land in
		// difference.
		intersection(lineRight.getTerms(), lineLeft.getTerms(), lineRightVars);

		boolean success = true;

		// perform substitution on the right hand side of the implication
		Formula result = lineRight;

		// Each tuple replaces getFirst with getSecond throughout the right side, applied in list
		// order.
		for (Tuple t : secondFormula.getTuples()) {
			result = result.subAll(t.getFirst(), t.getSecond());
		}

		// check if you can reach lines without any side conditions
		if (this.difference.size() > 0) {
			Object[] options = { "OK", "Cancel" };
			String message = "";
			if (intersection.size() > 0) {
				message = "I can only deduce the values of variable(s): "
						+ this.show(intersection)
						+ "\nIf you wish to go ahead choose continue and you will be prompted for the values of variable(s): "
						+ this.show(difference);
			} else {
				message = "I can't deduce the values of variable(s): "
						+ this.show(difference)
						+ "\nIf you wish to go ahead choose continue and you will be prompted for the values of these variables.";
			}
			// Option 0 is OK; Cancel, or closing the dialog, abandons the rule.
			int n = JOptionPane.showOptionDialog(window.view, message,
					"Input Required", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			if (n == 0) {

				try {
					{
						// Prompt once per unmatched variable, replacing a SimpleTerm of that name
						// with the entered term. The first cancelled prompt stops the loop and,
						// through success, discards every substitution made so far.
						for (Iterator<Term> iterator = difference.iterator(); iterator
								.hasNext() && success;) {
							Term t = iterator.next();
							Term term = getNewTerm("",
									"Enter a term to substitute for variable "
											+ t.display(), null);
							if (term != null) {
								result = result.subAll(new SimpleTerm(
										t.getName()), term);
							} else {
								success = false;
							}
						}
					}
				} catch (Exception e) {
					// Clear the selection before passing the error on, so a failed prompt does not
					// leave lines selected.
					proof.deselectAll();
					throw e;
				}

			} else {
				success = false;
			}
		}

		// if couldn't match up
		if (result == null || success == false) {
			// Returning here leaves the proof unchanged.
			return;
		}

		// add the new line
		List<ProofLine> previous = Collections
				.synchronizedList(new LinkedList<ProofLine>());
		// add the forwards and backwards lines to the list
		previous.add(forallLine);
		// The justification cites the For All line first, then the line it was applied to.
		previous.add(forwardLine);

		Justification just = new Justification("∀→E", previous);
		ProofLine nLine = new ProofLine(result, just, window, proof);

		// add the line after the selected line
		int index = proof.getIndex(this.firstLine);
		proof.addItem(index, nLine);
		// reset the tuples of the line selected
		secondFormula.setTuples(new LinkedList<Tuple>());
		window.commitSaveState();
	}


	/**
	 * Number of directly nested leading For All quantifiers. It is 0 for any other formula. ∀x.(P
	 * → ∀y.Q) counts 1, because the search stops at the first non-quantifier.
	 */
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
	 * Check whether the formula can be reached from the target by substitution
	 */

	public boolean compatible(Formula in, Formula target) throws Exception {
		return in.checkSub(null, null, target);
	}

	public void showVars(List<Var> lineRightVars) {
		for (Var v : lineRightVars) {
			System.out.println("Var: " + v.display());
		}
	}

	/**
	 * Joins display forms with bare commas, for example x,y. An empty list gives an empty string.
	 */
	public String show(List<Term> lineLeftTerms) {
		String result = "";
		for (Iterator<Term> iterator = lineLeftTerms.iterator(); iterator
				.hasNext();) {
			Term t = iterator.next();
			result = result + t.display();
			if (iterator.hasNext())
				result = result + ",";
		}
		return result;

	}

	/**
	 * Check which Terms can be reached without side conditions
	 */

	public void intersection(List<Term> lineRightTerms,
			List<Term> lineLeftTerms, List<Var> lineRightVars) {

		// Terms are matched by name only. A term not among the body's variables is ignored, and a
		// term occurring several times on the first side is added once per occurrence.
		for (Iterator<Term> iterator = lineRightTerms.iterator(); iterator
				.hasNext();) {
			Term t = iterator.next();
			if (t.isInVars(lineRightVars)) {
				boolean found = false;
				for (Iterator<Term> iterator2 = lineLeftTerms.iterator(); iterator2
						.hasNext();) {
					Term t2 = iterator2.next();
					if (t.getName().equals(t2.getName())) {
						intersection.add(t);
						found = true;
						break;
					}
				}
				if (!found) {
					difference.add(t);
				}
			}
		}
	}

	/**
	 * Apply the rule backwards
	 * 
	 * @throws Exception
	 *             An incorrect number of lines have been selected
	 */
	private void applyBackwards() throws Exception {

		// get the formula
		ProofWindow window = proof.getParentWindow();

		// get the Item to be proved and the formula to be reached
		Formula forall = forallLine.getFormula();
		Formula implies = forall;
		Formula goal = this.firstLine.getFormula();

		// get all the Foralls and get the Implies Formula
		// eg. ForAll x . ForAll y . ForAll z . P -> Q
		// implies will be P->Q
		int count = this.count(forall);
		for (int i = 1; i <= count; i++) {
			implies = ((Forall) implies).getFormula();
		}

		Formula lineLeft = ((Implies) implies).getLeft();
		Formula lineRight = ((Implies) implies).getRight();

		List<Var> lineRightVars = implies.getVars();
		List<Term> lineRightTerms = lineRight.getTerms();
		List<Term> lineLeftTerms = lineLeft.getTerms();

		System.out.println("Left Termssssssssssssssssssssss");
		this.show(lineLeftTerms);

		System.out.println("Right Termssssssssssssssssssssss");
		this.show(lineRightTerms);

		System.out.println("Varssssssssssssssssssssss");
		this.showVars(lineRightVars);

		// The arguments are swapped relative to applyForwards. The goal matched the right side, so
		// left-side variables that also occur on the right are known, and the rest must be asked
		// for.
		intersection(lineLeftTerms, lineRightTerms, lineRightVars);

		System.out.println("Intersection");
		this.show(intersection);

		System.out.println("difference");
		this.show(difference);

		boolean success = true;

		// perform the goal line's substitutions on the left hand side
		Formula result = lineLeft;

		// These tuples are read from the goal formula that was matched in check.
		List<Tuple> tuples = goal.getTuples();

		goal.showTuples();
		// do substitutions
		for (Tuple t : tuples) {
			result = result.subAll(t.getFirst(), t.getSecond());
		}

		// check if you can reach lines without any side conditions
		if (this.difference.size() > 0) {

			Object[] options = { "OK", "Cancel" };
			String message = "";
			if (intersection.size() > 0) {
				message = "I can only deduce the values of variable(s): "
						+ this.show(intersection)
						+ "\nIf you wish to go ahead choose continue and you will be prompted for the values of variable(s): "
						+ this.show(difference);
			} else {
				message = "I can't deduce the values of variable(s): "
						+ this.show(difference)
						+ "\nIf you wish to go ahead choose continue and you will be prompted for the values of these variable(s).";
			}
			int n = JOptionPane.showOptionDialog(window.view, message,
					"Input Required", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			if (n == 0) {

				try {
					{
						for (Iterator<Term> iterator = difference.iterator(); iterator
								.hasNext() && success;) {
							Term t = iterator.next();
							Term term = getNewTerm("",
									"Enter a term to substitute for variable "
											+ t.display(), null);
							if (term != null) {
								result = result.subAll(new SimpleTerm(
										t.getName()), term);
							} else {
								success = false;
							}
						}
					}
				} catch (Exception e) {
					proof.deselectAll();
					throw e;
				}

			} else {
				success = false;
			}
		}

		// if couldn't match up
		if (result == null || success == false) {
			return;
		}

		// The left side, with substitutions applied, becomes a new goal placed at the selected
		// goal's index.
		ProofLine nLine = new ProofLine(result, "<goal>", window, proof);

		List<ProofLine> previous = Collections
				.synchronizedList(new LinkedList<ProofLine>());
		// add the new line and the For All line to the list
		previous.add(nLine);
		previous.add(forallLine);

		Justification just = new Justification("∀→E", previous);
		// The selected goal is now justified by the new goal together with the For All line.
		this.firstLine.setJustification(just);

		int index = proof.getIndex(firstLine);
		proof.addItem(index, nLine);
		// reset the tuples of the line selected
		goal.setTuples(new LinkedList<Tuple>());
		window.commitSaveState();
	}

	/**
	 * Check that the signature in new lies within the signature of the current
	 * branch
	 * 
	 * @param newFormula
	 *            New formula that is to be added
	 * @return True if the new signature is a subset of the current signature
	 */
	public boolean checkSignature(Term newFormula) {

		// create the new signature set
		PanSignature old = this.proof.getSignature();
		// Clashes are computed on a clone. check and newSignature are left in fields for the
		// caller's error messages. The method returns true only with no clash and no entry outside
		// the old signature.
		PanSignature newSig = old.clone();
		this.check = newFormula.clashes(newSig);

		// check for clashes
		if (check.contains(error))
			return false;

		// get the items not in the old signature
		this.newSignature = old.compare(newSig);

		// return true if the new signature is a subset
		return newSignature.isEmpty();
	}

	/**
	 * Unlike getNewTerm, this skips the signature check but requires the term to occur among f's
	 * terms, so f must not be null here.
	 */
	protected Term getTerm(String oldInput, String message, Formula f) {

		ProofWindow window = this.proof.getParentWindow();
		Formula formula = null;
		boolean cancelled = false;
		String input = null;

		Term t = null;

		String name = (String) JOptionPane.showInputDialog(window.view,
				message, "Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, oldInput);

		// ie. user click cancel
		if (name == null)
			cancelled = true;

		else {
			// parse the entered formula
			input = name;
			formula = new ParseController(name).parseLine();
		}

		// if cancel not pressed
		if (!cancelled) {

			// if we have not been able to parse the formula
			if (formula == null) {

				t = this.errorWindow(
						"The Term you entered could not be parsed!\n"
								+ "What would you like to do?", input, message,
						f, 1);

			}

			// check the signature of the entered formula
			else {
				// An atom with parameters is read as a function term with the same name and
				// parameters. A bare atom becomes a simple term, and anything else is invalid.
				if (formula instanceof Atom) {
					if (formula instanceof Predicate) {
						Predicate j = (Predicate) formula;
						t = new Function(j.getName(), j.getParams());
					} else
						t = new SimpleTerm(((Atom) formula).getName());
				} else {

					t = this.errorWindow("Invalid Term!!", input, message, f,
							1);
				}
				if (t != null) {
					if (!t.isIn(f.getTerms())) {
						t = this
								.errorWindow(
										"The term " + t.display()
												+ " does not occur free in the formula "+f.display()+"\n"
												+ "What would you like to do?",
										input, message, f, 1);
					}
				}

			}
			return t;
		} else {
			return null;
		}

	}

	/**
	 * Get the new term to substitute
	 * 
	 * @param message
	 *            Message to display to the user
	 * @param f
	 *            Formula passed on when the input is edited
	 * @return New term or null if cancel clicked
	 */
	protected Term getNewTerm(String oldInput, String message, Formula f) {

		ProofWindow window = this.proof.getParentWindow();
		Formula formula = null;
		boolean cancelled = false;
		String input = null;

		Term t = null;

		String name = (String) JOptionPane.showInputDialog(window.view,
				message, "Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, oldInput);

		// ie. user click cancel
		if (name == null)
			cancelled = true;

		else {
			// parse the entered formula
			input = name;
			formula = new ParseController(name).parseLine();
		}

		// if cancel not pressed
		if (!cancelled) {

			// if we have not been able to parse the formula
			if (formula == null) {

				// Every retry goes through errorWindow with what 0, which re-enters this method,
				// so each edit adds one level of nesting. Null means the user cancelled at some
				// level.
				t = this
						.errorWindow("The Term you entered could not be parsed!\n"
								+ "What would you like to do?",
								input,
								message,
								f, 0);

			}

			// check the signature of the entered formula
			else {
				if (formula instanceof Atom) {
					if (formula instanceof Predicate) {
						Predicate j = (Predicate) formula;
						t = new Function(j.getName(), j.getParams());
					} else
						t = new SimpleTerm(((Atom) formula).getName());
				} else {

					t = this.errorWindow("Invalid Term!!",
							input, message, f, 0);
				}

				if (t != null) {
					// A term is accepted only when it brings no clash and nothing outside the
					// current signature.
					if (this.checkSignature(t)) {
						return t;
					} else {
						// if there was a clash in the renaming scheme
						if (check.contains(error)) {
							t = this.errorWindow(check, input,
									message, f, 0);
						} else {
							t = this.errorWindow(
									"Input Term : " + t.display()
											+ "\nThe Following are not in the signature! What would you like to do? \n\n"
											+ this.newSignature.show(),
											input,
											message,
											f,
											0);
						}

					}
				}

			}
			return t;
		} else
			return null;
	}

	/**
	 * Get the new variable name
	 * 
	 * @param message
	 *            Message to display to the user
	 * @return New variable or null if cancel clicked
	 */
	protected Var getVar(String oldInput, String message, Formula f) {

		ProofWindow window = this.proof.getParentWindow();
		PanSignature sig = this.proof.getSignature();
		Formula formula = null;
		boolean cancelled = false;
		String input = null;

		Var v = null;

		String name = (String) JOptionPane.showInputDialog(window.view,
				message, "Input Required", JOptionPane.QUESTION_MESSAGE, null,
				null, oldInput);

		// ie. user click cancel
		if (name == null)
			cancelled = true;

		else {
			// parse the entered formula
			input = name;
			formula = new ParseController(name).parseLine();
		}

		// if cancel not pressed
		if (!cancelled) {

			// if we have not been able to parse the formula
			if (formula == null) {
				v = (Var) this.errorWindow(
						"The Variable name you entered could not be parsed!",
						input, message, f, 2);

			}

			// check the signature of the entered formula
			else {

				// if we have entered the name of a variable
				if ((formula instanceof Atom) && !(formula instanceof Predicate)) {
					v = new Var(((Atom) formula).getName());
					// A name already used as a variable of f is rejected.
					if(v.isInVars(f.getVars())){
						v = (Var)this.errorWindow(
								"Nested Variable: " + v.display()
										, input, message, f, 2);
						// the retried name was checked in full, or the user cancelled
						return v;
					}
					check = v.clashes(sig);
					// if there was a clash in the renaming scheme
					if (check.contains(error)) {
						v = (Var)this.errorWindow(check,
										input, message, f, 2);
					}
				} else {
					v = (Var) this.errorWindow("Invalid Variable name !!",
							input, message, f, 2);
				}
			}
		} else
			return null;

		return v;
	}

	/**
	 * Create an error window to show when a formula was incorrect
	 * 
	 * @param message
	 *            Message to display to the user
	 * @param incorrectInput
	 *            The incorrect input to display in the textbox
	 * @return New term, or null if cancel pressed
	 */
	private Term errorWindow(String message, final String incorrectInput,
			final String mainMessage,
			Formula formula, int what) {

		// what selects the prompt to reopen: 0 is getNewTerm, 1 is getTerm and 2 is getVar. Any
		// other value, or Cancel, returns null.
		Term result = null;
		ProofWindow window = this.proof.getParentWindow();
		Object[] options = { "Edit Term", "Cancel" };
		int n = JOptionPane.showOptionDialog(window.view, message, "Error",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);

		// if !, fix it
		if (n == 0) {
			// display the try again to edit the formula
			if (what == 0)
				result = getNewTerm(incorrectInput, mainMessage, formula);
			else if (what == 1)
				result = getTerm(incorrectInput, mainMessage, formula);
			else if (what == 2)
				result = getVar(incorrectInput, mainMessage, formula);

		}
		return result;
	}
}
