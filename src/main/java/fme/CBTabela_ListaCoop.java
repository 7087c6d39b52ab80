/*
 * Keeps the table of co-promoter entities (order number, NIF, name) together with one set of
 * per-entity records per row, held in five parallel Vectors and shown as tabs on the IdProm_1_N
 * and TxtCaract_N pages. Row i matches element i of every Vector and tab i of both tabbed panes,
 * so adding, inserting, deleting and clearing rows go through adicionar_copromotor, del_coop and
 * upd_tab_index to keep them aligned. Editing a name renumbers rows, copies the value into the
 * promoter record, relabels tabs and rewrites the "N - name" entity references in other tables.
 * XML reading advances xml_n_copromotores once per Reg element and routes nested sections to that
 * row's records.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

class CBTabela_ListaCoop extends CBTabela {

	public String getPagina() {
		return "ListaCoop";
	}

	/**
	 * Parallel lists indexed by table row, holding the promoter, contact, CAE table, location
	 * table and characterisation text records of each entity.
	 */
	Vector Lista_Promotor = new Vector();
	Vector Lista_Contacto = new Vector();
	Vector Lista_PromCae = new Vector();
	Vector Lista_PromLocal = new Vector();
	Vector Lista_TxtCaract = new Vector();

	Frame_ListaCoop P;

	CBTabela_ListaCoop() {
		tag = "ListaCoop";
		force_xml = true;
		// If the page is not registered, the constructor returns before columns and handler exist,
		// leaving started false.
		P = (Frame_ListaCoop) fmeFrame.Paginas.getPage("ListaCoop");
		if (P == null)
			return;
		started = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("n_ordem", "N.º", true, false, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("nome", "Nome ou Designação Social", true,
				true, true, null);

		init_dados(1);
		init_handler(P.getJTable_ListaCoop());
		P.getJTable_ListaCoop().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_ListaCoop().getWidth();

		// Widths are fractions of handler.width: 0.0475 + 0.15 + 0.77 gives 0.9675 of the scroll
		// pane width.
		handler.set_col_text(0, 0.0475, "C");
		handler.set_col_text(1, 0.15, null);
		handler.set_col_text(2, 0.77, null);

		// Creates the tabs and records for row 0, so the table and the Vectors start with one
		// entity each.
		adicionar_copromotor(0);
	}

	/**
	 * Selects row i in the table and shows tab i on both tabbed pages; a negative index is
	 * ignored.
	 */
	void on_row(int i) {
		if (i < 0)
			return;
		ListSelectionModel rsm = P.getJTable_ListaCoop()
				.getSelectionModel();
		rsm.setSelectionInterval(i, i);

		Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas
				.getPage("IdProm_1_N");
		P1_N.jTabbedPane.setSelectedIndex(i);

		Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas
				.getPage("TxtCaract_N");
		PE_N.jTabbedPane.setSelectedIndex(i);
	}

	/**
	 * Writes each row's 1-based position into column nCol, e.g. three rows get "1", "2", "3", so
	 * order numbers follow positions after any insert or delete.
	 */
	void numerar(int nCol) {
		int n = 1;
		for (int i = 0; i < dados.size(); i++) {
			((String[]) dados.elementAt(i))[nCol] = Integer.toString(n++);
		}
	}

	boolean del_ins_ok(String option) {
		// Stops any cell edit first so the selected row and its order number reflect committed
		// values.
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		int m = handler.j.getRowCount();
		boolean emp_ok = false;
		String msg = "";
		// Only a selected row with a non-empty order number is checked; otherwise true is
		// returned.
		if (n < m && n != -1) {
			String emp = getColValue("n_ordem", n);
			if (emp.length() > 0) {
				int emp_ = Integer.parseInt(emp);
				for (int i = 0; i < CBData.Tecnicos.dados.size(); i++) {
					if (CBData.Tecnicos.getColValue("entidade", i).length() > 0) {
						String empresa_tec = CBData.Tecnicos.getColValue(
								"entidade", i);
						// Entity values look like "3 - Alfa"; ending the substring one before the
						// dash drops the space and leaves "3".
						empresa_tec = empresa_tec.substring(0, empresa_tec
								.indexOf("-") - 1);
						int emp_qi = Integer.parseInt(empresa_tec);
						// Any reference to this entity number or a higher one blocks the action,
						// e.g. selected "2" and a technician of entity "3" fails because 2 <= 3.
						if (emp_ <= emp_qi) {
							emp_ok = true;
							msg = "Já existe Pessoal Técnico definido para a Entidade N.º "
									+ emp + " e/ou superior.\n" + "Impossível " + option + " Linha!";
							break;
						}
					}
				}

				// Each table is checked in turn and the first offending line stops the search with
				// its own message.
				if (emp_ok) {
					javax.swing.JOptionPane.showMessageDialog(null, msg,
							option + " Linha",
							javax.swing.JOptionPane.ERROR_MESSAGE, null);
					return false;
				}

				for (int i = 0; i < CBData.ActLista.dados.size(); i++) {
					if (CBData.ActLista.getColValue("entidade", i).length() > 0) {
						String empresa_act = CBData.ActLista.getColValue(
								"entidade", i);
						empresa_act = empresa_act.substring(0, empresa_act
								.indexOf("-") - 1);
						int emp_qi = Integer.parseInt(empresa_act);
						if (emp_ <= emp_qi) {
							emp_ok = true;
							msg = "Já existem Actividades definidas para a Entidade N.º "
									+ emp + " e/ou superior.\n" + "Impossível " + option + " Linha!";
							break;
						}
					}
				}

				if (emp_ok) {
					javax.swing.JOptionPane.showMessageDialog(null, msg,
							option + " Linha",
							javax.swing.JOptionPane.ERROR_MESSAGE, null);
					return false;
				}

				for (int i = 0; i < CBData.QInv.dados.size(); i++) {
					if (CBData.QInv.getColValue("entidade", i).length() > 0) {
						String empresa_qi = CBData.QInv
								.getColValue("entidade", i);
						empresa_qi = empresa_qi.substring(0, empresa_qi
								.indexOf("-") - 1);
						int emp_qi = Integer.parseInt(empresa_qi);
						if (emp_ <= emp_qi) {
							emp_ok = true;
							msg = "Já existem linhas no Quadro de Investimentos com Entidade N.º "
									+ emp + " e/ou superior.\n" + "Impossível " + option + " Linha!";
							break;
						}
					}
				}

				if (emp_ok) {
					javax.swing.JOptionPane.showMessageDialog(null, msg,
							option + " Linha",
							javax.swing.JOptionPane.ERROR_MESSAGE, null);
					return false;
				}

				return true;
			}
		}
		return true;
	}

	/**
	 * Renumbers on every update, then copies NIF and name edits into the same row's promoter
	 * record.
	 */
	void on_update(String colname, int nRow, String v) {
		numerar(0);
		if (colname.endsWith("nif")) {
			CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor
					.elementAt(nRow);
			prom.getByName("nif").setStringValue(v);
		}
		if (colname.equals("nome")) {
			CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor
					.elementAt(nRow);
			prom.getByName("nome").setStringValue(v);
			// A name change also relabels both tab sets and rewrites entity references elsewhere.
			upd_tab_labels();
			upd_entidades();
		}
	}

	/** Rebuilds the entity list and the "N - nome" text of every row that names an entity. */
	void upd_entidades() {
		// Refreshed first so the lookups below see the current names.
		CTabelas.Empresas.refresh();
		for (int j = 0; j < CBData.Tecnicos.dados.size(); j++) {
			String entidade = CBData.Tecnicos.getColValue("entidade", j);
			if (entidade.length() > 0) {
				entidade = entidade.substring(0, entidade.indexOf("-") - 1);
				// Maps the entity number back to its current full text.
				String entidade_d = CTabelas.Empresas.lookup(0, entidade, 1);
				CBData.Tecnicos.setColValue("entidade", j, entidade_d);
				// Technicians and activities also get on_update run for the new value; the
				// resource and investment tables only have the cell set.
				CBData.Tecnicos.on_update("entidade", j, entidade_d);
			}
		}

		for (int j = 0; j < CBData.ActLista.dados.size(); j++) {
			String entidade = CBData.ActLista.getColValue("entidade", j);
			if (entidade.length() > 0) {
				entidade = entidade.substring(0, entidade.indexOf("-") - 1);
				String entidade_d = CTabelas.Empresas.lookup(0, entidade, 1);
				CBData.ActLista.setColValue("entidade", j, entidade_d);
				CBData.ActLista.on_update("entidade", j, entidade_d);
			}
		}

		for (int i = 0; i < CBData.ActLista.Lista_RecursosInt.size(); i++) {
			CBTabela_ActRecursosInt tab = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt
					.elementAt(i);
			// Stops editing on each resource table so no cell is mid-edit while its value is
			// replaced.
			tab.handler.__garbage_stop_editing();
			for (int j = 0; j < tab.dados.size(); j++) {
				String entidade = tab.getColValue("entidade", j);
				if (entidade.length() > 0) {
					entidade = entidade.substring(0, entidade.indexOf("-") - 1);
					String entidade_d = CTabelas.Empresas.lookup(0, entidade, 1);
					tab.setColValue("entidade", j, entidade_d);
				}
			}
		}

		for (int j = 0; j < CBData.QInv.dados.size(); j++) {
			String entidade = CBData.QInv.getColValue("entidade", j);
			if (entidade.length() > 0) {
				entidade = entidade.substring(0, entidade.indexOf("-") - 1);
				String entidade_d = CTabelas.Empresas.lookup(0, entidade, 1);
				CBData.QInv.setColValue("entidade", j, entidade_d);
			}
		}
	}

	/**
	 * When the dimensao tag is written, a dimensao_d element with that row's description value is
	 * appended.
	 */
	String on_xml(String tag, int row, String v) {
		String s = "";

		if (tag.equals("dimensao")) {
			s += _lib.xml_encode("dimensao_d", getColValue("dimensao_d", row));
		}

		return s;
	}

	void upd_tab_labels() {
		for (int i = 0; i < dados.size(); i++) {
			String _nome = getColValue("nome", i);
			String nome = _nome;
			// Names over 11 characters keep their first 8 plus "...", e.g. "Cooperativa Alfa"
			// gives the title "1 - Cooperat..." while the tooltip keeps the full name.
			if (nome.length() > 11)
				nome = _nome.substring(0, 8) + "...";
			Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas
					.getPage("IdProm_1_N");
			P1_N.jTabbedPane.setTitleAt(i, (i + 1) + " - " + nome);
			P1_N.jTabbedPane.setToolTipTextAt(i, (i + 1) + " - " + _nome);

			Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas
					.getPage("TxtCaract_N");
			PE_N.jTabbedPane.setTitleAt(i, (i + 1) + " - " + nome);
			PE_N.jTabbedPane.setToolTipTextAt(i, (i + 1) + " - " + _nome);
		}
	}

	boolean on_ins_row() {
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		boolean ok = false;
		// Inserts a blank row above the selected one; with no selection nothing is inserted and
		// false is returned.
		if (n >= 0) {
			String linha[] = new String[cols.length];
			for (int j = 0; j < cols.length; j++)
				linha[j] = "";
			dados.insertElementAt(linha, n);
			handler.j.revalidate();
			handler.j.repaint();
			numerar(0);
			ok = true;
		}

		if (!ok)
			return false;

		if (n >= 0) {
			// Records and tabs are inserted at n too, shifting later ones along with the table
			// rows.
			adicionar_copromotor(n);
			// The new records already carry tab index n + 1, so renumbering starts at the
			// following row.
			upd_tab_index(n + 1);
			upd_tab_labels();
			CTabelas.Empresas.refresh();
			return true;

		} else
			return false;
	}

	// Each row owns its tabs, so copying or moving a row up is refused.
	boolean on_copy_row() { return false; }
	boolean on_up_row() { return false; }

	/**
	 * The base class appends the row; its records are then appended at the last index.
	 */
	boolean on_add_row() {
		boolean ok = super.on_add_row();
		if (!ok)
			return false;
		int n = dados.size() - 1;
		numerar(0);
		adicionar_copromotor(n);
		return true;
	}

	void adicionar_copromotor(int n) {
		Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas
				.getPage("IdProm_1_N");
		// Creates the new tab at position n on each page, titled with the 1-based number.
		Frame_IdProm_1 P1 = P1_N
				.nova_pagina((n + 1) + " - ", n);
		// NIF and name are read-only in the tab because on_update copies them from this table.
		P1.getJTextField_NIF().setEditable(false);
		P1.getJTextField_Nome().setEditable(false);

		// Each record is inserted at n, shifting later entities' records down to stay aligned with
		// the rows.
		CBRegisto_Promotor dados_promotor = new CBRegisto_Promotor(P1, n + 1);
		Lista_Promotor.insertElementAt(dados_promotor, n);
		CBRegisto_Contacto contacto = new CBRegisto_Contacto(P1, n + 1);
		Lista_Contacto.insertElementAt(contacto, n);
		CBTabela_PromCae prom_cae = new CBTabela_PromCae(P1, n + 1);
		Lista_PromCae.insertElementAt(prom_cae, n);
		CBTabela_PromLocal prom_local = new CBTabela_PromLocal(P1, n + 1);
		Lista_PromLocal.insertElementAt(prom_local, n);

		Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas
				.getPage("TxtCaract_N");
		Frame_Texto1B_1 PE = PE_N
				.nova_pagina((n + 1) + " - ", n);
		CBRegisto_Texto1B_1 caract = new CBRegisto_Texto1B_1(PE, "TxtCaract",
				"Caracterização da actividade do beneficiário", n + 1);
		Lista_TxtCaract.insertElementAt(caract, n);
	}

	boolean on_del_row() {
		// Size and selected row are captured before the base class removes the row.
		int size = dados.size();
		int n = handler.j.getSelectedRow();
		if (!super.on_del_row(true))
			return false;
		del_coop(n);
		if (size == 1 && n == size - 1) { // quando apenas tem uma coop, e for
			// eliminada cria outra logo de
			// seguida mas numa nova aba
			adicionar_copromotor(n);
		} else if (size == 1 && n < size - 1) { // idem
			adicionar_copromotor(size - 1);
		}

		// Rows from n on move up by one, e.g. deleting row 1 of 3 gives the old row 2 tab index 2.
		upd_tab_index(n);
		numerar(0);
		upd_tab_labels();
		CTabelas.Empresas.refresh();
		handler.j.revalidate();
		handler.j.repaint();

		return true;
	}

	/**
	 * Removes element n from all five Vectors and tab n from both pages; all must go together to
	 * keep indices aligned.
	 */
	void del_coop(int n) {
		Lista_Promotor.remove(n);
		Lista_Contacto.remove(n);
		Lista_PromCae.remove(n);
		Lista_PromLocal.remove(n);
		Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeFrame.Paginas
				.getPage("IdProm_1_N");
		P1_N.jTabbedPane.removeTabAt(n);
		Lista_TxtCaract.remove(n);
		Frame_Texto1B_1_N PE_N = (Frame_Texto1B_1_N) fmeFrame.Paginas
				.getPage("TxtCaract_N");
		PE_N.jTabbedPane.removeTabAt(n);
	}

	/**
	 * Sets tab_index to i + 1 on every record from row n to the end.
	 */
	void upd_tab_index(int n) {
		for (int i = n; i < dados.size(); i++) {
			CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor
					.elementAt(i);
			prom.tab_index = i + 1;
			CBRegisto_Contacto cont = (CBRegisto_Contacto) Lista_Contacto
					.elementAt(i);
			cont.tab_index = i + 1;
			CBTabela_PromCae cae = (CBTabela_PromCae) Lista_PromCae
					.elementAt(i);
			cae.tab_index = i + 1;
			CBTabela_PromLocal local = (CBTabela_PromLocal) Lista_PromLocal
					.elementAt(i);
			local.tab_index = i + 1;
			// FreguesiaCellEditor finds the establishments by the table's name
			local.P01.getJTable_PromLocal().setName("PromLocal_" + (i + 1));
			CBRegisto_Texto1B_1 caract = (CBRegisto_Texto1B_1) Lista_TxtCaract
					.elementAt(i);
			caract.tab_index = i + 1;
		}
		// The establishments list names each entity by its tab_index.
		CBTabela_PromLocal.upd_estabs();
	}

	public void Clear() {
		// Reset so the next XML read fills rows from index 0.
		xml_n_copromotores = -1;
		super.Clear();
		// Deletes the second row's records and row until one remains, so the first entity's tabs
		// are kept.
		while (dados.size() > 1) {
			del_coop(1);
			del_row_at(1);
		}
		handler.j.revalidate();
		handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(
					this,
					"Outras Entidades envolvidas na operação transversal");

		// When the operation code is not "2", a non-empty table is an error; when it is "2", rows
		// are checked for completeness and NIF uniqueness.
		if (!isEmpty()
				&& !CBData.DadosProjecto.getByName("operacao").v.equals("2"))
			err_list.add_msg(new CHValid_Msg("empty", "Neste Caso Não Preenche"));
		else if (CBData.DadosProjecto.getByName("operacao").v.equals("2")) {
			for (int i = 0; i < dados.size(); i++) {
				// One mask letter per column, covering all three.
				String mask = "RRR";
				TabError e[] = isIncompletAll(i, mask);
				for (int ii = 0; (e != null && ii < e.length); ii++) {
					err_list.add_msg(new CHValid_Msg("incomplet", e[ii]
							.msg("Linha %L incompleta: %T - %o")));
				}
			}
			if (!isUnique("nif"))
				err_list.add_msg(new CHValid_Msg("unique",
						"Não podem existir NIF's repetidos"));
			return err_list;
		}

		return err_list;
	}

	/**
	 * Wraps each of the row's five records in its own element, in the order the reader's
	 * getHandler expects by path.
	 */
	String xmlPrintInternal(int row) {
		String xml = "";
		xml += "<Promotor>";
		xml += ((CBRegisto_Promotor) Lista_Promotor.elementAt(row)).xmlPrint();
		xml += "</Promotor>\n";
		xml += "<Contacto>";
		xml += ((CBRegisto_Contacto) Lista_Contacto.elementAt(row)).xmlPrint();
		xml += "</Contacto>\n";
		xml += "<PromCae>";
		xml += ((CBTabela_PromCae) Lista_PromCae.elementAt(row)).xmlPrint();
		xml += "</PromCae>";
		xml += "<PromLocal>";
		xml += ((CBTabela_PromLocal) Lista_PromLocal.elementAt(row)).xmlPrint();
		xml += "</PromLocal>";
		xml += "<TxtCaract>";
		xml += ((CBRegisto_Texto1B_1) Lista_TxtCaract.elementAt(row))
				.xmlPrint();
		xml += "</TxtCaract>";
		return xml;
	}

	/**
	 * Index of the row being read from XML.
	 */
	int xml_n_copromotores = -1;

	public void xmlBegin(String path) {
		// Each Reg element advances the row cursor and adds a row when too few exist, e.g. after
		// Clear the first Reg uses row 0 and the second adds row 1; other paths return without
		// reaching the base class.
		if (path.endsWith("/ListaCoop/Reg")) {
			xml_n_copromotores++;
			if (dados.size() < xml_n_copromotores + 1)
				on_add_row();
		} else
			return;
		super.xmlBegin(path);
	}

	/**
	 * Routes a nested section to the record of the row set by the enclosing Reg in xmlBegin; any
	 * other path gets null.
	 */
	public XMLDataHandler getHandler(String path) {
		if (path.endsWith("/Promotor"))
			return ((CBRegisto_Promotor) Lista_Promotor
					.elementAt(xml_n_copromotores));
		if (path.endsWith("/Contacto"))
			return ((CBRegisto_Contacto) Lista_Contacto
					.elementAt(xml_n_copromotores));
		if (path.endsWith("/PromCae"))
			return ((CBTabela_PromCae) Lista_PromCae
					.elementAt(xml_n_copromotores));
		if (path.endsWith("/PromLocal"))
			return ((CBTabela_PromLocal) Lista_PromLocal
					.elementAt(xml_n_copromotores));
		if (path.endsWith("/TxtCaract"))
			return ((CBRegisto_Texto1B_1) Lista_TxtCaract
					.elementAt(xml_n_copromotores));
		else
			// outros dados no xml que não Promotor, Contacto, ..., beeek!!!
			return null;
	}
}
