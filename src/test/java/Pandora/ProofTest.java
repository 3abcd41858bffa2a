/*
 * Runs the proof window from the input screen onward. It covers Check Proof marking bad input
 * lines and filling the signature, Start Proof numbering the givens, the ∧ rules and √ in both
 * directions with their refusals, scope checks, and undo and redo across the start of the proof.
 * Tests compare d.proof text, where an empty line prints as a blank row and a comment line prints
 * only its justification.
 */
package Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import Pandora.Help.ErrorMessages;

import org.junit.jupiter.api.Test;

/** The proof window as a user runs it: the input screen, the proof, the rules ∧I, ∧E and √, undo. */
class ProofTest extends WindowTest {

	@Test
	void checkProofShowsEachBadLineAndTheSignature() {
		// The middle given does not parse, so Check Proof appends the syntax error mark to that
		// line alone, and Start Proof then stays on the input screen.
		d = new Driver("P(a) ∧ q\np ∧ ∧ q\n// a comment", "q");
		d.press("Check Proof");
		assertEquals("P(a) ∧ q\np ∧ ∧ q✘Syntax Error!(Please use the input guide on the left)\n// a comment\n",
				d.window.given.getText());
		d.start();
		assertFalse(d.window.inProof);
		d.close();

		// P is first met with arity 1 in the givens, so P(a, b) in the goal clashes and the
		// message is added to the goal text.
		d = new Driver("P(a) ∧ q\n// a comment", "P(a, b)");
		d.press("Check Proof");
		assertTrue(d.window.pred.getText().contains("P of arity 1"));
		assertTrue(d.window.constant.getText().contains("a"));
		assertEquals("P(a, b)✘Predicate P/2 clashes with previously declared predicate P/1", d.window.goal.getText());
	}

	/** Start Proof refused within two seconds of Check Proof: each button gets its own label back. */
	@Test
	void eachFeedbackButtonGetsItsOwnLabelBack() throws Exception {
		d = new Driver("p", "p");
		d.press("Check Proof");
		d.window.goal.setText("p ∧");
		d.press("Start Proof");
		// The sleep outlasts the two seconds of feedback, and the empty invokeAndWait lets pending
		// event-thread work run. button throws AssertionError if either label has not come back.
		Thread.sleep(2500);
		javax.swing.SwingUtilities.invokeAndWait(() -> {});
		d.button("Check Proof");
		d.button("Start Proof");
	}

	@Test
	void startProofNumbersTheGivensAndShowsTheGoal() {
		d = new Driver("p ∧ q\n// a comment\nr", "q ∧ p").start();
		assertTrue(d.window.inProof);
		// The comment line takes no number, so r is numbered 2 and the goal 3.
		assertEquals("1 p ∧ q given\ngiven\n2 r given\n\n3 q ∧ p <goal>\n", d.proof());
	}

	/** p ∧ q ⊢ q ∧ p: ∧I backwards, ∧E forwards and √ close every goal. */
	@Test
	void andProofRunsToTheEnd() {
		d = new Driver("p ∧ q", "q ∧ p").start();
		d.apply(d.line(2), "∧I");
		assertEquals("1 p ∧ q given\n\n2 q <goal>\n\n3 p <goal>\n4 q ∧ p ∧I(2,3)\n", d.proof());
		answerOption(2);
		d.apply(d.empty(0), "∧E", d.line(1));
		d.apply(d.line(4), "√", d.line(3));
		answerOption(0);
		d.apply(d.empty(0), "∧E", d.line(1));
		d.apply(d.line(6), "√", d.line(5));
		assertEquals("1 p ∧ q given\n2 p ∧E(1)\n3 q ∧E(1)\n4 q √(3)\n5 p ∧E(1)\n6 p √(5)\n7 q ∧ p ∧I(4,6)\n",
				d.proof());
		assertTrue(d.window.mainProofBox.isProved());
	}

	@Test
	void andIntroForwardsAndAndElimBackwards() {
		d = new Driver("p\nq", "p ∧ q").start();
		d.apply(d.empty(0), "∧I", d.line(1), d.line(2));
		assertEquals("1 p given\n2 q given\n3 p ∧ q ∧I(1,2)\n\n4 p ∧ q <goal>\n", d.proof());

		d = new Driver("p ∧ q", "p").start();
		answerOption(0);
		// Backwards ∧E on goal p takes the typed q as the other conjunct, making p ∧ q the new
		// goal.
		answerInput("q");
		d.apply(d.line(2), "∧E");
		assertEquals("1 p ∧ q given\n\n2 p ∧ q <goal>\n3 p ∧E(2)\n", d.proof());
		d.apply(d.line(2), "√", d.line(1));
		assertTrue(d.window.mainProofBox.isProved());
	}

