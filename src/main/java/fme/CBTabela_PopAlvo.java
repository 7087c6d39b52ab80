/*
 * Defines the fixed two-row target-population grid on the Indic page. The constructor writes each
 * row's number, description and unit, leaving the user the pre- and post-operation counts. on_xml
 * adds the description and unit next to the row number in the XML, and validar checks every column
 * of both rows.
 */
package fme;

class CBTabela_PopAlvo extends CBTabela {

	Frame_Indic P;

	@Override
    public String getPagina() {
		return "Indic";
	}

	CBTabela_PopAlvo() {
		tag = "PopAlvo";

		P = (Frame_Indic) fmeFrame.Paginas.getPage("Indic");
		if (P == null) {
			return;
		}
		started = true;

		cols = new CHTabColModel[5];
		cols[0] = new CHTabColModel("populacao", "N.º", true, false, true, null);
		cols[1] = new CHTabColModel("populacao_d", "População", false, false, true, null);
		cols[2] = new CHTabColModel("unidade", "Unidade", false, false, true, null);
		cols[3] = new CHTabColModel("pre_op", "Pré-Operação", true, true, true, CFLib.VLD_NUM_0);
		cols[4] = new CHTabColModel("pos_op", "Pós-Operação", true, true, true, CFLib.VLD_NUM_0);
		init_dados(2);
		init_handler(P.getJTable_PopAlvo());
		P.getJTable_PopAlvo().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_PopAlvo().getWidth() - 2;

		handler.set_col_text(0, 0.04, "C");
		handler.set_col_text(1, 0.552, null);
		handler.set_col_text(2, 0.11, "C");
		handler.set_col_text(3, 0.15, "R");
		handler.set_col_text(4, 0.15, "R");
		// Marks column 0, which holds the row numbers, as keyCol; the fixed rows written next rely
		// on init_dados(2) having created rows 0 and 1, which get numbers 1 and 2, their
		// descriptions and the unit N.º.
		keyCol = 0;
		// linhas fixas: numeração, designação e unidade
		for (int i = 0; i < dados.size(); i++) {
			((String[]) dados.elementAt(i))[0] = Integer.toString(i + 1);
		}
		((String[]) dados.elementAt(0))[1] = "População servida pela(s) entidade(s) - no concelho, na NUT II ou no país";
		((String[]) dados.elementAt(1))[1] = "População servida pela operação";
		((String[]) dados.elementAt(0))[2] = "N.º";
		((String[]) dados.elementAt(1))[2] = "N.º";

	}

	@Override
	CHValid_Grp validar(CHValid_Grp err_list) {
		//valida a menos que outro conjunto de regras seja passado
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "População alvo directamente beneficiada pela operação");
		}

		String mask;

		for (int j = 0; j < dados.size(); j++) {
			// Every column is required, but number, description and unit are already filled by the
			// constructor.
			mask = "RRRRR";

			TabError[] e = isIncompletAll(j, mask);
			for (int ii = 0; (e != null) && ii < e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}

		return err_list;
	}

	// usar apenas na construçao do XML
	@Override
	String on_xml(String tag, int row, String v) {

		String s = "";
		// Keyed on the number column, so the fixed description and unit reach the XML once per
		// row.
		if (tag.equals("populacao")) {
			s += _lib.xml_encode("populacao_d", getColValue("populacao_d", row));
			s += _lib.xml_encode("unidade", getColValue("unidade", row));
		}
		return s;
	}
}
