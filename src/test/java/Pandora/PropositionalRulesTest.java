package Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Pandora.Help.ErrorMessages;

import org.junit.jupiter.api.Test;

/** The rules →I, →E, ∨I, ∨E, ↔I, ↔E, ↔I2, ↔E2 and Lemma, each way, in the running window. */
class PropositionalRulesTest extends WindowTest {

	void assertProved() {
		assertTrue(d.window.mainProofBox.isProved(), d.proof());
	}

	/** p → q, q → r ⊢ p → r: →I and →E backwards. */
	@Test
	void impliesBackwards() {
		d = new Driver("p → q\nq → r", "p → r").start();
		d.apply(d.line(3), "→I");
		assertEquals("1 p → q given\n2 q → r given\n3 p ass\n\n4 r <goal>\n5 p → r →I(3,4)\n", d.proof());
		// From goal r, →E with q → r gives goal q. The second →E, with p → q, gives goal p.
		d.apply(d.line(4), "→E", d.line(2));
		d.apply(d.line(4), "→E", d.line(1));
		d.apply(d.line(4), "√", d.line(3));
		assertEquals("1 p → q given\n2 q → r given\n3 p ass\n4 p √(3)\n5 q →E(1,4)\n6 r →E(2,5)\n7 p → r →I(3,6)\n",
				d.proof());
		assertProved();
	}

	/** p → q, p ⊢ p → q ∧ q: →I forwards (typed) and →E forwards (lines in either order). */
	@Test
	void impliesForwards() {
		d = new Driver("p → q\np", "q").start();
		// The lines are clicked as p and then the implication. The justification still lists the
		// implication first.
		d.apply(d.empty(0), "→E", d.line(2), d.line(1));
		assertEquals("1 p → q given\n2 p given\n3 q →E(1,2)\n\n4 q <goal>\n", d.proof());
		d = new Driver("q", "p → q").start();
		answerInput("p → q");
		d.apply(d.empty(0), "→I");
		assertEquals("1 q given\n2 p ass\n\n3 q <goal>\n4 p → q →I(2,3)\n\n5 p → q <goal>\n", d.proof());
		d.apply(d.line(3), "√", d.line(1));
		d.apply(d.line(5), "√", d.line(4));
		assertProved();
	}

	/** p ∨ q ⊢ q ∨ p: ∨E backwards, ∨I backwards in one box and forwards in the other. */
	@Test
	void orBothWays() {
		d = new Driver("p ∨ q", "q ∨ p").start();
		// ∨E backwards opens one box per disjunct, each with the original goal.
		d.apply(d.line(2), "∨E", d.line(1));
		assertEquals("1 p ∨ q given\n2 p ass\n\n3 q ∨ p <goal>\n4 q ass\n\n5 q ∨ p <goal>\n6 q ∨ p ∨E(1,3,5)\n",
				d.proof());
		// Option 1 takes the right disjunct, so goal q ∨ p becomes goal p. Below, option 0 puts q
		// on the left and the typed p on the right.
		answerOption(1);
		d.apply(d.line(3), "∨I");
		d.apply(d.line(3), "√", d.line(2));
		answerOption(0);
		answerInput("p");
		d.apply(d.empty(0), "∨I", d.line(5));
		d.apply(d.line(7), "√", d.line(6));
		assertEquals("1 p ∨ q given\n2 p ass\n3 p √(2)\n4 q ∨ p ∨I(3)\n5 q ass\n6 q ∨ p ∨I(5)\n7 q ∨ p √(6)\n"
				+ "8 q ∨ p ∨E(1,4,7)\n", d.proof());
		assertProved();
	}

	@Test
	void orElimForwards() {
		d = new Driver("p ∨ q", "q ∨ p").start();
		answerInput("q ∨ p");
		d.apply(d.empty(0), "∨E", d.line(1));
		assertEquals("1 p ∨ q given\n2 p ass\n\n3 q ∨ p <goal>\n4 q ass\n\n5 q ∨ p <goal>\n6 q ∨ p ∨E(1,3,5)\n"
				+ "\n7 q ∨ p <goal>\n", d.proof());
	}

	/** p → q, q → p ⊢ p ↔ q: ↔I forwards, then backwards on a second proof. */
	@Test
	void iffIntroBothWays() {
		d = new Driver("p → q\nq → p", "p ↔ q").start();
		d.apply(d.empty(0), "↔I", d.line(1), d.line(2));
		d.apply(d.line(4), "√", d.line(3));
		assertEquals("1 p → q given\n2 q → p given\n3 p ↔ q ↔I(1,2)\n4 p ↔ q √(3)\n", d.proof());
		d = new Driver("p → q\nq → p", "p ↔ q").start();
		d.apply(d.line(3), "↔I");
		d.apply(d.line(3), "√", d.line(1));
		d.apply(d.line(4), "√", d.line(2));
		assertEquals("1 p → q given\n2 q → p given\n3 p → q √(1)\n4 q → p √(2)\n5 p ↔ q ↔I(3,4)\n", d.proof());
		assertProved();
	}

