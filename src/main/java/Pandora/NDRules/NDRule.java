package Pandora.NDRules;

import Pandora.Justification;
import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Equals;
import Pandora.LogicParser.Formula.False;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Function;
import Pandora.LogicParser.Formula.Predicate;
import Pandora.LogicParser.Formula.Quantifier;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.LogicParser.Formula.Term;
import Pandora.LogicParser.Formula.True;
import Pandora.LogicParser.Formula.Tuple;
import Pandora.LogicParser.ParseController;
import Pandora.PanSignature;
import Pandora.ProofBox;
import Pandora.ProofItem;
import Pandora.ProofLine;
import Pandora.ProofWindow;
import Pandora.Types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * A rule of natural deduction. It starts from the empty line of a box (forwards) or from an open
 * goal (backwards), takes the further lines it needs, checks them and applies itself.
 */
public abstract class NDRule {

	protected ProofBox proof;
	/**
	 * null until addInputLine; have() is false while it is null.
	 */
	protected ProofLine firstLine = null;
	protected boolean isForwards;
	/** The result of the last signature check; it holds error when a symbol clashes. */
	protected String check = "";
	/**
	 * The mark a signature check result holds when a symbol clashes; Sk's message carries it.
	 */
	protected String error = "✘";
	/** What the last checked formula or term uses that is outside the signature. */
	protected PanSignature newSignature;
	/** The further lines selected, in order, for the rules that take them through take(). */
	protected List<ProofLine> chosen = new ArrayList<ProofLine>();

	public NDRule(ProofBox proof) {
		this.proof = proof;
	}

	public abstract void addLine(ProofLine line) throws Exception;

	public abstract boolean haveAll();

	/**
	 * apply relies on check having run first: several rules cast formulas or use fields that only
	 * check tests or sets.
	 */
	public abstract void check() throws Exception;

	public abstract void apply() throws Exception;

	/**
	 * Sets the line the rule starts from: the empty line works forwards, a goal backwards.
	 */
	public void addInputLine(ProofLine line) throws Exception {
		String symbol = line.getJustification().getSymbol();
		// The direction is decided only by the start line's justification symbol.
		if (symbol.equals(Types.Empty))
			isForwards = true;
		else if (symbol.equals(Types.Goal))
			isForwards = false;
		else {
			// The selection is cleared before throwing, as in refuse.
			proof.deselectAll();
			throw new Exception("A rule must be started from an empty line (forwards) or a goal line (backwards).");
		}
		firstLine = line;
	}

	/**
	 * @return true when the formula brings no clash and nothing outside the signature in scope
	 */
	public boolean checkSignature(Formula newFormula) {
		return checkClashes(newFormula::clashes);
	}

	/** As checkSignature, for a term. */
	protected boolean checkTerm(Term newTerm) {
		return checkClashes(newTerm::clashes);
	}

	private boolean checkClashes(java.util.function.Function<PanSignature, String> clashes) {
		PanSignature old = proof.getSignature();
		// clashes is given a clone, not the signature in scope; compare then yields what the clone
		// gained.
		PanSignature newSig = old.clone();
		check = clashes.apply(newSig);
		// On a clash newSignature is not updated, so callers read check, not newSignature, in that
		// case.
		if (check.contains(error))
			return false;
		newSignature = old.compare(newSig);
		// true only when the formula uses nothing the scope lacks.
		return newSignature.isEmpty();
	}

