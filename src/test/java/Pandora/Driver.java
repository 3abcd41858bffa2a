package Pandora;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Drives a proof window as a user does: types the givens and the goal, presses buttons and clicks
 * lines.
 */
class Driver {

	/**
	 * Each Driver builds its own view and frame, which close() disposes.
	 */
	final View view = new ParseInputController().getView();
	ProofWindow window = view.getProofWindow();

	Driver(String givens, String goal) {
		window.given.setText(givens);
		window.goal.setText(goal);
	}

	Driver start() {
		press("Start Proof");
		return this;
	}

	/** Presses the button with this label in the window. */
	void press(String label) {
		button(label).doClick();
	}

	AbstractButton button(String label) {
		AbstractButton b = find(window, label);
		if (b == null)
			throw new AssertionError("no button " + label);
		return b;
	}

	/**
	 * Depth-first in component order, so if a label appears twice the earlier button is returned.
	 * Returns null when nothing matches.
	 */
	private static AbstractButton find(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Clicks the menu item with this label. */
	void menu(String label) {
		// Every menu bar component is cast to JMenu and every item in it to AbstractButton. Any
		// other kind of component there would throw ClassCastException.
		for (Component menu : view.getJMenuBar().getComponents())
			for (Component item : ((javax.swing.JMenu) menu).getMenuComponents())
				if (label.equals(((AbstractButton) item).getText())) {
					((AbstractButton) item).doClick();
					return;
				}
		throw new AssertionError("no menu item " + label);
	}

	/** Every line of the proof shown, top to bottom. */
	List<ProofLine> lines() {
		List<ProofLine> all = new ArrayList<ProofLine>();
		collect(window.mainProofBox, all);
		return all;
	}

	private static void collect(ProofBox box, List<ProofLine> all) {
		// Any item that is not a line is taken to be a box. Its nextBox chain is walked and each
		// box is collected in turn, so chained boxes keep their order.
		for (ProofItem item : box.getProofItems()) {
			if (item instanceof ProofLine)
				all.add((ProofLine) item);
			else
				for (ProofBox b = (ProofBox) item; b != null; b = b.nextBox)
					collect(b, all);
		}
	}

	/** The line numbered n. */
	ProofLine line(int n) {
		for (ProofLine l : lines())
			if (l.getLineNum() == n)
				return l;
		throw new AssertionError("no line " + n);
	}

	/** The k-th empty line, from 0. */
	ProofLine empty(int k) {
		// k counts down only on empty lines, so empty(1) is the second empty line.
		for (ProofLine l : lines())
			if (l.isEmptyLine() && k-- == 0)
				return l;
		throw new AssertionError("no empty line");
	}

	void click(ProofLine line) {
		// A single-click press at (1,1) with no modifiers, dispatched straight to the row.
		line.row.dispatchEvent(new MouseEvent(line.row, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, 1, 1, 1, false));
	}

	/** Clicks the first line, the rule, then the further lines. */
	void apply(ProofLine first, String rule, ProofLine... more) {
		// The first line is selected before the rule is pressed, and only then are the further
		// lines clicked.
		click(first);
		press(rule);
		for (ProofLine l : more)
			click(l);
	}

	/** The proof as text, a line a row: number, formula, justification. */
	String proof() {
		StringBuilder s = new StringBuilder();
		// Unnumbered lines give no number and a null formula gives nothing, so an empty line
		// prints its justification alone, often an empty row.
		for (ProofLine l : lines())
			s.append(l.isNumbered() ? l.getLineNum() + " " : "")
					.append(l.getFormula() == null ? "" : l.getFormula().display() + " ")
					.append(l.getJustification().display()).append("\n");
		return s.toString();
	}

	void close() {
		view.dispose();
	}
}
