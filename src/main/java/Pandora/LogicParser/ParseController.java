/*
 * Parses the stored line into a Formula by running the lexer and the generated parser over it,
 * returning null on any exception.
 */
package Pandora.LogicParser;

import Pandora.LogicParser.Formula.Formula;

import java.io.StringReader;

public class ParseController {

	private String line;

	public ParseController(String line) {
		this.line = line;
	}

	public Formula parseLine() {
		try {
			Yylex lex = new Yylex(new StringReader(line));

			parser p = new parser(lex);

			return (Formula) p.parse().value;
		} catch (Exception e) {
			return null;
		}
	}

}
