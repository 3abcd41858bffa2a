/*
 * Runs for-all-introduction with no further lines. The formula comes from the user forwards or
 * from the goal backwards. A fresh skolem constant is drawn, and a sub-proof whose goal is the
 * instance is inserted before the rule concludes.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Forall;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

/**
 * For-all-introduction. ∀x[P(x)] follows from a sub-proof of P(skN) for a new constant skN.
 * Forwards the user types ∀x[P(x)]; backwards it is the goal.
 */
public class ForallIntro extends NDRule {

	public ForallIntro(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		if (!isForwards && !(firstLine.getFormula() instanceof Forall))
			refuse(ErrorMessages.forAllIntro_backwards);
	}

	public void apply() throws Exception {
		Formula f = typedOrGoal("Enter the For All formula to derive (For example \u2200x[P(x)])");
		if (f == null)
			return;
		// Forwards, the typed formula need not be a For All, so it is tested here; backwards,
		// check has already ensured it.
		if (!(f instanceof Forall))
			refuse("The formula derived by For All Introduction must be a For All formula (For example \u2200x[P(x)])");
		// newSkolem increments the main box's counter, so successive calls give distinct names
		// such as sk0, then sk1.
		SimpleTerm sk = newSkolem();
		ProofLine goal = goalLine(instantiate((Forall) f, sk));
		ProofBox box = subProof(newLine(new Atom(sk.getName()), Types.ForallSkolem), emptyLine(), goal);
		// Recording the constant in the new box's signature ties it to that sub-proof.
		box.getMainSignature().getSkolems().add(sk);
		insert(box);
		// Forwards, this inserts f just after the box, because insert puts items above the empty
		// line in order; backwards, it justifies the goal by the box's goal line.
		conclude(f, Types.ForallIntro, goal);
		commit();
	}
}
