package Pandora.NDRules;

import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * TrustMe tick. Backwards only: the goal is closed by the lines clicked until Done.
 */
public class TMTick extends TM {

	public TMTick(ProofBox proof) {
		super(proof);
	}

	@Override
	public void addInputLine(ProofLine line) throws Exception {
		// Forwards is refused only after the parent has handled the input line.
		super.addInputLine(line);
		if (isForwards)
			refuse("TM-Tick cannot be applied forwards");
	}

	@Override
	public void apply() throws Exception {
		// No formula is asked for; the goal is closed by the clicked lines alone.
		close(Types.TMTick, cited().toArray(new ProofLine[0]));
		commit();
	}
}
