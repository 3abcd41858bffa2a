package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Exists;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * Exists-elimination. From ∃x[P(x)], a formula R follows when it follows from P(skN) for a new
 * constant skN. Forwards the user types R; backwards R is the goal.
 */
public class ExistsElim extends NDRule {

	public ExistsElim(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		// The one further line is the Exists line, in both directions.
		take(line, 1);
	}

	public boolean haveAll() {
		return have(1);
	}

	public void check() throws Exception {
		if (!(chosen.get(0).getFormula() instanceof Exists))
			refuse(ErrorMessages.ExistsElim);
	}

	public void apply() throws Exception {
		Formula r = typedOrGoal("Enter the formula R that follows from the Exists formula");
		if (r == null)
			return;
		ProofLine some = chosen.get(0);
		SimpleTerm sk = newSkolem();
		ProofLine goal = goalLine(r);
		// Box order: the skolem line, P(skN) as an assumption, an empty line to work in, then the
		// goal R.
		ProofBox box = subProof(newLine(new Atom(sk.getName()), Types.ExistsSkolem),
				newLine(instantiate((Exists) some.getFormula(), sk), Types.Assume), emptyLine(), goal);
		// skN is recorded among the skolems of the new box, not of the box holding it.
		box.getMainSignature().getSkolems().add(sk);
		insert(box);
		// The result cites the Exists line and the inner goal.
		conclude(r, Types.ExistsElim, some, goal);
		commit();
	}
}
