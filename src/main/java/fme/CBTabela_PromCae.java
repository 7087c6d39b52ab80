/*
 * Defines the economic-activity (CAE) grid of the IdProm_1 page. Picking a code fills its
 * designation from the Cae table, and validar requires distinct codes, complete rows and
 * percentages summing to 100. The grid is built either from the registered page or, through the
 * second constructor, for a given frame and index.
 */
package fme;

class CBTabela_PromCae extends CBTabela {

	Frame_IdProm_1 P01;

	@Override
	public String getPagina() {
		return "IdProm_1";
	}

	int tab_index = 0;

	CBTabela_PromCae() {
		P01 = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");

		if (P01 == null) {
			return;
		}
		initialize();
	}

	/**
	 * Unlike the default constructor, this one has no null check, and initialize reads p's table
	 * at once, so p must not be null.
	 */
	CBTabela_PromCae(Frame_IdProm_1 p, int idx) {
		P01 = p;
		tab_index = idx;
		initialize();

	}

	void initialize() {

		tag = "PromCae";
		started = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("cae", "CAE", true, true, true, null);
		cols[1] = new CHTabColModel("cae_d", "Designação", false, false, true, null);
		cols[2] = new CHTabColModel("perc", "%", true, true, true, CFLib.VLD_PERC);
		init_dados(1);
		init_handler(P01.getJTable_CAE());
		P01.getJTable_CAE().addKeyListener(new TableKeyListener(this));
		handler.width = P01.getJScrollPane_CAE().getWidth() - 2;
		handler.set_col_comboD(0, 0.15, null, CTabelas.Cae, 0, 450);
		handler.set_col(1, 0.7, null);
		handler.set_col_text(2, 0.15, "R");
	}

	@Override
	void on_update(String tag, int row, String v) {
		if (tag.equals("cae")) {
			String design = "";
			if (v.length() > 0) {
				design = CTabelas.Cae.lookup(0, v, 1); // 0=lookup por cod
			}
			setColValue("cae_d", row, design);
		}
	}

	/**
	 * Not an override: cp is appended to the title when non-empty, and a group passed in keeps its
	 * own title.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo = "Actividade Económica do Beneficiário";
		if (cp.length() > 0) {
			titulo += cp;
		}
		if (err_list == null) {
			err_list = new CHValid_Grp(this, titulo);
		}
		if (!isUnique("cae")) {
			err_list.add_msg(new CHValid_Msg("unique", "Não podem existir CAE's repetidas"));
		}

		// Code and percentage are required; the designation is filled by lookup and not checked.
		TabError e = isIncomplet("R-R");
		if (e != null) {
			err_list.add_msg(new CHValid_Msg("incomplet", e.msg("Linha %L incompleta: %T - %o", ""), e.row, e.col));
		}

		// The rounded sum of perc must equal 100; for example, rows at 60 and 40 pass, while a
		// single row at 80 adds this message.
		if (_lib.round(getSum("perc")) != 100) {
			err_list.add_msg(new CHValid_Msg("100%", "Deve indicar a CAE correspondente a 100% da actividade"));
		}

		return err_list;

	}

	// usar apenas na construçao do XML
	@Override
	String on_xml(String tag, int row, String v) {

		String s = "";
		if (tag.equals("cae")) {
			s += _lib.xml_encode("cae_d", getColValue("cae_d", row));
		}
		return s;
	}
}
