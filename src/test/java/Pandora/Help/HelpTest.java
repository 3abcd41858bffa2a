/*
 * Runs the help window both through its main method and by constructing it directly, then checks
 * four things: selecting each tree leaf loads a different page, every page body is readable, the
 * index and the list show the chosen pages, and a word search fills the result list. Pages load in
 * the background, so tests wait with pageAfter until the shown URL changes. close disposes every
 * open frame after each test, so a later test's search of Frame.getFrames finds only its own
 * window.
 */
package Pandora.Help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The help window: started alone, its pages, its index and its search. */
class HelpTest {

	/**
	 * Set by each test, either found among the open frames or built with new Help().
	 */
	Help help;

	@AfterEach
	void close() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	/** The page shown once it is no longer before: pages load in the background. */
	URL pageAfter(URL before) throws InterruptedException {
		// Polls at most 100 times, 20 ms apart, so about two seconds. Objects.equals lets before
		// be null while nothing has loaded yet. If the page never changes, the old value is
		// returned rather than an error.
		for (int i = 0; i < 100 && java.util.Objects.equals(help.content.getPage(), before); i++)
			Thread.sleep(20);
		return help.content.getPage();
	}

	@Test
	void startsAloneAndShowsAPageForEachLeaf() throws Exception {
		Help.main(null);
		// The frame search runs on the event dispatch thread once the events already queued there
		// have run.
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof Help && f.isVisible())
					help = (Help) f;
		});
		assertNotNull(help);
		assertTrue(pageAfter(null).toString().endsWith("help/pandora_help_home.html"));
		Set<URL> pages = new HashSet<URL>();
		int leaves = 0;
		// Each leaf is selected in turn and its loaded URL goes into a set. Two leaves sharing one
		// page would leave the set smaller than the leaf count and fail the final check.
		for (Enumeration<?> e = help.top.depthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (!node.isLeaf())
				continue;
			leaves++;
			URL before = help.content.getPage();
			help.tree.setSelectionPath(new TreePath(node.getPath()));
			pages.add(pageAfter(before));
		}
		assertEquals(leaves, pages.size());
	}

	@Test
	void everyPageBodyReadsAndTheIndexShowsIt() throws Exception {
		help = new Help();
		pageAfter(null);
		Thread.sleep(300);
		for (HelpAccessProcedures page : HelpPagesHTML.files)
			if (page != null)
				assertNotNull(page.getBody(), page.getTitle());
		// With index 1 selected, the content must show the ∧ elimination text. Choosing the list
		// entry "Tick" must then replace it with the √ rule text.
		help.index.setSelectedIndex(1);
		assertTrue(help.content.getText().contains("From a conjunction each side follows."));
		help.list.setSelectedValue("Tick", false);
		assertTrue(help.content.getText().contains("Closes a goal with a line that has the same formula."));
	}

	@Test
	void aGlobalSearchListsThePagesOfAWord() throws Exception {
		help = new Help();
		pageAfter(null);
		Thread.sleep(300);
		// With index 2 selected, searching "conjunction" must list "Basic Concepts" first and show
		// that page. Both ∧ rule pages must also be among the results.
		help.index.setSelectedIndex(2);
		help.tf.setText("conjunction");
		help.button.doClick();
		ListModel<?> results = help.resList.getModel();
		assertEquals("Basic Concepts", results.getElementAt(0));
		Set<Object> titles = new HashSet<Object>();
		for (int i = 0; i < results.getSize(); i++)
			titles.add(results.getElementAt(i));
		assertTrue(titles.contains("And Introduction") && titles.contains("And Elimination"), titles.toString());
		assertTrue(help.content.getText().contains("Basic Concepts page"));
		// A second search replaces the results, selects "Proof By Contradiction" and shows its
		// text.
		help.tf.setText("contradiction");
		help.button.doClick();
		assertEquals("Proof By Contradiction", help.resList.getSelectedValue());
		assertTrue(help.content.getText().contains("follows from the assumption"));
	}
}
