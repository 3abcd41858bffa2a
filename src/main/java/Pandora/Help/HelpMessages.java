/*
 * Builds the help text and the two input prompts for backward And Elimination. Each string has the
 * goal formula's display text spliced in. The fields are public and are set only in the
 * constructor.
 */
package Pandora.Help;

import Pandora.LogicParser.Formula.Formula;

/**
 * Help texts and input prompts built from the formula a rule works on.
 */
public class HelpMessages {

	public String and_elimination;
	public String and_elimination_input_left;
	public String and_elimination_input_right;

	public HelpMessages(Formula f) {
		String goal = f.display();
		and_elimination = "And Elimination (backwards):\n\n"
				+ "The goal " + goal + " is taken to come from a conjunction.\n"
				+ "Left: the new goal is " + goal + " \u2227 Q, with " + goal + " on the left.\n"
				+ "Right: the new goal is Q \u2227 " + goal + ", with " + goal + " on the right.\n"
				+ "You are then asked for the other conjunct Q.";
		and_elimination_input_left = "Enter the formula Q for the new goal " + goal + " \u2227 Q";
		and_elimination_input_right = "Enter the formula Q for the new goal Q \u2227 " + goal;
	}
}
