/*
 * Holds a 24-column investment table for the page named at construction; CBData builds two, QInv
 * and QInv_CP. Each edit that reaches on_update keeps code and description columns paired and
 * derives investment from quantity times unit cost. It also resets and relocates the
 * establishment, renumbers the rows and recomputes DadosProjecto's investment totals. The
 * activity, entity and establishment combos are refilled by _filter_populate_estabs, the
 * establishments filtered by the row's entity. Validation checks required cells, that eligible
 * stays within investment, and that the calendar year lies near the candidature year.
 */
package fme;

/**
 * Investment table of page QInv, or of page QInv_CP (personnel costs). The columns follow the
 * records written by CBRegisto_QInv_tt.
 */
class CBTabela_QInv extends CBTabela {

	Frame_QInv PAG;
	String pagina;

	public String getPagina() {
		return pagina;
	}

	public SteppedComboBox cboActiv = null, cboEntidades = null, cboEstabs = null;

	// pares código/descrição: coluna do código e tabela
	static final String[][] PARES = { { "classe", "Classes" }, { "poc", "POC" }, { "reg_exec", "RegExec" }, { "publicitacao", "Publicitacao" } };

	/**
	 * The tag is the page name, so the XML element is QInv or QInv_CP; without that page the table
	 * stays not started and unbuilt.
	 */
	CBTabela_QInv(String _pagina) {
		pagina = _pagina;
		tag = pagina;
		PAG = (Frame_QInv) fmeFrame.Paginas.getPage(pagina);
		if (PAG == null) return;
		force_xml = true;
		started = true;

		// Each code column is followed by its _d description; the combos on 9, 13, 15 and 17 show
		// descriptions, and on_update fills the code from them.
		cols = new CHTabColModel[24];
		cols[0] = new CHTabColModel("n_ordem", "N.º", true, false, true, null);
		cols[1] = new CHTabColModel("design", "Designação", true, true, true, null);
		cols[2] = new CHTabColModel("calendario", "Calendário<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
		cols[3] = new CHTabColModel("unidade", "Unidade", true, true, true, null);
		cols[4] = new CHTabColModel("quantidade", "Quant.", true, true, true, CFLib.VLD_VALOR);
		cols[5] = new CHTabColModel("custo_unit", "Custo<br>Unitário", true, true, true, CFLib.VLD_VALOR);
		cols[6] = new CHTabColModel("investimento", "Investimento", true, true, true, CFLib.VLD_VALOR);
		cols[7] = new CHTabColModel("elegivel", "Investimento<br>Elegível", true, true, true, CFLib.VLD_VALOR);
		cols[8] = new CHTabColModel("classe", null, true, false, false, null);
		cols[9] = new CHTabColModel("classe_d", "Rubrica", false, true, true, null);
		cols[10] = new CHTabColModel("actividade", "Activ.", true, true, true, null);
		cols[11] = new CHTabColModel("actividade_d", null, true, false, false, null);
		cols[12] = new CHTabColModel("poc", null, true, false, false, null);
		cols[13] = new CHTabColModel("poc_d", "POC", false, true, true, null);
		cols[14] = new CHTabColModel("reg_exec", null, true, false, false, null);
		cols[15] = new CHTabColModel("reg_exec_d", "Regime de<br>Execução", false, true, true, null);
		cols[16] = new CHTabColModel("publicitacao", null, true, false, false, null);
		cols[17] = new CHTabColModel("publicitacao_d", "Publicitação", false, true, true, null);
		cols[18] = new CHTabColModel("entidade", "Entidade<br>Beneficiária", true, true, true, null);
		cols[19] = new CHTabColModel("estab", "Estab.", true, true, true, null);
		cols[20] = new CHTabColModel("concelho", null, true, false, false, null);
		cols[21] = new CHTabColModel("concelho_d", "Concelho", false, false, true, null);
		cols[22] = new CHTabColModel("nuts_ii", null, true, false, false, null);
		cols[23] = new CHTabColModel("nuts_ii_d", "NUTS II", false, false, true, null);

		// Starts with one empty row, and del_row_at refills up to that one row.
		init_dados(1);
		init_handler(PAG.getJTable_QInv());
		PAG.getJTable_QInv().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_QInv().getWidth() - 20;
		handler.set_col_text(0, 0.03, "C");
		handler.set_col_text(1, 0.12, null);
		handler.set_col_text(2, 0.05, "C");
		handler.set_col_text(3, 0.04, null);
		handler.set_col_text(4, 0.04, "R");
		handler.set_col_text(5, 0.06, "R");
		handler.set_col_text(6, 0.07, "R");
		handler.set_col_text(7, 0.07, "R");
		handler.set_col_comboS(9, 0.08, null, CTabelas.get("Classes"), 1, 350);
		handler.set_col_comboS(13, 0.06, null, CTabelas.get("POC"), 1, 350);
		handler.set_col_comboS(15, 0.06, null, CTabelas.get("RegExec"), 1, 250);
		handler.set_col_comboS(17, 0.06, null, CTabelas.get("Publicitacao"), 1, 250);
		// as combos de actividade, entidade e estabelecimento são preenchidas ao editar a célula
		cboActiv = handler.set_col_comboFD(10, 0.04, "C", CTabelas.Actividades, 0, 60);
		cboEntidades = handler.set_col_comboFD(18, 0.07, null, CTabelas.Empresas, 1, 200);
		cboEstabs = handler.set_col_comboFD(19, 0.04, "C", CTabelas.EstabsF1, 1, 200);
		handler.set_col(21, 0.06, null);
		handler.set_col(23, 0.05, null);
	}

	/**
	 * Called by FreguesiaCellEditor for every combo of a "QInv_Tabela", always on CBData.QInv:
	 * fills the combo with the activities, the entities or the row entity's establishments.
	 */
	void _filter_populate_estabs(SteppedComboBox cbo, int row) {
		// Combos that aren't this table's are handed to QInv_CP, since the editor calls this on
		// CBData.QInv whichever table is edited.
		if (cbo != cboActiv && cbo != cboEntidades && cbo != cboEstabs) {
			CBData.QInv_CP._filter_populate_estabs(cbo, row);
			return;
		}
		// Estabs is rebuilt from every entity's PromLocal before the lists are read.
		CBTabela_PromLocal.upd_estabs();
		CTabela t = cbo == cboActiv ? CTabelas.Actividades : cbo == cboEntidades ? CTabelas.Empresas : CTabelas.EstabsF1;
		// Only the establishment list is filtered, on column 3 by entity number: a row whose
		// entidade is "2 - Nome" gives n_entidade "2" and lists entity 2's establishments.
		if (cbo == cboEstabs) CTabelas.EstabsF1.set_filter(3, CBTabela_PromLocal.n_entidade(getColValue("entidade", row)));
		cbo.removeAllItems();
		cbo.addItem("");
		for (int i = 0; i < t.data_table.size(); i++) {
			// Entities list column 1, activities and establishments column 0; the chosen text is
			// what the cell stores.
			cbo.addItem(((String[]) t.data_table.elementAt(i))[cbo == cboEntidades ? 1 : 0]);
		}
		// The cell's current value is selected, so editing starts from it.
		cbo.setSelectedItem(getColValue(cbo == cboActiv ? "actividade" : cbo == cboEntidades ? "entidade" : "estab", row));
	}

	void on_update(String colname, int row, String v) {
		// A change on either side of a PARES pair looks up the other: a classe code writes
		// classe_d from column 1 of Classes, and a picked classe_d writes the code back from
		// column 0. setColValue does not call on_update, so the pair does not bounce back.
		for (int k = 0; k < PARES.length; k++) {
			CTabela t = CTabelas.get(PARES[k][1]);
			if (colname.equals(PARES[k][0])) setColValue(PARES[k][0] + "_d", row, t.lookup(0, v, 1));
			if (colname.equals(PARES[k][0] + "_d")) setColValue(PARES[k][0], row, t.lookup(1, v, 0));
		}
		// Investment is recomputed only when both are filled, e.g. quantity 4 and unit cost 250
		// give 1000; a typed investment stays until one of them changes again.
		if (colname.equals("quantidade") || colname.equals("custo_unit")) {
			String q = getColValue("quantidade", row), c = getColValue("custo_unit", row);
			if (q.length() > 0 && c.length() > 0) setColValue("investimento", row, _lib.to_string(_lib.round(_lib.to_double(q) * _lib.to_double(c))));
		}
		if (colname.equals("actividade")) setColValue("actividade_d", row, CTabelas.Actividades.lookup(0, v, 1));
		// o estabelecimento pertencia à entidade anterior
		if (colname.equals("entidade")) setColValue("estab", row, "");
		// Both an entity and an establishment change reload concelho and NUTS II for the row.
		if (colname.equals("entidade") || colname.equals("estab")) upd_local(row);
		// n_ordem is renumbered 1..n after every change, and then the totals are refreshed.
		numerar(0);
		calc_dados_projecto();
	}

	/**
	 * After a row goes, numbers and totals are redone and every entity's interv_proj is re-marked,
	 * since the removed row may have been the only user of an establishment.
	 */
	void del_row_at(int n) {
		super.del_row_at(n);
		numerar(0);
		calc_dados_projecto();
		CBTabela_PromLocal.upd_interv_todos();
	}

	/** Concelho and NUTS II of the row's establishment, as CBRegisto_QInv_tt finds them. */
	void upd_local(int row) {
		// e is the entity number taken from the "N - nome" text, e.g. "1 - Nome" gives "1".
		String estab = getColValue("estab", row), e = CBTabela_PromLocal.n_entidade(getColValue("entidade", row));
		String concelho = "", nuts_ii = "";
		if (estab.length() > 0) {
			CTabelas.EstabsF1.set_filter(3, e);
			// Column 2 of the EstabsF1 row whose column 0 is estab, under the entity filter, gives
			// the concelho code.
			concelho = CTabelas.EstabsF1.lookup(0, estab, 2);
			// NUTS II = 3 primeiros caracteres da coluna NUTS do concelho
			if (concelho.length() > 0) nuts_ii = CTabelas.Concelhos.getColFromIndex(CTabelas.Concelhos.getIndexFromCode(concelho) + 1, 2).substring(0, 3);
		}
		// All four location columns are written even when estab is empty, from empty codes then.
		setColValue("concelho", row, concelho);
		setColValue("concelho_d", row, CTabelas.Concelhos.lookup(0, concelho, 1));
		setColValue("nuts_ii", row, nuts_ii);
		setColValue("nuts_ii_d", row, CTabelas.NUTS_II.lookup(0, nuts_ii, 1));
		// Re-marks that entity's establishments as used or not, now that this row points
		// elsewhere.
		if (e.length() > 0) CBData.PromLocal.upd_interv_proj(Integer.parseInt(e));
	}

	/** Investment totals of DadosProjecto and the investment located in NUTS II 103. */
	void calc_dados_projecto() {
		// the personnel costs CBRegisto_QInv_tt sends: QInv_CP's where the form has it
		double pessoal = CBData.QInv_CP.started ? CBData.QInv_CP.getSum("investimento") : CBData.Tecnicos2.getSum("custo_total");
		// Sums CBData.QInv, not this table, so an edit in QInv_CP also refreshes the general total
		// from QInv.
		double geral = CBData.QInv.getSum("investimento");
		// The total investment is pessoal + geral, e.g. 2000 + 8000 = 10000; all three are stored
		// as strings in DadosProjecto.
		CBData.DadosProjecto.getByName("inv_pessoal").setStringValue(_lib.to_string(pessoal));
		CBData.DadosProjecto.getByName("inv_geral").setStringValue(_lib.to_string(geral));
		CBData.DadosProjecto.getByName("investimento").setStringValue(_lib.to_string(pessoal + geral));
		// Only QInv rows whose nuts_ii is 103 count here; QInv_CP rows are left out.
		CBData.nuts_ii_103 = _lib.to_string(CBData.QInv.getColSum("nuts_ii", "103", "investimento"));
	}

	String on_xml(String tag, int row, String v) {
		// Each code column is followed in the XML by its description, e.g. classe then classe_d.
		if (tag.equals("classe") || tag.equals("poc") || tag.equals("reg_exec") || tag.equals("publicitacao") || tag.equals("concelho") || tag.equals("nuts_ii")) {
			return _lib.xml_encode(tag + "_d", getColValue(tag + "_d", row));
		}
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "Quadro de Investimentos" + (tag.equals("QInv_CP") ? " - Custos com Pessoal" : ""));
		}
		// A table without its page returns only the empty group.
		if (!started) return err_list;
		// The year check below runs only when ano_cand gives a positive number.
		int ano = _lib.numUnNull(CBData.Params.getByName("ano_cand").v);
		for (int j = 0; j < dados.size(); j++) {
			if (isRowEmpty(j)) continue;
			// Required: design, calendario, investimento, elegivel, classe_d, actividade and
			// entidade (mask positions 1, 2, 6, 7, 9, 10 and 18).
			TabError[] e = isIncompletAll(j, "-RR---RR-RR-------R-----");
			for (int ii = 0; e != null && ii < e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
			// Compared as doubles, e.g. eligible 1200 against investment 1000 gives a message
			// pointing at column 7.
			if (_lib.to_double(getColValue("elegivel", j)) > _lib.to_double(getColValue("investimento", j))) {
				err_list.add_msg(new CHValid_Msg("elegivel", "Linha " + (j + 1) + ": O Investimento Elegível não pode ser superior ao Investimento", j, 7));
			}
			String cal = getColValue("calendario", j);
			// The year is the first four characters of the aaaa-mm text; for candidature year Y,
			// years Y-1 to Y+3 pass.
			int a = cal.length() >= 4 ? _lib.numUnNull(cal.substring(0, 4)) : 0;
			if (ano > 0 && a > 0 && (a < ano - 1 || a > ano + 3)) {
				err_list.add_msg(new CHValid_Msg("calendario", "Linha " + (j + 1) + ": O Calendário deve estar entre " + (ano - 1) + " e " + (ano + 3), j, 2));
			}
		}
		return err_list;
	}
}