	/** p ↔ q ⊢ q → p: ↔E forwards (both), then backwards. */
	@Test
	void iffElimBothWays() {
		d = new Driver("p ↔ q", "q → p").start();
		answerOption(2);
		// Option 2 gives both implications.
		d.apply(d.empty(0), "↔E", d.line(1));
		assertEquals("1 p ↔ q given\n2 p → q ↔E(1)\n3 q → p ↔E(1)\n\n4 q → p <goal>\n", d.proof());
		d = new Driver("q ↔ p", "q → p").start();
		// ↔E backwards turns goal q → p into goal q ↔ p.
		d.apply(d.line(2), "↔E");
		d.apply(d.line(2), "√", d.line(1));
		assertEquals("1 q ↔ p given\n2 q ↔ p √(1)\n3 q → p ↔E(2)\n", d.proof());
		assertProved();
	}

	/** (p ↔ q) ↔ r, p ↔ q ⊢ r: ↔E2 forwards takes an iff side line clicked before the iff. */
	@Test
	void iffElimDerivedWithAnIffSideClickedFirst() {
		d = new Driver("(p ↔ q) ↔ r\np ↔ q", "r").start();
		// The clicks are reversed, yet the justification still lists the iff line first.
		d.apply(d.empty(0), "↔E2", d.line(2), d.line(1));
		assertEquals("3 r ↔E2(1,2)", d.proof().split("\n")[2]);
	}

	/** p ↔ q, p ⊢ q: ↔E2 forwards, then backwards. */
	@Test
	void iffElimDerivedBothWays() {
		d = new Driver("p ↔ q\np", "q").start();
		d.apply(d.empty(0), "↔E2", d.line(2), d.line(1));
		d.apply(d.line(4), "√", d.line(3));
		assertEquals("1 p ↔ q given\n2 p given\n3 q ↔E2(1,2)\n4 q √(3)\n", d.proof());
		d = new Driver("p ↔ q\np", "q").start();
		// ↔E2 backwards from goal q with p ↔ q gives the new goal p.
		d.apply(d.line(3), "↔E2", d.line(1));
		d.apply(d.line(3), "√", d.line(2));
		assertEquals("1 p ↔ q given\n2 p given\n3 p √(2)\n4 q ↔E2(1,3)\n", d.proof());
		assertProved();
	}

	@Test
	void iffIntroDerivedBothWays() {
		d = new Driver("p", "p ↔ p").start();
		// ↔I2 backwards assumes each side in its own box, with the other side as that box's goal.
		d.apply(d.line(2), "↔I2");
		assertEquals("1 p given\n2 p ass\n\n3 p <goal>\n4 p ass\n\n5 p <goal>\n6 p ↔ p ↔I2(3,5)\n", d.proof());
		d.apply(d.line(3), "√", d.line(2));
		d.apply(d.line(5), "√", d.line(4));
		assertProved();
		d = new Driver("p", "q").start();
		answerInput("p ↔ p");
		d.apply(d.empty(0), "↔I2");
		assertEquals("1 p given\n2 p ass\n\n3 p <goal>\n4 p ass\n\n5 p <goal>\n6 p ↔ p ↔I2(3,5)\n\n7 q <goal>\n",
				d.proof());
	}

	/** A lemma typed forwards and backwards stands as a goal with its own empty line. */
	@Test
	void lemmaBothWays() {
		d = new Driver("p", "q").start();
		// Two answers, used in order: the first by the forward Lemma, the second by the backward
		// one.
		answerInput("p ∧ q", "q ∨ p");
		d.apply(d.empty(0), "Lemma");
		assertEquals("1 p given\n\n2 p ∧ q <goal>\n\n3 q <goal>\n", d.proof());
		// The lemma goes in as goal 3 above the goal it was applied to, which becomes 4.
		d.apply(d.line(3), "Lemma");
		assertEquals("1 p given\n\n2 p ∧ q <goal>\n\n3 q ∨ p <goal>\n\n4 q <goal>\n", d.proof());
	}

	@Test
	void wrongLinesAreRefusedAndChangeNothing() {
		d = new Driver("p\np ∨ q", "q").start();
		String before = d.proof();
		// Neither p nor p ∨ q is an implication.
		d.apply(d.empty(0), "→E", d.line(1), d.line(2));
		assertRefused(ErrorMessages.arrow);
		d.apply(d.line(3), "→I");
		assertRefused(ErrorMessages.arrow_backwards);
		d.apply(d.line(3), "∨I");
		assertRefused(ErrorMessages.or);
		d.apply(d.line(3), "∨E", d.line(1));
		assertRefused(ErrorMessages.or_selected);
		d.apply(d.empty(0), "↔E", d.line(2));
		assertRefused(ErrorMessages.iff);
		assertEquals(before, d.proof());
		d = new Driver("p ↔ q", "r").start();
		d.apply(d.line(2), "↔E2", d.line(1));
		assertRefused(ErrorMessages.iff_backwards);
		// Refused rules add nothing to the undo list.
		assertTrue(d.window.undoList.isEmpty());
	}
}
