package Pandora.NDRules;

import Pandora.ProofBox;
import Pandora.ProofLine;

/**
 * Not available yet: refuses to run.
 */
public class Instantiate extends NDRule {

	public Instantiate(ProofBox proof) {
		super(proof);
	}

	@Override
	public void addInputLine(ProofLine line) throws Exception {
		throw new Exception("The rule Instantiate is not available yet.");
	}

	public void addLine(ProofLine line) throws Exception {
		throw new Exception("The rule Instantiate is not available yet.");
	}

	public boolean haveAll() {
		return false;
	}

	public void check() throws Exception {
	}

	public void apply() throws Exception {
	}
}
