/*
 * Applying TM or TM√ puts the window into a waiting state: Done, Cancel and Help are shown and the
 * rule buttons are disabled until Done finishes the rule or Cancel drops it. Lines clicked while
 * the rule waits become its cited lines. The inst rule is driven directly through NDRuleController
 * and is checked on a goal whose formula is an Unknown.
 */
package Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Pandora.Help.ErrorMessages;
import Pandora.LogicParser.Formula.Unknown;

import org.junit.jupiter.api.Test;

/** The TrustMe rules TM and TM√ through the window's Done and Cancel, and inst. */
class TrustMeTest extends WindowTest {

	void assertRunning(boolean running) {
		for (String label : new String[] { "Done", "Cancel", "Help" })
			assertEquals(running, d.button(label).isVisible());
		assertEquals(!running, d.button("∧I").isEnabled());
	}

	@Test
	void trustMeForwards() {
		d = new Driver("p\nq", "p ∧ q").start();
		assertRunning(false);
		d.apply(d.empty(0), "TM", d.line(1), d.line(2));
		assertRunning(true);
		answerInput("p ∧ q");
		d.press("Done");
		assertRunning(false);
		assertEquals("1 p given\n2 q given\n3 p ∧ q TM(1,2)\n\n4 p ∧ q <goal>\n", d.proof());
	}

	@Test
	void trustMeBackwards() {
		d = new Driver("p\nq", "p ∧ q").start();
		d.apply(d.line(3), "TM", d.line(1));
		answerInput("q");
		d.press("Done");
		assertEquals("1 p given\n2 q given\n\n3 q <goal>\n4 p ∧ q TM(1,3)\n", d.proof());
	}

	@Test
	void trustMeTickClosesTheGoal() {
		d = new Driver("p\nq", "p ∧ q").start();
		d.apply(d.line(3), "TM√", d.line(1), d.line(2));
		d.press("Done");
		assertEquals("1 p given\n2 q given\n3 p ∧ q TM√(1,2)\n", d.proof());
		assertTrue(d.window.mainProofBox.isProved());
	}

	@Test
	void cancelChangesNothing() {
		d = new Driver("p\nq", "p ∧ q").start();
		String before = d.proof();
		// Cancel adds no undo entry and empties TMProofLines.
		d.apply(d.empty(0), "TM", d.line(1));
		d.press("Cancel");
		assertRunning(false);
		assertEquals(before, d.proof());
		assertTrue(d.window.undoList.isEmpty());
		assertTrue(d.window.TMProofLines.isEmpty());
	}

	@Test
	void aLineRefusedWhileWaitingLeavesTheRuleWaiting() {
		d = new Driver("P(a)\nQ(a)", "P(a) ∧ Q(a)").start();
		d.apply(d.line(3), "∧I");
		d.apply(d.line(3), "TM√", d.line(4));
		assertRefused(ErrorMessages.not_in_scope);
		assertRunning(true);
		d.click(d.line(1));
		d.press("Done");
		assertRunning(false);
		assertEquals("3 P(a) TM√(1)", d.proof().split("\n")[2]);
	}

	@Test
	void trustMeTickIsRefusedForwards() {
		d = new Driver("p", "p").start();
		// TM√ forwards is refused at once, so the window never enters the waiting state.
		d.apply(d.empty(0), "TM√");
		assertRefused("TM-Tick cannot be applied forwards");
		assertRunning(false);
		assertTrue(d.window.undoList.isEmpty());
	}

	@Test
	void instantiateGivesAnUnknownGoalItsFormula() throws Exception {
		d = new Driver("p", "p").start();
		ProofLine goal = d.line(2);
		// Setting the formula to an Unknown is what makes inst applicable; once it has set p ∧ p,
		// a second inst on the same goal throws.
		goal.formula = new Unknown("A");
		answerInput("p ∧ p");
		NDRuleController rule = new NDRuleController("inst", goal, goal.getProofBox());
		rule.initialise();
		rule.apply();
		assertEquals("p ∧ p", goal.getFormula().display());
		NDRuleController again = new NDRuleController("inst", goal, goal.getProofBox());
		again.initialise();
		Exception refused = assertThrows(Exception.class, again::apply);
		assertEquals("Only a goal whose formula is unknown can be instantiated.", refused.getMessage());
	}
}