	/**
	 * Asks the user for a formula inside the signature in scope.
	 * @return the formula, or null when cancelled
	 */
	protected Formula getNewFormula(String oldInput, String message) throws Exception {
		ProofWindow window = proof.getParentWindow();
		String input = (String) JOptionPane.showInputDialog(window.view, message, "Input Required",
				JOptionPane.QUESTION_MESSAGE, null, null, oldInput);
		// The dialog returns null when cancelled.
		if (input == null)
			return null;
		Formula formula = new ParseController(input).parseLine();
		// An unparseable formula throws at once instead of offering another try.
		if (formula == null) {
			proof.deselectAll();
			throw new Exception("The formula you entered could not be parsed.");
		}
		if (checkSignature(formula))
			return formula;
		// A clash message is shown in place of the list of unknown symbols.
		String problem = check.contains(error) ? check
				: "The Following are not in the signature!\n" + newSignature.show();
		Object[] options = { "Edit Formula", "Cancel" };
		int n = JOptionPane.showOptionDialog(window.view, "Input Formula : " + formula.display() + "\n"
				+ problem + "\nWhat would you like to do? \n\n", "Error", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		// "Edit Formula" reopens the prompt with the last input filled in; each retry is one more
		// recursive call. Closing the dialog gives -1 and so null.
		if (n == 0)
			return getNewFormula(input, message);
		return null;
	}

	/**
	 * Asks the user for a term inside the signature in scope, a constant or a function of terms.
	 * @return the term, or null when cancelled
	 */
	protected Term getNewTerm(String oldInput, String message) throws Exception {
		ProofWindow window = proof.getParentWindow();
		String input = (String) JOptionPane.showInputDialog(window.view, message, "Input Required",
				JOptionPane.QUESTION_MESSAGE, null, null, oldInput);
		if (input == null)
			return null;
		Formula formula = new ParseController(input).parseLine();
		Term term = null;
		// Terms go through the formula parser: P(a) becomes the function P(a), a bare atom a the
		// constant a. Equals, True and False are never terms.
		if (formula instanceof Predicate && !(formula instanceof Equals))
			term = new Function(((Predicate) formula).getName(), ((Predicate) formula).getParams());
		else if (formula instanceof Atom && !(formula instanceof Equals || formula instanceof True || formula instanceof False))
			term = new SimpleTerm(((Atom) formula).getName());
		String problem;
		// Unlike getNewFormula, an unparseable term offers an edit rather than throwing.
		if (term == null)
			problem = "The Term you entered could not be parsed!";
		else if (checkTerm(term))
			return term;
		else
			problem = "Input Term : " + term.display() + "\n" + (check.contains(error) ? check
					: "The Following are not in the signature!\n" + newSignature.show());
		Object[] options = { "Edit Term", "Cancel" };
		int n = JOptionPane.showOptionDialog(window.view, problem + "\nWhat would you like to do?", "Error",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		if (n == 0)
			return getNewTerm(input, message);
		return null;
	}

	/** Clears the selection and refuses the rule with message. */
	protected void refuse(String message) throws Exception {
		proof.deselectAll();
		throw new Exception(message);
	}

	/** Keeps a further line, refusing one past the max the rule takes. */
	protected void take(ProofLine line, int max) throws Exception {
		// With max 0 every further line is refused; with max 2 the third is refused.
		if (chosen.size() >= max)
			refuse("The correct number of lines have already been selected for this method.");
		chosen.add(line);
	}

	/** Whether the first line and n further lines are in. */
	protected boolean have(int n) {
		// Exactly n lines: with fewer the rule waits for more.
		return firstLine != null && chosen.size() == n;
	}

	protected static boolean same(Formula a, Formula b) {
		// Formulas are the same only when they display the same text, so ∀x[P(x)] and ∀y[P(y)]
		// differ.
		return a.display().equals(b.display());
	}

	/** Whether f is all's body with its bound variable replaced by some term. */
	protected static boolean instance(Formula f, Quantifier all) {
		boolean result = f.checkSub(null, null, all.getFormula());
		// checkSub leaves tuples on f; they are cleared so a later check on f starts from none.
		f.setTuples(new LinkedList<Tuple>());
		return result;
	}

	/** The body of q with its bound variable replaced by t. */
	protected static Formula instantiate(Quantifier q, Term t) {
		// e.g. ∀x[P(x)] with t = a gives P(a); the variable is matched as a SimpleTerm of the same
		// name.
		return q.getFormula().subAll(new SimpleTerm(q.getVar().getName()), t);
	}

	/** A new line of this box citing the lines given. */
	protected ProofLine newLine(Formula f, String symbol, ProofLine... cited) {
		return new ProofLine(f, new Justification(symbol, lines(cited)), proof.getParentWindow(), proof);
	}

	protected ProofLine emptyLine() {
		// An empty line has no formula.
		return new ProofLine(null, Types.Empty, proof.getParentWindow(), proof);
	}

	protected ProofLine goalLine(Formula f) {
		return new ProofLine(f, Types.Goal, proof.getParentWindow(), proof);
	}

	protected static List<ProofLine> lines(ProofLine... cited) {
		// The cited lines are copied into a new list, so the array passed in is not kept.
		return Collections.synchronizedList(new LinkedList<ProofLine>(Arrays.asList(cited)));
	}

	/** A sub-proof of this box holding the items given. */
	protected ProofBox subProof(ProofItem... items) {
		return fill(new ProofBox(proof.getParentWindow(), proof), items);
	}

	/** A sub-proof beside box, holding the items given. */
	protected static ProofBox besides(ProofBox box, ProofItem... items) {
		return fill(box.setNextBox(), items);
	}

	private static ProofBox fill(ProofBox box, ProofItem... items) {
		for (ProofItem item : items)
			box.addItem(item);
		return box;
	}

	/** Inserts the items, in order, right above the first line. */
	protected void insert(ProofItem... items) {
		for (ProofItem item : items)
			proof.addItem(proof.getIndex(firstLine), item);
	}

	/**
	 * Forwards, asks the user for the formula to derive; backwards, the goal's formula.
	 * @return the formula, or null when cancelled
	 */
	protected Formula typedOrGoal(String message) throws Exception {
		return isForwards ? getNewFormula("", message) : firstLine.getFormula();
	}

	/** Forwards, inserts the formula derived by the rule; backwards, justifies the goal by it. */
	protected void conclude(Formula f, String symbol, ProofLine... cited) {
		if (isForwards)
			insert(newLine(f, symbol, cited));
		else
			close(symbol, cited);
	}

	/** Justifies the goal (the first line) by the rule and the lines given. */
	protected void close(String symbol, ProofLine... cited) {
		// The goal keeps its place; only its justification is replaced.
		firstLine.setJustification(new Justification(symbol, lines(cited)));
	}

	/** A new skolem constant skN from the main box's counter. */
	protected SimpleTerm newSkolem() {
		// The name takes the counter's current value, which is then raised by one; the counter
		// sits on the main box, so nested boxes share it.
		return new SimpleTerm("sk" + proof.getParentWindow().mainProofBox.skolem++);
	}

	/** Asks which of the options the user takes. @return its index, or -1 when cancelled */
	protected int choose(String message, Object... options) {
		// options[0] is the default button.
		return JOptionPane.showOptionDialog(proof.getParentWindow().view, message, "Input Required",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
	}

	protected void commit() {
		// Called last in each apply, after every edit, so one saved state covers the whole rule; a
		// cancel returns before it.
		proof.getParentWindow().commitSaveState();
	}
}
