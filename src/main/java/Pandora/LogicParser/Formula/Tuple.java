package Pandora.LogicParser.Formula;

import java.io.Serializable;

/**
 * A pair of terms: the first may be instantiated with the second, as found when a formula is
 * matched against another by substitution.
 */
public class Tuple implements Serializable {

	/**
	 * first is the term that may be instantiated; second is the term it is matched with.
	 */
	private Term first;
	private Term second;

	public Tuple(Term first, Term second) {
		this.first = first;
		this.second = second;
	}

	public Term getFirst() {
		return first;
	}

	public Term getSecond() {
		return second;
	}
}
