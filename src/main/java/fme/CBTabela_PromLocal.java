package fme;

import java.util.Vector;

/**
 * Establishments of one entity: tab_index 0 is the main beneficiary (CBData.PromLocal), N the
 * ListaCoop entity N (Lista_PromLocal element N-1). Every change rebuilds CTabelas.Estabs.
 */
class CBTabela_PromLocal extends CBTabela {

	Frame_IdProm_1 P01;

	@Override
	public String getPagina() {
		return "IdProm_1";
	}

	int tab_index = 0;

	SteppedComboBox cboFreguesias;

	CBTabela_PromLocal() {
		P01 = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		if (P01 == null) {
			return;
		}
		initialize();
	}

	CBTabela_PromLocal(Frame_IdProm_1 p, int idx) {
		P01 = p;
		tab_index = idx;
		initialize();
	}

	void initialize() {
		tag = "PromLocal";
		started = true;
		// empty rows are kept, so that establishments keep their numbers
		force_xml = true;

		cols = new CHTabColModel[7];
		cols[0] = new CHTabColModel("n_estab", "N.º", true, false, true, null);
		cols[1] = new CHTabColModel("designacao", "Designação", true, true, true, null);
		cols[2] = new CHTabColModel("concelho", null, true, false, false, null);
		cols[3] = new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
		cols[4] = new CHTabColModel("freguesia", null, true, false, false, null);
		cols[5] = new CHTabColModel("freguesia_d", "Freguesia", false, true, true, null);
		cols[6] = new CHTabColModel("interv_proj", "Intervenção<br>na operação", true, false, true, null);
		init_dados(1);
		// o FreguesiaCellEditor encontra a tabela pelo sufixo do nome
		P01.getJTable_PromLocal().setName("PromLocal_" + tab_index);
		init_handler(P01.getJTable_PromLocal());
		P01.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
		handler.width = P01.getJScrollPane_PromLocal().getWidth() - 2;
		handler.set_col_text(0, 0.06, "C");
		handler.set_col_text(1, 0.30, null);
		handler.set_col_comboS(3, 0.2, null, CTabelas.Concelhos, 1, 0);
		cboFreguesias = handler.set_col_comboFD(5, 0.25, null, CTabelas.Freguesias, 1, 250);
		handler.set_col(6, 0.19, "C");
	}

	@Override
	void on_update(String tag, int row, String v) {
		numerar(0);
		if (tag.equals("concelho_d")) {
			setColValue("concelho", row, v.length() > 0 ? CTabelas.Concelhos.lookup(1, v, 0) : "");
		}
		if (tag.equals("concelho")) {
			setColValue("concelho_d", row, v.length() > 0 ? CTabelas.Concelhos.lookup(0, v, 1) : "");
		}
		// a freguesia tem de pertencer ao concelho
		String c = getColValue("concelho", row);
		if (tag.startsWith("concelho") && freguesia(c, 0, getColValue("freguesia", row), 0).length() == 0) {
			setColValue("freguesia", row, "");
			setColValue("freguesia_d", row, "");
		}
		// designações de freguesia repetem-se entre concelhos: procura só no concelho da linha
		if (tag.equals("freguesia_d")) {
			setColValue("freguesia", row, freguesia(c, 1, v, 0));
		}
		if (tag.equals("freguesia")) {
			setColValue("freguesia_d", row, freguesia(c, 0, v, 1));
		}
		upd_estabs();
		upd_interv_proj(tab_index);
	}

	/** Column r of the freguesia (código, nome, concelho) of concelho c whose column k is v ("" if none). */
	String freguesia(String c, int k, String v, int r) {
		if (v.length() == 0 || c.length() == 0) return "";
		for (int i = 0; i < CTabelas.Freguesias.data_table.size(); i++) {
			String[] f = (String[]) CTabelas.Freguesias.data_table.elementAt(i);
			if (f[2].equals(c) && f[k].equals(v)) return f[r];
		}
		return "";
	}

