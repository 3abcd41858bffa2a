/*
 * Runs falsity-introduction. Forwards, two cited lines that NotElim.contradictory accepts yield ⊥,
 * citing both. Backwards, a ⊥ goal and a typed P are replaced by goals P and ¬P, which the ⊥ goal
 * then cites.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.False;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Not;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Falsity-introduction. Forwards: from P and ¬P, ⊥ is derived. Backwards: a goal ⊥ and a typed P
 * leave the goals P and ¬P.
 */
public class FalsityIntro extends NDRule {

	public FalsityIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 2 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 2 : 0);
	}

	public void check() throws Exception {
		// Whether the two cited lines may come in either order is left to NotElim.contradictory.
		if (isForwards && !NotElim.contradictory(chosen.get(0), chosen.get(1)))
			refuse(ErrorMessages.falsity_forwards);
		if (!isForwards && !(firstLine.getFormula() instanceof False))
			refuse(ErrorMessages.falsity);
	}

	public void apply() throws Exception {
		if (isForwards) {
			// No dialog is needed forwards, so this branch always commits.
			insert(newLine(new False(), Types.FalsityIntro, chosen.get(0), chosen.get(1)));
		} else {
			Formula p = getNewFormula("", "Enter the formula P such that P and \u00acP are to be proved");
			if (p == null)
				return;
			ProofLine goal = goalLine(p);
			ProofLine negation = goalLine(new Not(p));
			// insert places the items in order above the goal, giving P, then an empty line for
			// its proof, then ¬P, all above ⊥.
			insert(goal, emptyLine(), negation);
			close(Types.FalsityIntro, goal, negation);
		}
		commit();
	}
}
