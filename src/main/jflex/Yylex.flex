/* The scanner of the formulas; the tokens are those of sym (src/main/cup/parser.cup). */
package Pandora.LogicParser;

import java_cup.runtime.Symbol;

%%

%class Yylex
%public
%unicode
%cup

%{
	private Symbol symbol(int type) {
		return new Symbol(type, yytext());
	}
%}

%%

"↔" | "<->"           { return symbol(sym.IFF); }
"→" | "->"            { return symbol(sym.IMPLIES); }
"∨" | "|"             { return symbol(sym.OR); }
"∧" | "&"             { return symbol(sym.AND); }
"¬¬" | "~~"           { return symbol(sym.NOTNOT); }
"¬" | "~"             { return symbol(sym.NOT); }
"∃" | "exists"        { return symbol(sym.EXISTS); }
"∀" | "forall"        { return symbol(sym.FORALL); }
"("                   { return symbol(sym.LPAREN); }
")"                   { return symbol(sym.RPAREN); }
"["                   { return symbol(sym.LSQUARE); }
"]"                   { return symbol(sym.RSQUARE); }
","                   { return symbol(sym.COMMA); }
"="                   { return symbol(sym.EQ); }
"≠" | "!="            { return symbol(sym.NEQ); }
"⊤" | "true"          { return symbol(sym.TRUE); }
"⊥" | "false"         { return symbol(sym.FALSE); }
"sk" [0-9]+           { return symbol(sym.SK); }
[a-zA-Z][a-zA-Z0-9_]* { return symbol(sym.NAME); }
[ \t\r\n\f]+          { }
/* Any other character: the parser sees the error token and refuses the line. */
[^]                   { return symbol(sym.error); }
