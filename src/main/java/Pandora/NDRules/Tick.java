package Pandora.NDRules;

import Pandora.Justification;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Tick. Backwards only: a goal is closed by a line in scope with the same formula.
 */
public class Tick extends NDRule {

	private ProofLine sameLine = null;

	public Tick(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		// Only one line is taken; a second line, or any line forwards, clears the selection and is
		// refused.
		if (isForwards || sameLine != null) {
			proof.deselectAll();
			throw new Exception("The correct number of lines have already been selected for this method.");
		}
		sameLine = line;
	}

	/** Forwards nothing more is taken, so check refuses the rule at once. */
	public boolean haveAll() {
		return firstLine != null && (isForwards || sameLine != null);
	}

	public void check() throws Exception {
		if (isForwards) {
			proof.deselectAll();
			throw new Exception("Tick can only be applied backwards on a goal line.");
		}
		// The formulas are compared by their displayed text.
		if (!sameLine.getFormula().display().equals(firstLine.getFormula().display())) {
			proof.deselectAll();
			throw new Exception("The selected line must be the same formula as the goal line.");
		}
	}

	public void apply() throws Exception {
		List<ProofLine> lines = Collections.synchronizedList(new LinkedList<ProofLine>());
		lines.add(sameLine);
		// The goal's justification is set here directly; no line is inserted and the state is
		// committed through the window.
		firstLine.setJustification(new Justification(Types.Tick, lines));
		proof.getParentWindow().commitSaveState();
	}
}
