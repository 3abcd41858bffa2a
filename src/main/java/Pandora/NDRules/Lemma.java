package Pandora.NDRules;

import Pandora.LogicParser.Formula.Formula;
import Pandora.ProofBox;
import Pandora.ProofLine;

/**
 * Lemma. The user types a formula L that becomes a new goal, with an empty line of its own,
 * above the goal: L is proved first and can then be cited below it.
 */
public class Lemma extends NDRule {

	public Lemma(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	/**
	 * Any start line is accepted.
	 */
	public void check() throws Exception {
	}

	public void apply() throws Exception {
		Formula lemma = getNewFormula("", "Enter the lemma to prove first");
		if (lemma == null)
			return;
		// insert places items above the first line in order: forwards goal L, then the empty line
		// it starts from; backwards L's goal, an empty line, then the old goal.
		if (isForwards)
			insert(emptyLine(), goalLine(lemma));
		else
			insert(goalLine(lemma), emptyLine());
		commit();
	}
}
