/*
 * Removes or adds a double negation in one step: forwards it unwraps two Not layers of a chosen
 * line, and backwards it wraps the goal in two.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Not;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Double negation. Forwards: from ¬¬P, P is derived. Backwards: a goal P leaves ¬¬P as the new
 * goal.
 */
public class NotNot extends NDRule {

	public NotNot(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 1 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 1 : 0);
	}

	public void check() throws Exception {
		// f is read only forwards, since backwards no line is chosen and nothing is checked.
		Formula f = isForwards ? chosen.get(0).getFormula() : null;
		// ¬¬P passes, but ¬P is refused because its inner formula is not itself a Not.
		if (isForwards && !(f instanceof Not && ((Not) f).getFormula() instanceof Not))
			refuse(ErrorMessages.notnot);
	}

	public void apply() throws Exception {
		if (isForwards) {
			Not notNot = (Not) chosen.get(0).getFormula();
			// From ¬¬(P ∨ Q) this inserts P ∨ Q, citing the chosen line.
			insert(newLine(((Not) notNot.getFormula()).getFormula(), Types.NotNot, chosen.get(0)));
		} else {
			ProofLine goal = goalLine(new Not(new Not(firstLine.getFormula())));
			insert(goal);
			close(Types.NotNot, goal);
		}
		commit();
	}
}
