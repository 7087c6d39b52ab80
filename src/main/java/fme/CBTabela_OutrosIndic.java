/*
 * Defines the Indic grid of other relevant indicators: five text columns holding the number, name,
 * unit, and pre- and post-operation values. After every edit, column 0 is handed to numerar, and
 * validar checks every row against an all-required mask.
 */
package fme;

class CBTabela_OutrosIndic extends CBTabela {

	Frame_Indic P;

	@Override
    public String getPagina() {
		return "Indic";
	}

	CBTabela_OutrosIndic() {
		// Set before the page lookup, so the tag is present even when the page is missing and the
		// table stays unstarted.
		tag = "OutrosIndic";

		P = (Frame_Indic) fmeFrame.Paginas.getPage("Indic");
		if (P == null) {
			return;
		}
		started = true;

		cols = new CHTabColModel[5];
		cols[0] = new CHTabColModel("indicador", "N.º", true, false, true, null);
		cols[1] = new CHTabColModel("indicador_d", "Indicador", true, true, true, null);
		cols[2] = new CHTabColModel("unidade", "Unidade", true, true, true, null);
		cols[3] = new CHTabColModel("pre_op", "Pré-Operação", true, true, true, null);
		cols[4] = new CHTabColModel("pos_op", "Pós-Operação", true, true, true, null);
		init_dados(4);
		init_handler(P.getJTable_OutrosIndic());
		P.getJTable_OutrosIndic().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_OutrosIndic().getWidth() - 2;

		handler.set_col_text(0, 0.04, "C");
		handler.set_col_text(1, 0.52, null);
		handler.set_col_text(2, 0.11, "C");
		handler.set_col_text(3, 0.15, null);
		handler.set_col_text(4, 0.15, null);
	}

	@Override
	CHValid_Grp validar(CHValid_Grp err_list) {
		//valida a menos que outro conjunto de regras seja passado
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "Indicadores relevantes na perspectiva do beneficiário/operação");
		}

		String mask;

		for (int j = 0; j < dados.size(); j++) {
			mask = "RRRRR";

			TabError[] e = isIncompletAll(j, mask);
			for (int ii = 0; (e != null) && ii < e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}

		return err_list;
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		// Runs for any column and value, so numbering is redone after every edit, whatever
		// changed.
		numerar(0);
	}

}
