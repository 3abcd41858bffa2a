package Pandora.NDRules;

import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.ParseController;
import Pandora.PanSignature;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.ProofWindow;
import Pandora.Types;

import javax.swing.JOptionPane;

/**
 * A rule of natural deduction. It starts from the empty line of a box (forwards) or from an open
 * goal (backwards), takes the further lines it needs, checks them and applies itself.
 */
public abstract class NDRule {

	protected ProofBox proof;
	protected ProofLine firstLine = null;
	protected boolean isForwards;
	/** The result of the last signature check; it holds error when a symbol clashes. */
	protected String check = "";
	protected String error = "✘";
	/** What the last checked formula or term uses that is outside the signature. */
	protected PanSignature newSignature;

	public NDRule(ProofBox proof) {
		this.proof = proof;
	}

	public abstract void addLine(ProofLine line) throws Exception;

	public abstract boolean haveAll();

	public abstract void check() throws Exception;

	public abstract void apply() throws Exception;

	/**
	 * Sets the line the rule starts from: the empty line works forwards, a goal backwards.
	 */
	public void addInputLine(ProofLine line) throws Exception {
		String symbol = line.getJustification().getSymbol();
		if (symbol.equals(Types.Empty))
			isForwards = true;
		else if (symbol.equals(Types.Goal))
			isForwards = false;
		else {
			proof.deselectAll();
			throw new Exception("A rule must be started from an empty line (forwards) or a goal line (backwards).");
		}
		firstLine = line;
	}

	/**
	 * @return true when the formula brings no clash and nothing outside the signature in scope
	 */
	public boolean checkSignature(Formula newFormula) {
		PanSignature old = proof.getSignature();
		PanSignature newSig = old.clone();
		check = newFormula.clashes(newSig);
		if (check.contains(error))
			return false;
		newSignature = old.compare(newSig);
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
		if (input == null)
			return null;
		Formula formula = new ParseController(input).parseLine();
		if (formula == null) {
			proof.deselectAll();
			throw new Exception("The formula you entered could not be parsed.");
		}
		if (checkSignature(formula))
			return formula;
		String problem = check.contains(error) ? check
				: "The Following are not in the signature!\n" + newSignature.show();
		Object[] options = { "Edit Formula", "Cancel" };
		int n = JOptionPane.showOptionDialog(window.view, "Input Formula : " + formula.display() + "\n"
				+ problem + "\nWhat would you like to do? \n\n", "Error", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		if (n == 0)
			return getNewFormula(input, message);
		return null;
	}
}
