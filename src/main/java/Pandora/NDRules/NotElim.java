package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.False;
import Pandora.LogicParser.Formula.Not;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Not-elimination. Forwards: from P and ¬P, in either order, ⊥ is derived. Backwards: a goal ⊥
 * and a line ¬P leave P as the new goal.
 */
public class NotElim extends NDRule {

	public NotElim(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		// Forwards both P and ¬P are taken; backwards only the line ¬P is taken, since the goal ⊥
		// is the first line.
		take(line, isForwards ? 2 : 1);
	}

	public boolean haveAll() {
		return have(isForwards ? 2 : 1);
	}

	public void check() throws Exception {
		if (isForwards) {
			if (!contradictory(chosen.get(0), chosen.get(1)))
				refuse(ErrorMessages.not);
		} else if (!(firstLine.getFormula() instanceof False)) {
			refuse(ErrorMessages.not_bottom);
		} else if (!(chosen.get(0).getFormula() instanceof Not)) {
			refuse(ErrorMessages.notElim_backwards);
		}
	}

	/** Whether one line is the negation of the other. */
	static boolean contradictory(ProofLine a, ProofLine b) {
		// Both orders are tried, so the user may click P and ¬P either way round.
		return negates(a, b) || negates(b, a);
	}

	private static boolean negates(ProofLine not, ProofLine p) {
		return not.getFormula() instanceof Not && same(((Not) not.getFormula()).getFormula(), p.getFormula());
	}

	public void apply() throws Exception {
		if (isForwards) {
			insert(newLine(new False(), Types.NotElim, chosen.get(0), chosen.get(1)));
		} else {
			// check has tested this line for a negation before apply, so the cast holds; the
			// formula under the ¬ becomes the new goal.
			ProofLine goal = goalLine(((Not) chosen.get(0).getFormula()).getFormula());
			insert(goal);
			close(Types.NotElim, chosen.get(0), goal);
		}
		commit();
	}
}
