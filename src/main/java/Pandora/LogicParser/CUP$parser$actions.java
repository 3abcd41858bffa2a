/*
 * Turns each grammar reduction of an LR parse into a formula tree node, so the whole parse yields
 * one nested Formula. The parser calls the action method with the rule number, its symbol stack
 * and the index of the top entry. Each case reads the values of the rule's right-hand symbols from
 * the stack and wraps them into Formula, Term or Vector objects. It returns a new Symbol for the
 * left-hand nonterminal, spanning from the first to the last of those symbols. Single-child rules
 * pass the value up unchanged, which chains the levels iff, implies, or, and and prefix down to
 * quantifiers, brackets, predicates, equalities and atoms. Rule 1 accepts the input and stops the
 * parse.
 */
package Pandora.LogicParser;

import Pandora.LogicParser.Formula.And;
import Pandora.LogicParser.Formula.Atom;
import Pandora.LogicParser.Formula.Equals;
import Pandora.LogicParser.Formula.Exists;
import Pandora.LogicParser.Formula.False;
import Pandora.LogicParser.Formula.Forall;
import Pandora.LogicParser.Formula.Formula;
import Pandora.LogicParser.Formula.Function;
import Pandora.LogicParser.Formula.Iff;
import Pandora.LogicParser.Formula.Implies;
import Pandora.LogicParser.Formula.Not;
import Pandora.LogicParser.Formula.Or;
import Pandora.LogicParser.Formula.Predicate;
import Pandora.LogicParser.Formula.SimpleTerm;
import Pandora.LogicParser.Formula.Sk;
import Pandora.LogicParser.Formula.SkTerm;
import Pandora.LogicParser.Formula.Term;
import Pandora.LogicParser.Formula.True;
import Pandora.LogicParser.Formula.Var;

import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * Holds the action code for the grammar; it needs its owning parser only to reach the symbol
 * factory that builds each result Symbol.
 */
class CUP$parser$actions {
	/**
	 * Set once by the constructor; every case calls its getSymbolFactory() to create the Symbol it
	 * returns.
	 */
	private final parser parser;

	CUP$parser$actions(parser parser) {
		this.parser = parser;
	}

