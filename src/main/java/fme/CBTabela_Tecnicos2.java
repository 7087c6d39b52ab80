/*
 * Keeps a 21-column table of technicians, with pay, weekly hours, and per-year hours and costs,
 * bound to the Tecnicos2 page's JTable. Setup links page and table to each other, defines the
 * columns, builds a two-row grouped header and registers for "ano_cand" updates, which relabel the
 * per-year columns. Editing any column other than n_ordem, nif or nome, while no XML is being
 * read, runs calc_custo_tecnico for that row. That step derives the costs, sums hours from every
 * action's internal-resource table, and refreshes the page total and the investment table. The
 * user row handlers all return false; del_row_at deletes and recomputes.
 */
package fme;

class CBTabela_Tecnicos2 extends CBTabela {

	/**
	 * Page whose table and scroll pane this table drives; initialize also stores this object back
	 * into the page.
	 */
	Frame_Tecnicos2 PAG;

	public String getPagina() {
		return "Tecnicos2";
	}

	/* variaveis de controlo (GUI) */

	public SteppedComboBox cboEntidades = null;

	CBTabela_Tecnicos2() {
		tag = "Tecnicos2";
		// If the page is not registered, the constructor returns before initialize, so no columns
		// or handler are built.
		PAG = (Frame_Tecnicos2) fmeFrame.Paginas.getPage("Tecnicos2");
		if (PAG == null)
			return;

		initialize();
	}

	/**
	 * Uses the given page as is, without the null check the other constructor does.
	 */
	CBTabela_Tecnicos2(Frame_Tecnicos2 page) {
		tag = "Tecnicos2";
		PAG = page;

		initialize();
	}

	void initialize() {
		PAG.CBData_Tecnicos2 = this; /* ponteiros cruzados */
		// started must be true before on_external_update at the end of setup, which returns at
		// once otherwise.
		force_xml = true;
		started = true;

		// descricao da tabela
		cols = new CHTabColModel[21];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", true, false, true,
				CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("nome", "Nome", true, false, true, null);
		cols[3] = new CHTabColModel("entidade", "Entidade<br>Beneficiária",
				true, false, true, null);
		cols[4] = new CHTabColModel("estab", "Estab.", true, false, true, null);
		cols[5] = new CHTabColModel("taxa_segs", "Taxa de<br>Encargos<br>Sociais", true, false, true,
				CFLib.VLD_PERC);
		cols[6] = new CHTabColModel("htrab_sem", "Horas de<br>Trabalho<br>Semanais", true, false, true,
				CFLib.VLD_VALOR);
		cols[7] = new CHTabColModel("venc_mes", "Remuneração<br>Bruta<br>Mensal", true, false,
				true, CFLib.VLD_VALOR);
		cols[8] = new CHTabColModel("venc_mes_tss", "Remuneração<br>Mensal", true, false, true,
				CFLib.VLD_VALOR);
		cols[9] = new CHTabColModel("custo_hora", "Custo/hora", true, false,
				true, CFLib.VLD_VALOR);
		cols[10] = new CHTabColModel("n_horas_p1", "Nº Horas<br>ano -1", true, false, true,
				CFLib.VLD_NUM);
		cols[11] = new CHTabColModel("n_horas_0", "Nº Horas<br>ano 0", true, false, true,
				CFLib.VLD_NUM);
		cols[12] = new CHTabColModel("n_horas_1", "Nº Horas<br>ano 1", true, false, true,
				CFLib.VLD_NUM);
		cols[13] = new CHTabColModel("n_horas_2", "Nº Horas<br>ano 2", true, false, true,
				CFLib.VLD_NUM);
		cols[14] = new CHTabColModel("n_horas_3", "Nº Horas<br>ano 3", true, false, true,
				CFLib.VLD_NUM);
		cols[15] = new CHTabColModel("custo_p1", "Custo total<br>ano -1", true, false,
				true, CFLib.VLD_VALOR);
		cols[16] = new CHTabColModel("custo_0", "Custo total<br>ano 0", true, false,
				true, CFLib.VLD_VALOR);
		cols[17] = new CHTabColModel("custo_1", "Custo total<br>ano 1", true, false,
				true, CFLib.VLD_VALOR);
		cols[18] = new CHTabColModel("custo_2", "Custo total<br>ano 2", true, false,
				true, CFLib.VLD_VALOR);
		cols[19] = new CHTabColModel("custo_3", "Custo total<br>ano 3", true, false,
				true, CFLib.VLD_VALOR);
		cols[20] = new CHTabColModel("custo_total", "Custo total", true, false,
				true, CFLib.VLD_VALOR);

		/* adicionar Tabela aos objectos */
		init_dados(1);
		init_handler(PAG.getJTable_Tecnicos2());
		PAG.getJTable_Tecnicos2().addKeyListener(new TableKeyListener(this));
		// Width is set only after init_handler has created the handler from the table.
		handler.width = PAG.getJScrollPane_Tecnicos2().getWidth()-20;
		// With an empty tag the year block is skipped, so the header is first built with the
		// generic labels "Ano -1" to "Ano 3".
		on_external_update("");

		// Alinhamento das colunas
		handler.set_col_text(0, 0.05, "C");
		handler.set_col_text(1, 0.1, null);
		handler.set_col_text(2, 0.3, null);
		handler.set_col_text(3, 0.12, null);
		handler.set_col_text(4, 0.075, "C");
		handler.set_col_text(5, 0.09, "R");
		handler.set_col_text(6, 0.09, "R");
		handler.set_col_text(7, 0.12, "R");
		handler.set_col_text(8, 0.12, "R");
		handler.set_col_text(9, 0.12, "R");
		handler.set_col_text(10, 0.08, "R");
		handler.set_col_text(11, 0.08, "R");
		handler.set_col_text(12, 0.08, "R");
		handler.set_col_text(13, 0.08, "R");
		handler.set_col_text(14, 0.08, "R");
		handler.set_col_text(15, 0.13, "R");
		handler.set_col_text(16, 0.13, "R");
		handler.set_col_text(17, 0.13, "R");
		handler.set_col_text(18, 0.13, "R");
		handler.set_col_text(19, 0.13, "R");
		handler.set_col_text(20, 0.13, "R");

		// Registers with the parameters so that on_external_update receives the "ano_cand" tag.
		CBData.Params.bind_ano_cand_update(this);
	}

