/*
 * Year-month field: four digits, a dash and a month 01 to 12 pass, so 00 or 13 fail; only digits
 * and '-' can be typed.
 */
package fme;

/** Ano e mês no formato aaaa-mm. */
class CFType_AnoMes extends CFType {

	boolean setText(String s, boolean interact) {
		return check(s, s.matches("\\d{4}-(0[1-9]|1[0-2])"), interact,
				"Data inválida.\nPor favor, introduza a data no formato \"aaaa-mm\".");
	}

	boolean acceptKey(char c) {
		return digit_or(c, "-");
	}
}
