/*
 * Checks the ¬, ⊥, ⊤, ¬¬, proof by contradiction and excluded middle rules in both directions by
 * clicking through a Driver and comparing the whole proof text. Backward use starts on a goal line
 * and forward use on an empty line, with any further clicked lines as premises. Typed formulas are
 * queued with answerInput before the rule. The last test checks that misused rules give the
 * expected ErrorMessages text, and that the proof and the undo list stay untouched.
 */
package Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Pandora.Help.ErrorMessages;

import org.junit.jupiter.api.Test;

/** The rules ¬I, ¬E, ⊥I, ⊥E, ¬¬, ⊤I, PC and EM, each way, in the running window. */
class NegationRulesTest extends WindowTest {

	/**
	 * The proof text is passed as the failure message, so a failed check shows where the proof
	 * stands.
	 */
	void assertProved() {
		assertTrue(d.window.mainProofBox.isProved(), d.proof());
	}

	/** p ⊢ ¬¬p: ¬I and ¬E backwards. */
	@Test
	void notIntroAndNotElimBackwards() {
		d = new Driver("p", "¬¬p").start();
		d.apply(d.line(2), "¬I");
		assertEquals("1 p given\n2 ¬p ass\n\n3 ⊥ <goal>\n4 ¬¬p ¬I(2,3)\n", d.proof());
		d.apply(d.line(3), "¬E", d.line(2));
		d.apply(d.line(3), "√", d.line(1));
		assertEquals("1 p given\n2 ¬p ass\n3 p √(1)\n4 ⊥ ¬E(2,3)\n5 ¬¬p ¬I(2,4)\n", d.proof());
		assertProved();
	}

	/** p, ¬p ⊢ ¬q: ¬I forwards (typed) and ¬E forwards. */
	@Test
	void notIntroAndNotElimForwards() {
		d = new Driver("p\n¬p", "¬q").start();
		answerInput("¬q");
		d.apply(d.empty(0), "¬I");
		d.apply(d.empty(0), "¬E", d.line(2), d.line(1));
		d.apply(d.line(5), "√", d.line(4));
		d.apply(d.line(7), "√", d.line(6));
		assertEquals("1 p given\n2 ¬p given\n3 q ass\n4 ⊥ ¬E(1,2)\n5 ⊥ √(4)\n6 ¬q ¬I(3,5)\n7 ¬q √(6)\n",
				d.proof());
		assertProved();
	}

	/** p, ¬p ⊢ q: ⊥E backwards and ⊥I forwards; then ⊥E forwards and ⊥I backwards. */
	@Test
	void falsityBothWays() {
		d = new Driver("p\n¬p", "q").start();
		d.apply(d.line(3), "⊥E");
		d.apply(d.empty(0), "⊥I", d.line(1), d.line(2));
		d.apply(d.line(4), "√", d.line(3));
		assertEquals("1 p given\n2 ¬p given\n3 ⊥ ⊥I(1,2)\n4 ⊥ √(3)\n5 q ⊥E(4)\n", d.proof());
		assertProved();
		answerInput("p");
		d = new Driver("p\n¬p", "⊥").start();
		d.apply(d.line(3), "⊥I");
		assertEquals("1 p given\n2 ¬p given\n\n3 p <goal>\n\n4 ¬p <goal>\n5 ⊥ ⊥I(3,4)\n", d.proof());
		d.apply(d.line(3), "√", d.line(1));
		d.apply(d.line(4), "√", d.line(2));
		assertProved();
	}

	@Test
	void falsityElimForwards() {
		d = new Driver("⊥", "q").start();
		answerInput("q");
		d.apply(d.empty(0), "⊥E", d.line(1));
		assertEquals("1 ⊥ given\n2 q ⊥E(1)\n\n3 q <goal>\n", d.proof());
	}

