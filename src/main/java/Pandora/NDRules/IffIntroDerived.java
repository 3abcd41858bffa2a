package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Iff;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Derived iff-introduction. P ↔ Q follows from a sub-proof of Q from P and one of P from Q, beside
 * each other. Forwards the user types P ↔ Q; backwards it is the goal.
 */
public class IffIntroDerived extends NDRule {

	public static final String symbol = "\u2194I2";

	public IffIntroDerived(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		if (!isForwards && !(firstLine.getFormula() instanceof Iff))
			refuse(ErrorMessages.iff);
	}

	public void apply() throws Exception {
		Formula f = typedOrGoal("Enter the formula P \u2194 Q to derive");
		if (f == null)
			return;
		if (!(f instanceof Iff))
			refuse(ErrorMessages.iff);
		// there is Q, proved in the left box from P; back is P, proved in the right box from Q.
		ProofLine there = goalLine(f.getRight());
		ProofLine back = goalLine(f.getLeft());
		ProofBox left = subProof(newLine(f.getLeft(), Types.Assume), emptyLine(), there);
		// Unlike IffIntro, these boxes open with assumptions and are not dashed.
		besides(left, newLine(f.getRight(), Types.Assume), emptyLine(), back);
		insert(left);
		// The result cites the two inner goals.
		conclude(f, symbol, there, back);
		commit();
	}
}
