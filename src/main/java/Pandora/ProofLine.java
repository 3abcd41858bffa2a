package Pandora;

import Pandora.LogicParser.Formula.Formula;
import Pandora.xGui.Colour;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One line of a proof: a formula with its justification, shown as a row of number, formula and
 * justification. The justification symbol tells the kind of line: "" with a null formula is the
 * empty line still to be filled, "<goal>" an open goal, anything else a proved line.
 */
public class ProofLine implements ProofItem {

	private static final long serialVersionUID = 1L;

	Formula formula;
	Justification justification;
	/** The window and the row are Swing parts and are not saved with the line. */
	transient ProofWindow window;
	transient JPanel row;
	ProofBox box;
	/**
	 * Stays 0 until numbered; the empty line and blank lines keep 0.
	 */
	int lineNum = 0;
	boolean selected = false;

	public ProofLine(Formula formula, String symbol, ProofWindow window, ProofBox box) {
		this(formula, new Justification(symbol), window, box);
	}

	public ProofLine(Formula formula, Justification justification, ProofWindow window, ProofBox box) {
		this.formula = formula;
		this.justification = justification;
		this.window = window;
		this.box = box;
	}

	public Formula getFormula() {
		return formula;
	}

	public void setFormula(Formula formula) {
		this.formula = formula;
	}

	public Justification getJustification() {
		return justification;
	}

	public void setJustification(Justification justification) {
		this.justification = justification;
	}

	public int getLineNum() {
		return lineNum;
	}

	public ProofBox getProofBox() {
		return box;
	}

	boolean isEmptyLine() {
		return justification.getSymbol().equals(Types.Empty);
	}

	boolean isGoal() {
		return justification.getSymbol().equals(Types.Goal);
	}

	/** A line that gets no number: the empty line and a blank (comment) given. */
	boolean isNumbered() {
		// A null formula with any symbol but the empty one is a blank line; neither kind is
		// numbered.
		return !isEmptyLine() && formula != null;
	}

	/**
	 * The row of the line. A click selects it and hands it to the window.
	 */
	public JPanel display(boolean proved) {
		row = new JPanel(new BorderLayout(10, 0));
		row.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		JLabel num = new JLabel(isNumbered() ? String.valueOf(lineNum) : "");
		num.setPreferredSize(new Dimension(40, 24));
		// A null formula shows as "..." for the empty line and as a space for a blank line.
		JLabel form = new JLabel(formula == null ? (isEmptyLine() ? "..." : " ") : formula.display());
		JLabel just = new JLabel(isEmptyLine() ? "" : justification.display());
		// Fonts come from the window's view; a line with no window keeps the default font.
		if (window != null) {
			window.view.applyFont(num, "large");
			window.view.applyFont(form, "large");
			window.view.applyFont(just, "medium");
		}
		// In a proved box the whole line is green; otherwise only an open goal's justification is
		// red.
		if (proved) {
			form.setForeground(Colour.lineGreen);
			just.setForeground(Colour.lineGreen);
		} else if (isGoal()) {
			just.setForeground(Colour.errorRed);
		}
		row.add(num, BorderLayout.WEST);
		row.add(form, BorderLayout.CENTER);
		row.add(just, BorderLayout.EAST);
		row.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				select();
			}
		});
		// The row takes full width but only its own height, so BoxLayout does not stretch it
		// vertically.
		row.setMaximumSize(new Dimension(Integer.MAX_VALUE, row.getPreferredSize().height));
		// A rebuilt row shows the selection the line already has.
		highlight();
		return row;
	}

	/** Highlights the line, shows the signature in scope here and hands the line to the window. */
	private void select() {
		selected = true;
		highlight();
		// Needs window and box set on the line.
		window.showLocalSignature(box.getSignature());
		window.setLastSelectedLine(this);
	}

	private void highlight() {
		// There is no row before the line's first display.
		if (row == null)
			return;
		row.setOpaque(selected);
		row.setBackground(selected ? Colour.yetAnotherlightBlue : null);
		row.repaint();
	}

	public void deselectLine() {
		deselectLineNoClear();
		if (row != null)
			row.revalidate();
	}

	public void deselectLineNoClear() {
		selected = false;
		highlight();
	}
}
