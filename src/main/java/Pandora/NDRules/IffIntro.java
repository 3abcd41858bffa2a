/*
 * Runs iff-introduction. Forwards, two cited implications must be converse, checked by display
 * text in both directions, and yield P ↔ Q oriented like the first cited line. Backwards, a P ↔ Q
 * goal becomes two dashed, side-by-side boxes holding the goals P → Q and Q → P.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Iff;
import Pandora.LogicParser.Formula.Implies;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Iff-introduction. Forwards: from P → Q and Q → P, P ↔ Q is derived. Backwards: a goal P ↔ Q
 * leaves the goals P → Q and Q → P in boxes beside each other.
 */
public class IffIntro extends NDRule {

	public IffIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 2 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 2 : 0);
	}

	public void check() throws Exception {
		if (!isForwards) {
			if (!(firstLine.getFormula() instanceof Iff))
				refuse(ErrorMessages.iff);
			// Backwards there are no cited lines, so returning here skips the checks that read
			// chosen.
			return;
		}
		Formula a = chosen.get(0).getFormula(), b = chosen.get(1).getFormula();
		if (!(a instanceof Implies) || !(b instanceof Implies))
			refuse(ErrorMessages.arrow);
		if (!same(a.getLeft(), b.getRight()) || !same(a.getRight(), b.getLeft()))
			refuse("The two implications selected must be converse (For example P \u2192 Q and Q \u2192 P)");
	}

	public void apply() throws Exception {
		if (isForwards) {
			Formula a = chosen.get(0).getFormula();
			// The direction comes from the first selected line, so selecting Q → P first gives Q ↔
			// P.
			insert(newLine(new Iff(a.getLeft(), a.getRight()), Types.IffIntro, chosen.get(0), chosen.get(1)));
		} else {
			Formula f = firstLine.getFormula();
			ProofLine there = goalLine(new Implies(f.getLeft(), f.getRight()));
			ProofLine back = goalLine(new Implies(f.getRight(), f.getLeft()));
			ProofBox left = subProof(emptyLine(), there);
			// besides attaches the second box next to the left one through setNextBox, so only the
			// left box is inserted into this proof directly.
			ProofBox right = besides(left, emptyLine(), back);
			left.setDashedBox(true);
			right.setDashedBox(true);
			insert(left);
			close(Types.IffIntro, there, back);
		}
		commit();
	}
}
