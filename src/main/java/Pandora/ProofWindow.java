/*
 * Hosts one natural-deduction proof as a Swing panel with two layouts. In input mode the user
 * types givens and a goal, which are checked and parsed through view.pandoraControl. In solve mode
 * the panel shows a toolbox of rule buttons, a signature panel and a scrolling view of
 * mainProofBox. Selecting a rule button and a proof line, in either order, reaches processRule. It
 * builds a RuleController, snapshots the box for undo and applies the rule. While the controller
 * asks for more lines, later line clicks go to it until finishedRule resets the selection. Undo
 * and redo swap whole ProofBox snapshots, and saveProof and openProof write and read these in one
 * fixed order.
 */
package Pandora;

import Pandora.Help.HelpFrame;
import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Function;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.LogicParser.Formula.Var;
import Pandora.xGui.Colour;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class ProofWindow
extends JPanel
implements 	ActionListener,
KeyListener,
FocusListener{
	
	
	public static final long serialVersionUID = 1L;
	
	
	/**
	 * Glyphs shown on the Undo and Redo buttons; actionPerformed tells those buttons apart by
	 * their tooltips, not by these glyphs.
	 */
	static final String undoSymbol = "\u21b6";
	static final String redoSymbol = "\u21b7";
	/**
	 * True while the solve-mode layout is shown; saveProof writes it first, and openProof reads it
	 * to decide whether a proof box and the undo and redo lists follow in the file.
	 */
	public boolean inProof = false;
	
	
	public View view;
	/**
	 * Emptied by saveState and openProof just before regenerate is called on a ProofBox.
	 */
	public List<ProofLine> tempProofLines = Collections.synchronizedList(new LinkedList<ProofLine>());
	/**
	 * Lines gathered for a TrustMe rule: the line selected when TM or TM-tick is clicked is added
	 * here, and Done or Cancel replaces the list with a fresh empty one.
	 */
	public List<ProofLine> TMProofLines = Collections.synchronizedList(new LinkedList<ProofLine>());
	/**
	 * Used as stacks whose top is the last element: undo pushes the current box onto redoList and
	 * pops undoList, and commitSaveState pushes savedBox and clears redoList.
	 */
	public List<ProofBox> undoList = Collections.synchronizedList(new LinkedList<ProofBox>());
	public List<ProofBox> redoList = Collections.synchronizedList(new LinkedList<ProofBox>());
	/**
	 * Copy of the proof taken by saveState just before a rule is applied; it joins undoList only
	 * when commitSaveState runs, so a rule that fails leaves the history as it was.
	 */
	ProofBox savedBox;
	JPanel sidebar;
	/**
	 * Centre area reused by both modes; each mode switch empties it and fills it again.
	 */
	JPanel proofArea=new JPanel();
	/**
	 * Panel holding the rendered main proof box; reloadProofBox refills it, so setupMainProofBox
	 * must have run before any reload.
	 */
	JPanel mainBoxDisplayer;
	/**
	 * Button grids built by getPandoraProofToolbar; disableButtons and enableButtons reach eb's
	 * children by position, so its last three children must stay Done, Cancel and Help.
	 */
	JPanel eb;
	JPanel func;
	JPanel ie;
	JPanel qie;
	/**
	 * Button of the TrustMe rule in progress; set when TM or TM-tick is clicked and set to null on
	 * Done or Cancel. selectRule and processRule read its text.
	 */
	JButton rule;
	JScrollPane boxScroll;
	/**
	 * Button that most recently received check feedback.
	 */
	JButton tempSource;
	/**
	 * Vertical scroll offset saved by reloadProofBox; the lock keeps the first saved value until
	 * the deferred restore reads it, so a second reload before the restore keeps the earlier
	 * position.
	 */
	int tempV;
	boolean tempVLock=false;
	/**
	 * Horizontal counterpart of tempV and tempVLock.
	 */
	int tempH;
	boolean tempHLock=false;
	/**
	 * Givens and goal input fields; they are reused across mode switches, so their text survives a
	 * return to input mode.
	 */
	JTextPane given = new JTextPane();
	JTextField goal = new JTextField();
	/**
	 * Chooses whether signatureToolbarContent shows the full lists or only a Show button; the Show
	 * and Hide buttons flip it.
	 */
	boolean sigShow=false; 
	
	/**
	 * Stays null until solve mode first builds the signature toolbar; the Show or Hide toggle
	 * rebuilds content only once it exists.
	 */
	JToolBar sigToolbar=null;
	/**
	 * Panes that the display methods write into; each new signature toolbar replaces them, so the
	 * display methods always write into the panes built last.
	 */
	JTextPane pred;
	JTextPane constant;
	JTextPane function;
	JTextPane variable;
	JTextPane skolem;
	
	/**
	 * A null form means that no add form is open; each add method builds its form only when the
	 * field is null, and Add or Cancel removes the form and sets the field back to null.
	 */
	JToolBar addPredTB=null;
	JTextField addPredTBName;
	JTextField addPredTBArity;
	JToolBar addConstTB=null;
	JTextField addConstTBName;
	JToolBar addFuncTB=null;
	JTextField addFuncTBName;
	JTextField addFuncTBArity;
	/**
	 * showGlobalSignature points this at the main box's signature, and showLocalSignature points
	 * it at any signature it is given.
	 */
	PanSignature signature = new PanSignature();//signature currently on display
	/**
	 * Line picked while no rule is running; processRule pairs it with lastRuleSelected.
	 */
	ProofLine lastSelectedLine;
	JButton lastRuleSelected;
	/**
	 * Non-null from processRule until deselectRule or finishedRule; Reset uses its presence to
	 * pick between ending a rule and a plain cleanup.
	 */
	public RuleController ruleCtrl;
	/**
	 * True while ruleCtrl asks for more lines; while it is true, setLastSelectedLine sends each
	 * clicked line to the controller instead of starting a new rule.
	 */
	boolean inRule=false;
	/**
	 * Which TrustMe variant was last clicked; the Help button uses isTM to choose its text.
	 */
	boolean isTM=false;
	boolean isTMT=false;
	/**
	 * False while a TrustMe rule waits for Done.
	 */
	boolean isDone=true;
	/**
	 * While true, the next TM click made with no line selected shows no error dialog, and that
	 * click sets it back to false; processRule sets it when a TrustMe rule fails.
	 */
	boolean hasError=true;
	
	/**
	 * Replaced on Start Proof, undo, redo and open, so callers must fetch it through getProofBox
	 * each time rather than keep a reference.
	 */
	public ProofBox mainProofBox = new ProofBox(this);//main proof box
	
	/**
	 * Line the TrustMe rule started from; its justification symbol decides which help text is
	 * shown.
	 */
	public ProofItem firstTMLine;
	
	
	/**
	 * Places the sidebar inside a scroll pane on the west side and starts in input mode.
	 */
	public ProofWindow(View view){
		
		this.view = view;
		setLayout(new BorderLayout());
		// A FlowLayout wrapper keeps the sidebar at its preferred width inside the scroll pane.
		JPanel s=new JPanel(new FlowLayout(FlowLayout.LEADING,0,0));
		
		
		
		sidebar = new JPanel();
		sidebar.setLayout(new BoxLayout(sidebar,BoxLayout.Y_AXIS));
		s.add(sidebar);
		
		JScrollPane sb = new JScrollPane(s,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Right-to-left orientation puts the vertical scrollbar on the left edge of the sidebar.
		sb.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		sb.getVerticalScrollBar().setUnitIncrement(10);
		
		// The sidebar must exist before this call, because inputProofMode empties it and fills it
		// again.
		inputProofMode();
		add(sb, BorderLayout.WEST);
	}
	
	
	
	/**
	 * Rebuilds the sidebar with the help page and the signature lists, and rebuilds proofArea with
	 * the givens and goal editors. add(proofArea) puts proofArea in the BorderLayout centre. Undo
	 * with an empty undo list also lands here, with the typed givens and goal text still in place.
	 */
	public void inputProofMode(){
		
		sidebar.removeAll();
		
		
		JToolBar helpBox = new JToolBar("Pandora Help Box");
		JPanel p=new JPanel(new GridLayout());
		JEditorPane pane=new JEditorPane();
		pane.setEditable(false);
		pane.setBackground(Color.WHITE);
		
		// The help page is loaded from the classpath; any loading failure is printed and the pane
		// stays blank.
		URL u = ProofWindow.class.getResource("Help/InputGuide.html");
		
		try{
			pane.setPage(u);
		}
		catch(Exception e){
			System.err.println(e);
		}
		p.add(pane);
		helpBox.add(p);
		sidebar.add(helpBox);
		
		
		
		// Creates new predicate, constant, function, variable and skolem panes, replacing those of
		// any earlier toolbar.
		showSignature();
		
		
		
		proofArea.removeAll();
		proofArea.setLayout(new BoxLayout(proofArea,BoxLayout.Y_AXIS));
		
		
		JPanel givenPanel = new JPanel(new BorderLayout());
		proofArea.add(givenPanel);
		
		JTextField givenLabel = new JTextField("Givens:");
		givenLabel.setEditable(false);
		view.applyFont(givenLabel, "large");
		givenPanel.add(givenLabel);
		
		JButton checkProofB = new JButton("Check Proof");
		checkProofB.addKeyListener(this);
		checkProofB.addActionListener(this);
		view.applyFont(checkProofB, "large");
		givenPanel.add(checkProofB, BorderLayout.EAST);
		
		
		
		given.addKeyListener(this);
		view.applyFont(given, "large");
		JScrollPane givenScroll = new JScrollPane(given);
		givenScroll.setPreferredSize(new Dimension(0,1280));
		givenScroll.getVerticalScrollBar().setUnitIncrement(10);
		proofArea.add(givenScroll);
		
		JTextField goalLabel = new JTextField("Goal:");
		goalLabel.setEditable(false);
		view.applyFont(goalLabel, "large");
		proofArea.add(goalLabel);
		
		
		JPanel goalPanel = new JPanel(new BorderLayout());
		proofArea.add(goalPanel);
		
		view.applyFont(goal, "large");
		goalPanel.add(goal);
		
		JPanel goalButtonPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
		goalPanel.add(goalButtonPanel, BorderLayout.EAST);
		
		JButton startProofB=new JButton("Start Proof");
		startProofB.addActionListener(this);
		view.applyFont(startProofB, "large");
		goalButtonPanel.add(startProofB);
		
		// Shows the same glyph as redoSymbol but is matched by its tooltip, "Solve Proof Mode".
		JButton solveProof=new JButton("\u21b7");
		solveProof.setToolTipText("Solve Proof Mode");
		solveProof.addActionListener(this);
		view.applyFont(solveProof, "large");
		goalButtonPanel.add(solveProof);
		
		add(proofArea);
		this.validate();
		this.repaint();
		inProof=false;
	}
	
	
	/**
	 * Swaps in the proof toolbox and the signature toolbar and empties proofArea; the caller then
	 * fills proofArea through setupMainProofBox. Open add forms are put back at index 0 in the
	 * order predicate, constant, function, so the function form ends up on top.
	 */
	public void solveProofMode(){
		sidebar.removeAll();
		sidebar.add(getPandoraProofToolbar());
		sidebar.add(signatureToolbar());
		proofArea.removeAll();
		
		if(addPredTB!=null){
			sidebar.add(addPredTB,0);
		}
		if(addConstTB!=null){
			sidebar.add(addConstTB,0);
		}
		if(addFuncTB!=null){
			sidebar.add(addFuncTB,0);
		}
		
		this.validate();
		this.repaint();
		inProof=true;
	}
	
	public PanSignature getSignature(){
		return signature;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		
		String labelOrTooltip =null;
		String tooltip=null;
		if(e.getSource() instanceof JButton){
			JButton r=(JButton) e.getSource();
			labelOrTooltip=r.getText();
			tooltip=r.getToolTipText();
		}
		else if(e.getSource() instanceof JMenuItem){
			JMenuItem r=(JMenuItem)e.getSource();
			labelOrTooltip=r.getText();
			tooltip=r.getToolTipText();
		}
		
		
		
		// Preferring the tooltip lets the add-form buttons labelled "Add" and "Cancel" be told
		// apart by tooltips such as "Add Predicate" or "Cancel Add Predicate". The TrustMe Cancel
		// button has no tooltip, so it matches "Cancel" by its label.
		if(tooltip!=null)//use tooltip, else the label
			labelOrTooltip=tooltip;
		
		
		if(labelOrTooltip.equals("New Proof")
				||labelOrTooltip.equals("New")){
			
			view.addProofWindow();
		}
		
		else if(labelOrTooltip.equals("Close")){
			view.removeProofWindow();
			
		}
		
		else if(labelOrTooltip.equals("Start Proof")){
			
			// Both checks must pass before anything changes. A fresh ProofBox is made before
			// solveProofMode, and parseGiven then parseGoal pass the texts to view.pandoraControl
			// along with this window.
			if(this.checkGiven()==true
					&& this.checkGoal()==true){
				
				mainProofBox = new ProofBox(this);
				solveProofMode();
				
				this.parseGiven();
				this.parseGoal();
				
				// Drops redo history left over from an earlier proof.
				redoList.clear();
			}
			
			else{
				if(e.getSource() instanceof JButton){
					this.parseFeedback((JButton) e.getSource(),false);
				}
			}
			
			
			
		}
		
		else if(labelOrTooltip.equals("Check Proof")){
			// Passes only when both givens and goal check; the signature panes are refreshed, and
			// the button shows green or red feedback.
			boolean adv=false;
			
			boolean pass =false;
			if(this.checkGiven()==true)
				adv=true;
			adv = adv && this.checkGoal();
			
			pass=adv;
			displayAllSignature();
			
			if(e.getSource() instanceof JButton){
				this.parseFeedback((JButton) e.getSource(),pass);
			}
			
		}
		
		
		
		
		
		else if(labelOrTooltip.equals("Solve Proof Mode")){
			// Returns to a proof already started without parsing again; an empty main box leaves
			// the window in input mode.
			if(mainProofBox.getProofItems().size()>0){
				solveProofMode();
				this.setupMainProofBox();
			}
			
		}
		
		
		else if(labelOrTooltip.equals("Undo")){
			this.undo();
		}
		else if(labelOrTooltip.equals("Redo")){
			this.redo();
		}
		else if(labelOrTooltip.equals("Reset")){
			
			// During a rule, Reset ends it through finishedRule; otherwise it clears selections
			// and highlights and redraws.
			if(ruleCtrl!=null)
				finishedRule();
			else{
				
				this.clearLastRuleSelected();
				this.clearLastSelectedLine();
				
				mainProofBox.deselectAll();
				mainProofBox.cleanup();
				
				this.reloadProofBox();
			}
		}
		
		
		else if(labelOrTooltip.equals("\u2192E")
				||labelOrTooltip.equals("\u2192I")
				||labelOrTooltip.equals("\u2227I")
				||labelOrTooltip.equals("\u221a")
				||labelOrTooltip.equals("\u2227E")
				||labelOrTooltip.equals("Lemma")
				||labelOrTooltip.equals("\u2228E")
				||labelOrTooltip.equals("\u2228I")
				||labelOrTooltip.equals("\u2194E")
				||labelOrTooltip.equals("\u2194I")
				||labelOrTooltip.equals("\u00acE")
				||labelOrTooltip.equals("\u00acI")
				||labelOrTooltip.equals("\u22a5E")
				||labelOrTooltip.equals("\u22a5I")
				||labelOrTooltip.equals("PC")
				||labelOrTooltip.equals("EM")
				||labelOrTooltip.equals("\u00ac\u00ac")
				||labelOrTooltip.equals("\u22a5E")
				||labelOrTooltip.equals("\u2194I2")
				||labelOrTooltip.equals("\u2194E2")
				||labelOrTooltip.equals("Reflexivity")
				||labelOrTooltip.equals("=Sub")
				||labelOrTooltip.equals("\u2203E")
				||labelOrTooltip.equals("\u2203I")
				||labelOrTooltip.equals("\u2200E")
				||labelOrTooltip.equals("\u2200I")
				||labelOrTooltip.equals("\u2200E\u221a")
				||labelOrTooltip.equals("\u2200\u2192E")
				||labelOrTooltip.equals("\u2200\u2192I")
				||labelOrTooltip.equals("\u22a4I")){
			
			JButton r = (JButton)e.getSource();
			
			// Clicking the button of the rule already selected deselects it; any other rule button
			// becomes the selection.
			if(this.getLastRuleSelected()==r)
				this.deselectRule(r);
			else{//set rule to this button
				this.selectRule(r);


			}
			
					}
		
		else if(labelOrTooltip.equals("TM\u221a")
				||labelOrTooltip.equals("TM")){
			
			// The two TrustMe buttons differ only in these flags, which later decide the help text
			// and how processRule finishes.
			if(labelOrTooltip.equals("TM")){
				isTM=true;
				isTMT=false;
			}
			else{
				isTM=false;
				isTMT=true;
			}
			
			// Set before selectRule so that selectRule and processRule can read the TrustMe label
			// from this field.
			rule = (JButton) e.getSource();
			isDone=false;
			
			if(this.getLastRuleSelected()==rule)
				deselectRule(rule);
			
			else//select as rule
				selectRule(rule);
			
			
			
			
			// With a line selected, that line starts the TrustMe rule and the other buttons are
			// locked until Done or Cancel.
			if(lastSelectedLine != null){
				firstTMLine=lastSelectedLine;
				TMProofLines.add(lastSelectedLine);
				
				if(firstTMLine instanceof ProofLine){
					
					// An empty justification marks an empty line, which is the forward use; that
					// line is taken back out of TMProofLines, so only justification lines collect
					// there.
					if(((ProofLine) firstTMLine).getJustification().symbol.equals("")){
						
						TMProofLines.remove(lastSelectedLine);
						
						
						HelpFrame.launch("TrustMe rule:\n\n"
								+"You are using this rule forwards:\n"
								+"1. You may now select the lines that you have used for\n"
								+"the justification of inserting a new formula\n"
								+"2. Type the formula you would like to add to the proof");
					}
					
					// A "<goal>" justification marks the backward use; isTM picks between the
					// TrustMe and TrustMe-tick instructions.
					if(((ProofLine) firstTMLine).getJustification().symbol.equals("<goal>")){
						
						if(isTM){
							
							HelpFrame.launch("TrustMe rule:\n\n"
									+"You are using this rule backwards:\n"
									+"1. You may now select the lines that you have used for\n"
									+"the justification of inserting a new goal\n"
									+"2. Type the formula you would like to add to the proof\n"
									+"as the new goal, the formula will then appear along with\n"
									+"the line numbers which were used as justification.\n\n"
									+"For other uses click the help button");
						}
						else{
							HelpFrame.launch("TrustMe-Tick rule:\n\n"
									+"1. You may now select the lines of the proof that you\n"
									+"have used to justify or deduce that the goal line selected\n"
									+"in step 1 follows on from the last proof line above it.\n"
									+"2. The proof step and it's corresponding sub-proofs are\n"
									+"completed, i.e. the empty line is removed and \"something\"\n"
									+"will turn green.");
						}
					}
					
					
				}




				this.disableButtons();
			}
			
			else{
				// With no line selected the rule is abandoned: isDone is restored and the button
				// deselected.
				isDone=true;
				if(!hasError)
					JOptionPane.showMessageDialog(view, "Must select a line to apply the rule to first","Error", JOptionPane.ERROR_MESSAGE);
				hasError=false;
				deselectRule(rule);
			}
			
					}
		
		else if(labelOrTooltip.equals("Done")){
			if((TMProofLines.size()>=0
					&& !isTM
					) || (TMProofLines.size()>=0
							&&isTM) ){

				// selectRule on the same TrustMe button reruns setLastRuleSelected and so
				// processRule, now with isDone true; the collected lines are then dropped and the
				// buttons unlocked.
				isDone=true;
				this.selectRule(rule);
				TMProofLines=Collections.synchronizedList(new LinkedList<ProofLine>());//empty the list
				this.enableButtons();
				rule=null;
			}
			else{
				JOptionPane.showMessageDialog(view, "Must select at least one line as justification.","Warning",JOptionPane.WARNING_MESSAGE);
			}
					}
		
		else if(labelOrTooltip.equals("Cancel")){
			
			// Ends the TrustMe rule through finishedRule and unlocks the buttons; rule and the
			// collected lines are reset just as Done resets them.
			isDone=true;
			this.finishedRule();
			
			
			this.enableButtons();
			rule=null;
			TMProofLines=Collections.synchronizedList(new LinkedList<ProofLine>());
		}
		
		else if(labelOrTooltip.equals("Help")){
			
			// Shows the TrustMe or TrustMe-tick guide, chosen by isTM.
			if(isTM)
				HelpFrame.launch("TrustMe rule:\n\n"
						+"Forwards:\n"
						+"1. Select an empty line and click TM\n"
						+"2. You may now select the lines that you have used for\n"
						+"the justification of inserting a new formula\n"
						+"3. Type the formula you would like to add to the proof\n\n"
						+"Backwards:\n"
						+"1. Select a goal line and click TM\n"
						+"2. You may now select the lines that you have used for\n"
						+"the justification of inserting a new goal\n"
						+"3. Type the formula you would like to add to the proof\n"
						+"as the new goal, the formula will then appear along with\n"
						+"the line numbers which were used as justification.");
			else
				HelpFrame.launch("TrustMe-Tick rule:\n\n"
						+"Forwards:\n"
						+"TM-Tick cannot be applied forwards\n\n"
						+"Backwards:\n"
						+"1. Select a goal line and click TM\u221A\n"
						+"2. You may now select the lines of the proof that you\n"
						+"have used to justify or deduce that the goal line selected\n"
						+"in step 1 follows on from the last proof line above it.\n"
						+"3. The proof step and it's corresponding sub-proofs are\n"
						+"completed, i.e. the empty line is removed and \"something\"\n"
						+"will turn green.");
					}
		
		
		
		else if(labelOrTooltip.equals("Add Predicate")){
			try{
				// The entry goes into the main box's signature, and the form is removed only when
				// the add succeeds; a non-numeric arity shows a dialog and leaves the form open
				// for correction.
				mainProofBox.getMainSignature().addPredicate(addPredTBName.getText(), Integer.parseInt(addPredTBArity.getText()));
				sidebar.remove(addPredTB);
				addPredTB = null;
				
				showGlobalSignature();
				sidebar.validate();
			}
			catch(NumberFormatException ex){
				JOptionPane.showMessageDialog(view, "Arity must be an integer","Number Format Error", JOptionPane.WARNING_MESSAGE);
				
			}
			catch(Exception ex){
				ex.printStackTrace();
			}		
					}
		else if(labelOrTooltip.equals("Cancel Add Predicate")){
			// Closes the form without adding anything; the null field lets addPredicate build a
			// new form later.
			sidebar.remove(addPredTB);
			addPredTB = null;
			sidebar.validate();
					}
		else if(labelOrTooltip.equals("Add Constant")){
			try{
				// Same flow as Add Predicate, but a constant has only a name.
				mainProofBox.getMainSignature().addConstant(addConstTBName.getText());
				sidebar.remove(addConstTB);
				addConstTB = null;
				
				showGlobalSignature();
				sidebar.validate();
			}
			catch(NumberFormatException ex){
				JOptionPane.showMessageDialog(view, "Arity must be an integer","Number Format Error", JOptionPane.WARNING_MESSAGE);
				
			}
			catch(Exception ex){
				ex.printStackTrace();
			}		
					}
		else if(labelOrTooltip.equals("Cancel Add Constant")){
			sidebar.remove(addConstTB);
			addConstTB = null;
			sidebar.validate();
					}
		else if(labelOrTooltip.equals("Add Function")){
			try{
				// Same flow as Add Predicate: the form closes only when parsing the arity and
				// adding the function both succeed.
				mainProofBox.getMainSignature().addFunction(addFuncTBName.getText(), Integer.parseInt(addFuncTBArity.getText()));
				sidebar.remove(addFuncTB);
				addFuncTB = null;
				showGlobalSignature();
				
				sidebar.validate();
			}
			catch(NumberFormatException ex){
				JOptionPane.showMessageDialog(view, "Arity must be an integer","Number Format Error", JOptionPane.WARNING_MESSAGE);
			}
			catch(Exception ex){
				ex.printStackTrace();
			}	
					}
		else if(labelOrTooltip.equals("Cancel Add Function")){
			sidebar.remove(addFuncTB);
			addFuncTB = null;
			sidebar.validate();
					}
		
		
		
		else if(labelOrTooltip.equals("Show Signature")
				||labelOrTooltip.equals("Hide Signature")){
			// The flag always flips, but the panel is rebuilt only once the signature toolbar
			// exists.
			sigShow=!sigShow;
			if(sigToolbar!=null)
				signatureToolbarContent();
					}
	}
	
	/**
	 * Key events are registered on the input controls but need no handling here.
	 */
	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
	
	
	@Override
	public void focusGained(FocusEvent e) {
		JTextField f = (JTextField) e.getSource();
		if(f.getText().equals("Pred Name")
				||f.getText().equals("Const Name")
				||f.getText().equals("Func Name")
				||f.getText().equals("Arity")){
			f.setText("");
		}
	}
	
	@Override
	public void focusLost(FocusEvent e) {
		JTextField f = (JTextField) e.getSource();
		if(f.getText().equals("")){
			if(f==addPredTBName)
				f.setText("Pred Name");
			if(f==addConstTBName)
				f.setText("Const Name");
			if(f==addFuncTBName)
				f.setText("Func Name");
			else if(f==addPredTBArity
					||f==addFuncTBArity)
				f.setText("Arity");
		}	
	}
	
	
	/**
	 * Shows a result on the button for two seconds. On success the button turns green with a
	 * smiley. On failure it shows a frown and flashes. The red task runs at 0, 800 and 1600 ms and
	 * the default-colour task at 400 and 1200 ms, so the button alternates every 400 ms. At 2000
	 * ms the original text and colour come back and cancelling the timer stops the flashing.
	 */
	private void parseFeedback(JButton b,boolean truth){
		tempSource = b;
		// The label is captured before it is replaced, so the restore task can put it back.
		final String sourceText = tempSource.getText();
		
		final Timer t = new Timer();
		
		if(truth){
			tempSource.setBackground(Colour.artisticSlightlyMoreGreenThanTennisBallYellowGreen);
			tempSource.setText("       :-)       ");
		}
		else{
			tempSource.setText("       :-(       ");
			
			// flash the button red while the feedback is shown
			t.scheduleAtFixedRate(new TimerTask(){
				
				public void run() {
					// Timer tasks run on the timer's own thread, so each Swing change is queued
					// onto the event thread.
					SwingUtilities.invokeLater(() -> b.setBackground(Colour.errorRed));
				}
				
				
			},0,800);
			t.scheduleAtFixedRate(new TimerTask(){
				
				public void run() {
					SwingUtilities.invokeLater(() -> b.setBackground(Colour.defaultButtonBackground));
				}
				
				
			},400,800);
		}
		
		t.schedule(new TimerTask(){
			
			@Override
			public void run() {
				// b, not the shared field, so a later feedback on another button is not touched
				SwingUtilities.invokeLater(() -> {
					b.setBackground(Colour.defaultButtonBackground);
					b.setText(sourceText);
				});
				t.cancel();
			}
			
			
		}, 2000);
	}
	
	
	
	/**
	 * Reads items in the same order saveProof writes them: the mode flag, the givens text, the
	 * goal text, then, only for a proof in progress, the box, the undo list and the redo list. Any
	 * failure is printed and leaves the window as far as the read got.
	 */
	public void openProof(String fileName){
		try(FileInputStream f = new FileInputStream(fileName);
				ObjectInputStream oif = new ObjectInputStream(f)){
			
			inProof=oif.readBoolean();
			given.setText(oif.readUTF());
			goal.setText(oif.readUTF());
			if(inProof){
				
				solveProofMode();
				
				// The stored box is not shown directly: regenerate rebuilds it into a new ProofBox
				// tied to this window, and setupMainProofBox then displays it.
				ProofBox box = (ProofBox)oif.readObject();
				mainProofBox = new ProofBox(this);
				
				if(tempProofLines.size()>0)
					for(int i=tempProofLines.size()-1;i>=0;i--){
						tempProofLines.remove(i);
					}
				
				box.regenerate(mainProofBox,this);
				setupMainProofBox();
				
				undoList=(List<ProofBox>)oif.readObject();
				redoList=(List<ProofBox>)oif.readObject();
				// the saved steps are handed to this window, so Undo and Redo act on it
				for(ProofBox b : undoList) b.setParentWindow(this);
				for(ProofBox b : redoList) b.setParentWindow(this);
				
			}
			
		}
		catch(Exception e){
			System.out.println("read error");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Writes the mode flag and both texts, and in solve mode also the main box and the undo and
	 * redo lists; openProof must read them in this same order. A failure is reported in a dialog
	 * as well as printed.
	 */
	public void saveProof(String fileName){
		
		try(FileOutputStream f = new FileOutputStream(fileName);
				ObjectOutputStream oos = new ObjectOutputStream(f)){
			oos.writeBoolean(inProof);
			oos.writeUTF(given.getText());
			oos.writeUTF(goal.getText());
			
			if(inProof){
				oos.writeObject(mainProofBox);
				oos.writeObject(undoList);
				oos.writeObject(redoList);
			}
		}
		catch(Exception e){
			System.out.println(e);
			e.printStackTrace();
			JOptionPane.showMessageDialog(view, "The proof could not be saved:\n" + e,"Save Error", JOptionPane.ERROR_MESSAGE);
		}
		
		
		
	}
	
	
	
	
	/**
	 * Example: with undoList [A, B] and current box C, undo leaves undoList [A], redoList [C] and
	 * current B. With nothing to undo it returns to input mode, keeping the givens and goal text.
	 */
	public void undo(){
		
		if(undoList.size()>0){
			redoList.add(mainProofBox);
			mainProofBox = undoList.remove(undoList.size()-1);
			
			this.reloadProofBox();
			if(lastRuleSelected!=null)
				deselectRule(lastRuleSelected);
		}
		else{
			if(lastRuleSelected!=null)
				deselectRule(lastRuleSelected);
			this.inputProofMode();
		}
	}
	
	/**
	 * Mirror of undo: the current box goes onto undoList and the last redo entry becomes current;
	 * with an empty redo list nothing changes.
	 */
	public void redo(){
		
		if(redoList.size()>0){
			undoList.add(mainProofBox);
			mainProofBox = redoList.remove(redoList.size()-1);
			
			this.reloadProofBox();
		}
		else
			System.out.println("redo disabled");
	}
	
	/**
	 * Copies the current proof into a new ProofBox through regenerate and keeps it in savedBox
	 * instead of pushing it, so a snapshot enters the history only through commitSaveState.
	 */
	private void saveState(){
		
		ProofBox box = new ProofBox(this);
		if(tempProofLines.size()>0)
			for(int i=tempProofLines.size()-1;i>=0;i--){
				tempProofLines.remove(i);
			}
		mainProofBox.regenerate(box, this);
		
		savedBox=box;
	}
	
	/**
	 * Pushes the snapshot from the latest saveState, and clears redoList because a new step makes
	 * the redo entries stale.
	 */
	public void commitSaveState(){
		undoList.add(savedBox);
		
		redoList.clear();
	}
	
	
	/**
	 * Redraws the whole main box: saves the scroll offsets, replaces the displayed content, and
	 * refreshes the signature panes from the main box. boxScroll and mainBoxDisplayer must already
	 * exist from setupMainProofBox.
	 */
	public void reloadProofBox(){
		
		storeVBar(boxScroll.getVerticalScrollBar().getValue());
		storeHBar(boxScroll.getHorizontalScrollBar().getValue());
		
		mainBoxDisplayer.removeAll();
		// Line numbers are recomputed from 1 before drawing, so after an insert or removal the
		// shown numbers follow the current order.
		mainProofBox.recalculateLineNum(1);
		mainBoxDisplayer.add(mainProofBox.display());
		mainBoxDisplayer.validate();
		showGlobalSignature();
		
		// restore the scroll position once the new display is laid out
		SwingUtilities.invokeLater(new Runnable(){
			
			// Runs after the queued layout of the new content, so the offsets are applied to the
			// finished view; getVBar and getHBar also release the locks for the next reload.
			@Override
			public void run() {
				boxScroll.getVerticalScrollBar().setValue(getVBar());
				boxScroll.getHorizontalScrollBar().setValue(getHBar());
				
				mainBoxDisplayer.validate();
				mainBoxDisplayer.repaint();
				
			}
		});
		
		
		
	}
	
	/**
	 * Wraps the rendered main box in a new scroll pane, adds it to proofArea and draws it through
	 * reloadProofBox.
	 */
	public void setupMainProofBox(){
		// The top-level box is drawn without a border.
		mainProofBox.setDisplayBorder(false);
		
		mainBoxDisplayer=mainProofBox.display();
		
		boxScroll = new JScrollPane(mainBoxDisplayer);
		
		boxScroll.getVerticalScrollBar().setUnitIncrement(10);
		boxScroll.getHorizontalScrollBar().setUnitIncrement(10);
		proofArea.add(boxScroll);
		proofArea.revalidate();
		
		
		
		reloadProofBox();
		mainBoxDisplayer.repaint();
		
	}
	
	/**
	 * Saves the offset only when no saved value is waiting, and getVBar releases the lock when it
	 * reads the value.
	 */
	private void storeVBar(int v){
		if(!tempVLock){
			tempV=v;
			tempVLock=true;
		}
	}
	private int getVBar(){
		tempVLock=false;
		return tempV;
	}
	
	private void storeHBar(int h){
		if(!tempHLock){
			tempH=h;
			tempHLock=true;
		}
	}
	private int getHBar(){
		tempHLock=false;
		return tempH;
	}
	
	
	/**
	 * With no rule running, a newly clicked line replaces the previous selection, whose highlight
	 * is removed, and processRule tries to start a rule. Clicking the same line again does
	 * nothing. During a rule, the line goes to ruleCtrl.lineSelected, whose result says whether
	 * the rule still needs lines; once it returns false, finishedRule runs.
	 */
	public void setLastSelectedLine(ProofLine lastSelectedLine) {
		
		if(!inRule){
			
			if(this.lastSelectedLine!=lastSelectedLine){
				if(this.lastSelectedLine!=null)
					this.lastSelectedLine.deselectLine(); //deselect
				this.lastSelectedLine=lastSelectedLine; //select as last selected
				processRule();
			}
		}
		else{
			try{//else is actually line added to rule
				inRule=ruleCtrl.lineSelected(lastSelectedLine);
			}
			catch (Exception e) {
				String st = e.toString();
				String stringError = st.substring(21,st.length());
				JOptionPane.showMessageDialog(view, stringError, "Error", JOptionPane.WARNING_MESSAGE);
				e.printStackTrace();
				// a TrustMe rule waiting for Done goes on taking lines; the refused one is let go
				inRule=!isDone;
				if(inRule)
					lastSelectedLine.deselectLine();
			}
			
			if(inRule==false)
				finishedRule();
		}
		
		
		
	}
	
	/**
	 * Drops the remembered line, removing its highlight through deselectLineNoClear.
	 */
	public void clearLastSelectedLine() {
		if(lastSelectedLine!=null)
			lastSelectedLine.deselectLineNoClear();
		lastSelectedLine=null;
		System.out.println("in Line deselected");
	}
	
	
	public JButton getLastRuleSelected() {
		return lastRuleSelected;
	}
	
	/**
	 * The old rule is deselected first, which also drops ruleCtrl, and then processRule runs with
	 * the new button.
	 */
	private void setLastRuleSelected(JButton lastRuleSelected) {
		if(this.lastRuleSelected!=null)
			deselectRule(this.lastRuleSelected);
		this.lastRuleSelected=lastRuleSelected;
		processRule();
		
	}
	
	/**
	 * Restores the default look of the highlighted button and repaints the proof view, so
	 * mainBoxDisplayer must already exist.
	 */
	public void clearLastRuleSelected() {
		if(getLastRuleSelected()!=null){
			lastRuleSelected.setUI(View.defaultButtonUI);
			lastRuleSelected.setBackground(View.defaultButtonBackground);
			
			lastRuleSelected=null;
			mainBoxDisplayer.validate();
			mainBoxDisplayer.repaint();
			System.out.println("in Rule deselected");
		}
		
	}
	
	
	/**
	 * Highlights the button and makes it current. Choosing the current button again repeats this
	 * only when the rule field holds a TrustMe button, which is how Done starts processRule again.
	 */
	public void selectRule(JButton rule){
		
		if(lastRuleSelected!=rule){
			rule.setBackground(Colour.selectedButton);
			
			this.setLastRuleSelected(rule);
		}
		else if(this.rule.getText().equals("TM\u221A")
				||this.rule.getText().equals("TM")){
			rule.setBackground(Colour.selectedButton);
			
			this.setLastRuleSelected(rule);
		}
		
	}
	
	/**
	 * Acts only when the given button is the current rule, and then also drops the rule
	 * controller.
	 */
	public void deselectRule(JButton rule){
		if(this.getLastRuleSelected()==rule){
			this.clearLastRuleSelected();
			
			ruleCtrl = null;
		}
		
	}
	
	
	/**
	 * Ends a rule: the controller's exitRule runs first, so ruleCtrl must be non-null. All
	 * selections are then cleared, the box is cleaned up, and the view is redrawn.
	 */
	public void finishedRule(){
		
		ruleCtrl.exitRule();
		this.deselectRule(rule);
		ruleCtrl = null;
		inRule=false;
		this.clearLastRuleSelected();
		this.clearLastSelectedLine();
		mainProofBox.deselectAll();
		mainProofBox.cleanup();
		this.reloadProofBox();
		
	}
	
	
	
	
	/**
	 * Starts a rule once both a rule button and a line are chosen. The rule is named by the
	 * button's label, not its tooltip, and the proof is snapshotted before apply. apply's result
	 * says whether more lines are needed. If none are needed the rule ends, except for a TrustMe
	 * rule still waiting for Done. The ordinary rule buttons never set the rule field, so for them
	 * the rule ends when isTM is false and isDone is true.
	 */
	private void processRule(){
		if((getLastRuleSelected()!=null) && (lastSelectedLine!=null) ){//new rule selected
			ruleCtrl = new RuleController();
			ruleCtrl.addFirstLine(lastSelectedLine);
			try{
				ruleCtrl.addRule(getLastRuleSelected().getText());
				
				this.saveState();
				
				inRule=ruleCtrl.apply();
				
			} 
			catch (Exception e) {
				String st = e.toString();
				String stringError = st.substring(21,st.length());
				JOptionPane.showMessageDialog(view, stringError, "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				if(rule!=null
						&&(rule.getText().equals("TM\u221A")
						||rule.getText().equals("TM"))){
					// A TrustMe rule that fails while waiting for Done is marked finished, and
					// hasError suppresses the next no-line warning.
					if(!this.isDone()){
						hasError=true;
						isDone=true;}
				}
				inRule=false;
			}
			
			if(inRule==false && rule!=null){
				if((rule.getText().equals("TM\u221A")
						||rule.getText().equals("TM")) && !this.isDone())
					;
				else{
					this.finishedRule();
					isTM=false;
				}
			}
			else if(inRule==false &&!isTM&&isDone()){
				this.finishedRule();
			}
			
		}
	}
	
	
	/**
	 * Passes the whole givens text to the checker; any exception counts as invalid input.
	 */
	private boolean checkGiven(){
		int start = given.getDocument().getStartPosition().getOffset();
		int end = given.getDocument().getLength();
		try{
			return view.pandoraControl.checkInput(given.getDocument().getText(start, end),this);
		}catch(Exception e){
			//give false - ie syntantico-semantic error
			return false;
		}

	}
	
	
	
	private boolean checkGoal(){
		int start = goal.getDocument().getStartPosition().getOffset();
		int end = goal.getDocument().getLength();
		// An empty goal is rejected without calling the checker.
		if(end > 0){
			try{
				return view.pandoraControl.checkGoal(goal.getDocument().getText(start, end),this);
			}catch(Exception e){
				//give false - ie syntantico-semantic error
				
				return false;
			}
		}
		else{
			return false;
		}
	}
	
	
	
	/**
	 * Hands the whole givens text to the controller's parser along with this window; Start Proof
	 * ignores the returned value.
	 */
	private boolean parseGiven(){
		int start = given.getDocument().getStartPosition().getOffset();
		int end = given.getDocument().getLength();
		try{
			return view.pandoraControl.parseInput(given.getDocument().getText(start, end),this);
		}catch(Exception e){
			//give false - ie parsing error
			return false;
		}
	}
	
	
	/**
	 * Same as parseGiven, for the goal text.
	 */
	private boolean parseGoal(){
		int start = goal.getDocument().getStartPosition().getOffset();
		int end = goal.getDocument().getLength();
		try{
			return view.pandoraControl.parseGoal(goal.getDocument().getText(start, end),this);
		}catch(Exception e){
			//give false - ie parsing error
			return false;
		}
	}
	
	
	
	
	
	/**
	 * Refreshes all five panes from the signature field; the panes must already have been created
	 * by a signature toolbar.
	 */
	public void displayAllSignature(){
		displayPredicate();
		displayConstant();
		displayFunction();
		displayVariable();
		displaySkolem();
	}
	
	
	/**
	 * Clears the pane and writes a header, then one line per predicate, for example "\nP of arity
	 * 2". Document errors are ignored, so a failed insert only leaves that entry out.
	 */
	private void displayPredicate(){
		
		clearDisplayPredicate();
		try{
			pred.getDocument().insertString(0,"Predicates:", pred.getStyledDocument().getStyle("bold"));
		}
		catch(Exception e){
		}
		
		ListIterator<Atom> i = signature.getPredicates().listIterator(0);
		while(i.hasNext()){
			
			Atom nxt = i.next();
			try{	
				pred.getDocument().insertString(pred.getDocument().getLength(),"\n"+nxt.getName() + " of arity " + nxt.getArity() ,null);
			}catch(Exception e){
			}
			
		}
	}
	
	
	
	private void clearDisplayPredicate(){
		try{	
			pred.getDocument().remove(0,pred.getDocument().getLength());
		}catch(Exception e){
		}
	}
	
	/**
	 * Builds the predicate form only when none is open. Its fields start with placeholder texts
	 * handled by the focus listeners, and the Add and Cancel tooltips route the clicks in
	 * actionPerformed.
	 */
	public void addPredicate(){
		if(addPredTB==null){
			addPredTB = new JToolBar("Add Predicate");
			
			JPanel predicatePanel= new JPanel(new BorderLayout());
			
			JPanel fields= new JPanel();
			fields.setLayout(new BoxLayout(fields,BoxLayout.X_AXIS));
			
			fields.setBackground(Colour.artisticGreen);
			predicatePanel.add(fields,BorderLayout.NORTH);
			addPredTBName = new JTextField("Pred Name");
			addPredTBName.setPreferredSize(new Dimension(100,30));
			addPredTBName.setBackground(Colour.artisticGreen);
			addPredTBName.setToolTipText("Name of new Predicate");
			addPredTBName.addFocusListener(this);
			view.applyFont(addPredTBName, "medium");
			fields.add(addPredTBName);
			
			addPredTBArity = new JTextField("Arity");
			addPredTBArity.setPreferredSize(new Dimension(40,30));
			addPredTBArity.setBackground(Colour.artisticGreen);
			addPredTBArity.setToolTipText("Arity of new Predicate");
			addPredTBArity.addFocusListener(this);
			view.applyFont(addPredTBArity, "medium");
			fields.add(addPredTBArity);
			
			
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
			predicatePanel.add(buttons,BorderLayout.CENTER);
			
			
			JButton aPB = new JButton("Add");
			aPB.setToolTipText("Add Predicate");
			aPB.addActionListener(this);
			buttons.add(aPB);
			
			JButton cPB = new JButton("Cancel");
			cPB.setToolTipText("Cancel Add Predicate");
			cPB.addActionListener(this);
			buttons.add(cPB);
			
			
			addPredTB.add(predicatePanel);
			
			// Index 0 puts the form at the top of the sidebar.
			sidebar.add(addPredTB,0);
			
		}
		
	}
	
	
	
	
	
	
	/**
	 * Same as displayPredicate, but lists constant names only.
	 */
	private void displayConstant(){
		
		clearDisplayConstant();
		try{
			constant.getDocument().insertString(0,"Constants:", null);
		}
		catch(Exception e){
		}
		
		ListIterator<SimpleTerm> i = signature.getConstants().listIterator(0);
		while(i.hasNext()){
			
			SimpleTerm nxt = i.next();
			try{	
				constant.getDocument().insertString(constant.getDocument().getLength(),"\n"+nxt.getName(),null);
			}catch(Exception e){
			}
			
		}
	}
	
	
	
	private void clearDisplayConstant(){
		try{	
			constant.getDocument().remove(0,constant.getDocument().getLength());
		}catch(Exception e){
		}
	}
	
	
	/**
	 * Same layout as addPredicate without an arity field.
	 */
	public void addConstant(){
		if(addConstTB==null){
			addConstTB = new JToolBar("Add Constant");
			
			
			JPanel constantPanel = new JPanel(new BorderLayout());
			
			JPanel fields= new JPanel();
			fields.setLayout(new BoxLayout(fields,BoxLayout.X_AXIS));
			
			fields.setBackground(Colour.artisticGreen);
			constantPanel.add(fields,BorderLayout.NORTH);
			addConstTBName = new JTextField("Const Name");
			addConstTBName.setPreferredSize(new Dimension(100,30));
			addConstTBName.setBackground(Colour.artisticGreen);
			addConstTBName.setToolTipText("Name of new Constant");
			addConstTBName.addFocusListener(this);
			view.applyFont(addConstTBName, "medium");
			fields.add(addConstTBName);
			
			
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
			constantPanel.add(buttons,BorderLayout.CENTER);
			
			
			JButton aPB = new JButton("Add");
			aPB.setToolTipText("Add Constant");
			aPB.addActionListener(this);
			buttons.add(aPB);
			
			JButton cPB = new JButton("Cancel");
			cPB.setToolTipText("Cancel Add Constant");
			cPB.addActionListener(this);
			buttons.add(cPB);
			
			
			addConstTB.add(constantPanel);
			
			sidebar.add(addConstTB,0);
			
		}
		
		
	}
	
	
	
	
	/**
	 * Lists each function with its arity, in the same way as displayPredicate.
	 */
	private void displayFunction(){
		
		clearDisplayFunction();
		try{
			function.getDocument().insertString(0,"Functions:", null);
		}
		catch(Exception e){
		}
		
		ListIterator<Function> i = signature.getFunctions().listIterator(0);
		while(i.hasNext()){
			
			Function nxt = i.next();
			
			try{	
				function.getDocument().insertString(function.getDocument().getLength(),"\n"+nxt.getName() + " of arity " + nxt.getArity() ,null);
			}catch(Exception e){
			}
			
		}
	}
	
	
	
	private void clearDisplayFunction(){
		try{	
			function.getDocument().remove(0,function.getDocument().getLength());
		}catch(Exception e){
		}
	}
	
	
	
	/**
	 * Same layout as addPredicate; its Add and Cancel tooltips route to the function branches.
	 */
	public void addFunction(){
		if(addFuncTB==null){
			addFuncTB = new JToolBar("Add Function");
			
			
			JPanel functionPanel = new JPanel(new BorderLayout());
			
			JPanel fields= new JPanel();
			fields.setLayout(new BoxLayout(fields,BoxLayout.X_AXIS));
			
			fields.setBackground(Colour.artisticGreen);
			functionPanel.add(fields,BorderLayout.NORTH);
			addFuncTBName = new JTextField("Func Name");
			addFuncTBName.setPreferredSize(new Dimension(100,30));
			addFuncTBName.setBackground(Colour.artisticGreen);
			addFuncTBName.setToolTipText("Name of new Function");
			addFuncTBName.addFocusListener(this);
			view.applyFont(addFuncTBName, "medium");
			fields.add(addFuncTBName);
			
			addFuncTBArity = new JTextField("Arity");
			addFuncTBArity.setPreferredSize(new Dimension(40,30));
			addFuncTBArity.setBackground(Colour.artisticGreen);
			addFuncTBArity.setToolTipText("Arity of new Predicate");
			addFuncTBArity.addFocusListener(this);
			view.applyFont(addFuncTBArity, "medium");
			
			fields.add(addFuncTBArity);
			
			
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
			functionPanel.add(buttons,BorderLayout.CENTER);
			
			
			JButton aPB = new JButton("Add");
			aPB.setToolTipText("Add Function");
			aPB.addActionListener(this);
			buttons.add(aPB);
			
			JButton cPB = new JButton("Cancel");
			cPB.setToolTipText("Cancel Add Function");
			cPB.addActionListener(this);
			buttons.add(cPB);
			
			
			addFuncTB.add(functionPanel);
			
			sidebar.add(addFuncTB,0);
			
		}
		
		
	}
	
	
	/**
	 * Variables are listed through display() rather than getName().
	 */
	private void displayVariable(){
		
		clearDisplayVariable();
		try{
			variable.getDocument().insertString(0,"Bound Variables:", null);
		}
		catch(Exception e){
		}
		
		ListIterator<Var> i = signature.getVariables().listIterator(0);
		while(i.hasNext()){
			
			Var nxt = i.next();
			try{	
				variable.getDocument().insertString(variable.getDocument().getLength(),"\n"+nxt.display(),null);
			}catch(Exception e){
			}
			
		}
	}
	
	private void clearDisplayVariable(){
		try{	
			variable.getDocument().remove(0,variable.getDocument().getLength());
		}catch(Exception e){
		}
	}
	
	
	
	
	/**
	 * Lists skolem constants through display().
	 */
	private void displaySkolem(){
		
		clearDisplaySkolem();
		try{
			skolem.getDocument().insertString(0,"Skolem Constants:", null);
		}
		catch(Exception e){
		}
		
		ListIterator<SimpleTerm> i = signature.getSkolems().listIterator(0);
		while(i.hasNext()){
			
			SimpleTerm nxt = i.next();
			try{
				skolem.getDocument().insertString(skolem.getDocument().getLength(),"\n"+nxt.display(),null);
			}catch(Exception e){
			}
			
		}
	}
	
	private void clearDisplaySkolem(){
		try{
			skolem.getDocument().remove(0,skolem.getDocument().getLength());
		}catch(Exception e){
		}
	}
	
	/**
	 * Removes the whole document text, from offset 0 over its full length; errors are ignored.
	 */
	public void removeAllGiven(){
		int start = given.getDocument().getStartPosition().getOffset();
        int end = given.getDocument().getLength();
        try{	
        	given.getDocument().remove(start,end);
        }catch(Exception e){
        }
	}
	
	/**
	 * Same as removeAllGiven, for the goal field.
	 */
	public void removeAllGoal(){
		int start = goal.getDocument().getStartPosition().getOffset();
        int end = goal.getDocument().getLength();
        try{	
        	goal.getDocument().remove(start,end);
        }catch(Exception e){
        }
	}
	
	
	/**
	 * Appends a newline after each expression, so every given sits on its own line.
	 */
	public void addToGiven(String expression){
		int end = given.getDocument().getLength();
		try{	
			given.getDocument().insertString(end, (expression+"\n"), null);
		}catch(Exception e){
		}
	}
	
	/**
	 * Adds no separator, so repeated calls join their expressions on one line.
	 */
	public void addToGoal(String expression){
		int end = goal.getDocument().getLength();
		try{	
			goal.getDocument().insertString(end, (expression), null);
		}catch(Exception e){
		}
	}
	
	
	
	/**
	 * A "<goal>" justification adds an empty line, with a null formula and an empty justification,
	 * above the goal line and then builds the proof display. Any other line is only appended, and
	 * nothing is redrawn until a later reload.
	 */
	public void addLineToProof(Formula expression,String justification){
		if(justification.equals("<goal>")){
			ProofLine line = new ProofLine(null,"",this,mainProofBox);
			mainProofBox.addItem(line);
			
			ProofLine line2 = new ProofLine(expression,justification,this,mainProofBox);
			mainProofBox.addItem(line2);
			
			setupMainProofBox();
		}
		else{
			ProofLine line = new ProofLine(expression,justification,this,mainProofBox);
			mainProofBox.addItem(line);
		}
	}
	
	
	/**
	 * Builds fresh rule buttons and reassigns func, ie, qie and eb on every call. Button labels
	 * must match the strings in actionPerformed, and addRule receives them as rule names. eb's
	 * order matters, because disableButtons and enableButtons index it by position.
	 */
	private JToolBar getPandoraProofToolbar(){
		JToolBar toolbarContent = new JToolBar("Toolbox");
		
		JPanel tbPanel = new JPanel();
		tbPanel.setLayout(new BoxLayout(tbPanel,BoxLayout.Y_AXIS));
		
		func = new JPanel(new GridLayout(0,2));
		
		
		JButton undoB = new JButton(undoSymbol);
		undoB.setToolTipText("Undo");
		undoB.addActionListener(this);
		func.add(undoB);
		view.applyFont(undoB, "medium");
		
		
		JButton redoB = new JButton(redoSymbol);
		redoB.setToolTipText("Redo");
		redoB.addActionListener(this);
		func.add(redoB);
		view.applyFont(redoB, "medium");
		
		
		
		JButton resetB = new JButton("Reset");
		resetB.setToolTipText("Reset");
		resetB.addActionListener(this);
		func.add(resetB);
		view.applyFont(resetB, "medium");
		
		
		
		ie = new JPanel(new GridLayout(0,2));
		
		
		JButton andI = new JButton("\u2227I");
		andI.addActionListener(this);
		ie.add(andI);
		view.applyFont(andI, "medium");
		
		JButton andE = new JButton("\u2227E");
		andE.addActionListener(this);
		ie.add(andE);
		view.applyFont(andE, "medium");
		
		
		JButton orI = new JButton("\u2228I");
		orI.addActionListener(this);
		ie.add(orI);
		view.applyFont(orI, "medium");
		
		JButton orE = new JButton("\u2228E");
		orE.addActionListener(this);
		ie.add(orE);
		view.applyFont(orE, "medium");
		
		
		JButton implI = new JButton("\u2192I");
		implI.addActionListener(this);
		ie.add(implI);
		view.applyFont(implI, "medium");
		
		JButton implE = new JButton("\u2192E");
		implE.addActionListener(this);
		ie.add(implE);
		view.applyFont(implE, "medium");
		
		
		JButton notI = new JButton("\u00acI");
		notI.addActionListener(this);
		ie.add(notI);
		view.applyFont(notI, "medium");
		
		JButton notE = new JButton("\u00acE");
		notE.addActionListener(this);
		ie.add(notE);
		view.applyFont(notE, "medium");
		
		
		JButton falseI = new JButton("\u22a5I");
		falseI.addActionListener(this);
		ie.add(falseI);
		view.applyFont(falseI, "medium");
		
		JButton falseE = new JButton("\u22a5E");
		falseE.addActionListener(this);
		ie.add(falseE);
		view.applyFont(falseE, "medium");
		
		
		JButton dbNNeg = new JButton("\u00ac\u00ac");
		dbNNeg.addActionListener(this);
		ie.add(dbNNeg);
		view.applyFont(dbNNeg, "medium");
		
		JButton trueI = new JButton("\u22a4I");
		trueI.addActionListener(this);
		ie.add(trueI);
		view.applyFont(trueI, "medium");
		
		
		JButton biImplI = new JButton("\u2194I");
		biImplI.addActionListener(this);
		ie.add(biImplI);
		view.applyFont(biImplI, "medium");
		
		JButton biImplE = new JButton("\u2194E");
		biImplE.addActionListener(this);
		ie.add(biImplE);
		view.applyFont(biImplE, "medium");
		
		
		JButton biImplI2 = new JButton("\u2194I2");
		biImplI2.addActionListener(this);
		ie.add(biImplI2);
		view.applyFont(biImplI2, "medium");
		
		JButton biImplE2 = new JButton("\u2194E2");
		biImplE2.addActionListener(this);
		ie.add(biImplE2);
		view.applyFont(biImplE2, "medium");
		
		
		JButton excludedMiddle = new JButton("EM");
		excludedMiddle.addActionListener(this);
		ie.add(excludedMiddle);
		view.applyFont(excludedMiddle, "medium");
		
		JButton proofByContradiction = new JButton("PC");
		proofByContradiction.addActionListener(this);
		ie.add(proofByContradiction);
		view.applyFont(proofByContradiction, "medium");
		
		
		
		qie = new JPanel(new GridLayout(0,2));
		
		
		JButton exI= new JButton("\u2203I");
		exI.addActionListener(this);
		qie.add(exI);
		view.applyFont(exI, "medium");
		
		JButton exE= new JButton("\u2203E");
		exE.addActionListener(this);
		qie.add(exE);
		view.applyFont(exE, "medium");
		
		
		JButton fAI= new JButton("\u2200I");
		fAI.addActionListener(this);
		qie.add(fAI);
		view.applyFont(fAI, "medium");
		
		JButton fAE= new JButton("\u2200E");
		fAE.addActionListener(this);
		qie.add(fAE);
		view.applyFont(fAE, "medium");
		
		
		JButton reflexivity= new JButton("Reflexivity");
		reflexivity.addActionListener(this);
		qie.add(reflexivity);
		view.applyFont(reflexivity, "medium");
		
		JButton eqSub= new JButton("=Sub");
		eqSub.addActionListener(this);
		qie.add(eqSub);
		view.applyFont(eqSub, "medium");
		
		
		JButton fAImplE= new JButton("\u2200\u2192E");
		fAImplE.addActionListener(this);
		qie.add(fAImplE);
		view.applyFont(fAImplE, "medium");
		
		JButton fAImplI= new JButton("\u2200\u2192I");
		fAImplI.addActionListener(this);
		qie.add(fAImplI);
		view.applyFont(fAImplI, "medium");
		
		
		JButton fAESqrt= new JButton("\u2200E\u221a");
		fAESqrt.addActionListener(this);
		qie.add(fAESqrt);
		view.applyFont(fAESqrt, "medium");
		
		
		
		eb = new JPanel(new GridLayout(0,2));
		
		
		JButton sqrt= new JButton("\u221a");
		sqrt.addActionListener(this);
		eb.add(sqrt);
		view.applyFont(sqrt, "medium");
		
		JButton useGiven= new JButton("Lemma");
		useGiven.addActionListener(this);
		eb.add(useGiven);
		view.applyFont(useGiven, "medium");
		
		
		JButton tmSqrt= new JButton("TM\u221a");
		tmSqrt.addActionListener(this);
		eb.add(tmSqrt);
		view.applyFont(tmSqrt, "medium");
		
		JButton tm = new JButton("TM");
		tm.addActionListener(this);
		eb.add(tm);
		view.applyFont(tm, "medium");
		
		
		// Done, Cancel and Help only show while a TrustMe rule is in progress
		JButton done= new JButton("Done");
		done.addActionListener(this);
		eb.add(done);
		view.applyFont(done, "medium");
		done.setEnabled(false);
		done.setVisible(false);
		
		JButton cancel= new JButton("Cancel");
		cancel.addActionListener(this);
		eb.add(cancel);
		view.applyFont(cancel, "medium");
		cancel.setEnabled(false);
		cancel.setVisible(false);
		
		
		
		JButton help= new JButton("Help");
		help.addActionListener(this);
		eb.add(help);
		view.applyFont(help, "medium");
		help.setEnabled(false);
		help.setVisible(false);
		
		
		
		tbPanel.add(func);
		tbPanel.add(Box.createRigidArea(new Dimension(0,20)));
		
		tbPanel.add(ie);
		tbPanel.add(Box.createRigidArea(new Dimension(0,20)));
		
		tbPanel.add(qie);
		tbPanel.add(Box.createRigidArea(new Dimension(0,20)));
		
		tbPanel.add(eb);
		
		
		toolbarContent.add(tbPanel);
		
		
		
		
		// The toolbox can be dragged out of the sidebar.
		toolbarContent.setFloatable(true);
		return toolbarContent;
		
	}
	
	
	/**
	 * Used in input mode: all five lists are shown at once, with no Show or Hide toggle.
	 */
	public void showSignature(){
		sidebar.add(predicateToolbar());
		sidebar.add(constantToolbar());
		sidebar.add(functionToolbar());
		sidebar.add(variableToolbar());
		sidebar.add(skolemToolbar());
	}
	
	
	/**
	 * Switches the panes back to the main box's signature.
	 */
	public void showGlobalSignature(){
		signature = mainProofBox.getSignature();
		displayAllSignature();
	}
	
	/**
	 * Shows the given signature in place of the main one until the next showGlobalSignature, which
	 * reloadProofBox also calls.
	 */
	public void showLocalSignature(PanSignature s){
		signature = s;
		displayAllSignature();
	}
	
	
	
	/**
	 * Builds the toolbar once per solve-mode entry; its content depends on sigShow.
	 */
	private JToolBar signatureToolbar(){
		
		sigToolbar = new JToolBar("Signature");
		sigToolbar.setLayout(new BoxLayout(sigToolbar,BoxLayout.PAGE_AXIS));
		
		signatureToolbarContent();
		
		return sigToolbar;
	}
	
	
	/**
	 * Empties the toolbar and rebuilds it, creating new panes when expanded. The button's label is
	 * the command that actionPerformed matches to flip sigShow.
	 */
	private void signatureToolbarContent(){
		sigToolbar.removeAll();
		
		JButton s;
		if(sigShow){
			s = new JButton("Hide Signature");
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBackground(Colour.white);
			buttonPanel.add(s);
			sigToolbar.add(buttonPanel);
			
			pred = new JTextPane();
			pred.setEditable(false);
			sigToolbar.add(pred);
			view.applyFont(pred, "medium");
			displayPredicate();
			
			constant = new JTextPane();
			constant.setEditable(false);
			sigToolbar.add(constant);
			view.applyFont(constant, "medium");
			displayConstant();
			
			
			function = new JTextPane();
			function.setEditable(false);
			sigToolbar.add(function);
			view.applyFont(function, "medium");
			displayFunction();
			
			variable = new JTextPane();
			variable.setEditable(false);
			sigToolbar.add(variable);
			view.applyFont(variable, "medium");
			displayVariable();
			
			skolem = new JTextPane();
			skolem.setEditable(false);
			sigToolbar.add(skolem);
			view.applyFont(skolem, "medium");
			displaySkolem();
		}
		else{
			s = new JButton("Show Signature");
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBackground(Colour.white);
			buttonPanel.add(s);
			sigToolbar.add(buttonPanel);
		}
		
		
		
		
		s.addActionListener(this);
		s.setBackground(Colour.white);
		s.setForeground(Colour.lightGreen);
		s.setBorder(BorderFactory.createLineBorder(Colour.lightGreen,2));
		view.applyFont(s, "medium");
	}
	
	/**
	 * Each of these builders makes a new pane, stores it in the field and fills it at once.
	 */
	private JToolBar predicateToolbar(){
		
		JToolBar predToolbar = new JToolBar("Predicates");
		
		pred = new JTextPane();
		pred.setEditable(false);
		predToolbar.add(pred);
		view.applyFont(pred, "medium");
		displayPredicate();
		
		return predToolbar;
	}
	
	
	private JToolBar constantToolbar(){
		
		JToolBar constantToolbar = new JToolBar("Constants");
		constant = new JTextPane();
		constant.setEditable(false);
		constantToolbar.add(constant);
		view.applyFont(constant, "medium");
		displayConstant();
		
		
		return constantToolbar;
	}
	
	
	private JToolBar functionToolbar(){
		
		JToolBar functionToolbar = new JToolBar("Functions");
		function = new JTextPane();
		function.setEditable(false);
		functionToolbar.add(function);
		view.applyFont(function, "medium");
		displayFunction();
		
		return functionToolbar;
	}
	
	
	
	private JToolBar variableToolbar(){
		
		JToolBar variableToolbar = new JToolBar("Variables");
		variable = new JTextPane();
		variable.setEditable(false);
		variableToolbar.add(variable);
		view.applyFont(variable, "medium");
		displayVariable();
		
		return variableToolbar;
	}
	
	
	private JToolBar skolemToolbar(){
		
		JToolBar skolemToolbar = new JToolBar("Skolems");
		skolem = new JTextPane();
		skolem.setEditable(false);
		skolemToolbar.add(skolem);
		view.applyFont(skolem, "medium");
		displaySkolem();
		
		return skolemToolbar;
	}
	
	
	
	/**
	 * Locks everything except the TrustMe controls. With eb holding seven buttons, the loop
	 * disables indices 0 to 4, then Done, Cancel and Help at indices 4 to 6 are enabled and shown.
	 * Every button in func, ie and qie is disabled, including Undo, Redo and Reset.
	 */
	public void disableButtons(){
		
		
		int num=eb.getComponentCount();
		for(int i=0;i<num-2;i++){
			eb.getComponent(i).setEnabled(false);
		}
		eb.getComponent(num-1).setEnabled(true);
		eb.getComponent(num-1).setVisible(true);
		eb.getComponent(num-2).setEnabled(true);
		eb.getComponent(num-2).setVisible(true);
		eb.getComponent(num-3).setEnabled(true);
		eb.getComponent(num-3).setVisible(true);
		
		
		num=func.getComponentCount();
		for(int i=0;i<num;i++){
			func.getComponent(i).setEnabled(false);
		}
		
		
		
		num=ie.getComponentCount();
		for(int i=0;i<num;i++){
			ie.getComponent(i).setEnabled(false);
		}
		
		
		num=qie.getComponentCount();
		for(int i=0;i<num;i++){
			qie.getComponent(i).setEnabled(false);
		}
		
		
		
	}
	
	
	/**
	 * Reverses disableButtons: with seven buttons in eb, indices 0 to 3 end up enabled, and Done,
	 * Cancel and Help are disabled and hidden again; every other grid is re-enabled.
	 */
	public void enableButtons(){
		
		
		int num=eb.getComponentCount();
		for(int i=0;i<num-2;i++){
			eb.getComponent(i).setEnabled(true);
		}
		eb.getComponent(num-1).setEnabled(false);
		eb.getComponent(num-1).setVisible(false);
		eb.getComponent(num-2).setEnabled(false);
		eb.getComponent(num-2).setVisible(false);
		eb.getComponent(num-3).setEnabled(false);
		eb.getComponent(num-3).setVisible(false);
		
		
		
		
		num=func.getComponentCount();
		for(int i=0;i<num;i++){
			func.getComponent(i).setEnabled(true);
		}
		
		
		
		num=ie.getComponentCount();
		for(int i=0;i<num;i++){
			ie.getComponent(i).setEnabled(true);
		}
		
		
		num=qie.getComponentCount();
		for(int i=0;i<num;i++){
			qie.getComponent(i).setEnabled(true);
		}
		
		
		
	}
	
	
	public boolean isDone() {
		return isDone;
	}
	
	
	
	
	/**
	 * Returns whatever box is current at the time of the call, since undo, redo, open and Start
	 * Proof replace it.
	 */
	public ProofBox getProofBox(){
		return mainProofBox;
	}
	
}
