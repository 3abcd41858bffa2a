/*
 * Gives t = t for a term t. Forwards it inserts the equation for a typed term; backwards it closes
 * a selected goal whose two sides match, with no new goal left.
 */
package Pandora.NDRules;

import Pandora.LogicParser.Formula.Equals;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Term;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.Types;

import java.util.Vector;

/**
 * Reflexivity. t = t holds: forwards for a typed term t, backwards it closes a goal of that form.
 */
public class Reflexivity extends NDRule {

	public Reflexivity(ProofBox proof) {
		super(proof);
	}

	public void addLine(ProofLine line) throws Exception {
		take(line, 0);
	}

	public boolean haveAll() {
		return have(0);
	}

	public void check() throws Exception {
		Formula f = firstLine.getFormula();
		// The sides are compared by their displayed text, so f(a) = f(a) passes while a = b is
		// refused.
		if (!isForwards && !(f instanceof Equals
				&& ((Equals) f).getLeftTerm().display().equals(((Equals) f).getRightTerm().display())))
			refuse("The goal line selected must be of the form t = t to apply Reflexivity");
	}

	public void apply() throws Exception {
		if (isForwards) {
			Term t = getNewTerm("", "Enter the term t for t = t");
			if (t == null)
				return;
			// Equals is built from a list of its terms, and adding t twice yields t = t.
			Vector<Term> sides = new Vector<Term>();
			sides.add(t);
			sides.add(t);
			insert(newLine(new Equals(sides), Types.Reflexivity));
		} else {
			// No line is cited, since the equation needs no premise.
			close(Types.Reflexivity);
		}
		commit();
	}
}
