/*
 * Holds the wording of the error pop-ups as static String fields, grouped under comments by the
 * rule or line selection they concern. There are no methods, so each message is a fixed text read
 * directly by its field name. Most messages end with an example formula whose connective or
 * quantifier is written as a Unicode escape, so the symbol itself appears in the dialog. The
 * fields are not final, so the text here is only their starting value.
 */
package Pandora.Help;

/*
 * This class stores the messages for the error pop-ups
 * 
 * If you would like to change any of the messages feel free
 * to update them here
 */

public class ErrorMessages {	
	//Line selections
	public static String not_in_scope = "The line you have selected is not in scope";
	/**
	 * Covers picking a blank line as justification, a separate case from a line that is out of
	 * scope.
	 */
	public static String empty_line = "An empty line cannot be selected as justification";
	//AND
	public static String and_forwards = "A conjuction must be selected to apply this rule forwards (For example P \u2227 Q)";
	/**
	 * Backward counterpart of and_forwards: here the goal line, not a chosen line, must be the
	 * conjunction.
	 */
	public static String and = "The goal line selected must be conjucntion to apply this rule backwards (For example P \u2227 Q)";
	//OR
		public static String or = "The goal selected must be a disjunction to apply this rule backwards (For example P \u2228 Q)";
		/**
		 * The two disjunction messages differ in what is checked: or is about the goal line,
		 * or_selected about a chosen line.
		 */
		public static String or_selected = "A disjunction must be selected to apply this rule (For example P \u2228 Q)";
	//IMPLIES
	public static String arrow = "An implication line must be selected (For example P \u2192 Q)";
	public static String arrow_backwards = "The goal line selected must be an implication (For example P \u2192 Q)";
	//IFF
	public static String iff = "An If And Only If line must be selected (For example P \u2194 Q)";
	/**
	 * Unlike the other backward messages, this one asks for the goal to match one side of the
	 * biconditional rather than to have a given shape.
	 */
	public static String iff_backwards = "The goal line must be the same as either the left"
			+ " or right hand side of the IFF formula! (For example P \u2194 Q)";
	//FALSITY
	public static String falsity = "The goal line selected must be a Bottom formula to apply this rule"
			+ " backwards (For example \u22a5)";
	/**
	 * Forward falsity needs two lines, a formula and its negation, so the example names both P and
	 * its negated form.
	 */
	public static String falsity_forwards = "The lines selected in Falsity Introduction must contain"
			+ " contradictory formulas! (For example P and \u00acP)";
	//TRUTH
	public static String truth = "The goal line selected to apply Top Introduction(backwards) must be a"
			+ " Top formula! (For example \u22a4)";
	//NOT
	public static String not = "The lines selected in Not Elimination must contain contradictory formulas!"
			+ " (For example P and \u00acP)";
	/**
	 * The embedded \n characters split this longer message onto three lines in the dialog. It
	 * names both conditions at once, while not_bottom below names only the goal condition.
	 */
	public static String notElim_backwards = "This cannot be done as either the goal line is not bottom "
			+ "or the selected non-empty line \nis not of the form \u00acP. This rule can only be"
			+ " applied if the selected non-empty line \nis a Not formula and the goal line is a Bottom formula.";
	public static String not_bottom = "The goal line must be a bottom formula when Not elimination is "
			+ "used backwards (For Example \u22a5)";
	/**
	 * Used when a line is not a double negation, which the example shows as two negation signs
	 * before P.
	 */
	public static String notnot = "The specified line is not a NotNot formula! (For example \u00ac\u00acP)";
	//EXISTS
	public static String thereExists = "The goal line selected to apply Exists Introduction (backwards)"
			+ " must be an Exists formula (For example \u2203P)";
	public static String ExistsElim = "The line selected to apply There Exists Elimination must be a "
			+ "There Exists formula (For example \u2203P)";
	//FOR ALL
	public static String forAllIntro_backwards = "The line selected to apply For All Introduction (backwards)"
			+ " must be a For All formula (For example \u2200x[p(x)])";
	public static String forAllElim_backwards = "The formula introduced by For All Elimination (backwards)"
			+ " must be a For All Formula!(For example \u2200x[p(x)])";
	/**
	 * Differs from the other messages in rejecting use of the rule anywhere but a goal line, and
	 * it gives no example formula.
	 */
	public static String forAllTick = "This rule can only be applied backwards on a goal line!";
	public static String forAllTick_backwards = "The line selected to apply For All Tick (backwards) must "
			+ "be a For All formula (For example \u2200x[p(x)])";
	
	public static String forAllArrowIntro_backwards = "The line selected to apply For All Arrow Introduction (backwards) "
			+ "must be a For All formula(For example \u2200x[p(x)])";
	/**
	 * Asks for more than forAllArrowIntro_backwards: the For All body must also have an
	 * implication at its top level.
	 */
	public static String forAllArrowIntro = "The line selected to apply For All Introduction (backwards)"
			+ " must be a For All Formula with a top level implies sub formula "
			+ "(For example \u2200x[p(x) \u2192 q(x)]";
	//Substitution
	public static String subs_forwards = "One of the lines selected in Equality Substitution "
			+ "(forwards) must be an equals formula";
	/**
	 * Backward substitution checks only the non-goal line for equality, whereas subs_forwards
	 * accepts either selected line.
	 */
	public static String subs_backwards = "The non-goal line selected in Equality Substitution "
			+ "(backwards) must be an equals formula";
}
