package Pandora.LogicParser;

import Pandora.LogicParser.Formula.Formula;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

class TestHarness {

	public TestHarness() {}

	/**
	 * Expects the input file path as the first argument.
	 */
	public static void main(String args[]) {

		parseInput(args[0]);
	}

	public static void parseInput(String fileLocation) {
		try {

			// Open the given file
			FileInputStream fstream = new FileInputStream(fileLocation);
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;

			String results = "no lines parsed";

			// ready() may report false before the end on some streams; the loop then stops early
			// without an error.
			while ((br.ready())) {

				strLine = br.readLine();
				
				// Each line is parsed on its own, so one failing line does not stop the ones after
				// it.
				Formula f = new ParseController(strLine).parseLine();

				// a line that fails to parse yields no formula
				results = f == null ? null : f.display();

				// A failed line is printed inside an HTML span with the raw line text followed by
				// "error".
				if (results == null) {
					results = "<span style=\"text-decoration: underline; color: #c00;\">"
							+ strLine + "</span>" + " error";
					System.out.println(results);
				} else {
					System.out.println(results);
				}
			}
			// Close the input stream
			br.close();
		} catch (Exception e) {
			System.err.println(e);
		} // end catch
	}
}
