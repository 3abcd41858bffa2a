/*
 * Applies conjunction elimination to a proof, either forwards from a selected line holding an And
 * or backwards from the goal line firstLine. Forwards, one extra line is accepted through addLine,
 * check insists that it is an And, and apply asks through dialogs whether to extract every leaf
 * conjunct, one side or both; each derived line cites the And line and is inserted just above
 * firstLine. Backwards, the user picks the side on which the goal sits and types the other
 * conjunct, and a new And goal is inserted above firstLine and becomes its justification.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.Help.HelpFrame;
import Pandora.Help.HelpMessages;
import Pandora.Justification;
import Pandora.LogicParser.Formula.And;
import Pandora.LogicParser.Formula.Formula;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AndElim extends NDRule {

    /**
     * The And line chosen for forwards use; stays null in backwards mode because addLine rejects
     * lines there.
     */
    private ProofLine forwardLine = null;

    /**
     * Leaf conjuncts gathered by breakdownAll, in left-to-right order, for the remove-all option.
     */
    private Vector<Formula> formVec = new Vector<>();

    public AndElim(ProofBox _proof) {
        super(_proof);
    }

    /**
     * Only forwards mode takes a line, and only one; a second line, or any line backwards, clears
     * the selection and throws.
     */
    public void addLine(ProofLine pl) throws Exception {

        if(isForwards){
            if(forwardLine == null){

                forwardLine = pl;

            } else {
                // throw new exception...
                proof.deselectAll();
                throw new Exception("The correct number of lines have already been selected for this method.");
            }
        } else {
            // throw new exception...
            proof.deselectAll();
            throw new Exception("The correct number of lines have already been selected for this method.");
        }
    }

    /**
     * Backwards needs only firstLine; forwards also needs the And line.
     */
    public boolean haveAll() {

        // this is where the main check for all lines do...
        if((firstLine != null) &&
                (!isForwards || (isForwards && forwardLine != null)))
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the forwards case is checked here; backwards has no precondition at this stage.
     */
    public void check() throws Exception {
        try {
            if( (isForwards) && (!(forwardLine.getFormula() instanceof And)) ){
                proof.deselectAll();
                throw new Exception(ErrorMessages.and_forwards);
            }
        } catch( Exception e){
            throw e;	// throw up the back trace...
        }

    }

        public void apply() throws Exception  {
            if(isForwards)
                applyForwards();
            else
                applyBackwards();
        }

        // ==================
        // Apply BACKWARDS!!:
        // ==================

        private void applyBackwards() throws Exception  {
            // FIRST ASK
            HelpMessages messages = new HelpMessages(firstLine.getFormula());
            boolean left = true;

            boolean end = false;
            boolean cancel = false;

            String char_and = "\u2227";

            // Shown in both the dialog question and the option labels.
            String conclusion = firstLine.getFormula().display();

            // Ask which side it is on
            ProofWindow proofWindow = proof.getParentWindow();

            // The labels show where the goal will sit: Left puts the goal before the conjunction
            // sign and a placeholder, Right puts the placeholder first.
            Object[] options = { "<html>Left<br>"+conclusion+" "+char_and+" ?</html>", "<html>Right<br> ? "+char_and+" "+conclusion+" </html>", "Help" };
            // Loops until Left, Right or a cancel; Help opens the help frame and asks again. Any
            // answer other than 0, 1 or 2, such as closing the dialog, counts as cancel.
            while (!end) {
                // answer can be one of: left, right, help or cancel
                int answer = JOptionPane.showOptionDialog(
                        proofWindow.view,
                        "On which side of the conjunction should " + conclusion + " appear?",
                        "Input Required",
                        JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[0]
                );

                if (answer == 0) {
                    left = true;
                    end = true;
                }
                // right
                else if (answer == 1) {
                    left = false;
                    end = true;
                }
                // help
                else if (answer == 2) {
                    HelpFrame.launch(messages.and_elimination);
                }
                // cancel / close
                else {
                    end = true;
                    cancel = true;
                }
            }

            // A null from getNewFormula ends without changing the proof; otherwise the typed
            // formula becomes the unknown conjunct on the side not chosen.
            if (!cancel) {
                // input...
                Formula newF;
                if (left) {
                    newF = getNewFormula("", messages.and_elimination_input_left);
                    if (newF == null) {
                        return;
                    } else {
                        actualApplyBackwards(newF,left);
                    }
                } else {
                    newF = getNewFormula("", messages.and_elimination_input_right);
                    if (newF == null) {
                        return;
                    } else {
                        actualApplyBackwards(newF,left);
                    }
                }
            }
        }

        /**
         * Counts the And nodes nested below the root, not counting the root itself:
         * And(And(a,b),c) gives 1 and And(And(a,b),And(c,d)) gives 2, while a single-level And
         * gives 0.
         */
        private int count(Formula f){
            int count = 0;
            int num_left = 0;
            int num_right = 0;
            if(f instanceof And){
                Formula m = ((And)f).getLeft();
                Formula n = ((And)f).getRight();

                if(m instanceof And){
                    num_left = count(m);
                    count += 1;
                }
                if(n instanceof And){
                    num_right = count(n);
                    count += 1;
                }
                count += (num_left + num_right);
            }
            return count;
        }

        // ======================
        // Apply FORWARDS:
        // ======================
        private void applyForwards() {
            // first ask which side to derive, or whether to remove all at once
            ProofWindow proofWindow = proof.getParentWindow();

            // A non-zero count means nested conjunctions exist, so the user is first offered to
            // remove them all at once.
            int count = count(forwardLine.getFormula());
            boolean proceed = false;

            if(count != 0) {
                Object[] options = { "Remove all at once", "Skip" };
                int answer = JOptionPane.showOptionDialog(
                        proofWindow.view,
                        "Do you wish to eliminate all conjunctions?",
                        "Remove All",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, options,
                        options[0]
                );
                // Remove all flattens the formula into formVec and adds one line per leaf; each
                // breakdown inserts just above firstLine, so the leaves keep their left-to-right
                // order, and each call with count 0 commits a save state.
                if (answer == 0) {
                    breakdownAll(proofWindow,forwardLine.getFormula(),count);
                    if(!formVec.isEmpty()) {
                        for (Formula fo : formVec) {
                            breakdown(proofWindow, fo, 0);
                        }
                    }
                } else if (answer == 1) {
                    // Skip falls through to the single-step choice; closing this dialog does
                    // neither, so nothing is added.
                    proceed = true;
                }
            }

            if(proceed || count == 0) {

                // Offers the left conjunct, the right one, or both, with Both as the default.
                Object[] options = {"<html><center>Left<br>" + forwardLine.getFormula().getLeft().display() + "</center></html>",
                        "<html><center>Right<br>" + forwardLine.getFormula().getRight().display() + "</center></html>",
                        "<html><center>Both<br>" + forwardLine.getFormula().getLeft().display() + " ,  "
                                + forwardLine.getFormula().getRight().display() + "</center></html>" };

                int answer = JOptionPane.showOptionDialog(
                        proofWindow.view,
                        "Which side of the And Formula should be derived?",
                        "Input Required",
                        JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[2]
                );

                // Any other answer, such as closing the dialog, adds nothing.
                if (answer == 0) {
                    breakdown(proofWindow, ((And) forwardLine.getFormula()).getLeft(), 0);
                } else if (answer == 1) {
                    breakdown(proofWindow, ((And) forwardLine.getFormula()).getRight(), 0);

                    /*
                     * This occurs if the user clicks both, to break down an
                     * And Formula
                     */
                } else if (answer == 2) {
                    breakboth(proofWindow, forwardLine.getFormula());
                }
            }
        }


        /**
         * Walks the And tree depth first, left before right, and appends each non-And leaf to
         * formVec; e.g. And(And(a,b),c) appends a, b, c.
         */
        private void breakdownAll(ProofWindow proofWindow, Formula f, int count){
            if(f instanceof And){
                breakdownAll(proofWindow,((And) f).getLeft(),count);
                breakdownAll(proofWindow,((And) f).getRight(),count);

            } else {
                formVec.add(f);
            }
        }

        /**
         * Adds both conjuncts of forwardLine, not of f, each citing forwardLine, and commits one
         * save state.
         */
        private void breakboth(ProofWindow proofWindow, Formula f) {


            Formula left = ((And) forwardLine.getFormula()).getLeft();
            Formula right = ((And) forwardLine.getFormula()).getRight();
            List<ProofLine> antecedents = Collections.synchronizedList(new LinkedList<>());
            antecedents.add(forwardLine);
            Justification just = new Justification("\u2227E", antecedents);
            ProofLine l1 = new ProofLine(left, just, proofWindow, proof);
            ProofLine l2 = new ProofLine(right, just, proofWindow, proof);

            // Both inserts use the same index, so l2 goes in first and l1 then lands above it,
            // leaving left above right and both above firstLine.
            int index = proof.getIndex(firstLine);
            proof.addItem(index, l2);
            proof.addItem(index, l1);

            proofWindow.commitSaveState();
        }

        /**
         * Inserts one line deriving f from forwardLine directly above firstLine; the save state is
         * committed only when count is 0, which every call here passes.
         */
        private void breakdown(ProofWindow proofWindow, Formula f, int count) {
            // generate new proof line
            List<ProofLine> antecedents = Collections.synchronizedList(new LinkedList<>());
            antecedents.add(forwardLine);
            Justification just = new Justification("\u2227E", antecedents);
            ProofLine l = new ProofLine(f, just, proofWindow, proof);

            // insert it before the first line
            int index = proof.getIndex(firstLine);
            proof.addItem(index, l);
            if(count == 0) {
                proofWindow.commitSaveState();
            }
        }


        /**
         * Builds the And with the goal on the chosen side and f on the other, e.g. goal p with
         * left gives And(p, f), inserts it as a new goal line above firstLine, and rejustifies
         * firstLine by that new line.
         */
        private void actualApplyBackwards(Formula f, boolean left) {

            ProofWindow proofWindow = proof.getParentWindow();
            Formula f_FirstLine = firstLine.getFormula();
            And a;

            if (left) {
                a = new And(f_FirstLine, f);
            } else {
                a = new And(f, f_FirstLine);
            }

            // create new ProofLine
            ProofLine newLine = new ProofLine(a, "<goal>", proofWindow, proof);

            // add it to the proof before the first line
            int index = proof.getIndex(firstLine);
            proof.addItem(index, newLine);

            // create justification
            List<ProofLine> lines = Collections.synchronizedList(new LinkedList<>());
            lines.add(newLine);
            Justification just = new Justification("\u2227E", lines);

            // change the firstLine's justification
            firstLine.setJustification(just);

            proofWindow.commitSaveState();
        }

}