	/** Method with the actual generated action code. */
	@SuppressWarnings("unchecked")
	public final Symbol CUP$parser$do_action(final int CUP$parser$act_num,
			final lr_parser CUP$parser$parser,
			final Stack CUP$parser$stack, 
			final int CUP$parser$top) throws java.lang.Exception {
		/* Symbol object for return from actions */
		Symbol CUP$parser$result;

		/* select the action based on the action number */
		switch (CUP$parser$act_num) {
			// Rule 0 re-labels the top value as "formula" without building anything; the span is
			// that one symbol.
			case 0: {
					Object RESULT = null;
					int formulaleft = ((Symbol) CUP$parser$stack.peek()).left;
					int formularight = ((Symbol) CUP$parser$stack.peek()).right;
					Formula formula = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol("formula", 0, ((Symbol) CUP$parser$stack.peek()), ((Symbol) CUP$parser$stack
							.peek()), formula);
				}
				return CUP$parser$result;

			// Rule 1 is the start rule: one symbol follows the formula on the stack, so its value
			// is read at top - 1 while the span still ends at the top.
			case 1: {
					Object RESULT = null;
					int stleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int stright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Formula st = (Formula) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"$START", 0, ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)),
							((Symbol) CUP$parser$stack.peek()), st);
				}
				// done_parsing ends the parse loop, so this Symbol's value becomes what parse()
				// returns; ParseController reads that value as the Formula.
				CUP$parser$parser.done_parsing();
				return CUP$parser$result;

			// Rule 2 reads three symbols, the left operand at top - 2 and the right one on top;
			// the operator token between them only sits inside the span.
			case 2: {
					Object RESULT = null;
					int alphaleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
					int alpharight = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
					Formula alpha = (Formula) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 2)).value;
					int betaleft = ((Symbol) CUP$parser$stack.peek()).left;
					int betaright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula beta = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					// Operands keep source order, so for A op B the node is Iff(A, B).
					Iff res = new Iff(alpha, beta);
					CUP$parser$result = parser.getSymbolFactory().newSymbol("iff",
							7, ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 3 promotes an implies-level value to the iff level unchanged, so a formula with
			// no iff still reaches the top of the chain.
			case 3: {
					Object RESULT = null;
					int impleft = ((Symbol) CUP$parser$stack.peek()).left;
					int impright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula imp = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol("iff",
							7, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), imp);
				}
				return CUP$parser$result;

			// Rule 4 builds Implies with the symbol at top - 2 as the first argument and the top
			// symbol as the second, keeping source order.
			case 4: {
					Object RESULT = null;
					int alphaleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
					int alpharight = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
					Formula alpha = (Formula) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 2)).value;
					int betaleft = ((Symbol) CUP$parser$stack.peek()).left;
					int betaright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula beta = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					Implies res = new Implies(alpha, beta);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"implies", 1,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 5 lifts a disjunction-level value into "implies" without wrapping it.
			case 5: {
					Object RESULT = null;
					int disleft = ((Symbol) CUP$parser$stack.peek()).left;
					int disright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula dis = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;

					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"implies", 1,((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), dis);
				}
				return CUP$parser$result;

			// Rule 6 combines two operands into an Or node, left operand from top - 2 and right
			// operand from the top.
			case 6: {
					Object RESULT = null;
					int alphaleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
					int alpharight = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
					Formula alpha = (Formula) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 2)).value;
					int betaleft = ((Symbol) CUP$parser$stack.peek()).left;
					int betaright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula beta = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					Or res = new Or(alpha, beta);
					CUP$parser$result = parser.getSymbolFactory().newSymbol("or",
							3, ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 7 passes a conjunction-level value up as "or".
			case 7: {
					Object RESULT = null;
					int conjleft = ((Symbol) CUP$parser$stack.peek()).left;
					int conjright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula conj = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol("or",
							3, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), conj);
				}
				return CUP$parser$result;

			// Rule 8 builds And; the right operand is read from the top and stored as pref, the
			// left from top - 2.
			case 8: {
					Object RESULT = null;
					int alphaleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
					int alpharight = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
					Formula alpha = (Formula) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 2)).value;
					int betaleft = ((Symbol) CUP$parser$stack.peek()).left;
					int betaright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula pref = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					And res = new And(alpha, pref);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"and", 2,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 9 passes a prefix-level value up as "and".
			case 9: {
					Object RESULT = null;
					int pfxleft = ((Symbol) CUP$parser$stack.peek()).left;
					int pfxright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula pfx = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"and", 2, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), pfx);
				}
				return CUP$parser$result;

			// Rule 10 covers two symbols, a negation token at top - 1 and its operand on top; the
			// span starts at the token.
			case 10: {
					Object RESULT = null;
					int pfxleft = ((Symbol) CUP$parser$stack.peek()).left;
					int pfxright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula pfx = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					Not res = new Not(pfx);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"prefix", 6,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			case 11: {
					Object RESULT = null;
					int pfxleft = ((Symbol) CUP$parser$stack.peek()).left;
					int pfxright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula pfx = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					// Rule 11 nests two Not nodes around the operand, so the tree keeps both
					// negations rather than cancelling them; like rule 10 it reads only two stack
					// entries.
					Not res = new Not(new Not(pfx));
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"prefix", 6,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rules 12 and 13 pass a quantifier or building block up as "prefix" unchanged.
			case 12: {
					Object RESULT = null;
					int qleft = ((Symbol) CUP$parser$stack.peek()).left;
					int qright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula q = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"prefix", 6, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), q);
				}
				return CUP$parser$result;

			case 13: {
					Object RESULT = null;
					int blockleft = ((Symbol) CUP$parser$stack.peek()).left;
					int blockright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula block = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"prefix", 6, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), block);
				}
				return CUP$parser$result;

			// Rule 14 covers three symbols: the quantifier token at top - 2, which only starts the
			// span, the bound variable at top - 1 and the body on top.
			case 14: {
					Object RESULT = null;
					int VarLeft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int VarRight = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Var Var = (Var) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					int formulaleft = ((Symbol) CUP$parser$stack.peek()).left;
					int formularight = ((Symbol) CUP$parser$stack.peek()).right;
					Formula formula = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					// The Var comes from rule 16 and the body from rule 17 or 18; Exists pairs
					// them.
					Exists res = new Exists(Var, formula);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"quantifier", 15,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 15 has the same layout as rule 14 but builds a Forall node.
			case 15: {
					Object RESULT = null;
					int VarLeft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int VarRight = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Var Var = (Var) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					int formulaleft = ((Symbol) CUP$parser$stack.peek()).left;
					int formularight = ((Symbol) CUP$parser$stack.peek()).right;
					Formula formula = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					Forall res = new Forall(Var, formula);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"quantifier", 15,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 16 turns the token's value into a Var through toString(); a null value would
			// throw here, and ParseController turns that into a null result.
			case 16: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Object value = (java.lang.Object) ((Symbol) CUP$parser$stack
							.peek()).value;
					Var res = new Var(value.toString());
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"bound_var", 16,
							((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 17 takes a single formula as a quantifier body unchanged.
			case 17: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula value = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"sub_quant_formula", 17,
							((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			// Rule 18 spans three symbols but keeps only the middle value; the outer two symbols
			// add nothing to the tree and only widen the span.
			case 18: {
					Object RESULT = null;
					int prefixleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int prefixright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Formula prefix = (Formula) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"sub_quant_formula", 17,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), prefix);
				}
				return CUP$parser$result;

			// Rule 19 has the same shape as rule 18: the inner formula at top - 1 becomes the
			// value and the outer symbols only set the span.
			case 19: {
					Object RESULT = null;
					int formulaleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int formularight = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Formula formula = (Formula) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"bracket", 5,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), formula);
				}
				return CUP$parser$result;

			// Rule 20 passes a building block up as "bracket" without change.
			case 20: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula value = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"bracket", 5, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			// Rule 21 spans four symbols, a name at top - 3 and a parameter list at top - 1; the
			// node is built from the name's text only.
			case 21: {
					Object RESULT = null;
					int skleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
					int skright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
					Object sk = ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 3)).value;
					int paramlistleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int paramlistright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Vector paramlist = (Vector) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					Sk res = new Sk(sk.toString());
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"building_block", 8,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rules 22 to 24 lift a predicate or another formula-valued child to "building_block"
			// unchanged.
			case 22: {
					Object RESULT = null;
					int pleft = ((Symbol) CUP$parser$stack.peek()).left;
					int pright = ((Symbol) CUP$parser$stack.peek()).right;
					Predicate p = (Predicate) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"building_block", 8,
							((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), p);
				}
				return CUP$parser$result;

			case 23: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula value = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"building_block", 8,
							((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			case 24: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Formula value = (Formula) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"building_block", 8,
							((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			// Rule 25 spans four symbols: the predicate name at top - 3 and the list from rules 28
			// and 29 at top - 1; the symbols at top - 2 and on top only bound the span.
			case 25: {
					Object RESULT = null;
					int predleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
					int predright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
					Object pred = ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 3)).value;
					int paramlistleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int paramlistright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Vector paramlist = (Vector) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					// The Vector passed here is the same object the list rules appended to.
					Predicate res = new Predicate(pred.toString(), paramlist);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"predicate", 9,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 26 reads two terms, at top - 2 and on top, with one token between them.
			case 26: {
					Object RESULT = null;
					int termleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
					int termright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
					Term term = (Term) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 2)).value;
					int term2left = ((Symbol) CUP$parser$stack.peek()).left;
					int term2right = ((Symbol) CUP$parser$stack.peek()).right;
					Term term2 = (Term) ((Symbol) CUP$parser$stack
							.peek()).value;
					// The parameter vector always holds exactly two terms in source order, so for
					// s = t it is [s, t].
					Vector<Term> params = new Vector<Term>();
					params.add(term);
					params.add(term2);
					Equals res = new Equals(params);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"equals", 13,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 27 reads the same three-symbol layout as rule 26.
			case 27: {
					Object RESULT = null;
					int termleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
					int termright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
					Term term = (Term) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 2)).value;
					int term2left = ((Symbol) CUP$parser$stack.peek()).left;
					int term2right = ((Symbol) CUP$parser$stack.peek()).right;
					Term term2 = (Term) ((Symbol) CUP$parser$stack
							.peek()).value;
					Vector<Term> params = new Vector<Term>();
					params.add(term);
					params.add(term2);
					// It yields Not(Equals([s, t])), so the result is a negation node rather than
					// an Equals node, though still labelled "equals".
					Not res = new Not(new Equals(params));
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"equals", 13,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 28 extends a list built by rule 29 or by an earlier rule 28, with the list at
			// top - 2 and the new term on top.
			case 28: {
					Object RESULT = null;
					int paramlistleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).left;
					int paramlistright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)).right;
					Vector paramlist = (Vector) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 2)).value;
					int termleft = ((Symbol) CUP$parser$stack.peek()).left;
					int termright = ((Symbol) CUP$parser$stack.peek()).right;
					Term term = (Term) ((Symbol) CUP$parser$stack
							.peek()).value;
					// The Vector is appended to in place and passed up as the same object; for a,
					// b, c rule 29 makes [a] and two rule 28 reductions give [a, b] and then [a,
					// b, c].
					paramlist.add(term);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"paramlist", 12,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 2)),
							((Symbol) CUP$parser$stack.peek()), paramlist);
				}
				return CUP$parser$result;

			case 29: {
					Object RESULT = null;
					int termleft = ((Symbol) CUP$parser$stack.peek()).left;
					int termright = ((Symbol) CUP$parser$stack.peek()).right;
					Term term = (Term) ((Symbol) CUP$parser$stack
							.peek()).value;
					// Rule 29 starts every list with a fresh one-element Vector, so no list built
					// here is ever empty.
					Vector<Term> paramlist = new Vector<Term>();
					paramlist.add(term);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"paramlist", 12,
							((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), paramlist);
				}
				return CUP$parser$result;

			// Rules 30 to 33 lift a function, Skolem function, simple term or Skolem term to
			// "term" without change.
			case 30: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Term value = (Term) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"term", 10, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			case 31: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Term value = (Term) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"term", 10, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			case 32: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					SimpleTerm value = (SimpleTerm) ((Symbol) CUP$parser$stack.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"term", 10, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			case 33: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Term value = (Term) ((Symbol) CUP$parser$stack
							.peek()).value;
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"term", 10, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), value);
				}
				return CUP$parser$result;

			// Rule 34 has the four-symbol layout of rule 37, but builds a Skolem term from the
			// name alone.
			case 34: {
					Object RESULT = null;
					int skleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
					int skright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
					Object sk = ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 3)).value;
					int paramlistleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int paramlistright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Vector paramlist = (Vector) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					// The text is the name followed by "()", whatever the arguments were, so a
					// name s yields the term s().
					SkTerm res = new SkTerm(sk.toString() + "()");
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"skfunction", 19,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 35 turns one token into a Skolem term from its text, with no suffix added.
			case 35: {
					Object RESULT = null;
					int skleft = ((Symbol) CUP$parser$stack.peek()).left;
					int skright = ((Symbol) CUP$parser$stack.peek()).right;
					Object sk = (java.lang.Object) ((Symbol) CUP$parser$stack
							.peek()).value;
					SkTerm res = new SkTerm(sk.toString());
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"skterm", 18, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 36 turns one token into a SimpleTerm from its text.
			case 36: {
					Object RESULT = null;
					int valueleft = ((Symbol) CUP$parser$stack.peek()).left;
					int valueright = ((Symbol) CUP$parser$stack.peek()).right;
					Object value = (java.lang.Object) ((Symbol) CUP$parser$stack
							.peek()).value;
					SimpleTerm res = new SimpleTerm(value.toString());
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"simpleterm", 11, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 37 spans four symbols: the function name at top - 3 and the argument list at
			// top - 1.
			case 37: {
					Object RESULT = null;
					int funcleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).left;
					int funcright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)).right;
					Object func = ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 3)).value;
					int paramlistleft = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).left;
					int paramlistright = ((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 1)).right;
					Vector paramlist = (Vector) ((Symbol) CUP$parser$stack
							.elementAt(CUP$parser$top - 1)).value;
					// The argument Vector comes from rules 28 and 29, with terms in source order.
					Function res = new Function(func.toString(), paramlist);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"function", 14,
							((Symbol) CUP$parser$stack.elementAt(CUP$parser$top - 3)),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 38 ignores the token's value; only its kind, matched by the grammar, leads to a
			// True node.
			case 38: {
					Object RESULT = null;
					int lexleft = ((Symbol) CUP$parser$stack.peek()).left;
					int lexright = ((Symbol) CUP$parser$stack.peek()).right;
					Object lex = (java.lang.Object) ((Symbol) CUP$parser$stack
							.peek()).value;
					True t = new True();
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"atom", 4, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), t);
				}
				return CUP$parser$result;

			// Rule 39 likewise yields a False node regardless of the token's value.
			case 39: {
					Object RESULT = null;
					int lexleft = ((Symbol) CUP$parser$stack.peek()).left;
					int lexright = ((Symbol) CUP$parser$stack.peek()).right;
					Object lex = (java.lang.Object) ((Symbol) CUP$parser$stack
							.peek()).value;
					False f = new False();
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"atom", 4, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), f);
				}
				return CUP$parser$result;

			// Rule 40 turns one token into an Sk atom from its text.
			case 40: {
					Object RESULT = null;
					int skleft = ((Symbol) CUP$parser$stack.peek()).left;
					int skright = ((Symbol) CUP$parser$stack.peek()).right;
					Object sk = (java.lang.Object) ((Symbol) CUP$parser$stack
							.peek()).value;
					Sk res = new Sk(sk.toString());
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"atom", 4, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Rule 41 builds a propositional Atom from the token's text; a null token value would
			// throw in toString().
			case 41: {
					Object RESULT = null;
					int Lleft = ((Symbol) CUP$parser$stack.peek()).left;
					int Lright = ((Symbol) CUP$parser$stack.peek()).right;
					Object L = (java.lang.Object) ((Symbol) CUP$parser$stack
							.peek()).value;
					String s = L.toString();
					Atom res = new Atom(s);
					CUP$parser$result = parser.getSymbolFactory().newSymbol(
							"atom", 4, ((Symbol) CUP$parser$stack.peek()),
							((Symbol) CUP$parser$stack.peek()), res);
				}
				return CUP$parser$result;

			// Any action number outside 0 to 41 throws, which aborts the parse.
			default:
				throw new Exception(
						"Invalid action number found in internal parse table");

		}
	}
}
