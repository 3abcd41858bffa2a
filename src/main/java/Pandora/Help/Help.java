package Pandora.Help;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/** This represents the GUI component of the on-line help facility of the Pandora system. It is a JFrame with an index, hypertext facility and search facility.
 * Code implemented here deals solely with the GUI components of this window. Supporting data structures and procedures are implemented in the classes HelpAccessProcedures and HelpPagesHTML. 
 */

public class Help extends JFrame implements ActionListener, TreeSelectionListener, ChangeListener
{
	JTree tree;
	DefaultMutableTreeNode top;
	JList list;
	JSplitPane searchPanel;
	JEditorPane content;
	JList resList;
	JTextField tf;
	JTabbedPane index;
	JSplitPane jsp;
	JButton button;
	HelpPagesHTML files = new HelpPagesHTML();
	JTree sTree;
	JRadioButton global; 
	JRadioButton advanced;
	/**
	 * Search runs in subtree mode only when this is false and a node is selected in sTree; it
	 * starts true, so the first search is global.
	 */
	Boolean isGlobal = true;
	
	/**
	 * Opens the Help JFrame window on the event dispatch thread.
	 */
	public static void main(String[] args)
	{
		// Swing components are built on the event dispatch thread. The constructor shows the frame
		// itself, so no reference is kept.
		SwingUtilities.invokeLater(new java.lang.Runnable() 
		{
			public void run() 
			{
				new Help();
			}
		}	);
	}
	
	/**
	 * The order matters: content must exist before makeTree runs, because makeTree loads the home
	 * page into it.
	 */
	public Help()
	{
		content = new JEditorPane();
		// HTML content type, so both setPage and setText render markup rather than plain text.
		content.setContentType("text/html");
		content.setEditable(false);
		
		this.setTitle("Pandora IV Help");
		// Create a main panel with a BorderLayout and add it to the content pane
		JPanel mainPanel = new JPanel(new BorderLayout());
		add(mainPanel);
		//Make the frame visible
		this.setVisible(true);
		
		//***************Table of Contents (JTabbedPane)*****************************		
		index = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		
		JScrollPane treeScroll = new JScrollPane(index);
		JScrollPane contentScrollPane = new JScrollPane(content);
		tree= makeTree();
		index.addTab("Tree", tree);
		index.addTab("Index", makeIndex());
		index.addTab("Search", makeSearch());
		// The listener is registered after the first tab is added. Adding that tab moves the
		// selected index from -1 to 0 and fires a ChangeEvent, so stateChanged does not run during
		// construction.
		index.addChangeListener(this);
		JSplitPane visiblePanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, contentScrollPane);
		
		//**************************************************************************
		
// Set the size of the window so that it occupies the full width and 90% of the height of the screen
		Double x = Toolkit.getDefaultToolkit().getScreenSize().getWidth()/100;
		
		// The size is truncated to whole percents. On a 1920x1080 screen x is 19.2, so xx is 19
		// and y is 10.8, so yy is 10. The window is then 1900x900, which can be up to 99 pixels
		// short of full width.
		int xx = x.intValue();
		Double y = Toolkit.getDefaultToolkit().getScreenSize().getHeight()/100;
		
		int yy = y.intValue();
		
		setSize(100*xx, 90*yy);
		
