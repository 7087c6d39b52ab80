package fme;

/** NIF: 9 dígitos, o último é o dígito de controlo. */
class CFType_NIF extends CFType {

	boolean setText(String s, boolean interact) {
		return check(s, valid(s), interact,
				"NIF inválido.\nPor favor, introduza um número de contribuinte com 9 dígitos.");
	}

	/** The first 8 digits times 9..2 are summed; the check digit is 11 - sum % 11, or 0 for 10 and 11. */
	static boolean valid(String s) {
		if (!_lib.exact_match(s, "#########"))
			return false;
		int sum = 0;
		for (int i = 0; i < 8; i++)
			sum += (s.charAt(i) - '0') * (9 - i);
		int dc = 11 - sum % 11;
		return (dc >= 10 ? 0 : dc) == s.charAt(8) - '0';
	}

	boolean acceptKey(char c) {
		return digit_or(c, "");
	}
}
