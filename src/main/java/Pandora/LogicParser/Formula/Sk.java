package Pandora.LogicParser.Formula;

import Pandora.PanSignature;

/**
 * A formula built from a skolem name (sk3) typed where a formula stands. The skolem names belong
 * to the constants that the rules make, so the name is refused as a reserved word.
 */
public class Sk extends Atom {

	public Sk(String name) {
		super(name);
	}

	/**
	 * Always returns a message holding ✘, which NDRule treats as a clash; the signature is never
	 * consulted.
	 */
	@Override
	public String clashes(PanSignature sig) {
		return "✘Reserved Word (" + getName() + ") !";
	}

	@Override
	public Formula subAll(Term A, Term B) {
		return new Sk(getName());
	}

	@Override
	public Formula copy() {
		return new Sk(getName());
	}

	@Override
	public Formula regenerate() {
		return new Sk(getName());
	}
}
