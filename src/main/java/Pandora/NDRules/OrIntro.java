/*
 * Builds a disjunction from one side. Forwards, the chosen P is joined with a typed formula on the
 * side the user picks. Backwards, the user picks which side of the goal to prove, and that side
 * becomes the new goal.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Or;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Or-introduction. Forwards: from P and a typed Q, P ∨ Q or Q ∨ P is derived. Backwards: a goal
 * P ∨ Q leaves the side the user chooses as the new goal.
 */
public class OrIntro extends NDRule {

	public OrIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 1 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 1 : 0);
	}

	public void check() throws Exception {
		if (!isForwards && !(firstLine.getFormula() instanceof Or))
			refuse(ErrorMessages.or);
	}

	public void apply() throws Exception {
		if (isForwards) {
			Formula p = chosen.get(0).getFormula();
			// choose gives 0 for the first option, 1 for the second and -1 when the dialog is
			// cancelled.
			int side = choose("On which side of the disjunction should " + p.display() + " appear?",
					"<html>Left<br>" + p.display() + " \u2228 ?</html>", "<html>Right<br>? \u2228 " + p.display() + "</html>");
			if (side == -1)
				return;
			// If the user cancels here after picking a side, the rule stops and nothing is
			// inserted or committed.
			Formula q = getNewFormula("", "Enter the formula for the other side of the disjunction");
			if (q == null)
				return;
			// With chosen line A, typed B and Right picked, side is 1 and the line is B ∨ A.
			insert(newLine(side == 0 ? new Or(p, q) : new Or(q, p), Types.OrIntro, chosen.get(0)));
		} else {
			Formula f = firstLine.getFormula();
			// check has already made sure f is an Or, so getLeft and getRight give its two sides.
			int side = choose("Which side of " + f.display() + " do you want to prove?",
					"<html>Left<br>" + f.getLeft().display() + "</html>", "<html>Right<br>" + f.getRight().display() + "</html>");
			if (side == -1)
				return;
			ProofLine goal = goalLine(side == 0 ? f.getLeft() : f.getRight());
			insert(goal);
			// The goal is closed citing only the new goal line.
			close(Types.OrIntro, goal);
		}
		commit();
	}
}
