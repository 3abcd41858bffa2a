package Pandora;

import Pandora.Help.ErrorMessages;

/**
 * Drives one rule for the window: the first line, the rule of the button pressed, then each line
 * selected until the rule has all it needs and is applied.
 */
public class RuleController {

	private ProofLine firstLine;
	private NDRuleController rule;

	public void addFirstLine(ProofLine line) {
		firstLine = line;
	}

	public void addRule(String buttonText) throws Exception {
		// addFirstLine must come first, because the rule is built on the first line and its box.
		rule = new NDRuleController(buttonText, firstLine, firstLine.getProofBox());
		rule.initialise();
	}

	/**
	 * Applies the rule once it has all its lines.
	 * @return true while the rule still waits for lines
	 */
	public boolean apply() throws Exception {
		// Called after every line taken, so the rule is applied as soon as it has all its lines.
		if (!rule.haveAll())
			return true;
		rule.apply();
		return false;
	}

	/**
	 * Hands a selected line to the rule, refusing one that is out of the first line's scope.
	 * @return true while the rule still waits for lines
	 */
	public boolean lineSelected(ProofLine line) throws Exception {
		// Scope is tested first, so an empty line out of scope gets the scope message.
		if (!ProofBox.inScope(line, firstLine))
			throw new Exception(ErrorMessages.not_in_scope);
		// Empty and blank lines have no formula and cannot be cited.
		if (line.getFormula() == null)
			throw new Exception(ErrorMessages.empty_line);
		rule.addLine(line);
		return apply();
	}

	public void exitRule() {
		rule = null;
	}
}
