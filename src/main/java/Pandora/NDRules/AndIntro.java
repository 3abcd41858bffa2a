/*
 * Applies conjunction introduction. Forwards, two selected lines are combined into a new And line
 * inserted above firstLine and justified by both. Backwards, firstLine must be an And, and each
 * conjunct becomes an open goal in its own dashed box, the two boxes placed side by side above
 * firstLine, with firstLine then justified by the two goals.
 */
package Pandora.NDRules;

import Pandora.Help.ErrorMessages;
import Pandora.Justification;
import Pandora.LogicParser.Formula.And;
import Pandora.LogicParser.Formula.Formula;
import Pandora.ProofBox;
import Pandora.ProofLine;
import Pandora.ProofWindow;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AndIntro extends NDRule {

    // for forwards reasoning
    private ProofLine forwardLineLeft = null;
    private ProofLine forwardLineRight = null;

    public AndIntro(ProofBox _proof){ super(_proof); }

    /**
     * In forwards mode the first selected line becomes the left conjunct and the second the right;
     * a third line, or any line backwards, clears the selection and throws.
     */
    public void addLine(ProofLine pl) throws Exception {

        if(isForwards){

            if(forwardLineLeft == null){
                forwardLineLeft = pl;
            } else if (forwardLineRight == null){
                forwardLineRight = pl;
            } else {
                // throw new exception...
                proof.deselectAll();
                throw new Exception("The correct number of lines have already been selected for this method.");
            }
        } else {
            proof.deselectAll();
            // throw new exception...
            throw new Exception("The correct number of lines have already been selected for this method.");
        }
    }

    /**
     * Backwards needs only firstLine; forwards also needs both conjunct lines.
     */
    public boolean haveAll() {

        // this is where the main check for all lines do...
        if((firstLine != null) &&
                (!isForwards || (isForwards && forwardLineLeft != null && forwardLineRight != null)))
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing until haveAll is true, and only the backwards case has a check: firstLine must
     * be an And.
     */
    public void check() throws Exception {
        try {
            if (haveAll()) {
                if (!isForwards) checkBackwards();
            }
        } catch( Exception e){
            throw e;	// throw up the back trace...
        }

    }

    // Backwards:
    private void checkBackwards() throws Exception {
        if( !(firstLine.getFormula() instanceof And) ){
            proof.deselectAll();
            throw new Exception(ErrorMessages.and);
        }
    }

    public void apply() throws Exception {
        if(isForwards)
            applyForwards();
        else
            applyBackwards();
    }

    // ==================
    // Apply BACKWARDS!!:
    // ==================

    private void applyBackwards(){

        // first get the main window
        ProofWindow proofWindow = proof.getParentWindow();

        // The casts rely on check having confirmed firstLine holds an And.
        Formula left = ((And)firstLine.getFormula()).getLeft();
        Formula right = ((And)firstLine.getFormula()).getRight();

        // create a child of main
        ProofBox left_box = new ProofBox(proofWindow, proof);
        // Each box starts with an empty line holding a null formula, followed by the goal line for
        // its conjunct.
        ProofLine dummy_left = new ProofLine(null, "", proofWindow, left_box);
        ProofLine goal_left = new ProofLine(left, "<goal>", proofWindow, left_box);
        left_box.addItem(dummy_left);
        left_box.addItem(goal_left);

        // now add the box horizontally...
        ProofBox right_box = left_box.setNextBox();
        // right_box, obtained from setNextBox on left_box rather than from the proof, gets the
        // same layout; only left_box is then added to the proof directly.
        ProofLine dummy_right = new ProofLine(null, "", proofWindow, right_box);
        ProofLine goal_right = new ProofLine(right, "<goal>", proofWindow, right_box);
        right_box.addItem(dummy_right);
        right_box.addItem(goal_right);

        // mark both boxes as dashed
        left_box.setDashedBox(true);
        right_box.setDashedBox(true);

        // insert element at a token position
        int index = proof.getIndex(firstLine);
        proof.addItem(index, left_box);

        // update first Line
        List<ProofLine> lines = Collections.synchronizedList(new LinkedList<ProofLine>());
        lines.add(goal_left);
        lines.add(goal_right);
        Justification just = new Justification("\u2227I", lines);
        firstLine.setJustification(just);

        proofWindow.commitSaveState();
    }

    // ======================
    // Apply FORWARDS:
    // ======================
    private void applyForwards(){
        ProofWindow proofWindow = proof.getParentWindow();
        Formula left = forwardLineLeft.getFormula();
        Formula right = forwardLineRight.getFormula();
        And a = new And(left, right);
        List<ProofLine> lines = Collections.synchronizedList(new LinkedList<ProofLine>());

        // get in correct order
        if(forwardLineLeft.getLineNum()>forwardLineRight.getLineNum()){
            lines.add(forwardLineRight);
            lines.add(forwardLineLeft);
        } else {
            lines.add(forwardLineLeft);
            lines.add(forwardLineRight);
        }

        Justification just = new Justification("\u2227I", lines);
        ProofLine l = new ProofLine(a, just, proofWindow, proof);
        // The new line goes directly above firstLine.
        int index = proof.getIndex(firstLine);
        proof.addItem(index, l);
        proofWindow.commitSaveState();
    }

}
