/*
 * Defines the Proj_1 grid of other SAMA operations. Each row holds an operational programme, a
 * project type and a completion flag, each kept both as a code and as its designation, plus an
 * application number, an approval date, the approved and realised incentive, and notes. Editing
 * either half of a pair makes on_update look up and write the other half. on_xml emits the
 * designation beside each code in the XML, and validar checks each row against a mask.
 */
package fme;

class CBTabela_OperacoesSAMA extends CBTabela {

	/**
	 * Resolved at construction, before the constructor body runs; if the Proj_1 page is not
	 * registered, the constructor returns early and started stays false.
	 */
	Frame_Proj_1 P = (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");

	@Override
	public String getPagina() {
		return "Proj_1";
	}

	CBTabela_OperacoesSAMA() {

		if (P == null) {
			return;
		}
		// Set only after the page check, so a table without its page stays unstarted and skips all
		// column and handler setup.
		started = true;
		tag = "OperacoesSAMA";
		force_xml = true;
		cols = new CHTabColModel[11];
		cols[0] = new CHTabColModel("programa", "Programa<br>Operacional (id)", true, false, false, null);
		cols[1] = new CHTabColModel("programa_d", "Programa<br>Operacional", false, true, true, null);
		cols[2] = new CHTabColModel("tipologia", "Tipologia (id)", true, false, false, null);
		cols[3] = new CHTabColModel("tipologia_d", "Tipologia", false, true, true, null);
		cols[4] = new CHTabColModel("n_cand", "N.º de<br>Candidatura", true, true, true, null);
		cols[5] = new CHTabColModel("data_aprov", "Data de<br>Aprovação", true, true, true, CFLib.VLD_DATA);
		cols[6] = new CHTabColModel("inc_aprov", "Incentivo<br>Aprovado", true, true, true, CFLib.VLD_VALOR_0);
		cols[7] = new CHTabColModel("inc_real", "Incentivo<br>Realizado", true, true, true, CFLib.VLD_VALOR_0);
		cols[8] = new CHTabColModel("concluido", "Projecto<br>Concluido (id)", true, false, false, null);
		cols[9] = new CHTabColModel("concluido_d", "Projecto<br>Concluído", false, true, true, null);
		cols[10] = new CHTabColModel("obs", "Observações", true, true, true, null);

		init_dados(4);
		init_handler(P.getJTable_OperacoesSAMA());
		P.getJTable_OperacoesSAMA().addKeyListener(new TableKeyListener(this));
		// The visible columns share this width, which is the pane width less 2; the three id
		// columns get no set_col call here.
		handler.width = P.getJScrollPane_OperacoesSAMA().getWidth() - 2;
		handler.set_col_comboS(1, 0.20, null, CTabelas.PO_QREN, 1, 190);
		handler.set_col_comboS(3, 0.20, null, CTabelas.TipoProj, 1, 450);
		handler.set_col_text(4, 0.12, null);
		handler.set_col_text(5, 0.12, null);
		handler.set_col_text(6, 0.15, "R");
		handler.set_col_text(7, 0.15, "R");
		handler.set_col_comboS(9, 0.08, null, CTabelas.SimNao, 1, 40);
		handler.set_col_text(10, 0.25, null);
	}

	@Override
	void on_update(String colname, int nRow, String v) {

		// Keeps each code/designation pair in step: the edited value is looked up in its table and
		// written to the partner column, and an empty value clears the partner without a lookup.
		if (colname.equals("programa_d")) {
			String programa = "";
			if (v.length() > 0) {
				programa = CTabelas.PO_QREN.lookup(1, v, 0); // 1=lookup por Designaçao
			}
			setColValue("programa", nRow, programa);
		}
		if (colname.equals("programa")) {
			String programa_d = "";
			if (v.length() > 0) {
				programa_d = CTabelas.PO_QREN.lookup(0, v, 1); // 0=lookup por cod
			}
			setColValue("programa_d", nRow, programa_d);
		}

		if (colname.equals("tipologia_d")) {
			String tipologia = "";
			if (v.length() > 0) {
				tipologia = CTabelas.TipoProj.lookup(1, v, 0); // 1=lookup por Designaçao
			}
			setColValue("tipologia", nRow, tipologia);
		}
		if (colname.equals("tipologia")) {
			String tipologia_d = "";
			if (v.length() > 0) {
				tipologia_d = CTabelas.TipoProj.lookup(0, v, 1); // 0=lookup por cod
			}
			setColValue("tipologia_d", nRow, tipologia_d);
		}

		if (colname.equals("concluido_d")) {
			String concluido = "";
			if (v.length() > 0) {
				concluido = CTabelas.SimNao.lookup(1, v, 0); // 1=lookup por Designaçao
			}
			setColValue("concluido", nRow, concluido);
		}
		if (colname.equals("concluido")) {
			String concluido_d = "";
			if (v.length() > 0) {
				concluido_d = CTabelas.SimNao.lookup(0, v, 1); // 0=lookup por cod
			}
			setColValue("concluido_d", nRow, concluido_d);
		}

	}

	// usar apenas na construçao do XML
	@Override
	String on_xml(String tag, int row, String v) {

		String s = "";
		// Only the code columns add output, so each code element is followed by its designation,
		// read from the same row.
		if (tag.equals("programa")) {
			s += _lib.xml_encode("programa_d", getColValue("programa_d", row));
		}
		if (tag.equals("tipologia")) {
			s += _lib.xml_encode("tipologia_d", getColValue("tipologia_d", row));
		}
		if (tag.equals("concluido")) {
			s += _lib.xml_encode("concluido_d", getColValue("concluido_d", row));
		}
		return s;
	}

	@Override
	CHValid_Grp validar(CHValid_Grp err_list) {
		//valida a menos que outro conjunto de regras seja passado
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "Outras Operações no âmbito do SAMA");
		}
		String mask;

		for (int i = 0; i < dados.size(); i++) {
			// One character per column, matching the 11 columns by position; R covers the visible
			// designations, number, date and both incentives, while the id columns and notes are
			// '-'.
			mask = "-R-RRRRR-R-"; // tudo incompleto quando alguma coisa esta preenchida

			TabError[] e = isIncompletAll(i, mask);
			// The null guard covers a row for which isIncompletAll returns nothing; otherwise each
			// returned error becomes its own message.
			for (int ii = 0; (e != null) && ii < e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}

		return err_list;
	}
}
