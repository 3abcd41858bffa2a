/*
 * Each test starts the proof window from givens and a goal, applies a quantifier or equality rule
 * either forwards onto an empty slot or backwards onto a goal, and compares the rendered proof
 * text. JOptionPane is mocked statically by WindowTest, so each dialog answer must be stubbed
 * before the apply that opens it. Refusals are checked through the error dialog's message, with an
 * unchanged proof and undo list showing that nothing was added.
 */
package Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Pandora.Help.ErrorMessages;

import org.junit.jupiter.api.Test;

/** The rules ∀I, ∀E, ∀E√, ∃I, ∃E, Reflexivity, =Sub, ∀→I and ∀→E, each way, in the running window. */
class QuantifierRulesTest extends WindowTest {

	/**
	 * The proof text is the failure message, so a failed check prints the proof as it stands.
	 */
	void assertProved() {
		assertTrue(d.window.mainProofBox.isProved(), d.proof());
	}

	/** ∀x[P(x)] ⊢ P(a): ∀E forwards, backwards, and ∀E√. */
	@Test
	void forallElimAndTick() {
		d = new Driver("∀x[P(x)]", "P(a)").start();
		answerInput("a");
		d.apply(d.empty(0), "∀E", d.line(1));
		d.apply(d.line(3), "√", d.line(2));
		assertEquals("1 ∀x[P(x)] given\n2 P(a) ∀E(1)\n3 P(a) √(2)\n", d.proof());
		d = new Driver("∀x[P(x)]", "P(a)").start();
		answerInput("∀x[P(x)]");
		d.apply(d.line(2), "∀E");
		d.apply(d.line(2), "√", d.line(1));
		assertEquals("1 ∀x[P(x)] given\n2 ∀x[P(x)] √(1)\n3 P(a) ∀E(2)\n", d.proof());
		d = new Driver("∀x[P(x)]", "P(a)").start();
		d.apply(d.line(2), "∀E√", d.line(1));
		assertEquals("1 ∀x[P(x)] given\n2 P(a) ∀E√(1)\n", d.proof());
		assertProved();
	}

	/** ∀x[P(x) ∧ Q(x)] ⊢ ∀x[P(x)]: ∀I backwards makes sk1, shown in the signature of its box. */
	@Test
	void forallIntroBackwards() {
		d = new Driver("∀x[P(x) ∧ Q(x)]", "∀x[P(x)]").start();
		d.apply(d.line(2), "∀I");
		assertEquals("1 ∀x[P(x) ∧ Q(x)] given\n2 sk1 ∀Iconst\n\n3 P(sk1) <goal>\n4 ∀x[P(x)] ∀I(3)\n", d.proof());
		answerInput("sk1");
		answerOption(0);
		d.apply(d.empty(0), "∀E", d.line(1));
		d.apply(d.empty(0), "∧E", d.line(3));
		d.apply(d.line(5), "√", d.line(4));
		assertProved();
		d.press("Show Signature");
		d.click(d.line(4));
		assertTrue(d.window.skolem.getText().contains("sk1"));
		d.click(d.line(1));
		assertFalse(d.window.skolem.getText().contains("sk1"));
	}

	/** A term outside the signature is refused through its dialog; a constant typed ∀I forwards. */
	@Test
	void forallIntroForwardsAndATermOutsideTheSignature() {
		d = new Driver("∀x[P(x)]", "∀y[P(y)]").start();
		answerInput("∀y[P(y)]");
		d.apply(d.empty(0), "∀I");
		assertEquals("1 ∀x[P(x)] given\n2 sk1 ∀Iconst\n\n3 P(sk1) <goal>\n4 ∀y[P(y)] ∀I(3)\n\n5 ∀y[P(y)] <goal>\n",
				d.proof());
		String before = d.proof();
		answerInput("sk1");
		answerOption(1);
		d.apply(d.empty(1), "∀E", d.line(1));
		assertEquals(before, d.proof());
		assertEquals(1, d.window.undoList.size());
	}

