package fme;

/** Número inteiro maior que zero, ou maior ou igual a zero quando zero. */
class CFType_Num extends CFType_Valor {

	boolean zero;

	CFType_Num(boolean zero) {
		super(0, false);
		this.zero = zero;
		erro = "Valor inválido.\nPor favor, introduza um número inteiro maior "
				+ (zero ? "ou igual a zero." : "que zero.");
	}

	boolean valid(String s) {
		return super.valid(s) && (zero || !s.matches("0+"));
	}

	boolean acceptKey(char c) {
		return digit_or(c, "");
	}
}
