/*
 * Builds the application window, which holds a tab for each proof and menus that act on the tab
 * shown. At start it picks a font that can draw the logic symbols, then opens one proof tab. Menu
 * items are dispatched by their label text. Some actions are handled here, while the rest are
 * passed to the current ProofWindow.
 */
package Pandora;

import Pandora.Help.Help;
import Pandora.xGui.Colour;
import Pandora.xGui.PandoraFileFilter;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.plaf.ButtonUI;

/**
 * The main frame: a tab for each proof and the menus that act on the proof shown.
 */
public class View extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** Whether formulas show every bracket. */
	public static boolean showBrackets = false;
	public static ButtonUI defaultButtonUI = Colour.defaultButtonUI;
	public static Color defaultButtonBackground = Colour.defaultButtonBackground;

	/** The first of these fonts that shows every logic symbol is used. */
	private static final List<String> fontNames = Arrays.asList("DejaVu Sans", "FreeSans",
			"Arial Unicode MS", "Segoe UI Symbol", "Lucida Sans");
	/**
	 * These are the symbols a candidate font must be able to draw.
	 */
	private static final String symbols = "∧∨→↔¬∀∃⊤⊥√";

	ParseInputController pandoraControl;
	JTabbedPane tabs = new JTabbedPane();
	/**
	 * Dialog is kept as the font when none of the listed families is installed and can draw every
	 * symbol.
	 */
	private String fontName = Font.DIALOG;
	/**
	 * The counter only increases, so numbers are not reused: after Proof 2 is closed, the next tab
	 * is still Proof 3.
	 */
	private int proofCount = 0;

	public View(ParseInputController pandoraControl) {
		super("Pandora");
		this.pandoraControl = pandoraControl;
		List<String> installed = Arrays.asList(
				GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		for (String name : fontNames) {
			// canDisplayUpTo returns -1 only when the font can draw every character of symbols.
			if (installed.contains(name) && new Font(name, Font.PLAIN, 12).canDisplayUpTo(symbols) == -1) {
				fontName = name;
				break;
			}
		}
		setJMenuBar(menuBar());
		add(tabs);
		addProofWindow();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1200, 800);
		setVisible(true);
	}

	private JMenuBar menuBar() {
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		for (String item : new String[] { "New Proof", "Open...", "Save...", "Close" })
			file.add(menuItem(item));
		JMenu view = new JMenu("View");
		JCheckBoxMenuItem brackets = new JCheckBoxMenuItem("Show Brackets", showBrackets);
		brackets.addActionListener(this);
		view.add(brackets);
		JMenu options = new JMenu("Options");
		for (String item : new String[] { "Add Predicate", "Add Constant", "Add Function" })
			options.add(menuItem(item));
		JMenu help = new JMenu("Help");
		help.add(menuItem("Pandora Help"));
		for (JMenu menu : new JMenu[] { file, view, options, help }) {
			applyFont(menu, "medium");
			bar.add(menu);
		}
		return bar;
	}

	private JMenuItem menuItem(String label) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(this);
		applyFont(item, "medium");
		return item;
	}

	/** The proof window of the tab shown. */
	public ProofWindow getProofWindow() {
		// The result is null when no tab is open, and actionPerformed relies on that null.
		return (ProofWindow) tabs.getSelectedComponent();
	}

	public void actionPerformed(ActionEvent e) {
		// Actions are matched on the item's text, so a renamed menu label must be renamed here as
		// well.
		String label = ((JMenuItem) e.getSource()).getText();
		ProofWindow window = getProofWindow();
		if (label.equals("Show Brackets")) {
			showBrackets = ((JCheckBoxMenuItem) e.getSource()).isSelected();
			// The proof is redrawn only when a proof is under way, so the new bracket setting
			// shows at once.
			if (window != null && window.inProof)
				window.reloadProofBox();
		} else if (label.equals("Pandora Help")) {
			new Help();
		} else if (label.equals("New Proof") && window == null) {
			addProofWindow();
		} else if (window == null && !label.equals("Open...")) {
			return;
		} else if (label.equals("Open...") || label.equals("Save...")) {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new PandoraFileFilter());
			if (label.equals("Open...")) {
				if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
					// The new tab is selected before openProof, so getProofWindow returns the tab
					// that was just added.
					addProofWindow();
					getProofWindow().openProof(chooser.getSelectedFile().getPath());
				}
			} else if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				String path = chooser.getSelectedFile().getPath();
				// A path without the extension gets it appended, so a file chosen as "proof" is
				// saved as "proof." followed by the extension.
				if (!path.endsWith("." + PandoraFileFilter.pandaExtension))
					path += "." + PandoraFileFilter.pandaExtension;
				window.saveProof(path);
			}
		} else if (label.equals("Add Predicate")) {
			window.addPredicate();
			// validate lays the window out again so that the added symbol appears.
			window.validate();
		} else if (label.equals("Add Constant")) {
			window.addConstant();
			window.validate();
		} else if (label.equals("Add Function")) {
			window.addFunction();
			window.validate();
		} else {
			// New Proof and Close are the proof window's own actions.
			window.actionPerformed(e);
		}
	}

	/** Opens a new proof in a tab of its own and shows it. */
	public void addProofWindow() {
		ProofWindow window = new ProofWindow(this);
		tabs.addTab("Proof " + (++proofCount), window);
		tabs.setSelectedComponent(window);
	}

	/** Closes the tab shown. */
	public void removeProofWindow() {
		int index = tabs.getSelectedIndex();
		// getSelectedIndex is -1 when no tab exists, and then nothing is removed.
		if (index != -1)
			tabs.removeTabAt(index);
	}

	/** Sets a font that shows the logic symbols, "large" or "medium". */
	public void applyFont(JComponent c, String size) {
		// Any size other than "large" gives 14 points.
		c.setFont(new Font(fontName, Font.PLAIN, size.equals("large") ? 18 : 14));
	}
}
