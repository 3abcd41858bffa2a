package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Or;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Or-elimination. From P ∨ Q, a formula R follows when it follows from P and from Q: the two
 * sub-proofs stand beside each other. Forwards the user types R; backwards R is the goal.
 */
public class OrElim extends NDRule {

	public OrElim(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 1);
	}

	public boolean haveAll() {
		return have(1);
	}

	public void check() throws Exception {
		if (!(chosen.get(0).getFormula() instanceof Or))
			refuse(ErrorMessages.or_selected);
	}

	public void apply() throws Exception {
		Formula r = typedOrGoal("Enter the formula R that follows from each side of the disjunction");
		if (r == null)
			return;
		ProofLine or = chosen.get(0);
		// Each box gets its own goal line, so the conclusion can cite both ends separately.
		ProofLine goalLeft = goalLine(r);
		ProofLine goalRight = goalLine(r);
		ProofBox left = subProof(newLine(or.getFormula().getLeft(), Types.Assume), emptyLine(), goalLeft);
		// The Q box is set beside the left one, so inserting left brings both.
		besides(left, newLine(or.getFormula().getRight(), Types.Assume), emptyLine(), goalRight);
		insert(left);
		// R cites the disjunction, then the end of each box, in that order.
		conclude(r, Types.OrElim, or, goalLeft, goalRight);
		commit();
	}
}