	public void on_external_update(String tag) {
		if (!started)
			return;
		/*
		 * Actualiza tabela dos Tecnicos quando o "ano candidatura" é
		 * actualizado
		 */
		String[] anos = { "Ano -1", "Ano 0", "Ano 1", "Ano 2", "Ano 3" };
		// Labels are offsets from ano_cand: ano = 5 gives 4, 5, 6, 7, 8. If ano is 0 or less, the
		// generic labels stay and col_name becomes "Nº Horas - Ano -1" and so on.
		if (tag.equals("ano_cand")) {
			int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
			if (ano > 0) {
				anos[4] = Integer.toString(ano + 3);
				anos[3] = Integer.toString(ano + 2);
				anos[2] = Integer.toString(ano + 1);
				anos[1] = Integer.toString(ano + 0);
				anos[0] = Integer.toString(ano - 1);
			}
			// Columns are found by name through getColIndex, so the relabelling does not depend on
			// their positions in cols.
			cols[getColIndex("n_horas_p1")].col_name = "Nº Horas - "+anos[0];
			cols[getColIndex("n_horas_0")].col_name = "Nº Horas - "+anos[1];
			cols[getColIndex("n_horas_1")].col_name = "Nº Horas - "+anos[2];
			cols[getColIndex("n_horas_2")].col_name = "Nº Horas - "+anos[3];
			cols[getColIndex("n_horas_3")].col_name = "Nº Horas - "+anos[4];
			cols[getColIndex("custo_p1")].col_name = "Custo Total - "+anos[0];
			cols[getColIndex("custo_0")].col_name = "Custo Total - "+anos[1];
			cols[getColIndex("custo_1")].col_name = "Custo Total - "+anos[2];
			cols[getColIndex("custo_2")].col_name = "Custo Total - "+anos[3];
			cols[getColIndex("custo_3")].col_name = "Custo Total - "+anos[4];
		}
		
		// The header is rebuilt on every call, not only on year changes, and replaces the table
		// header's UI at the end.
		ui = new GroupableTableHeaderUI();
		ui.setH(2, PAG.getJTable_Tecnicos2());
		/* 1 linha - col span = 1 */
		ui.add_col(0, 0, 1, 2, "Nº");
		ui.add_col(1, 0, 1, 2, "NIF");
		ui.add_col(2, 0, 1, 2, "Nome");
		ui.add_col(3, 0, 1, 2, "<html><center>Entidade<br>Beneficiária</center></html>");
		ui.add_col(4, 0, 1, 2, "<html><center>Estab.</center></html>");
		ui.add_col(5, 0, 1, 2, "<html><center>Taxa de<br>Encargos<br>Sociais</center></html>");
		ui.add_col(6, 0, 1, 2, "<html><center>Horas de<br>Trabalho<br>Semanais</center></html>");
		ui.add_col(7, 0, 1, 2, "<html><center>Remuneração<br>Bruta<br>Mensal</center></html>");
		ui.add_col(8, 0, 1, 2, "<html><center>Remuneração<br>Mensal</center></html>");
		ui.add_col(9, 0, 1, 2, "<html><center>Custo/hora</center></html>");
		/* Merged Cols */
		ui.add_col(10, 0, 5, 1, "Nº Horas");
		ui.add_col(10, 1, 1, 1, anos[0]);
		ui.add_col(11, 1, 1, 1, anos[1]);
		ui.add_col(12, 1, 1, 1, anos[2]);
		ui.add_col(13, 1, 1, 1, anos[3]);
		ui.add_col(14, 1, 1, 1, anos[4]);
		// "Custo Total" spans six columns, 15 to 20; the sixth is custo_total, labelled "Total" in
		// the second row.
		ui.add_col(15, 0, 6, 1, "Custo Total");
		ui.add_col(15, 1, 1, 1, anos[0]);
		ui.add_col(16, 1, 1, 1, anos[1]);
		ui.add_col(17, 1, 1, 1, anos[2]);
		ui.add_col(18, 1, 1, 1, anos[3]);
		ui.add_col(19, 1, 1, 1, anos[4]);
		ui.add_col(20, 1, 1, 1, "Total");
		PAG.getJTable_Tecnicos2().getTableHeader().setUI(ui);
	}