	/** Called by FreguesiaCellEditor: the combo lists the freguesias of the row's concelho. */
	void _filter_populate_freguesias(SteppedComboBox cbo, int row) {
		String c = getColValue("concelho", row);
		cbo.removeAllItems();
		cbo.addItem("");
		for (int i = 0; c.length() > 0 && i < CTabelas.Freguesias.data_table.size(); i++) {
			String[] f = (String[]) CTabelas.Freguesias.data_table.elementAt(i);
			if (f[2].equals(c)) cbo.addItem(f[1]);
		}
		cbo.setSelectedItem(getColValue("freguesia_d", row));
	}

	boolean existe_estab(String n) {
		for (int i = 0; i < dados.size(); i++) {
			if (getColValue("n_estab", i).equals(n) && getColValue("designacao", i).length() > 0) return true;
		}
		return false;
	}

	/** Entity number of an "N - nome" text: "0" without ListaCoop, "" when empty. */
	static String n_entidade(String ent) {
		if (!CBData.ListaCoop.started) return "0";
		if (ent.length() == 0) return "";
		return ent.substring(0, ent.indexOf("-") - 1);
	}

	/** Establishments rows {n_estab, "n - designação", concelho, entidade} of every entity. */
	static void upd_estabs() {
		Vector d = CTabelas.Estabs.data_table;
		d.clear();
		Vector l = new Vector(CBData.ListaCoop.Lista_PromLocal);
		l.insertElementAt(CBData.PromLocal, 0);
		for (int k = 0; k < l.size(); k++) {
			CBTabela_PromLocal p = (CBTabela_PromLocal) l.elementAt(k);
			for (int i = 0; p.started && i < p.dados.size(); i++) {
				String n = p.getColValue("n_estab", i), des = p.getColValue("designacao", i);
				if (des.length() > 0) d.add(new String[] { n, n + " - " + des, p.getColValue("concelho", i), Integer.toString(p.tab_index) });
			}
		}
	}

	/** Marks S/N on the establishments of entity e as used by a technician or investment row. */
	void upd_interv_proj(int e) {
		// ao ler um ficheiro a ListaCoop pode ainda não ter todas as entidades
		if (e > CBData.ListaCoop.Lista_PromLocal.size()) return;
		CBTabela_PromLocal p = e == 0 ? CBData.PromLocal : (CBTabela_PromLocal) CBData.ListaCoop.Lista_PromLocal.elementAt(e - 1);
		if (!p.started) return;
		for (int i = 0; i < p.dados.size(); i++) {
			String n = p.getColValue("n_estab", i);
			boolean usado = usa(CBData.Tecnicos, e, n) || usa(CBData.QInv, e, n);
			p.setColValue("interv_proj", i, p.getColValue("designacao", i).length() == 0 ? "" : usado ? "S" : "N");
		}
		if (p.handler != null) p.handler.j.repaint();
	}

	/** upd_interv_proj on every entity, once rows leave Tecnicos or QInv. */
	static void upd_interv_todos() {
		for (int e = 0; e <= CBData.ListaCoop.Lista_PromLocal.size(); e++) CBData.PromLocal.upd_interv_proj(e);
	}

	static boolean usa(CBTabela t, int e, String n) {
		for (int i = 0; t.started && i < t.dados.size(); i++) {
			if (t.getColValue("estab", i).equals(n) && n_entidade(t.getColValue("entidade", i)).equals(Integer.toString(e))) return true;
		}
		return false;
	}

	@Override
	String on_xml(String tag, int row, String v) {
		if (tag.equals("concelho") || tag.equals("freguesia")) {
			return _lib.xml_encode(tag + "_d", getColValue(tag + "_d", row));
		}
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo = "Estabelecimentos do Beneficiário";
		if (cp.length() > 0) {
			titulo += cp;
		}
		if (err_list == null) {
			err_list = new CHValid_Grp(this, titulo);
		}
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("empty", "Lista vazia"));
		}
		for (int j = 0; j < dados.size(); j++) {
			if (isRowEmpty(j)) continue;
			TabError[] e = isIncompletAll(j, "-R-R-R-");
			for (int ii = 0; e != null && ii < e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}
		return err_list;
	}
}
