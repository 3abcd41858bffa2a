package Pandora;

import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.xGui.Colour;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A box of a proof: its lines and sub-proofs in order, the symbols it introduces, and the box shown
 * beside it (as the two boxes of ∧I backwards).
 */
public class ProofBox implements ProofItem {

	private static final long serialVersionUID = 1L;

	/** The window is a Swing part and is not saved with the box. */
	transient ProofWindow window;
	ProofBox parent;
	/**
	 * Lines and sub-proofs in display order; this order gives the line numbers and decides scope.
	 */
	List<ProofItem> items = Collections.synchronizedList(new LinkedList<ProofItem>());
	/**
	 * The next box is shown to the right and has the same parent, but only the first box of such a
	 * chain is in the parent's items.
	 */
	ProofBox nextBox;
	boolean dashed = false;
	boolean displayBorder = true;
	PanSignature mainSignature;
	/** Counter for the next skolem constant skN; the main box's one is used. */
	public int skolem = 1;

	/** The main box of a proof: its own symbols are a copy of the window's signature. */
	public ProofBox(ProofWindow window) {
		this.window = window;
		this.mainSignature = window.getSignature().clone();
	}

	/** A sub-proof of parent. */
	public ProofBox(ProofWindow window, ProofBox parent) {
		this.window = window;
		this.parent = parent;
		this.mainSignature = new PanSignature();
	}

	/** Adds an item at the end; a line added stands in this box. */
	public void addItem(ProofItem item) {
		addItem(items.size(), item);
	}

	public void addItem(int index, ProofItem item) {
		// A line records its box and a box its parent, so scope and signature lookups can walk
		// outward.
		if (item instanceof ProofLine)
			((ProofLine) item).box = this;
		else
			((ProofBox) item).setParent(this);
		items.add(index, item);
	}

	private void setParent(ProofBox parent) {
		// Every box in the chain beside this one gets the parent too, because the parent's items
		// hold only the first of them.
		for (ProofBox b = this; b != null; b = b.nextBox)
			b.parent = parent;
	}

	public int getIndex(ProofLine line) {
		return items.indexOf(line);
	}

	public List<ProofItem> getProofItems() {
		return items;
	}

	public ProofWindow getParentWindow() {
		return window;
	}

	/** The symbols this box introduces itself, such as its skolem constants. */
	public PanSignature getMainSignature() {
		return mainSignature;
	}

	/** The symbols in scope here: this box's and those of every box around it. */
	public PanSignature getSignature() {
		if (parent == null)
			return mainSignature.clone();
		// The symbols of every box around this one come first, then this box's own are added.
		PanSignature sig = parent.getSignature().clone();
		sig.addToSignature(mainSignature.getPredicates());
		sig.addConstsToSignature(mainSignature.getConstants());
		sig.addFuncsToSignature(mainSignature.getFunctions());
		sig.addVarsToSignature(mainSignature.getVariables());
		// A skolem constant is added only when it is not already in scope, so it is not listed
		// twice.
		for (SimpleTerm sk : mainSignature.getSkolems())
			if (!sk.isIn(sig))
				sig.getSkolems().add(sk);
		return sig;
	}

	/** A new box shown beside this one, with the same parent. */
	public ProofBox setNextBox() {
		ProofBox last = this;
		// The new box goes at the end of the chain: a third box stands beside the second and does
		// not replace it.
		while (last.nextBox != null)
			last = last.nextBox;
		last.nextBox = new ProofBox(window, parent);
		return last.nextBox;
	}

	public void setDashedBox(boolean dashed) {
		this.dashed = dashed;
	}

	public void setDisplayBorder(boolean displayBorder) {
		this.displayBorder = displayBorder;
	}