	/**
	 * Wraps v in a centred div, e.g. "X" becomes "<html><div align='center'>X</div></html>".
	 */
	String html_col(String v) {
		String s = "<html>";
		s += "<div align='center'>";
		s += v;
		s += "</div>";
		s += "</html>";
		return s;
	}

	void calc_custo_tecnico(int nRow) {
		// Empty cells count as 0.
		double venc_mes = 0, taxa_segs = 0, htrab_sem = 0;
		if (!getColValue("venc_mes", nRow).equals(""))
			venc_mes = Double.parseDouble(getColValue("venc_mes", nRow));
		if (!getColValue("taxa_segs", nRow).equals(""))
			taxa_segs = Double.parseDouble(getColValue("taxa_segs", nRow));
		if (!getColValue("htrab_sem", nRow).equals(""))
			htrab_sem = Double.parseDouble(getColValue("htrab_sem", nRow));

		// Example: venc_mes 1000 and taxa_segs 23.75 give 1000 × 1.2375 = 1237.5 before
		// _lib.round.
		double venc_mes_tss = _lib.round(venc_mes * (1 + taxa_segs / 100));
		setColValue("venc_mes_tss", nRow, _lib.to_string(venc_mes_tss));

		double custo_hora = 0;
		// With htrab_sem empty or 0, custo_hora stays 0, avoiding a division by zero and making
		// every cost below 0. Example: 1237.5 × 14 / (48 × 40) ≈ 9.02 before rounding.
		if (htrab_sem > 0)
			custo_hora = _lib.round((venc_mes_tss * 14)
					/ (48 * htrab_sem));
		setColValue("custo_hora", nRow, _lib.to_string(custo_hora));

		/* Totais de nº de Horas */
		String n_ordem = getColValue("n_ordem", nRow);
		/*
		 * Soma das horas efectuadas por esta pessoa em todas as accoes
		 * candidatas (Nas todas as entidades)
		 */
		double ano_p1 = 0, ano_0 = 0, ano_1 = 0, ano_2 = 0, ano_3 = 0;
		// Loops over ActLista rows but reads Lista_RecursosInt at the same index, so it relies on
		// one resources table per action row.
		for (int i = 0; i < CBData.ActLista.dados.size(); i++) {
			CBTabela_ActRecursosInt rec_int = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt
					.elementAt(i);
			// Queries each action's table by the "tecnico" column with this row's n_ordem, so the
			// hours are summed across all actions.
			ano_p1 += rec_int.getColSum("tecnico", n_ordem, "ano_p1");
			ano_0 += rec_int.getColSum("tecnico", n_ordem, "ano_0");
			ano_1 += rec_int.getColSum("tecnico", n_ordem, "ano_1");
			ano_2 += rec_int.getColSum("tecnico", n_ordem, "ano_2");
			ano_3 += rec_int.getColSum("tecnico", n_ordem, "ano_3");
		}
		// custo_total is total hours × custo_hora, e.g. 100 hours at 9 gives 900; the per-year
		// costs below are not passed through _lib.round.
		double n_horas_tt = ano_p1 + ano_0 + ano_1 + ano_2 + ano_3;
		setColValue("n_horas_p1", nRow, _lib.to_string(ano_p1));
		setColValue("n_horas_0", nRow, _lib.to_string(ano_0));
		setColValue("n_horas_1", nRow, _lib.to_string(ano_1));
		setColValue("n_horas_2", nRow, _lib.to_string(ano_2));
		setColValue("n_horas_3", nRow, _lib.to_string(ano_3));

		/* Custo/recurso, por ano */
		setColValue("custo_p1", nRow, _lib.to_string(ano_p1 * custo_hora));
		setColValue("custo_0", nRow, _lib.to_string(ano_0 * custo_hora));
		setColValue("custo_1", nRow, _lib.to_string(ano_1 * custo_hora));
		setColValue("custo_2", nRow, _lib.to_string(ano_2 * custo_hora));
		setColValue("custo_3", nRow, _lib.to_string(ano_3 * custo_hora));
		setColValue("custo_total", nRow, _lib.to_string(n_horas_tt
				* custo_hora));

		// Actualiza baloes de texto totais
		((Frame_Tecnicos2) fmeFrame.Paginas.getPage("Tecnicos2"))
				.getJTextField_Total().setText(
						_lib.to_format(getSum("custo_total")));

		/* Quadro de Investimentos - Actualização */
		CBData.QInv.calc_dados_projecto();
	}

