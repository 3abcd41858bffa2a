package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Equals;
import Pandora.LogicParser.Formula.Formula;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Equality substitution. Forwards: from a = b and P, a typed P' that is P with occurrences of a
 * replaced by b is derived. Backwards: a goal P' and a line a = b leave a typed P as the new goal.
 */
public class Substitution extends NDRule {

	/**
	 * Set by check and read by apply: the a = b line and the line it is used on.
	 */
	private ProofLine equation, other;

	public Substitution(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 2 : 1);
	}

	public boolean haveAll() {
		return have(isForwards ? 2 : 1);
	}

	public void check() throws Exception {
		// Forwards the equation may be clicked first or second; the swap puts it in equation and
		// the other line in other.
		equation = chosen.get(0);
		if (isForwards) {
			other = chosen.get(1);
			if (!(equation.getFormula() instanceof Equals)) {
				equation = chosen.get(1);
				other = chosen.get(0);
			}
		}
		// Forwards this refuses only when neither clicked line is an equation.
		if (!(equation.getFormula() instanceof Equals))
			refuse(isForwards ? ErrorMessages.subs_forwards : ErrorMessages.subs_backwards);
	}

	public void apply() throws Exception {
		Equals eq = (Equals) equation.getFormula();
		if (isForwards) {
			Formula p = getNewFormula("", "Enter " + other.getFormula().display() + " with occurrences of "
					+ eq.getLeftTerm().display() + " replaced by " + eq.getRightTerm().display());
			if (p == null)
				return;
			// The inserted formula is what check returns for the other line, a, b and the typed p,
			// not p as typed.
			insert(newLine(other.getFormula().check(eq.getLeftTerm(), eq.getRightTerm(), p), Types.Sub, equation, other));
		} else {
			Formula p = getNewFormula("", "Enter the formula that gives " + firstLine.getFormula().display()
					+ " when occurrences of " + eq.getLeftTerm().display() + " are replaced by " + eq.getRightTerm().display());
			if (p == null)
				return;
			// Backwards the direction turns round: the typed p, with a replaced by b, must give
			// the goal. The result is not kept.
			p.check(eq.getLeftTerm(), eq.getRightTerm(), firstLine.getFormula());
			ProofLine goal = goalLine(p);
			insert(goal);
			close(Types.Sub, equation, goal);
		}
		commit();
	}
}
