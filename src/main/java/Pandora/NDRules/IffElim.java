/*
 * Runs iff-elimination. Forwards, one cited P ↔ Q line yields one or both implications, as the
 * user chooses. Backwards, a goal P → Q gets a new goal P ↔ Q above it, which justifies it.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Iff;
import Pandora.LogicParser.Formula.Implies;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Iff-elimination. Forwards: from P ↔ Q, P → Q, Q → P or both are derived. Backwards: a goal
 * P → Q leaves P ↔ Q as the new goal.
 */
public class IffElim extends NDRule {

	public IffElim(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 1 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 1 : 0);
	}

	public void check() throws Exception {
		if (isForwards && !(chosen.get(0).getFormula() instanceof Iff))
			refuse(ErrorMessages.iff);
		if (!isForwards && !(firstLine.getFormula() instanceof Implies))
			refuse(ErrorMessages.arrow_backwards);
	}

	public void apply() throws Exception {
		if (isForwards) {
			ProofLine iff = chosen.get(0);
			Formula f = iff.getFormula();
			Implies there = new Implies(f.getLeft(), f.getRight());
			Implies back = new Implies(f.getRight(), f.getLeft());
			// choose returns 0 for the first option, 1 for the second, 2 for Both, and -1 if the
			// dialog is closed.
			int answer = choose("Which implication should be derived?", there.display(), back.display(), "Both");
			if (answer == -1)
				return;
			// Answer 0 or 2 inserts P → Q, and answer 1 or 2 inserts Q → P; with Both, P → Q goes
			// in first and so sits above.
			if (answer != 1)
				insert(newLine(there, Types.IffElim, iff));
			if (answer != 0)
				insert(newLine(back, Types.IffElim, iff));
		} else {
			Formula f = firstLine.getFormula();
			// The goal's two sides are reused directly, so the new Iff keeps the goal's
			// orientation.
			ProofLine goal = goalLine(new Iff(f.getLeft(), f.getRight()));
			insert(goal);
			close(Types.IffElim, goal);
		}
		commit();
	}
}
