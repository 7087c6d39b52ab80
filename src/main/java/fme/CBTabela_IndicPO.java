/*
 * Holds one row per entry of LINHAS on page Indic, with number, name and unit filled in by the
 * constructor and only the pre- and post-operation values left to the user. Setting keyCol makes
 * the rows fixed: they can't be added, inserted, deleted, copied or moved, and they are written
 * and checked even when empty. Each row's validator follows its unit. Validation first calls
 * Tecnicos.count_tecn when that table is started, then reports every empty value.
 */
package fme;

/**
 * Fixed indicators of the operational programme; each row has its own type. Row 10 (technicians)
 * post-operation is counted by CBTabela_Tecnicos.count_tecn.
 */
class CBTabela_IndicPO extends CBTabela {

	Frame_Indic P;

	@Override
	public String getPagina() {
		return "Indic";
	}

	// designação, unidade e tipo de cada linha fixa
	static final String[][] LINHAS = {
		{ "Entidades envolvidas na operação", "N.º" },
		{ "Serviços públicos disponibilizados online", "N.º" },
		{ "Serviços com atendimento integrado", "N.º" },
		{ "Procedimentos administrativos simplificados", "N.º" },
		{ "Processos tramitados electronicamente", "%" },
		{ "Tempo médio de resposta aos pedidos", "Dias" },
		{ "Custo médio de tramitação por processo", "€" },
		{ "Investimento em tecnologias de informação", "€" },
		{ "Utilizadores dos serviços online", "N.º" },
		{ "Trabalhadores abrangidos por formação", "N.º" },
		{ "Postos de trabalho (técnicos afectos à operação)", "N.º" },
		{ "Satisfação dos utentes", "%" } };

	CBTabela_IndicPO() {
		tag = "IndicPO";

		// Without page Indic the table stays not started, with no columns or rows.
		P = (Frame_Indic) fmeFrame.Paginas.getPage("Indic");
		if (P == null) {
			return;
		}
		started = true;

		cols = new CHTabColModel[5];
		cols[0] = new CHTabColModel("indicador", "N.º", true, false, true, null);
		cols[1] = new CHTabColModel("indicador_d", "Indicador", false, false, true, null);
		cols[2] = new CHTabColModel("unidade", "Unidade", false, false, true, null);
		cols[3] = new CHTabColModel("pre_op", "Pré-Operação", true, true, true, null);
		cols[4] = new CHTabColModel("pos_op", "Pós-Operação", true, true, true, null);
		// init_dados also sets df_nlines to LINHAS.length (12), so a deletion would be refilled up
		// to twelve rows.
		init_dados(LINHAS.length);
		handler = new CHTabQuadro();
		init_handler(P.getJTable_IndicPO());
		P.getJTable_IndicPO().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_IndicPO().getWidth() - 2;

		handler.set_col_text(0, 0.04, "C");
		handler.set_col_text(1, 0.552, null);
		handler.set_col_text(2, 0.11, "C");
		handler.set_col_text(3, 0.15, "R");
		handler.set_col_text(4, 0.15, "R");
		// keyCol 0 means isIncompletAll and xmlPrint treat every row as filled, and the row
		// operations refuse to act.
		keyCol = 0;
		((CHTabQuadro) handler).start_rows();
		// linhas fixas: numeração, designação, unidade e tipo pela unidade
		for (int i = 0; i < dados.size(); i++) {
			// dados was sized from LINHAS, so LINHAS[i] is always in range here.
			String[] d = (String[]) dados.elementAt(i);
			d[0] = Integer.toString(i + 1);
			d[1] = LINHAS[i][0];
			d[2] = LINHAS[i][1];
			((CHTabQuadro) handler).row_vld[i] = d[2].equals("€") ? CFLib.VLD_VALOR : d[2].equals("%") ? CFLib.VLD_PERC : CFLib.VLD_NUM_0;
		}
	}

	/** col is the cols index; the technicians' post-operation count is computed where the form has them. */
	boolean isCellEditable(int row, int col) {
		// Only pre_op and pos_op can be edited; e.g. while Tecnicos is started, (10,4) returns
		// false but (10,3) stays true.
		return (col == 3 || col == 4) && !(row == 10 && col == 4 && CBData.Tecnicos.started);
	}

	@Override
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this, "Indicadores do Programa Operacional");
		}
		// The count runs before the checks so row 10 is checked with the value it leaves.
		if (CBData.Tecnicos.started) {
			CBData.Tecnicos.count_tecn();
		}
		for (int j = 0; j < dados.size(); j++) {
			// Because keyCol is set, empty rows are checked too: a fresh table of 12 rows yields
			// 24 messages, one for each required pre_op and pos_op cell.
			TabError[] e = isIncompletAll(j, "---RR");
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
		// Every Reg gets the row's description and unit right after its indicator number.
		if (tag.equals("indicador")) {
			s += _lib.xml_encode("indicador_d", getColValue("indicador_d", row));
			s += _lib.xml_encode("unidade", getColValue("unidade", row));
		}
		return s;
	}
}
