/*
 * Four-digit year field: the pattern check decides validity, and only digits can be typed.
 */
package fme;

/** Ano com 4 dígitos. */
class CFType_Ano extends CFType {

	boolean setText(String s, boolean interact) {
		return check(s, _lib.exact_match(s, "####"), interact,
				"Ano inválido.\nPor favor, introduza o ano no formato \"aaaa\".");
	}

	boolean acceptKey(char c) {
		return digit_or(c, "");
	}
}
