package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Implies;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Implies-introduction. Forwards: the user types P → Q, which is derived from a sub-proof of Q
 * from the assumption P. Backwards: a goal P → Q gets that sub-proof.
 */
public class ImpliesIntro extends NDRule {

	public ImpliesIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		if (!isForwards && !(firstLine.getFormula() instanceof Implies))
			refuse(ErrorMessages.arrow_backwards);
	}

	public void apply() throws Exception {
		Formula f = typedOrGoal("Enter the implication P \u2192 Q to derive");
		if (f == null)
			return;
		// Forwards the typed formula may have any shape, so it is tested here; backwards check has
		// already tested the goal.
		if (!(f instanceof Implies))
			refuse("The formula derived by Implies Introduction must be an implication (For example P \u2192 Q)");
		// The box holds the assumption P, an empty line, then the goal Q.
		ProofLine ass = newLine(f.getLeft(), Types.Assume);
		ProofLine goal = goalLine(f.getRight());
		insert(subProof(ass, emptyLine(), goal));
		// The result cites both the assumption and the inner goal.
		conclude(f, Types.ImpliesIntro, ass, goal);
		commit();
	}
}
