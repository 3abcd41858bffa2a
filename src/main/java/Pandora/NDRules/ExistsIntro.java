/*
 * Runs exists-introduction through NDRule's steps. Forwards, it takes one cited line P(t), and
 * apply checks the typed formula against it. Backwards, it takes no further line, checks that the
 * goal is an Exists, and puts the instance for a typed term in front of it as the new goal.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Exists;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Term;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Exists-introduction. Forwards: from P(t), a typed ∃x[P(x)] is derived. Backwards: a goal
 * ∃x[P(x)] and a typed term t leave P(t) as the new goal.
 */
public class ExistsIntro extends NDRule {

	public ExistsIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		// Forwards, the cited P(t) is the one further line; backwards, the goal alone is enough,
		// so any extra selection is refused.
		take(line, isForwards ? 1 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 1 : 0);
	}

	public void check() throws Exception {
		if (!isForwards && !(firstLine.getFormula() instanceof Exists))
			refuse(ErrorMessages.thereExists);
	}

	public void apply() throws Exception {
		if (isForwards) {
			Formula p = chosen.get(0).getFormula();
			Formula f = getNewFormula("", "Enter the Exists formula that has " + p.display() + " as an instance");
			if (f == null)
				return;
			// refuse throws, so execution continues only when f is an Exists and p is an instance
			// of it.
			if (!(f instanceof Exists))
				refuse("The formula derived by Exists Introduction must be an Exists formula (For example \u2203x[P(x)])");
			if (!instance(p, (Exists) f))
				refuse(p.display() + " is not an instance of " + f.display());
			insert(newLine(f, Types.ExistsIntro, chosen.get(0)));
		} else {
			Exists some = (Exists) firstLine.getFormula();
			Term t = getNewTerm("", "Enter a term to substitute for the variable " + some.getVar().display());
			if (t == null)
				return;
			// The instance is inserted above the old goal, which is then justified by citing it.
			ProofLine goal = goalLine(instantiate(some, t));
			insert(goal);
			close(Types.ExistsIntro, goal);
		}
		commit();
	}
}
