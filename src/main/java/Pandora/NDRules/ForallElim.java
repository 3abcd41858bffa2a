package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Forall;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Term;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * For-all-elimination. Forwards: from ∀x[P(x)] and a typed term t, P(t) is derived. Backwards: a
 * goal P(t) and a typed ∀x[P(x)] that has it as an instance leave ∀x[P(x)] as the new goal.
 */
public class ForallElim extends NDRule {

	public ForallElim(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, isForwards ? 1 : 0);
	}

	public boolean haveAll() {
		return have(isForwards ? 1 : 0);
	}

	public void check() throws Exception {
		if (isForwards && !(chosen.get(0).getFormula() instanceof Forall))
			refuse("The line selected to apply For All Elimination (forwards) must be a For All formula");
	}

	public void apply() throws Exception {
		if (isForwards) {
			// check has already confirmed a For All formula, so this cast holds.
			Forall all = (Forall) chosen.get(0).getFormula();
			Term t = getNewTerm("", "Enter a term to substitute for the variable " + all.getVar().display());
			if (t == null)
				return;
			// e.g. ∀x[P(x)] with t = a derives P(a), citing the For All line.
			insert(newLine(instantiate(all, t), Types.ForallElim, chosen.get(0)));
		} else {
			Formula f = getNewFormula("", "Enter the For All formula that has " + firstLine.getFormula().display()
					+ " as an instance");
			if (f == null)
				return;
			// Backwards no line is selected, so the typed formula is tested here rather than in
			// check.
			if (!(f instanceof Forall))
				refuse(ErrorMessages.forAllElim_backwards);
			// The goal must be the typed body with its variable replaced by some term, e.g. P(a)
			// against ∀x[P(x)].
			if (!instance(firstLine.getFormula(), (Forall) f))
				refuse("The goal " + firstLine.getFormula().display() + " is not an instance of " + f.display());
			ProofLine goal = goalLine(f);
			// The new goal ∀x[P(x)] goes above the old goal, which is closed citing it.
			insert(goal);
			close(Types.ForallElim, goal);
		}
		commit();
	}
}
