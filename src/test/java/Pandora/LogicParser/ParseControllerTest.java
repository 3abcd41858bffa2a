/*
 * Parses single lines with ParseController and checks both the shape and the displayed text of the
 * resulting formulas. It covers connective precedence, the right grouping of →, ASCII and word
 * spellings turned into symbols, quantifiers, predicates and equality, reserved sk names, and null
 * for lines that do not parse. shown parses and displays in one step, so most checks compare
 * display text only.
 */
package Pandora.LogicParser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Iff;
import Pandora.LogicParser.Formula.Implies;
import Pandora.LogicParser.Formula.Sk;
import Pandora.LogicParser.Formula.SkTerm;
import Pandora.LogicParser.Formula.Predicate;
import Pandora.PanSignature;

import org.junit.jupiter.api.Test;

class ParseControllerTest {

	private static String shown(String line) {
		return new ParseController(line).parseLine().display();
	}

	@Test
	void connectivesKeepTheirPrecedenceAndGrouping() {
		// The top node must be ↔ with an → on its right, so ↔ binds loosest and → next. The
		// displayed text drops every bracket that precedence makes needless.
		Formula f = new ParseController("p ∧ q ∨ r → s ↔ t → u").parseLine();
		assertInstanceOf(Iff.class, f);
		assertInstanceOf(Implies.class, ((Iff) f).getRight());
		assertEquals("p ∧ q ∨ r → s ↔ t → u", f.display());
		// → groups to the right: p -> q -> r displays as p → (q → r), while brackets forcing a
		// left grouping are kept.
		assertEquals("p → (q → r)", shown("p -> q -> r"));
		assertEquals("(p → q) → r", shown("(p -> q) -> r"));
		assertEquals("¬¬p ↔ ¬(p ∨ q)", shown("~~p <-> ~(p | q)"));
		assertEquals("⊤ ∧ ⊥", shown("true & false"));
	}

	@Test
	void quantifiersPredicatesTermsAndEquality() {
		assertEquals("∀x[P(x) → ∃y[Loves(x,f(y))]]", shown("forall x [P(x) -> exists y [Loves(x, f(y))]]"));
		assertEquals("∀x[∃y[x = y]]", shown("∀x ∃y [x = y]"));
		// ≠ is read as a negated equation, and ¬ placed before an equation covers the whole
		// equation, so both lines display the same.
		assertEquals("¬a = b", shown("a ≠ b"));
		assertEquals("¬a = b", shown("¬a = b"));
	}

	@Test
	void skolemNamesAreReserved() {
		// A bare sk3 parses as Sk and is reported as a reserved word against an empty signature.
		Formula atom = new ParseController("sk3").parseLine();
		assertInstanceOf(Sk.class, atom);
		assertEquals("✘Reserved Word (sk3) !", atom.clashes(new PanSignature()));
		// Inside a predicate, sk names become SkTerm parameters. The argument of sk1(a) is not
		// displayed, and "skate" shows that the sk prefix alone does not make a reserved name.
		Predicate p = (Predicate) new ParseController("P(sk2, sk1(a))").parseLine();
		assertInstanceOf(SkTerm.class, p.getParams().get(0));
		assertEquals("sk1()", p.getParams().get(1).display());
		assertEquals("skate", shown("skate"));
	}

	@Test
	void badLinesGiveNull() {
		assertNull(new ParseController("p ∧ ∧ q").parseLine());
		assertNull(new ParseController("p # q").parseLine());
		assertNull(new ParseController("").parseLine());
	}
}
