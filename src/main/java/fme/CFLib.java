/*
 * Holds one instance of each field type, shared by every field and column that uses it. Each
 * CFType keeps its last value in v, so a value set on one of these must be read back straight
 * away.
 */
package fme;

/** The shared type instances given to fields and table columns. */
class CFLib {

	static final CFType_Data VLD_DATA = new CFType_Data();
	/**
	 * Two decimals; the _S instance also allows a leading minus, and the _0 instance only whole
	 * numbers.
	 */
	static final CFType_Valor VLD_VALOR = new CFType_Valor(2, false);
	static final CFType_Valor VLD_VALOR_S = new CFType_Valor(2, true);
	static final CFType_Valor VLD_VALOR_0 = new CFType_Valor(0, false);
	static final CFType_Num VLD_NUM = new CFType_Num(false);
	static final CFType_Num VLD_NUM_0 = new CFType_Num(true);
	static final CFType_Perc VLD_PERC = new CFType_Perc();
	static final CFType_NIF VLD_NIF = new CFType_NIF();
	static final CFType_Ano VLD_ANO = new CFType_Ano();
	static final CFType_AnoCand VLD_ANO_CAND = new CFType_AnoCand();
	static final CFType_AnoMes VLD_ANO_MES = new CFType_AnoMes();
	static final CFType_Email VLD_EMAIL = new CFType_Email();
	static final CFType_CodPostal VLD_COD_POSTAL = new CFType_CodPostal();
}
