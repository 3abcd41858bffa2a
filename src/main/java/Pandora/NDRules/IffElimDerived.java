package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Iff;
import Pandora.ProofBox;
import Pandora.ProofLine;

/**
 * Derived iff-elimination. Forwards: from P ↔ Q and one side, in either order, the other side is
 * derived. Backwards: a goal that is one side of a line P ↔ Q leaves the other side as the goal.
 */
public class IffElimDerived extends NDRule {

	public static final String symbol = "\u2194E2";

	private ProofLine iff, side;

	public IffElimDerived(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 2 : 1);
	}

	public boolean haveAll() {
		return have(isForwards ? 2 : 1);
	}

	public void check() throws Exception {
		iff = chosen.get(0);
		// Backwards the side is the goal itself, and the one selected line must be the iff.
		side = isForwards ? chosen.get(1) : firstLine;
		// Forwards, when the first line is not a usable iff and the second is an iff, the roles
		// swap, so the two lines may be selected in either order.
		if (isForwards && (!(iff.getFormula() instanceof Iff) || other() == null)
				&& chosen.get(1).getFormula() instanceof Iff) {
			iff = chosen.get(1);
			side = chosen.get(0);
		}
		// These checks run on the pair after any swap.
		if (!(iff.getFormula() instanceof Iff))
			refuse(ErrorMessages.iff);
		if (other() == null)
			refuse(isForwards ? "The other line selected must be one side of the If And Only If formula"
					: ErrorMessages.iff_backwards);
	}

	/** The side of the iff that the side line is not, or null when it is neither. */
	private Formula other() {
		Formula f = iff.getFormula();
		// The left side is tested first, so for P ↔ P the right side is returned.
		if (same(f.getLeft(), side.getFormula()))
			return f.getRight();
		if (same(f.getRight(), side.getFormula()))
			return f.getLeft();
		return null;
	}

	public void apply() throws Exception {
		if (isForwards) {
			// The result cites the iff line first, then the side, whatever order they were
			// selected in.
			insert(newLine(other(), symbol, iff, side));
		} else {
			ProofLine goal = goalLine(other());
			insert(goal);
			// The goal is closed citing the iff line and the new goal.
			close(symbol, iff, goal);
		}
		commit();
	}
}
