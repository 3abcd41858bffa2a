/*
 * Gives ⊤ with no premise, either as a new line or by closing a goal that is ⊤.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.True;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Top-introduction. ⊤ holds: forwards it is derived, backwards a goal ⊤ is closed.
 */
public class TopIntro extends NDRule {

	public TopIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		// Forwards every selection is accepted, because ⊤ always holds.
		if (!isForwards && !(firstLine.getFormula() instanceof True))
			refuse(ErrorMessages.truth);
	}

	public void apply() throws Exception {
		// The new ⊤ line cites no lines.
		if (isForwards)
			insert(newLine(new True(), Types.TopIntro));
		else
			close(Types.TopIntro);
		commit();
	}
}
