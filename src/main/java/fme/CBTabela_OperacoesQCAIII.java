/*
 * Keeps a table of other operations under QCAIII on the Proj_1 page: programme, typology,
 * application number, approval date, approved and realised incentive, completion and notes.
 * Programme and completion are each stored as a code column and a description column, kept in step
 * by on_update through lookups, and on_xml writes the description beside the code. validar reports
 * incomplete rows.
 */
package fme;

class CBTabela_OperacoesQCAIII extends CBTabela {

	Frame_Proj_1 P;

	public String getPagina() {
		return "Proj_1";
	}

	CBTabela_OperacoesQCAIII() {
		P = (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");
		// Without the page the constructor stops early and started stays false.
		if (P == null)
			return;
		started = true;
		tag = "OperacoesQCAIII";
		force_xml = true;

		cols = new CHTabColModel[10];
		cols[0] = new CHTabColModel("programa", "Programa<br>Operacional (id)",
				true, false, false, null);
		cols[1] = new CHTabColModel("programa_d", "Programa<br>Operacional",
				false, true, true, null);
		cols[2] = new CHTabColModel("tipologia", "Tipologia", true, true, true,
				null);
		cols[3] = new CHTabColModel("n_cand", "N.º de<br>Candidatura", true,
				true, true, null);
		cols[4] = new CHTabColModel("data_aprov", "Data de<br>Aprovação", true,
				true, true, CFLib.VLD_DATA);
		cols[5] = new CHTabColModel("inc_aprov", "Incentivo<br>Aprovado", true,
				true, true, CFLib.VLD_VALOR_0);
		cols[6] = new CHTabColModel("inc_real", "Incentivo<br>Realizado", true,
				true, true, CFLib.VLD_VALOR_0);
		cols[7] = new CHTabColModel("concluido", "Projecto<br>Concluido (id)",
				true, false, false, null);
		cols[8] = new CHTabColModel("concluido_d", "Projecto<br>Concluído",
				false, true, true, null);
		cols[9] = new CHTabColModel("obs", "Observações", true, true, true,
				null);

		init_dados(4);
		init_handler(P.getJTable_OperacoesQCAIII());
		P.getJTable_OperacoesQCAIII().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_OperacoesQCAIII().getWidth() - 2;
		
		// Combo columns show descriptions; the code columns 0 and 7 get no set_col call.
		handler.set_col_comboS(1, 0.20, null, CTabelas.PO_QCAIII, 1, 270);
		handler.set_col_text(2, 0.20, null);
		handler.set_col_text(3, 0.12, null);
		handler.set_col_text(4, 0.12, null);
		handler.set_col_text(5, 0.15, "R");
		handler.set_col_text(6, 0.15, "R");
		handler.set_col_comboS(8, 0.08, null, CTabelas.SimNao, 1, 40);
		handler.set_col_text(9, 0.25, null);
		
	}

	/**
	 * Descriptions map to codes through lookup(1, v, 0) and codes to descriptions through
	 * lookup(0, v, 1); an empty value clears the partner column without a lookup.
	 */
	void on_update(String colname, int nRow, String v) {
		if (colname.equals("programa_d")) {
			String programa = "";
			if (v.length() > 0)
				programa = CTabelas.PO_QCAIII.lookup(1, v, 0);
			setColValue("programa", nRow, programa);
		}
		if (colname.equals("programa")) {
			String programa_d = "";
			if (v.length() > 0)
				programa_d = CTabelas.PO_QCAIII.lookup(0, v, 1);
			setColValue("programa_d", nRow, programa_d);
		}
		
		if (colname.equals("concluido_d")) {
			String concluido = "";
			if (v.length() > 0)
				concluido = CTabelas.SimNao.lookup(1, v, 0);
			setColValue("concluido", nRow, concluido);
		}
		if (colname.equals("concluido")) {
			String concluido_d = "";
			if (v.length() > 0)
				concluido_d = CTabelas.SimNao.lookup(0, v, 1);
			setColValue("concluido_d", nRow, concluido_d);
		}
	}

	String on_xml(String tag, int row, String v) {
		String s = "";

		// Adds the matching description element after the programme or completion code.
		if (tag.equals("programa"))
			s += _lib.xml_encode("programa_d", getColValue("programa_d", row));
		if (tag.equals("concluido"))
			s += _lib.xml_encode("concluido_d", getColValue("concluido_d", row));

		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if(err_list == null)
			err_list = new CHValid_Grp(this, "Outras Operações no âmbito do QCAIII");

		for (int i = 0; i < dados.size(); i++) {
			// One mask letter per column: codes at 0 and 7 and notes at 9 carry "-", all other
			// columns "R".
			String mask = "-RRRRRR-R-";
			TabError e[] = isIncompletAll(i, mask);
			for (int ii = 0; (e != null && ii < e.length); ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}
		return err_list;
	}

}