	/** P(a) ⊢ ∃x[P(x)]: ∃I forwards, then backwards. */
	@Test
	void existsIntroBothWays() {
		d = new Driver("P(a)", "∃x[P(x)]").start();
		answerInput("∃x[P(x)]");
		d.apply(d.empty(0), "∃I", d.line(1));
		d.apply(d.line(3), "√", d.line(2));
		assertEquals("1 P(a) given\n2 ∃x[P(x)] ∃I(1)\n3 ∃x[P(x)] √(2)\n", d.proof());
		d = new Driver("P(a)", "∃x[P(x)]").start();
		answerInput("a");
		d.apply(d.line(2), "∃I");
		d.apply(d.line(2), "√", d.line(1));
		assertEquals("1 P(a) given\n2 P(a) √(1)\n3 ∃x[P(x)] ∃I(2)\n", d.proof());
		assertProved();
	}

	/** ∃x[P(x)], ∀x[P(x) → Q(x)] ⊢ ∃x[Q(x)]: ∃E backwards, ∃I, ∀E and →E in its box. */
	@Test
	void existsElimBackwards() {
		d = new Driver("∃x[P(x)]\n∀x[P(x) → Q(x)]", "∃x[Q(x)]").start();
		d.apply(d.line(3), "∃E", d.line(1));
		assertEquals("1 ∃x[P(x)] given\n2 ∀x[P(x) → Q(x)] given\n3 sk1 ∃Econst\n4 P(sk1) ass\n\n"
				+ "5 ∃x[Q(x)] <goal>\n6 ∃x[Q(x)] ∃E(1,5)\n", d.proof());
		// Mockito keeps returning the last stubbed value, so the later forwards ∀E also receives
		// "sk1".
		answerInput("sk1");
		d.apply(d.line(5), "∃I");
		d.apply(d.empty(0), "∀E", d.line(2));
		// The lines are picked as 5 then 4, yet the justification reads →E(4,5).
		d.apply(d.empty(0), "→E", d.line(5), d.line(4));
		d.apply(d.line(7), "√", d.line(6));
		assertEquals("1 ∃x[P(x)] given\n2 ∀x[P(x) → Q(x)] given\n3 sk1 ∃Econst\n4 P(sk1) ass\n"
				+ "5 P(sk1) → Q(sk1) ∀E(2)\n6 Q(sk1) →E(4,5)\n7 Q(sk1) √(6)\n8 ∃x[Q(x)] ∃I(7)\n9 ∃x[Q(x)] ∃E(1,8)\n",
				d.proof());
		assertProved();
	}

	@Test
	void existsElimForwards() {
		d = new Driver("∃x[P(x)]\nq", "q").start();
		answerInput("q");
		d.apply(d.empty(0), "∃E", d.line(1));
		assertEquals("1 ∃x[P(x)] given\n2 q given\n3 sk1 ∃Econst\n4 P(sk1) ass\n\n5 q <goal>\n6 q ∃E(1,5)\n"
				+ "\n7 q <goal>\n", d.proof());
	}

	/** ⊢ a = a each way. */
	@Test
	void reflexivityBothWays() {
		d = new Driver("", "a = a").start();
		// Backwards Reflexivity closes the goal without a dialog; forwards, it asks for the term
		// and inserts a = a above the goal.
		d.apply(d.line(1), "Reflexivity");
		assertEquals("1 a = a Reflexivity\n", d.proof());
		d = new Driver("", "a = a").start();
		answerInput("a");
		d.apply(d.empty(0), "Reflexivity");
		d.apply(d.line(2), "√", d.line(1));
		assertProved();
	}

	/** a = b, P(a) ⊢ P(b): =Sub forwards, then backwards. */
	@Test
	void substitutionBothWays() {
		d = new Driver("a = b\nP(a)", "P(b)").start();
		answerInput("P(b)");
		// The formula to rewrite is picked first and the equation second, yet the justification
		// reads =Sub(1,2).
		d.apply(d.empty(0), "=Sub", d.line(2), d.line(1));
		d.apply(d.line(4), "√", d.line(3));
		assertEquals("1 a = b given\n2 P(a) given\n3 P(b) =Sub(1,2)\n4 P(b) √(3)\n", d.proof());
		d = new Driver("a = b\nP(a)", "P(b)").start();
		answerInput("P(a)");
		// Backwards =Sub asks for the formula that the substitution starts from, and that formula
		// becomes goal 3.
		d.apply(d.line(3), "=Sub", d.line(1));
		d.apply(d.line(3), "√", d.line(2));
		assertEquals("1 a = b given\n2 P(a) given\n3 P(a) √(2)\n4 P(b) =Sub(1,3)\n", d.proof());
		assertProved();
		d = new Driver("a = b\nP(a)", "P(b)").start();
		// a = b cannot come from P(a) by replacing a with b, so the rule is refused and adds no
		// undo entry.
		answerInput("a = b");
		d.apply(d.empty(0), "=Sub", d.line(1), d.line(2));
		assertRefused("The formula you entered: a = b\ncannot be reached from the formula: P(a)\n"
				+ "by substituting occurrences of a by occurrences of b!");
		assertTrue(d.window.undoList.isEmpty());
	}