	@Test
	void andRulesRefuseLinesThatDoNotFit() {
		d = new Driver("p", "q").start();
		d.apply(d.line(2), "∧I");
		assertRefused(ErrorMessages.and);
		d.apply(d.empty(0), "∧E", d.line(1));
		assertRefused(ErrorMessages.and_forwards);
		assertEquals("1 p given\n\n2 q <goal>\n", d.proof());
		// The refused rules leave the undo list empty.
		assertTrue(d.window.undoList.isEmpty());
	}

	@Test
	void tickRefusesForwardsAndAnotherFormula() {
		d = new Driver("p", "q").start();
		d.apply(d.empty(0), "√");
		assertRefused("Tick can only be applied backwards on a goal line.");
		d.apply(d.line(2), "√", d.line(1));
		assertRefused("The selected line must be the same formula as the goal line.");
		assertEquals("1 p given\n\n2 q <goal>\n", d.proof());
	}

	@Test
	void aLineOutOfScopeIsRefused() {
		d = new Driver("p ∧ q", "q ∧ p").start();
		d.apply(d.line(2), "∧I");
		answerOption(2);
		d.apply(d.empty(0), "∧E", d.line(1));
		d.apply(d.line(2), "√");
		assertRefused("A rule must be started from an empty line (forwards) or a goal line (backwards).");
		d.apply(d.line(5), "√", d.line(2));
		assertRefused(ErrorMessages.not_in_scope);
		d.apply(d.line(4), "√", d.line(6));
		assertRefused(ErrorMessages.not_in_scope);
		// Goal 5 is still open, as the seventh row of the text.
		assertEquals("5 p <goal>", d.proof().split("\n")[6]);
	}

	@Test
	void undoStepsBackOneRuleAtATimeAndRedoComesBack() {
		d = new Driver("p ∧ q", "q ∧ p").start();
		String started = d.proof();
		d.apply(d.line(2), "∧I");
		String split = d.proof();
		answerOption(0);
		d.apply(d.empty(0), "∧E", d.line(1));
		// Each ↶ undoes one rule, and ↷ redoes one. Undoing past the start returns to the input
		// screen, and ↷ then brings back the started proof.
		d.press("↶");
		assertEquals(split, d.proof());
		d.press("↶");
		assertEquals(started, d.proof());
		d.press("↷");
		assertEquals(split, d.proof());
		d.press("↶");
		d.press("↶");
		assertFalse(d.window.inProof);
		d.press("↷");
		assertTrue(d.window.inProof);
		assertEquals(started, d.proof());
		// Reset returns to the proof as first started.
		d.press("Reset");
		assertEquals(started, d.proof());
	}

	/** Checking another input on the input screen leaves the proof brought back by ↷ its own symbols. */
	@Test
	void solveProofModeKeepsTheProofsSignature() {
		d = new Driver("a ∧ b", "b ∧ a").start();
		// After the start is undone, other input is checked on the input screen. ↷ must still
		// bring back the proof's own signature, with a as an arity-zero predicate and no P.
		d.press("↶");
		d.window.given.setText("P(c)");
		d.window.goal.setText("P(c)");
		d.press("Check Proof");
		d.press("↷");
		assertTrue(d.window.pred.getText().contains("a of arity 0"));
		assertFalse(d.window.pred.getText().contains("P of arity"));
		answerInput("a");
		d.apply(d.empty(0), "EM");
		// EM forwards with the typed a uses the restored symbol a.
		assertEquals("2 a ∨ ¬a EM", d.proof().split("\n")[1]);
	}

	@Test
	void undoShowsTheProofsOwnSignature() {
		d = new Driver("P(a)", "∀x[P(x)]").start();
		d.press("Show Signature");
		d.apply(d.line(2), "∀I");
		d.click(d.line(3));
		assertTrue(d.window.skolem.getText().contains("sk1"));
		d.press("↶");
		assertFalse(d.window.skolem.getText().contains("sk1"));
	}
}
