/*
 * Drives the main frame's menus through a Driver held in d: opening and closing tabs, Show
 * Brackets, adding predicates and functions to the signature, and opening help. It also saves a
 * proof to a temporary file and opens it again, both in a new tab and after every tab is closed. A
 * failed save is checked through the dialogs mock, which must record the error message call.
 */
package Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.startsWith;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The main frame's menus, and a proof saved and opened again. */
class MenuTest extends WindowTest {

	@Test
	void newProofAndCloseOpenAndCloseATab() {
		d = new Driver("p", "p");
		d.menu("New Proof");
		// New Proof adds a tab and makes it current, so getProofWindow no longer returns the
		// Driver's window. Close removes that tab, and the first tab is current again.
		assertEquals(2, d.view.tabs.getTabCount());
		assertTrue(d.view.getProofWindow() != d.window);
		d.menu("Close");
		assertEquals(1, d.view.tabs.getTabCount());
		assertTrue(d.view.getProofWindow() == d.window);
	}

	@Test
	void showBracketsRedrawsTheProof() {
		d = new Driver("(p ∧ q) ∧ r", "r").start();
		// Component 1 of a line's row is the label holding the formula text. With brackets off,
		// the left-nested ∧ prints flat.
		JLabel formula = (JLabel) d.line(1).row.getComponent(1);
		assertEquals("p ∧ q ∧ r", formula.getText());
		try {
			d.menu("Show Brackets");
			formula = (JLabel) d.line(1).row.getComponent(1);
			assertEquals("(p ∧ q) ∧ r", formula.getText());
		} finally {
			// showBrackets is static and so shared by every view. It is reset in finally so later
			// tests see the default.
			View.showBrackets = false;
		}
	}

	/** Options > Add Predicate, with the name and arity typed. */
	void addPredicate(String name, String arity) {
		// Fills the name and arity boxes that the menu item shows in the proof window, then
		// presses their Add button.
		d.menu("Add Predicate");
		d.window.addPredTBName.setText(name);
		d.window.addPredTBArity.setText(arity);
		d.press("Add");
	}

	@Test
	void anAddedPredicateCanBeUsed() {
		d = new Driver("P(a)", "q").start();
		addPredicate("R", "1");
		d.press("Show Signature");
		assertTrue(d.window.pred.getText().contains("R of arity 1"));
		// The lemma typed uses the added predicate R and becomes a new goal above q.
		answerInput("R(a)");
		d.apply(d.empty(0), "Lemma");
		assertEquals("1 P(a) given\n\n2 R(a) <goal>\n\n3 q <goal>\n", d.proof());
	}

	@Test
	void aPredicateOrFunctionOfArityZeroIsAdded() {
		d = new Driver("P(a)", "q").start();
		addPredicate("Sunny", "0");
		d.press("Show Signature");
		assertTrue(d.window.pred.getText().contains("Sunny of arity 0"));
		// After a successful Add, addPredTB and addFuncTB are null. The refused case below instead
		// leaves the box showing.
		assertNull(d.window.addPredTB);
		d.menu("Add Function");
		d.window.addFuncTBName.setText("zero");
		d.window.addFuncTBArity.setText("0");
		d.press("Add");
		assertTrue(d.window.function.getText().contains("zero of arity 0"));
		assertNull(d.window.addFuncTB);
	}

	@Test
	void helpOpensFromTheMenu() {
		d = new Driver("p", "p");
		d.menu("Pandora Help");
		boolean shown = false;
		for (java.awt.Frame f : java.awt.Frame.getFrames())
			if (f instanceof Pandora.Help.Help && f.isVisible()) {
				shown = true;
				f.dispose();
			}
		assertTrue(shown);
	}

	@Test
	void aNonIntegerArityIsRefused() {
		d = new Driver("p", "q").start();
		addPredicate("R", "two");
		assertRefused("Arity must be an integer");
		// The signature still holds its two predicates, p and q as arity-zero symbols, and the box
		// stays open for another try.
		assertEquals(2, d.window.getSignature().getPredicates().size());
		assertTrue(d.window.addPredTB.isShowing());
	}

	@Test
	void aSavedProofOpensAsItWasAndUndoActsOnIt() throws Exception {
		File file = File.createTempFile("proof", ".pan");
		d = new Driver("p ∧ q", "q ∧ p").start();
		String started = d.proof();
		d.apply(d.line(2), "∧I");
		String split = d.proof();
		// The proof is saved, then opened in a fresh tab, so the state checked afterwards comes
		// from the file and not from the first window.
		d.window.saveProof(file.getPath());
		d.view.addProofWindow();
		d.window = d.view.getProofWindow();
		d.window.openProof(file.getPath());
		assertEquals(split, d.proof());
		// The givens on the input screen come back with a trailing newline.
		assertEquals("p ∧ q\n", d.window.given.getText());
		// ↶ and ↷ must still work on the reopened proof, so the undo history is carried through
		// the file.
		d.press("↶");
		assertEquals(started, d.proof());
		d.press("↷");
		assertEquals(split, d.proof());
		answerOption(0);
		d.apply(d.empty(0), "∧E", d.line(1));
		assertEquals("1 p ∧ q given\n2 p ∧E(1)\n\n3 q <goal>\n\n4 p <goal>\n5 q ∧ p ∧I(3,4)\n", d.proof());
		Files.delete(file.toPath());
	}

	@Test
	void aFailedSaveIsReported() throws Exception {
		d = new Driver("p", "p").start();
		File folder = Files.createTempDirectory("proofs").toFile();
		// A directory path cannot be opened for writing as a file, so the save fails and the error
		// dialog call must have been made.
		d.window.saveProof(folder.getPath());
		dialogs.verify(() -> JOptionPane.showMessageDialog(any(), startsWith("The proof could not be saved"), any(), anyInt()));
		folder.delete();
	}

	@Test
	void openWorksWithNoTabLeft() throws Exception {
		File file = File.createTempFile("proof", ".pan");
		d = new Driver("p ∧ q", "q ∧ p").start();
		String started = d.proof();
		d.window.saveProof(file.getPath());
		d.menu("Close");
		// Open... is clicked through invokeLater because the file chooser blocks until it closes.
		// The loop polls up to 100 times, 50 ms apart, for a showing dialog and takes its first
		// content component as the chooser.
		SwingUtilities.invokeLater(() -> d.menu("Open..."));
		JFileChooser chooser = null;
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
		}
		JFileChooser shown = chooser;
		// The file is selected and approved on the event thread. The empty invokeAndWait after it
		// lets the queued open finish before the new tab is read.
		SwingUtilities.invokeAndWait(() -> {
			shown.setSelectedFile(file);
			shown.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> {});
		d.window = d.view.getProofWindow();
		assertEquals(started, d.proof());
		Files.delete(file.toPath());
	}

	@Test
	void aProofSavedBeforeStartingOpensInTheInputScreen() throws Exception {
		File file = File.createTempFile("proof", ".pan");
		d = new Driver("p\n// why", "p ∧ p");
		d.window.saveProof(file.getPath());
		d.menu("New Proof");
		d.window = d.view.getProofWindow();
		d.window.openProof(file.getPath());
		// A proof saved before Start Proof opens on the input screen with its raw text, comment
		// line included.
		assertFalse(d.window.inProof);
		assertEquals("p\n// why", d.window.given.getText());
		assertEquals("p ∧ p", d.window.goal.getText());
		Files.delete(file.toPath());
	}
}
