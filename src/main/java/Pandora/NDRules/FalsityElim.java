/*
 * Runs falsity-elimination. Forwards, one cited ⊥ line lets the user insert any typed formula
 * citing it. Backwards, the goal is justified by a new ⊥ goal inserted above it.
 */
package Pandora.NDRules;

import Pandora.LogicParser.Formula.False;
import Pandora.LogicParser.Formula.Formula;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Falsity-elimination. Forwards: from ⊥ any typed formula is derived. Backwards: a goal leaves ⊥
 * as the new goal.
 */
public class FalsityElim extends NDRule {

	public FalsityElim(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		// Forwards, the ⊥ line is the one further line; backwards, only the goal is used.
		take(line, isForwards ? 1 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 1 : 0);
	}

	public void check() throws Exception {
		if (isForwards && !(chosen.get(0).getFormula() instanceof False))
			refuse("A Bottom line must be selected to apply this rule forwards (For example \u22a5)");
	}

	public void apply() throws Exception {
		if (isForwards) {
			Formula f = getNewFormula("", "Enter the formula to derive from \u22a5");
			// A cancelled dialog returns before commit, so nothing is inserted or saved.
			if (f == null)
				return;
			insert(newLine(f, Types.FalsityElim, chosen.get(0)));
		} else {
			ProofLine goal = goalLine(new False());
			insert(goal);
			close(Types.FalsityElim, goal);
		}
		commit();
	}
}
