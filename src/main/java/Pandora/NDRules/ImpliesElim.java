package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Implies;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Implies-elimination. Forwards: from P → Q and P, in either order, Q is derived. Backwards: a goal
 * Q and a line P → Q leave P as the new goal.
 */
public class ImpliesElim extends NDRule {

	/** The implication and, forwards, its left side, once check has sorted the lines. */
	private ProofLine implication, left;

	public ImpliesElim(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 2 : 1);
	}

	public boolean haveAll() {
		return have(isForwards ? 2 : 1);
	}

	public void check() throws Exception {
		if (!isForwards) {
			// Backwards the selected line must be an implication whose right side is the goal, by
			// display text.
			implication = chosen.get(0);
			if (!(implication.getFormula() instanceof Implies)
					|| !same(implication.getFormula().getRight(), firstLine.getFormula()))
				refuse(ErrorMessages.arrow);
			return;
		}
		// Both orders are tried, first line as the implication, then second; the first match wins.
		for (int i = 0; i < 2; i++) {
			ProofLine a = chosen.get(i), b = chosen.get(1 - i);
			if (a.getFormula() instanceof Implies && same(a.getFormula().getLeft(), b.getFormula())) {
				implication = a;
				left = b;
				return;
			}
		}
		// Reached only when neither order fits.
		refuse(ErrorMessages.arrow);
	}

	public void apply() throws Exception {
		if (isForwards) {
			insert(newLine(implication.getFormula().getRight(), Types.ImpliesElim, implication, left));
		} else {
			// The left side of the implication becomes the new goal, above the old one.
			ProofLine goal = goalLine(implication.getFormula().getLeft());
			insert(goal);
			close(Types.ImpliesElim, implication, goal);
		}
		commit();
	}
}
