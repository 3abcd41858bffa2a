/*
 * Replaces an unknown goal formula with one the user types, keeping the goal's justification and
 * inserting no lines.
 */
package Pandora.NDRules;

import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Unknown;
import Pandora.ProofBox;
import Pandora.ProofLine;

/**
 * Instantiation. The unknown formula of a goal becomes the formula the user types.
 */
public class Instantiate extends NDRule {

	public Instantiate(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		// Starting from an empty line is refused as well, since only a goal line is accepted here.
		if (isForwards || !(firstLine.getFormula() instanceof Unknown))
			refuse("Only a goal whose formula is unknown can be instantiated.");
	}

	public void apply() throws Exception {
		Formula f = getNewFormula("", "Enter the formula for " + firstLine.getFormula().display());
		if (f == null)
			return;
		// The goal line is updated in place rather than replaced by a new line.
		firstLine.setFormula(f);
		commit();
	}
}
