package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Forall;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * For-all tick. Backwards only: a goal P(t) is closed by a line ∀x[P(x)] that has it as an
 * instance.
 */
public class ForallTick extends NDRule {

	public ForallTick(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		// Forwards nothing is taken and check refuses; backwards the one line is the For All line.
		take(line, isForwards ? 0 : 1);
	}

	/** Forwards nothing more is taken, so check refuses the rule at once. */
	public boolean haveAll() {
		return have(isForwards ? 0 : 1);
	}

	public void check() throws Exception {
		// refuse throws, so the casts below are only reached backwards on a For All line.
		if (isForwards)
			refuse(ErrorMessages.forAllTick);
		if (!(chosen.get(0).getFormula() instanceof Forall))
			refuse(ErrorMessages.forAllTick_backwards);
		if (!instance(firstLine.getFormula(), (Forall) chosen.get(0).getFormula()))
			refuse("The goal " + firstLine.getFormula().display() + " is not an instance of "
					+ chosen.get(0).getFormula().display());
	}

	public void apply() throws Exception {
		// The goal is closed outright; no new goal is inserted.
		close(Types.ForallTick, chosen.get(0));
		commit();
	}
}
