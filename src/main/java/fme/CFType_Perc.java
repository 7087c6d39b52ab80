package fme;

/** Percentagem de 0 a 100, com até 2 casas decimais. */
class CFType_Perc extends CFType_Valor {

	CFType_Perc() {
		super(2, false);
		erro = "Percentagem inválida.\nPor favor, introduza um valor entre 0 e 100, com até 2 casas decimais.";
	}

	boolean valid(String s) {
		return super.valid(s) && Double.parseDouble(s) <= 100;
	}
}
