package Pandora.NDRules;

import Pandora.LogicParser.Formula.Formula;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.ProofWindow;
import Pandora.Types;

import java.util.List;

/**
 * TrustMe. The lines clicked are kept in the window's TMProofLines until Done. Forwards a typed
 * formula is derived from them; backwards a typed formula becomes the new goal, and the goal is
 * justified by it and the lines.
 */
public class TM extends NDRule {

	public TM(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		// Lines go to the window's list, not to chosen, so any number of lines may be clicked.
		proof.getParentWindow().TMProofLines.add(line);
	}

	/** The rule waits for lines until the window's Done. */
	public boolean haveAll() {
		// Done, not a count of lines, ends the selection.
		return firstLine != null && proof.getParentWindow().isDone();
	}

	public void check() throws Exception {
	}

	/** The lines clicked, the first line left out. */
	protected List<ProofLine> cited() {
		ProofWindow window = proof.getParentWindow();
		List<ProofLine> cited = lines(window.TMProofLines.toArray(new ProofLine[0]));
		// The first line may have been clicked too; it is dropped from the list so it is not
		// cited. Only its first occurrence is removed.
		cited.remove(firstLine);
		return cited;
	}

	public void apply() throws Exception {
		Formula f = getNewFormula("", isForwards ? "Enter the formula that follows from the lines selected"
				: "Enter the formula of the new goal");
		if (f == null)
			return;
		List<ProofLine> cited = cited();
		if (isForwards) {
			insert(newLine(f, Types.TM, cited.toArray(new ProofLine[0])));
		} else {
			ProofLine goal = goalLine(f);
			insert(goal);
			// The new goal is cited last, after the lines clicked.
			cited.add(goal);
			close(Types.TM, cited.toArray(new ProofLine[0]));
		}
		commit();
	}
}