	/**
	 * Overwrites column nCol with 1, 2, 3… in current row order, ignoring its old contents.
	 */
	void numerar(int nCol) {
		// Numera as linhas da coluna "nCol"
		int n = 1;
		for (int i = 0; i < dados.size(); i++) {
			((String[]) dados.elementAt(i))[nCol] = Integer.toString(n++);
		}
	}

	void on_update(String colname, int nRow, String v) {
		// Identity columns do not affect costs, so they skip the recalculation.
		if (!colname.equals("n_ordem") && !colname.equals("nif") && !colname.equals("nome")) {
			// While XML is loading, rows are not recalculated one by one.
			if (!CBData.reading_xml) {
				// Efectua as operações depois da actualização
				calc_custo_tecnico(nRow);
			}
		}
	}

	/**
	 * Each row's calculation also refreshes the page total and runs QInv.calc_dados_projecto, so n
	 * rows cause n refreshes.
	 */
	void calc_custo_pessoal() {
		for (int i = 0; i < dados.size(); i++)
			calc_custo_tecnico(i);
	}

	/** What the technicians feed, computed again once their rows leave or are cleared. */
	void recalcular() {
		// Costs are recomputed first, then the technician count and the interventions of every
		// PromLocal are updated.
		calc_custo_pessoal();
		CBData.Tecnicos.count_tecn();
		CBTabela_PromLocal.upd_interv_todos();
	}

	/** Tecnicos deletes its row first, then this one. */
	void del_row_at(int n) {
		// Removes the row through the base class, then recomputes every remaining row.
		super.del_row_at(n);
		recalcular();
	}

	// The rows mirror Tecnicos's, which adds, inserts and deletes them here.
	boolean on_add_row() { return false; }
	boolean on_ins_row(boolean remove_empty) { return false; }
	boolean on_del_row(boolean cascade) { return false; }
	boolean on_copy_row() { return false; }
	boolean on_up_row() { return false; }

	/**
	 * Returns "" for every tag, so no extra XML is added to any cell.
	 */
	String on_xml(String tag, int row, String v) {
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list, "");
	}

	/**
	 * Creates the group, with nt appended to its title, when none is passed in; both return paths
	 * hand it back without adding messages.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Pessoal técnico do(s) beneficiário(s) a afectar à operação"+nt);
		if (!started)
			return err_list;

		return err_list;
	}
}
