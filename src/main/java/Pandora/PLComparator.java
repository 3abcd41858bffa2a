/*
 * Orders proof lines by ascending line number, e.g. 2 before 5.
 */
package Pandora;

import java.util.Comparator;

public class PLComparator implements Comparator<ProofLine> {

	public int compare(ProofLine pfl1, ProofLine pfl2) {
		return Integer.valueOf(pfl1.getLineNum()).compareTo(pfl2.getLineNum());
	}

}
