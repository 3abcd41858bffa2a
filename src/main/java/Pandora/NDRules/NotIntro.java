/*
 * Turns a goal or a typed negation ¬P into a sub-proof that assumes P and has ⊥ as its open goal,
 * with ¬P concluded after it. No line beyond the first is chosen, so the whole rule is built in
 * apply.
 */
package Pandora.NDRules;

import Pandora.LogicParser.Formula.False;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Not;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Not-introduction. ¬P follows from a sub-proof of ⊥ from the assumption P. Forwards the user
 * types ¬P; backwards it is the goal.
 */
public class NotIntro extends NDRule {

	public NotIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		// Forwards nothing can be checked yet, because the formula is only typed in apply.
		if (!isForwards && !(firstLine.getFormula() instanceof Not))
			refuse("The goal line selected must be a negation to apply this rule backwards (For example \u00acP)");
	}

	public void apply() throws Exception {
		Formula f = typedOrGoal("Enter the negation \u00acP to derive");
		if (f == null)
			return;
		// The typed formula is tested here rather than in check: typing P ∧ Q is refused, while
		// ¬(P ∧ Q) gives the assumption P ∧ Q.
		if (!(f instanceof Not))
			refuse("The formula derived by Not Introduction must be a negation (For example \u00acP)");
		ProofLine ass = newLine(((Not) f).getFormula(), Types.Assume);
		ProofLine bottom = goalLine(new False());
		insert(subProof(ass, emptyLine(), bottom));
		conclude(f, Types.NotIntro, ass, bottom);
		commit();
	}
}
