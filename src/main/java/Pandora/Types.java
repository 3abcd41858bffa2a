/*
 * Defines the fixed labels the UI shows, one constant per kind of line or justification, such as a
 * given line, an assumption or a logic rule. Most rule labels join a connective or quantifier
 * symbol, written as a Unicode escape, with a trailing E or I.
 */
package Pandora;

/*
 * A helper class that contains a set of predefined Strings
 * which the UI uses
 */
public class Types {
	public static final String Given = "given";
	public static final String Goal = "<goal>";
	public static final String Assume = "ass";
	public static final String ImpliesElim = "\u2192E";
	public static final String ImpliesIntro = "\u2192I";
	public static final String AndElim = "\u2227E";
	public static final String AndIntro = "\u2227I";
	public static final String Tick = "\u221A";
	/**
	 * TMTick is the TM label followed by the same symbol as Tick.
	 */
	public static final String TMTick = "TM\u221A";
	public static final String TM = "TM";
	public static final String LEMMA = "Lemma";
	public static final String OrElim = "\u2228E";
	public static final String OrIntro = "\u2228I";
	public static final String IffElim = "\u2194E";
	public static final String IffIntro = "\u2194I";
	public static final String NotElim = "\u00ACE";
	public static final String NotIntro = "\u00ACI";
	public static final String FalsityElim = "\u22a5E";
	public static final String FalsityIntro = "\u22a5I";
	public static final String Empty = "";
	public static final String PC = "PC";
	public static final String EM = "EM";
	public static final String NotNot = "\u00AC\u00AC";
	public static final String Reflexivity = "Reflexivity";
	public static final String Sub = "=Sub";
	public static final String ExistsIntro = "\u2203I";
	public static final String ExistsElim = "\u2203E";
	public static final String ForallIntro = "\u2200I";
	public static final String ForallElim = "\u2200E";
	/**
	 * The two const labels add a suffix to the quantifier labels, so they stay distinct strings
	 * from ForallIntro and ExistsElim.
	 */
	public static final String ForallSkolem = "\u2200Iconst";
	public static final String ExistsSkolem = "\u2203Econst";
	/**
	 * ForallTick is the ForallElim label followed by the Tick symbol, so it differs from
	 * ForallElim only by that last character.
	 */
	public static final String ForallTick = "\u2200E\u221A";
	public static final String ForallArrowElim = "\u2200\u2192E";
	public static final String ForallArrowIntro = "\u2200\u2192I";
	public static final String Instantiate = "inst";
	public static final String TopIntro = "\u22a4I";
}
