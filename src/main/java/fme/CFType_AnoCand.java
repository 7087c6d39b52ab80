package fme;

/** Ano de candidatura: entre ano_inicial e ano_final (limites que a configuração pode mudar). */
class CFType_AnoCand extends CFType_Ano {

	static int ano_inicial = 2007, ano_final = 2013;

	boolean setText(String s, boolean interact) {
		boolean ok = _lib.exact_match(s, "####") && Integer.parseInt(s) >= ano_inicial
				&& Integer.parseInt(s) <= ano_final;
		return check(s, ok, interact, "Ano de candidatura inválido.\nPor favor, introduza um ano entre "
				+ ano_inicial + " e " + ano_final + ".");
	}
}
