/*
 * Applies excluded middle. Check decides whether the rule may run; apply then either inserts a
 * typed P ∨ ¬P above the empty line or justifies a goal of that shape, and commits.
 */
package Pandora.NDRules;

import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Not;
import Pandora.LogicParser.Formula.Or;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Excluded middle. P ∨ ¬P holds: forwards for a typed P, backwards it closes a goal of that form.
 */
public class EM extends NDRule {

	public EM(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		Formula f = firstLine.getFormula();
		// Backwards, the goal must be an Or whose right side is a Not of its left side, compared
		// by display text; forwards there is nothing to check.
		if (!isForwards && !(f instanceof Or && f.getRight() instanceof Not
				&& same(((Not) f.getRight()).getFormula(), f.getLeft())))
			refuse("The goal line selected must be of the form P \u2228 \u00acP to apply Excluded Middle");
	}

	public void apply() throws Exception {
		if (isForwards) {
			Formula p = getNewFormula("", "Enter the formula P for P \u2228 \u00acP");
			// Cancelling the dialog returns before commit, so nothing is inserted or saved.
			if (p == null)
				return;
			insert(newLine(new Or(p, new Not(p)), Types.EM));
		} else {
			close(Types.EM);
		}
		commit();
	}
}
