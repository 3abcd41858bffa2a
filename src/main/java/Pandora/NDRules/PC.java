package Pandora.NDRules;

import Pandora.LogicParser.Formula.False;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Not;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Proof by contradiction. P follows from a sub-proof of ⊥ from the assumption ¬P. Forwards the
 * user types P; backwards it is the goal.
 */
public class PC extends NDRule {

	public PC(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	/**
	 * Any formula may be proved this way, so there is nothing to check.
	 */
	public void check() throws Exception {
	}

	public void apply() throws Exception {
		Formula f = typedOrGoal("Enter the formula P to prove by contradiction");
		if (f == null)
			return;
		// Unlike NotIntro, the assumption is ¬P and the conclusion is P itself.
		ProofLine ass = newLine(new Not(f), Types.Assume);
		ProofLine bottom = goalLine(new False());
		insert(subProof(ass, emptyLine(), bottom));
		conclude(f, Types.PC, ass, bottom);
		commit();
	}
}
