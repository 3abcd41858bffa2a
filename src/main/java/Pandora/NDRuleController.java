/*
 * Turns a rule label from the interface into an NDRule working on one proof box, then drives that
 * rule through its steps. The constructor picks the rule by exact label match, initialise() hands
 * it the starting line, addLine() screens and forwards each further selected line, haveAll() asks
 * the rule whether its inputs are complete, and apply() checks and then applies it. Exceptions
 * from the rule reach the caller unchanged. An unmatched label leaves no rule, so any later call
 * that reaches it throws NullPointerException.
 */
package Pandora;

import Pandora.LogicParser.Formula.Unknown;
import Pandora.NDRules.AndElim;
import Pandora.NDRules.AndIntro;
import Pandora.NDRules.EM;
import Pandora.NDRules.ExistsElim;
import Pandora.NDRules.ExistsIntro;
import Pandora.NDRules.FalsityElim;
import Pandora.NDRules.FalsityIntro;
import Pandora.NDRules.ForallArrowElim;
import Pandora.NDRules.ForallArrowIntro;
import Pandora.NDRules.ForallElim;
import Pandora.NDRules.ForallIntro;
import Pandora.NDRules.ForallTick;
import Pandora.NDRules.IffElim;
import Pandora.NDRules.IffElimDerived;
import Pandora.NDRules.IffIntro;
import Pandora.NDRules.IffIntroDerived;
import Pandora.NDRules.ImpliesElim;
import Pandora.NDRules.ImpliesIntro;
import Pandora.NDRules.Instantiate;
import Pandora.NDRules.Lemma;
import Pandora.NDRules.NDRule;
import Pandora.NDRules.NotElim;
import Pandora.NDRules.NotIntro;
import Pandora.NDRules.NotNot;
import Pandora.NDRules.OrElim;
import Pandora.NDRules.OrIntro;
import Pandora.NDRules.PC;
import Pandora.NDRules.Reflexivity;
import Pandora.NDRules.Substitution;
import Pandora.NDRules.TM;
import Pandora.NDRules.TMTick;
import Pandora.NDRules.Tick;
import Pandora.NDRules.TopIntro;

public class NDRuleController{
	/**
	 * stores the rule to be applied to the proof
	 */
	private NDRule currentNDRule = null;	
	
	/**
	 * needs to be called by the first line in the currentNDRule
	 */
	private ProofLine firstLine = null;
	
	/**
	 * Proof box given to whichever rule createRule builds.
	 */
	private ProofBox proof;
	
	public NDRuleController(String ruleButton, ProofLine startingLine, ProofBox proof){
		firstLine = startingLine;
		// Set before createRule runs, since each rule constructor receives this proof; reordering
		// would hand the rules null.
		this.proof = proof;
		
		createRule(ruleButton);
	}
	
	/**
	 * Matches with equals, so labels must be exact, including suffixed variants such as "∀E√" or
	 * "↔I2"; for any other label no branch matches and currentNDRule keeps its null.
	 */
	private void createRule(String ruleButton){
		if(ruleButton.equals("→E")){
			currentNDRule = new ImpliesElim(proof);
		}else if(ruleButton.equals("→I")){
			currentNDRule = new ImpliesIntro(proof);											
		}else if(ruleButton.equals("∧I")){
			currentNDRule = new AndIntro(proof);											
		}else if(ruleButton.equals("∧E")){
			currentNDRule = new AndElim(proof);	
		}else if(ruleButton.equals("√")){
			currentNDRule = new Tick(proof);				
		}else if(ruleButton.equals("TM√")){
			currentNDRule = new TMTick(proof);				
		}else if(ruleButton.equals("TM")){
			currentNDRule = new TM(proof);	
		}else if(ruleButton.equals("Lemma")){
			currentNDRule = new Lemma(proof);	
		}else if(ruleButton.equals("∨E")){
			currentNDRule = new OrElim(proof);	
		}else if(ruleButton.equals("∨I")){
			currentNDRule = new OrIntro(proof);	
		}else if(ruleButton.equals("↔I")){
			currentNDRule = new IffIntro(proof);	
		}else if(ruleButton.equals("↔E")){
			currentNDRule = new IffElim(proof);	
		}else if(ruleButton.equals("¬I")){
			currentNDRule = new NotIntro(proof);	
		}else if(ruleButton.equals("¬E")){
			currentNDRule = new NotElim(proof);	
		}else if(ruleButton.equals("PC")){
			currentNDRule = new PC(proof);	
		}else if(ruleButton.equals("¬¬")){
			currentNDRule = new NotNot(proof);	
		}else if(ruleButton.equals("⊥I")){
			currentNDRule = new FalsityIntro(proof);	
		}else if(ruleButton.equals("⊥E")){
			currentNDRule = new FalsityElim(proof);	
		}else if(ruleButton.equals("EM")){
			currentNDRule = new EM(proof);	
		}else if(ruleButton.equals("↔I2")){
			currentNDRule = new IffIntroDerived(proof);	
		}else if(ruleButton.equals("↔E2")){
			currentNDRule = new IffElimDerived(proof);	
		}else if(ruleButton.equals("Reflexivity")){
			currentNDRule = new Reflexivity(proof);	
		}else if(ruleButton.equals("=Sub")){
			currentNDRule = new Substitution(proof);	
		}else if(ruleButton.equals("∃I")){
			currentNDRule = new ExistsIntro(proof);	
		}else if(ruleButton.equals("∃E")){
			currentNDRule = new ExistsElim(proof);	
		}else if(ruleButton.equals("∀I")){
			currentNDRule = new ForallIntro(proof);
		}else if(ruleButton.equals("∀E")){
			currentNDRule = new ForallElim(proof);
		}else if(ruleButton.equals("∀E√")){
			currentNDRule = new ForallTick(proof);
		}else if(ruleButton.equals("∀→E")){
			currentNDRule = new ForallArrowElim(proof);
		}else if(ruleButton.equals("∀→I")){
			currentNDRule = new ForallArrowIntro(proof);
		}else if(ruleButton.equals("inst")){
			currentNDRule = new Instantiate(proof);
		}else if(ruleButton.equals("⊤I")){
			currentNDRule = new TopIntro(proof);
		}
	}
	
	public void initialise() throws Exception{
		try{
			// The starting line goes through addInputLine, while lines chosen later go through
			// addLine.
			currentNDRule.addInputLine(firstLine);
		}catch (Exception e){
			throw e;
		}
	}
	
    /**
     * Delegates to the rule; the controller keeps no count of its own.
     */
    public boolean haveAll(){
    	return currentNDRule.haveAll();
    }

	
	public void apply() throws Exception{
		try {
			
			// check() runs first, so a failing check throws before apply() runs.
			currentNDRule.check();
			currentNDRule.apply();
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	
	public void addLine(ProofLine newLine) throws Exception {
		// need to deny the addition of the EL to the lines
		if(!newLine.getJustification().getSymbol().equals("")){
			// Only the Tick rule may take a line whose formula is still Unknown; every other rule
			// receives a line only after the Unknown check below.
			if(!(currentNDRule instanceof Tick)) {				
				
				if( newLine.getFormula() instanceof Unknown) {
					throw new Exception("An unknown formula cannot be used in this rule, it must have been unified first.");
				}
					
				try {
					currentNDRule.addLine(newLine);
				} catch (Exception e) {
					throw e;
				}
			} else {
				try {
					currentNDRule.addLine(newLine);
				} catch (Exception e) {
					throw e;
				}
			}
		}else{
			throw new Exception("The empty line cannot be selected at this point.");
		}
	}	
}