	/** ¬¬p ⊢ p: ¬¬ forwards, then backwards. */
	@Test
	void notNotBothWays() {
		d = new Driver("¬¬p", "p").start();
		d.apply(d.empty(0), "¬¬", d.line(1));
		assertEquals("1 ¬¬p given\n2 p ¬¬(1)\n\n3 p <goal>\n", d.proof());
		d = new Driver("¬¬p", "p").start();
		d.apply(d.line(2), "¬¬");
		d.apply(d.line(2), "√", d.line(1));
		assertEquals("1 ¬¬p given\n2 ¬¬p √(1)\n3 p ¬¬(2)\n", d.proof());
		assertProved();
	}

	/** ⊢ ⊤ and ⊢ p ∨ ¬p, each way. */
	@Test
	void topAndExcludedMiddleBothWays() {
		d = new Driver("", "⊤").start();
		d.apply(d.empty(0), "⊤I");
		d.apply(d.line(2), "√", d.line(1));
		assertEquals("1 ⊤ ⊤I\n2 ⊤ √(1)\n", d.proof());
		d = new Driver("", "⊤").start();
		d.apply(d.line(1), "⊤I");
		assertProved();
		d = new Driver("", "p ∨ ¬p").start();
		// EM on the goal p ∨ ¬p closes it directly. Forwards, the typed p yields the line p ∨ ¬p.
		d.apply(d.line(1), "EM");
		assertEquals("1 p ∨ ¬p EM\n", d.proof());
		d = new Driver("", "p ∨ ¬p").start();
		answerInput("p");
		d.apply(d.empty(0), "EM");
		d.apply(d.line(2), "√", d.line(1));
		assertProved();
	}

	/** ¬q → ¬p ⊢ p → q by contradiction; then PC forwards. */
	@Test
	void proofByContradiction() {
		d = new Driver("¬q → ¬p", "p → q").start();
		d.apply(d.line(2), "→I");
		// PC on goal q assumes ¬q and makes ⊥ the inner goal, cited later as PC(3,6).
		d.apply(d.line(3), "PC");
		d.apply(d.empty(0), "→E", d.line(1), d.line(3));
		d.apply(d.empty(0), "¬E", d.line(2), d.line(4));
		d.apply(d.line(6), "√", d.line(5));
		assertEquals("1 ¬q → ¬p given\n2 p ass\n3 ¬q ass\n4 ¬p →E(1,3)\n5 ⊥ ¬E(2,4)\n6 ⊥ √(5)\n7 q PC(3,6)\n"
				+ "8 p → q →I(2,7)\n", d.proof());
		assertProved();
		d = new Driver("p", "p").start();
		answerInput("p");
		d.apply(d.empty(0), "PC");
		assertEquals("1 p given\n2 ¬p ass\n\n3 ⊥ <goal>\n4 p PC(2,3)\n\n5 p <goal>\n", d.proof());
	}

	@Test
	void wrongLinesAreRefusedAndChangeNothing() {
		// Each rule below is misused once, and the proof text must stay as it was before any of
		// them.
		d = new Driver("p\nq\n¬q", "p").start();
		String before = d.proof();
		d.apply(d.empty(0), "¬E", d.line(1), d.line(3));
		assertRefused(ErrorMessages.not);
		d.apply(d.line(4), "¬E", d.line(3));
		assertRefused(ErrorMessages.not_bottom);
		d.apply(d.empty(0), "⊥I", d.line(1), d.line(2));
		assertRefused(ErrorMessages.falsity_forwards);
		d.apply(d.line(4), "⊥I");
		assertRefused(ErrorMessages.falsity);
		d.apply(d.line(4), "⊤I");
		assertRefused(ErrorMessages.truth);
		d.apply(d.empty(0), "¬¬", d.line(3));
		assertRefused(ErrorMessages.notnot);
		assertEquals(before, d.proof());
		d = new Driver("p", "⊥").start();
		d.apply(d.line(2), "¬E", d.line(1));
		assertRefused(ErrorMessages.notElim_backwards);
		// A refused rule adds no undo entry.
		assertTrue(d.window.undoList.isEmpty());
	}
}
