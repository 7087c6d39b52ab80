package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number with up to "decimals" decimal places, negative only when signed. ',' or '.' may be
 * typed; the value is stored with '.'.
 */
class CFType_Valor extends CFType {

	int decimals;
	boolean signed;
	String erro;

	CFType_Valor(int decimals, boolean signed) {
		this.decimals = decimals;
		this.signed = signed;
		erro = "Valor inválido.\nPor favor, introduza um número"
				+ (decimals == 0 ? " inteiro" : " com até " + decimals + " casas decimais")
				+ (signed ? "." : " não negativo.");
	}

	boolean setText(String s, boolean interact) {
		s = s.trim().replace(',', '.');
		return check(s, valid(s), interact, erro);
	}

	boolean valid(String s) {
		return s.matches((signed ? "-?" : "") + "\\d+"
				+ (decimals > 0 ? "(\\.\\d{1," + decimals + "})?" : ""));
	}

	/** The stored value rounded to the decimals (as stored when it is not a number). */
	String getText() {
		try {
			return new BigDecimal(v).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return v;
		}
	}

	boolean acceptKey(char c) {
		return digit_or(c, signed ? ",.-" : ",.");
	}
}