		// Add the panel with the index and content to mainPanel 		
		mainPanel.add(visiblePanel);
	}
	
	/**
	 * Builds the help tree, stores its root in top, selects the root and loads the home page. It
	 * has side effects on top and content.
	 */
	public JTree makeTree()
	{
		//Create the nodes
		top = new DefaultMutableTreeNode("Pandora Help");
		createNodes(top);
		
		//Create a tree that allows one selection at a time
		JTree tree = new JTree(top);
		
		JScrollPane contentScrollPane = new JScrollPane(tree);
		// Single selection, so getLastSelectedPathComponent always names the one chosen node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		//Setting the selected path in the tree to the root
		tree.setSelectionPath(new TreePath(top));
		
		// Adding a listener for nodes selected
		tree.addTreeSelectionListener(this);

		// The path is relative to this class's package on the classpath. If the resource is
		// absent, url is null, setPage throws, and the error is only printed.
		URL url = Help.class.getResource("help/pandora_help_home.html");
		try
		{
			// The root was selected before the listener was added, so valueChanged never fired.
			// The home page has to be loaded explicitly here.
			content.setPage(url);
		}
		catch(Exception ex)
		{
			System.err.println(ex);
		}

		return tree;
	}

	/**
	 * The Index tab: the titles of every help page, the first selected. A selection shows its body.
	 */
	private JScrollPane makeIndex()
	{
		DefaultListModel<String> titles = new DefaultListModel<String>();
		for (HelpAccessProcedures page : HelpPagesHTML.files)
		{
			if (page != null && !titles.contains(page.getTitle())) titles.addElement(page.getTitle());
		}
		list = new JList(titles);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setSelectedIndex(0);
		list.addListSelectionListener(e -> { if (list.getSelectedIndex() >= 0) stateChanged(null); });
		return new JScrollPane(list);
	}

	/**
	 * The Search tab: the word, the SEARCH button, Global or Advanced (within the node selected in
	 * the search tree), and the results. A selected result shows its body.
	 */
	private JSplitPane makeSearch()
	{
		tf = new JTextField(15);
		tf.addActionListener(this);
		button = new JButton("SEARCH");
		button.addActionListener(this);
		global = new JRadioButton("Global", true);
		global.addActionListener(this);
		advanced = new JRadioButton("Advanced");
		advanced.addActionListener(this);
		sTree = new JTree(top);
		sTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		JPanel controls = new JPanel();
		controls.add(tf);
		controls.add(button);
		controls.add(global);
		controls.add(advanced);
		JPanel query = new JPanel(new BorderLayout());
		query.add(controls, BorderLayout.NORTH);
		query.add(new JScrollPane(sTree), BorderLayout.CENTER);

		resList = new JList(new DefaultListModel<String>());
		resList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A new search's model clears the selection; the first result is selected after it.
		resList.addListSelectionListener(e -> { if (resList.getSelectedIndex() >= 0) stateChanged(null); });
		searchPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, query, new JScrollPane(resList));
		return searchPanel;
	}

	/**
	 * Node labels are the lookup keys used by valueChanged and by HelpPagesHTML.getKWs and
	 * getBody. Renaming a label needs matching changes there. Insertion order is display order.
	 */
	public void createNodes(DefaultMutableTreeNode top)
	{
		DefaultMutableTreeNode concepts = new DefaultMutableTreeNode("Pandora Concepts");
		DefaultMutableTreeNode newProof = new DefaultMutableTreeNode("Starting a New Proof");
		DefaultMutableTreeNode forwardsBackwards = new DefaultMutableTreeNode("Forwards and Backwards");
		DefaultMutableTreeNode signatures = new DefaultMutableTreeNode("Signatures");
		DefaultMutableTreeNode scope = new DefaultMutableTreeNode("Scope");
		

		concepts.add(newProof);
		concepts.add(forwardsBackwards);
		concepts.add(signatures);
		concepts.add(scope);
		
		DefaultMutableTreeNode menus = new DefaultMutableTreeNode("Menus");
		DefaultMutableTreeNode fileMenu = new DefaultMutableTreeNode("File Menu");
		DefaultMutableTreeNode editMenu = new DefaultMutableTreeNode("Edit Menu");
		DefaultMutableTreeNode viewMenu = new DefaultMutableTreeNode("View Menu");
		DefaultMutableTreeNode optionsMenu = new DefaultMutableTreeNode("Options Menu");
		DefaultMutableTreeNode helpMenu = new DefaultMutableTreeNode("Help Menu");
		
		menus.add(fileMenu);
		menus.add(editMenu);
		menus.add(viewMenu);
		menus.add(optionsMenu);
		menus.add(helpMenu);
		
		DefaultMutableTreeNode rules = new DefaultMutableTreeNode("Rules");
		DefaultMutableTreeNode andIntro = new DefaultMutableTreeNode("And Introduction");
		DefaultMutableTreeNode andElim = new DefaultMutableTreeNode("And Elimination");
		DefaultMutableTreeNode arrowIntro = new DefaultMutableTreeNode("Arrow Introduction");
		DefaultMutableTreeNode arrowElim = new DefaultMutableTreeNode("Arrow Elimination");
		DefaultMutableTreeNode equalitySubst = new DefaultMutableTreeNode("Equality Substitution");
		DefaultMutableTreeNode existsElim = new DefaultMutableTreeNode("Exists Elimination");
		DefaultMutableTreeNode existsIntro = new DefaultMutableTreeNode("Exists Introduction");
		DefaultMutableTreeNode falsityElim = new DefaultMutableTreeNode("Falsity Elimination");
		DefaultMutableTreeNode falsityIntro = new DefaultMutableTreeNode("Falsity Introduction");
		DefaultMutableTreeNode forAllArrowElim = new DefaultMutableTreeNode("For All Arrow Elimination");
		DefaultMutableTreeNode forAllArrowIntro = new DefaultMutableTreeNode("For All Arrow Introduction");
		DefaultMutableTreeNode forAllElim = new DefaultMutableTreeNode("For All Elimination");
		DefaultMutableTreeNode forAllIntro = new DefaultMutableTreeNode("For All Introduction");
		DefaultMutableTreeNode forAllTick = new DefaultMutableTreeNode("For All Tick");
		DefaultMutableTreeNode iffElim = new DefaultMutableTreeNode("Iff Elimination");
		DefaultMutableTreeNode iffIntro = new DefaultMutableTreeNode("Iff Introduction");
		DefaultMutableTreeNode iffElimDerived = new DefaultMutableTreeNode("Iff Elimination Derived");
		DefaultMutableTreeNode iffIntroDerived = new DefaultMutableTreeNode("Iff Introduction Derived");
		DefaultMutableTreeNode excludedMiddle = new DefaultMutableTreeNode("Excluded Middle");
		DefaultMutableTreeNode lemma = new DefaultMutableTreeNode("Lemma");
		DefaultMutableTreeNode notElim = new DefaultMutableTreeNode("Not Elimination");
		DefaultMutableTreeNode notIntro = new DefaultMutableTreeNode("Not Introduction");
		DefaultMutableTreeNode notNotElim = new DefaultMutableTreeNode("Not Not Elimination");
		DefaultMutableTreeNode orElim = new DefaultMutableTreeNode("Or Elimination");
		DefaultMutableTreeNode orIntro = new DefaultMutableTreeNode("Or Introduction");
		DefaultMutableTreeNode contradiction = new DefaultMutableTreeNode("Proof By Contradiction");
		DefaultMutableTreeNode reflexivity = new DefaultMutableTreeNode("Reflexivity");
		DefaultMutableTreeNode tick = new DefaultMutableTreeNode("Tick");
		DefaultMutableTreeNode topIntro = new DefaultMutableTreeNode("Top Introduction");
		DefaultMutableTreeNode trustMe = new DefaultMutableTreeNode("Trust Me");
		DefaultMutableTreeNode trustMeTick = new DefaultMutableTreeNode("Trust Me Tick");
		
		rules.add(andIntro);
		rules.add(andElim);
		rules.add(arrowIntro);
		rules.add(arrowElim);
		rules.add(equalitySubst);
		rules.add(existsElim);
		rules.add(existsIntro);
		rules.add(falsityElim);
		rules.add(falsityIntro);
		rules.add(forAllArrowElim);
		rules.add(forAllArrowIntro);
		rules.add(forAllElim);
		rules.add(forAllIntro);
		rules.add(forAllTick);
		rules.add(iffElim);
		rules.add(iffIntro);
		rules.add(iffElimDerived);
		rules.add(iffIntroDerived);
		rules.add(excludedMiddle);
		rules.add(lemma);
		rules.add(notElim);
		rules.add(notIntro);
		rules.add(notNotElim);
		rules.add(orElim);
		rules.add(orIntro);
		rules.add(contradiction);
		rules.add(reflexivity);
		rules.add(tick);
		rules.add(topIntro);
		rules.add(trustMe);
		rules.add(trustMeTick);
		
		top.add(concepts);
		top.add(menus);
		top.add(rules);

		
		DefaultMutableTreeNode conventions = new DefaultMutableTreeNode("Conventions");
		DefaultMutableTreeNode hints = new DefaultMutableTreeNode("Hints for Doing Proofs");
		DefaultMutableTreeNode logicSyntax = new DefaultMutableTreeNode("The Logic Syntax");
		top.add(conventions);
		top.add(hints);
		top.add(logicSyntax);
	}
	
	/** Updates the text area on the EDT(event dispatching thread) 
	 * with the current help screen that corresponds to 
	 * the selection just made on the JTree. */
	public void valueChanged(TreeSelectionEvent e)
	{
		// This reads the tree field, which is assigned only after makeTree returns. No selection
		// event can arrive earlier, because the root is selected before the listener is attached.
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

		// Check if the node selected from the JTree is null
		if (selectedNode == null) return;

		String label = selectedNode.toString();
		URL url = null;
		try
		{
			// If it is a leaf node check which node it is and pick the matching help page,
			// then set the 'content' JEditorPane page at the end of the branch.
			if(selectedNode.isLeaf())
			{
				
				// Most pages are found by lowercasing the label and turning spaces into
				// underscores. For example, "File Menu" becomes help/Menus/file_menu.html. Pages
				// that do not follow this rule name their file explicitly.
				if(label.equals("File Menu")){url = Help.class.getResource("help/Menus/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Edit Menu")){url = Help.class.getResource("help/Menus/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("View Menu")){url = Help.class.getResource("help/Menus/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Apply Menu")){url = Help.class.getResource("help/Menus/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Options Menu")){url = Help.class.getResource("help/Menus/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Help Menu")){url = Help.class.getResource("help/Menus/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
			
				else if(label.equals("Add Given")){url = Help.class.getResource("help/Basic_Concepts/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Comment Lines")){url = Help.class.getResource("help/Basic_Concepts/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Scope")){url = Help.class.getResource("help/Basic_Concepts/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Set Conclusion")){url =Help.class.getResource("help/Basic_Concepts/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Signatures")){url = Help.class.getResource("help/Basic_Concepts/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Starting a New Proof")){url = Help.class.getResource("help/Basic_Concepts/" + "start_new_proof.html");}
				
				else if(label.equals("Forwards and Backwards")){url = Help.class.getResource("help/Rules/" + "forwards_backwards_rules.html");}
				
				else if(label.equals("And Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("And Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Arrow Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Arrow Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Equality Substitution")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Exists Elimination")){url = Help.class.getResource("help/Rules/exists_elimination.html");}
				
				else if(label.equals("Exists Introduction")){url = Help.class.getResource("help/Rules/" + "exists_introduction.html");}
				
				else if(label.equals("Falsity Elimination")){url = Help.class.getResource("help/Rules/" + "bottom_elimination.html");}
				
				else if(label.equals("Falsity Introduction")){url = Help.class.getResource("help/Rules/" + "bottom_introduction.html");}
				
				else if(label.equals("For All Arrow Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("For All Arrow Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_') + ".html");}
			
				else if(label.equals("For All Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("For All Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("For All Tick")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Iff Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Iff Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+ ".html");}
				
				else if(label.equals("Iff Elimination Derived")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Iff Introduction Derived")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')+  ".html");}
				
				else if(label.equals("Excluded Middle")){url = Help.class.getResource("help/Rules/" + "law_of_excluded_middle.html");}
				
				else if(label.equals("Lemma")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Not Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Not Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Not Not Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Or Elimination")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Or Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Proof By Contradiction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ "_(pc).html");}
				
				else if(label.equals("Reflexivity")){url = Help.class.getResource("help/Rules/" + "reflex_(x=x).html");}
				
				else if(label.equals("Tick")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Top Introduction")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Trust Me")){url = Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_')	+ ".html");}
				
				else if(label.equals("Trust Me Tick")){url =Help.class.getResource("help/Rules/" + label.toLowerCase().replace(' ', '_') + ".html");}
					
				else if(label.equals("Conventions")){url = Help.class.getResource("help/" + label.toLowerCase().replace(' ', '_') + ".html");}
				
				else if(label.equals("Hints for Doing Proofs")){url = Help.class.getResource("help/" + "hints.html");}
				
				else if(label.equals("The Logic Syntax")){url = Help.class.getResource("help/logic_syntax.html");}
				
				else if(label.equals("Signature Window")){url = Help.class.getResource("help/Advanced_Features/" + label.toLowerCase().replace(' ', '_') + ".html");}

				// url is null when no branch matched the label or the resource is absent. setPage
				// then throws, the trace is printed, and the previous page stays shown.
				content.setPage(url);
			}
			else
			{
				// the selectedPath is not a leaf node.
				URL homePage = Help.class.getResource("help/pandora_help_home.html");
				// Nodes with children show the home page.
				content.setPage(homePage);	
			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Method that handles actionPerformed events from any of the objects associated with this GUI component. The actions performed by the listener installed on the various buttons as well as
	 * the searchTree JTree are dealt with by this method. 
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		if (o instanceof JRadioButton)
		{
			// Buttons are told apart by their exact text, so the labels "Global" and "Advanced"
			// must stay as they are.
			String sr = ((JRadioButton)o).getText();
			if(sr.equals("Global"))
			{
				isGlobal = true;
				// The two radio buttons are kept exclusive by hand. Clicking a selected radio
				// button unselects it, so the else branch selects it again.
				if(advanced.isSelected())
				{
					advanced.setSelected(false);
					// Going back to Global also resets the search tree's selection to the path of
					// top.
					sTree.setSelectionPath(new TreePath(top));
				}
				else global.setSelected(true);
			}
			if(sr.equals("Advanced"))
			{
				isGlobal=false;
				if(global.isSelected())
				{
					global.setSelected(false);
				}
				else advanced.setSelected(true);
			}		
		}
		
		else if(o instanceof JButton)
		{
			String s = ((JButton)o).getText();
			DefaultMutableTreeNode sNode;
			// A fresh model is used for each search, so old results are replaced, not appended to.
			DefaultListModel listModel = new DefaultListModel();
			if(s.equals("SEARCH"))
			{
				sNode = (DefaultMutableTreeNode) sTree.getLastSelectedPathComponent();
				// sNode may be null. search then uses the global branch even in Advanced mode.
				search(tf.getText(), sNode, listModel);
				resList.setModel(listModel);
				if(listModel.getSize()!=0)
				{
					// The first hit is selected because stateChanged reads the selected index of
					// resList.
					resList.setSelectedIndex(0);
				}
			}
		}
		
		else
		{
			// Any other source runs the same search without checking which component fired it.
			DefaultListModel listModel = new DefaultListModel();
			String sKW = tf.getText();
			DefaultMutableTreeNode sNode = (DefaultMutableTreeNode) sTree.getLastSelectedPathComponent();
			search(sKW, sNode, listModel);
			resList.setModel(listModel);
			if(listModel.getSize()!=0)
			{
				resList.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * This method is used to search for a specific string in two specific situations. 
	 * In one, the scope of searching is limited to only the nodes under the node
	 *  selected in the search Tree. The keywords, titles and bodies of those 
	 *  nodes are searched. 
	 *   
	 * In the second mode, the search is global over the HelpPagesHTML.files. 
	 * In this mode the search is performed in a 3-tier hierarchical manner. 
	 * First we look for any keywords that match the string and add the help 
	 * page title to the list. Then we list any help page with a title that 
	 * contains the string given. Finally the text in the 'body' data field is 
	 * searched for the string. Any page that includes this string is returned 
	 * as the result of the search as well. 
	 * Titles and bodies are compared case insensitively.
	 */
	public void search(String sKW, DefaultMutableTreeNode sNode, DefaultListModel listModel)
	{
		// Keywords must equal the query as typed or its lowercase form. For example, "And" matches
		// keyword "And" or "and" but not "AND". Titles and bodies only need to contain the
		// lowercase query. An empty query is contained in every title, so it lists every page.
		String s = sKW.toLowerCase();

		
		if(!isGlobal&&sNode!=null)
		{
			
			// For keywords
			String cStr = null;
			String temStr = sNode.toString();
			Enumeration e = sNode.children();
			// getKWs returns null for labels without a page; those nodes are skipped here.
			LinkedList<String> temp = HelpPagesHTML.getKWs(temStr);
			if(temp!=null)
			{
				if((temp.contains(sKW)|| 
					temp.contains(s))&&
					!listModel.contains(temStr))
					{
						listModel.addElement(temStr);
					}
			}
			while(e.hasMoreElements())
			{
				DefaultMutableTreeNode d = (DefaultMutableTreeNode) e.nextElement();
				cStr = d.toString();
				LinkedList<String> cTemp = HelpPagesHTML.getKWs(cStr);
				if(cTemp!=null)
				{
					if((cTemp.contains(sKW)||cTemp.contains(s)) && !listModel.contains(cStr))
					{
						listModel.addElement(cStr);
					}
				}
				// Each child's subtree is searched recursively. A node is checked once as a child
				// and again as sNode, and the contains checks keep the results unique. Results
				// come out depth-first, so tiers from different levels interleave.
				search(sKW, d, listModel);
			}
			
			// for parent titles
			if(temStr.toLowerCase().contains(s)&&
			   !listModel.contains(temStr)){listModel.addElement(temStr);}
			// the enumeration is already exhausted by the keyword loop above
			while (e.hasMoreElements())
			{
				DefaultMutableTreeNode  tem = (DefaultMutableTreeNode) e.nextElement();	
				String t = tem.toString();
				if(t.toLowerCase().contains(s)&&
				   !listModel.contains(t)){listModel.addElement(t);}
				search(sKW, tem, listModel);
			}
		
			
			// for bodies
			String tBody = null;
			if((tBody = HelpPagesHTML.getBody(temStr))!=null) tBody = HelpPagesHTML.getBody(temStr).toLowerCase();
			if(tBody!=null&&tBody.contains(s)&&!listModel.contains(temStr))
			{
				listModel.addElement(temStr);
			}
			// The enumeration is taken again because the first loop used it up.
			e = sNode.children();
			while (e.hasMoreElements())
			{
				
				DefaultMutableTreeNode  tem = (DefaultMutableTreeNode) e.nextElement();	
				String t = tem.toString();
				if((tBody = HelpPagesHTML.getBody(t))!=null) tBody = HelpPagesHTML.getBody(t).toLowerCase();
				if(tBody!=null)
				{
				if(tBody.contains(s)&&
						   !listModel.contains(t)){listModel.addElement(t);}
				}
				// Each child's subtree is searched again here. Repeated titles are kept out by
				// listModel.contains.
				search(sKW, tem, listModel);
			}
		
		} // not global 
		
		else
		{
			// Part 1 : The keywords to be searched
			for (HelpAccessProcedures page : HelpPagesHTML.files)
			{
				// An entry never created (BottomEliminationFile) is skipped.
				if (page == null) continue;
				LinkedList<String> tmpList = page.getKW();
				String str = page.getTitle();
				if(!(tmpList.contains(sKW)||
				     tmpList.contains(s))||
				   listModel.contains(str))continue;
				
				listModel.addElement(str);
			}

			// Part 2 : The Titles to be searched
			for(HelpAccessProcedures page : HelpPagesHTML.files)
			{
				if (page == null) continue;
				// Results are ordered keyword matches first, then title matches, then body
				// matches. A page appears once, in the first tier that matched it.
				String tTitle = page.getTitle().toLowerCase();
				String t = page.getTitle();
				if(tTitle.contains(s)&&
				   !listModel.contains(t))
				{
					listModel.addElement(t);
				}

			}
								
	
		// Part 3 : The Bodies of the files 
		
			for(HelpAccessProcedures page : HelpPagesHTML.files)
			{
				// A page whose file could not be read has no body to search.
				if (page == null || page.getBody() == null) continue;
				String tBody = page.getBody().toLowerCase();
			
				String t = page.getTitle();
				if(tBody.contains(s)&&
				   !listModel.contains(t))
				{
					listModel.addElement(t);
				}
			}
		}
	}
	
	/**
	 * Method that deals with changes to the JTabbedPane. This or these states include mostly, the changing of panes so that 
	 * the selection method of the JList is called so that the selection is also considered as a state change as well. Therefore
	 * the method will appropriately update the JEditorPane based on the index provided.
	 */
	public void stateChanged(ChangeEvent e)
	{
		// First, get the index of the JTabbedPane
		String s;
		// The tree branch relies on a tree node being selected; makeTree selects the root.
		int i = index.getSelectedIndex();
		
		// There are three tabs that need to be dealt with: the tree view, the
		// list view and the search results of the JTabbedPane.
		
		// The first one is for the help tree panel.
		
		if(i==0)
		{
			// get the toString from the tree view
			s = tree.getLastSelectedPathComponent().toString();
			
			// then set the text in the editor based on who is selected in the tree.
			content.setText(HelpPagesHTML.getBody(s));
		}
		
		// The second one is for the list panel. 
		
		else if (i==1)
		{	
			// takes the string out of the index and searches for it in the HelpPagesHTML.files collection.
			// that way we can set the text of the JEditorPane to the same value as the selected item in the
			// JList.
			
			s = (String) list.getModel().getElementAt(list.getSelectedIndex());
			// This branch shows the stored HTML body via setText, not the resource page that
			// valueChanged loads with setPage.
			content.setText(HelpPagesHTML.getBody(s));
		}
		
		else if (i==2)	
		{	
				// With results, index 0 was selected when the search ran. With none, the pane is
				// cleared.
				if(resList.getModel().getSize()!=0)
				{
					// takes the string out of the index and searches for it in the HelpPagesHTML.files collection.
					// that way we can set the text of the JEditorPane to the same value as the selected item in the
					// JList.					
					s = (String) resList.getModel().getElementAt(resList.getSelectedIndex());
					content.setText(HelpPagesHTML.getBody(s));
				}
				else
				{
					content.setText("");
				}
		}
	}
}