	/** ∀x[P(x) → Q(x)], P(a) ⊢ Q(a) with ∀→E each way; ⊢ ∀x[P(x) → P(x)] with ∀→I. */
	@Test
	void forallArrowRules() {
		d = new Driver("∀x[P(x) → Q(x)]\nP(a)", "Q(a)").start();
		d.apply(d.empty(0), "∀→E", d.line(1), d.line(2));
		d.apply(d.line(4), "√", d.line(3));
		assertEquals("1 ∀x[P(x) → Q(x)] given\n2 P(a) given\n3 Q(a) ∀→E(1,2)\n4 Q(a) √(3)\n", d.proof());
		d = new Driver("∀x[P(x) → Q(x)]\nP(a)", "Q(a)").start();
		d.apply(d.line(3), "∀→E", d.line(1));
		d.apply(d.line(3), "√", d.line(2));
		assertEquals("1 ∀x[P(x) → Q(x)] given\n2 P(a) given\n3 P(a) √(2)\n4 Q(a) ∀→E(1,3)\n", d.proof());
		assertProved();
		d = new Driver("", "∀x[P(x) → P(x)]").start();
		d.apply(d.line(1), "∀→I");
		d.apply(d.line(3), "√", d.line(2));
		assertEquals("1 sk1 ∀Iconst\n2 P(sk1) ass\n3 P(sk1) √(2)\n4 ∀x[P(x) → P(x)] ∀→I(1,2,3)\n", d.proof());
		assertProved();
	}

	/** Closing ∀→E's Input Required dialog, each way, adds nothing. */
	@Test
	void closingForallArrowElimsDialogAddsNothing() {
		// With two nested quantifiers, ∀→E opens the option dialog; closing it leaves the proof
		// unchanged, both forwards and backwards.
		d = new Driver("∀x[∀y[P(x) → Q(y)]]\nP(a)", "Q(a)").start();
		String before = d.proof();
		answerOption(javax.swing.JOptionPane.CLOSED_OPTION);
		d.apply(d.empty(0), "∀→E", d.line(1), d.line(2));
		assertEquals(before, d.proof());
		d = new Driver("∀x[∀y[P(x) → Q(y)]]", "Q(b)").start();
		before = d.proof();
		answerOption(javax.swing.JOptionPane.CLOSED_OPTION);
		d.apply(d.line(2), "∀→E", d.line(1));
		assertEquals(before, d.proof());
	}

	@Test
	void wrongLinesAreRefusedAndChangeNothing() {
		// Neither p nor P(a) is quantified or an equation, so each rule is refused with its own
		// message; assertRefused clears the recorded calls, so each check sees only the dialog
		// just shown.
		d = new Driver("p\nP(a)", "q").start();
		String before = d.proof();
		d.apply(d.line(3), "∀I");
		assertRefused(ErrorMessages.forAllIntro_backwards);
		answerInput("p");
		d.apply(d.line(3), "∀E");
		assertRefused(ErrorMessages.forAllElim_backwards);
		d.apply(d.empty(0), "∀E√");
		assertRefused(ErrorMessages.forAllTick);
		d.apply(d.line(3), "∀E√", d.line(1));
		assertRefused(ErrorMessages.forAllTick_backwards);
		d.apply(d.line(3), "∃I");
		assertRefused(ErrorMessages.thereExists);
		d.apply(d.line(3), "∃E", d.line(1));
		assertRefused(ErrorMessages.ExistsElim);
		d.apply(d.empty(0), "=Sub", d.line(1), d.line(2));
		assertRefused(ErrorMessages.subs_forwards);
		d.apply(d.line(3), "=Sub", d.line(1));
		assertRefused(ErrorMessages.subs_backwards);
		assertEquals(before, d.proof());
		assertTrue(d.window.undoList.isEmpty());
	}
}