	/** The box as a panel: its lines and sub-proofs, with the next box beside it. */
	public JPanel display() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Computed once, so every line and the border of the box take the same colour.
		boolean proved = isProved();
		for (ProofItem item : items) {
			JPanel p;
			if (item instanceof ProofLine)
				p = ((ProofLine) item).display(proved);
			else
				p = ((ProofBox) item).display();
			p.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			panel.add(p);
		}
		if (displayBorder) {
			Color c = proved ? Colour.lineGreen : Colour.borderBlue;
			panel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(4, 4, 4, 4),
					dashed ? BorderFactory.createStrokeBorder(new BasicStroke(2f, BasicStroke.CAP_BUTT,
							BasicStroke.JOIN_MITER, 10f, new float[] { 6f, 4f }, 0f), c)
							: BorderFactory.createLineBorder(c, 2)));
		}
		if (nextBox != null) {
			JPanel row = new JPanel();
			row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
			JPanel next = nextBox.display();
			// Both are top-aligned, so boxes of different heights line up at the top.
			panel.setAlignmentY(JPanel.TOP_ALIGNMENT);
			next.setAlignmentY(JPanel.TOP_ALIGNMENT);
			row.add(panel);
			row.add(next);
			panel = row;
		}
		// The cap keeps BoxLayout from stretching the panel to fill its parent.
		panel.setMaximumSize(panel.getPreferredSize());
		return panel;
	}

	/**
	 * Numbers the lines from first on, top to bottom, sub-proofs and the boxes beside included.
	 * @return the number after the last one given
	 */
	public int recalculateLineNum(int first) {
		int n = first;
		for (ProofItem item : items) {
			if (item instanceof ProofBox)
				n = ((ProofBox) item).recalculateLineNum(n);
			else {
				ProofLine line = (ProofLine) item;
				// Lines without a number get 0 and use none up. From 5, the lines A, empty, B get
				// 5, 0 and 6, and 7 is returned.
				line.lineNum = line.isNumbered() ? n++ : 0;
			}
		}
		// The boxes beside carry on the count from where this box stopped.
		return nextBox == null ? n : nextBox.recalculateLineNum(n);
	}

	/** Clears the highlight of every line. */
	public void deselectAll() {
		for (ProofItem item : items) {
			if (item instanceof ProofBox)
				((ProofBox) item).deselectAll();
			else
				((ProofLine) item).deselectLineNoClear();
		}
		if (nextBox != null)
			nextBox.deselectAll();
	}

	/** Removes each empty line that no longer stands right above an open goal. */
	public void cleanup() {
		// The loop runs backwards so that removing items[i] does not shift the items still to
		// visit.
		for (int i = items.size() - 1; i >= 0; i--) {
			ProofItem item = items.get(i);
			if (item instanceof ProofBox)
				((ProofBox) item).cleanup();
			else if (((ProofLine) item).isEmptyLine()) {
				// An empty line that is last in the box, or followed by a box or by a line that is
				// not a goal, is removed.
				boolean aboveGoal = i + 1 < items.size() && items.get(i + 1) instanceof ProofLine
						&& ((ProofLine) items.get(i + 1)).isGoal();
				if (!aboveGoal)
					items.remove(i);
			}
		}
		if (nextBox != null)
			nextBox.cleanup();
	}

	/** A box is proved when neither it nor a box inside it still has an empty line. */
	public boolean isProved() {
		for (ProofItem item : items) {
			if (item instanceof ProofBox) {
				// A sub-proof counts as proved only when every box beside it is proved too.
				for (ProofBox b = (ProofBox) item; b != null; b = b.nextBox)
					if (!b.isProved())
						return false;
			} else if (((ProofLine) item).isEmptyLine())
				return false;
		}
		return true;
	}

	/**
	 * Whether line may be cited from first: it stands above first in first's box, or above the box
	 * that holds first in a box around it.
	 */
	static boolean inScope(ProofLine line, ProofLine first) {
		ProofItem below = first;
		// The walk goes outward. At each level, the item to compare against is first the line
		// itself, then the box that holds it.
		for (ProofBox b = first.box; b != null; b = b.parent) {
			int lineIndex = b.items.indexOf(line);
			if (lineIndex != -1)
				return lineIndex < b.indexOfItem(below);
			below = b;
		}
		// A line found in no box around first is out of scope, such as a line inside a sub-proof
		// above first or in a box beside.
		return false;
	}

	/** The index of item here, a box beside a sub-proof counting as that sub-proof. */
	private int indexOfItem(ProofItem item) {
		for (int i = 0; i < items.size(); i++) {
			ProofItem it = items.get(i);
			if (it == item)
				return i;
			// A box beside another is not in items itself, so the chain is searched. Without this,
			// a line in a right-hand box could never cite the lines above the pair.
			if (it instanceof ProofBox)
				for (ProofBox b = ((ProofBox) it).nextBox; b != null; b = b.nextBox)
					if (b == item)
						return i;
		}
		return -1;
	}

	/**
	 * Copies this box into target as new lines and boxes of window w, each copied justification
	 * citing the copies of its lines. The copies are collected in w.tempProofLines.
	 */
	public void regenerate(ProofBox target, ProofWindow w) {
		// Keyed by object identity, so each old line maps to its own copy.
		Map<ProofLine, ProofLine> copies = new IdentityHashMap<ProofLine, ProofLine>();
		copyInto(target, w, copies);
		// This runs only after every copy exists, so a line can be made to cite a copy that comes
		// later in the proof.
		for (ProofLine copy : w.tempProofLines) {
			Justification j = copy.justification;
			copy.justification = new Justification(j.getSymbol(), copyLines(j.getLines(), copies));
			copy.justification.setExtraLines(copyLines(j.getExtraLines(), copies));
		}
	}

	private void copyInto(ProofBox target, ProofWindow w, Map<ProofLine, ProofLine> copies) {
		target.mainSignature.setSignature(mainSignature.clone());
		target.skolem = skolem;
		target.dashed = dashed;
		target.displayBorder = displayBorder;
		for (ProofItem item : items) {
			if (item instanceof ProofLine) {
				ProofLine line = (ProofLine) item;
				// For now the copy keeps the old justification, which cites old lines until
				// regenerate replaces it.
				ProofLine copy = new ProofLine(line.formula, line.justification, w, target);
				copies.put(line, copy);
				w.tempProofLines.add(copy);
				target.addItem(copy);
			} else {
				ProofBox box = (ProofBox) item;
				ProofBox copy = new ProofBox(w, target);
				box.copyInto(copy, w, copies);
				target.addItem(copy);
			}
		}
		if (nextBox != null)
			nextBox.copyInto(target.setNextBox(), w, copies);
	}

	private static List<ProofLine> copyLines(List<ProofLine> lines, Map<ProofLine, ProofLine> copies) {
		if (lines == null)
			return null;
		List<ProofLine> result = Collections.synchronizedList(new LinkedList<ProofLine>());
		for (ProofLine line : lines)
			result.add(copies.containsKey(line) ? copies.get(line) : line);
		return result;
	}

	/** Hands this box, its lines and its sub-proofs to window w, as after reading them from a file. */
	void setParentWindow(ProofWindow w) {
		// window is transient, so it is set again through the whole tree, the boxes beside
		// included.
		window = w;
		for (ProofItem item : items) {
			if (item instanceof ProofLine)
				((ProofLine) item).window = w;
			else
				((ProofBox) item).setParentWindow(w);
		}
		if (nextBox != null)
			nextBox.setParentWindow(w);
	}
}
