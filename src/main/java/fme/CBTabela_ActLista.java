/*
 * Keeps the operation's activity list as a table and, for every row, five companion objects
 * (description, precedents, internal resources, results, result description) held in parallel
 * Vectors, backed by tab pages in three tabbed frames. Adding, inserting and deleting rows changes
 * the table data, the five Vectors and the three tab panes together, so index n names the same
 * activity everywhere; upd_tab_index and actualizar then renumber indices and tab titles. Edits go
 * through on_update, which renumbers rows, keeps id/description column pairs in step, and pushes
 * names and dates into the precedent tables, the investment table and the description record. XML
 * loading relies on xml_input_counter: xmlBegin advances it per Reg element and getHandler routes
 * nested sections to the companions at that index, in the order xmlPrintInternal writes them.
 */
package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_ActLista extends CBTabela
{
	public String getPagina(){return "ActLista";}

	/**
	 * Parallel per-row lists: element n of each belongs to table row n, so all five must be
	 * inserted into and removed from at the same index.
	 */
	Vector Lista_Descricao = new Vector();
	Vector Lista_ActPrecedentes = new Vector();
	Vector Lista_RecursosInt = new Vector();
	Vector Lista_Resultados = new Vector();
	Vector Lista_DescResult = new Vector();
	Frame_ActLista PAG;
	/**
	 * Holds the combo returned for the responsible-entity column (8), filled from
	 * CTabelas.Empresas.
	 */
	public SteppedComboBox cboEntidades = null;
	CBTabela_ActLista()
	{
		tag = "ActLista";
		// If the page is not registered, initialize is skipped and cols and handler stay unset.
		PAG = (Frame_ActLista)fmeFrame.Paginas.getPage("ActLista");
		if (PAG == null)
			return;
		initialize();
	}
	CBTabela_ActLista(Frame_ActLista p)
	{
		tag = "ActLista";
		PAG = p;
		initialize();
	}
	void initialize()
	{
		force_xml = true;
		started = true;
		// Columns 2 and 6 hold the ids behind the shown descriptions in 3 and 7; only the shown
		// columns get a handler editor below, and on_update fills the ids by lookup.
		cols = new CHTabColModel[9];
		cols[0] = new CHTabColModel("n_ordem",		"N.º da<br>Activ.",			true,	false,	true,	null);
		cols[1] = new CHTabColModel("activ_d",		"Designação<br>da Actividade",		true,	true,	true,	null);
		cols[2] = new CHTabColModel("tipo_activ",	"Tipo de<br>Actividade(id)",		true,	false,	false,	null);
		cols[3] = new CHTabColModel("tipo_activ_d",	"Tipo de<br>Actividade",		false,	true,	true,	null);
		cols[4] = new CHTabColModel("data_ini",		"Data de<br>Início",			true,	true,	true,	CFLib.VLD_DATA);
		cols[5] = new CHTabColModel("data_fim",		"Data de<br>Fim",				true,	true,	true,	CFLib.VLD_DATA);
		cols[6] = new CHTabColModel("prioritaria",	"Actividade<br>Prioritária?(id)",	true,	false,	false,	null);
		cols[7] = new CHTabColModel("prioritaria_d","Actividade<br>Prioritária?",	false,	true,	true,	null);
		cols[8] = new CHTabColModel("entidade","Entidade<br>Responsável",		true,	true,	true,	null);
		init_dados(1);
		init_handler(PAG.getJTable_ActLista());
		PAG.getJTable_ActLista().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_ActLista().getWidth() - 20;
		// Width fractions 0.08+0.30+0.15+0.11+0.11+0.10+0.15 add up to 1.0 of handler.width.
		handler.set_col_text(0,	0.080,	"C");
		handler.set_col_text(1,	0.300,	null);
		handler.set_col_comboS(3,0.150,	null,	CTabelas.ActivSAMA,1,	130);
		handler.set_col_text(4,	0.110,	null);
		handler.set_col_text(5,	0.110,	null);
		handler.set_col_comboS(7,0.100,	null,	CTabelas.SimNao,	1,	55);
		cboEntidades = handler.set_col_comboS(8,0.150,	null,	CTabelas.Empresas,	1,	200);
		// Rows already present in dados get their companion pages here, in row order.
		for(int i=0; i<dados.size(); i++)
		{
			adicionar_linha(i);
		}
	}
	public void Clear()
	{
		// Reset so the next XML load starts again at row 0.
		xml_input_counter = -1;
		super.Clear();

		// Rows are removed from index 1 until one remains, companions first and then the table
		// row, so row 0 and its pages survive and the lists stay aligned.
		while(dados.size() > 1)
		{
			del_activ(1);
			del_row_at(1);
		}

		handler.j.revalidate();
		handler.j.repaint();
	}
	/**
	 * Creates tab pages at position n in the three frames, titled "n+1 - ", and inserts the
	 * companions at n, shifting later ones; their stored indices are not fixed here, so inserting
	 * callers must follow with upd_tab_index.
	 */
	void adicionar_linha(int n)
	{
		// ---------------------------------------------
		//  Cria um painel de Precedentes para a Actividade
		// ---------------------------------------------
		Frame_ActPrecedentes_N actT_N    = (Frame_ActPrecedentes_N)fmeFrame.Paginas.getPage("ActPrecedentes_N");
		// The description record and the precedents table share the same page, as do results and
		// result description below.
		Frame_ActPrecedentes actT       = actT_N.nova_pagina((n + 1) + " - ", n);
		Lista_Descricao.insertElementAt(new CBRegisto_ActDescricao(actT, n + 1), n);
		Lista_ActPrecedentes.insertElementAt(new CBTabela_ActPrecedentes(actT, n + 1), n);
		// Read-only because actualizar and upd_tab_labels copy the activity name into it.
		actT.getJTextField_Actividade().setEditable(false);
		// ---------------------------------------------
		//  Adiciona painel de Recursos Internos para a Actividade
		// ---------------------------------------------
		Frame_ActRecursos_N actR_N = (Frame_ActRecursos_N)fmeFrame.Paginas.getPage("ActRecursos_N");
		Frame_ActRecursos actR = actR_N.nova_pagina((n + 1) + " - ", n);
		Lista_RecursosInt.insertElementAt(new CBTabela_ActRecursosInt(actR, n + 1), n);

		// ---------------------------------------------
		//  Adiciona painel de Resultados para a Actividade
		// ---------------------------------------------
		Frame_ActResultados_N actS_N = (Frame_ActResultados_N)fmeFrame.Paginas.getPage("ActResultados_N");
		Frame_ActResultados actS = actS_N.nova_pagina((n + 1) + " - ", n);
		Lista_Resultados.insertElementAt(new CBTabela_ActResultados(actS, n + 1), n);
		Lista_DescResult.insertElementAt(new CBRegisto_ActDescResult(actS, n + 1), n);
		CBData.Params.on_update("ano_cand");
	}
	void on_row(int n)
	{
		// A negative index (no selection) is ignored.
		if (n < 0) return;
		CTabelas.ActPrecedentes.refresh(n);
		// ---------------------------------------------
		//  Selecciona a linha "n" na lista de Actividades
		// ---------------------------------------------
		PAG.getJTable_ActLista().getSelectionModel().setSelectionInterval(n, n);
		// ---------------------------------------------
		//  Activa a Actividade "n" se esta ainda não estiver activada
		// ---------------------------------------------
		((Frame_ActPrecedentes_N)fmeFrame.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.setSelectedIndex(n);
		// ---------------------------------------------
		//  Activa a Actividade "n" se esta ainda não estiver activada
		// ---------------------------------------------
		((Frame_ActRecursos_N)fmeFrame.Paginas.getPage("ActRecursos_N")).jTabbedPane.setSelectedIndex(n);
		// ---------------------------------------------
		//  Activa a Actividade "n" se esta ainda não estiver activada
		// ---------------------------------------------
		((Frame_ActResultados_N)fmeFrame.Paginas.getPage("ActResultados_N")).jTabbedPane.setSelectedIndex(n);
	}
	boolean on_add_row()
	{
		// Read before the base class appends, so n is the new row's index: with 3 rows, n = 3.
		int n = dados.size();
		if (!super.on_add_row())
			return false;

		adicionar_linha(n);
		numerar(0);
		on_row(n);
		return true;
	}
	/**
	 * Returning false refuses copying, as on_up_row refuses moving, so companion lists never need
	 * reordering.
	 */
	boolean on_copy_row()
	{
		return false;
	}
	boolean on_ins_row()
	{
		// The selected row is read before insertion; companions are inserted at n, upd_tab_index(n
		// + 1) renumbers those shifted down, and actualizar refreshes numbers and titles.
		int n = handler.j.getSelectedRow();
		if (!super.on_ins_row(false))
			return false;

		adicionar_linha(n);
		upd_tab_index(n + 1);
		actualizar();
		on_row(n);
		return true;
	}
	boolean on_up_row()
	{
		return false;
	}

	/**
	 * Removes index n from all five lists and all three tab panes, keeping them aligned with the
	 * table.
	 */
	void del_activ(int n)
	{
		Lista_Descricao.remove(n);
		Lista_ActPrecedentes.remove(n);
		Lista_RecursosInt.remove(n);
		Lista_Resultados.remove(n);
		Lista_DescResult.remove(n);
		((Frame_ActPrecedentes_N)fmeFrame.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.removeTabAt(n);
		((Frame_ActRecursos_N)fmeFrame.Paginas.getPage("ActRecursos_N")).jTabbedPane.removeTabAt(n);
		((Frame_ActResultados_N)fmeFrame.Paginas.getPage("ActResultados_N")).jTabbedPane.removeTabAt(n);
	}

	boolean on_del_row()
	{
		// Read before the base class deletes the row, which changes the selection.
		int n = handler.j.getSelectedRow();
		if (!super.on_del_row(true))
			return false;

		del_activ(n);
		// When the companion count falls below df_nlines, companions are created for the last
		// table row so the lists regain that count.
		if (Lista_Descricao.size() < df_nlines)
			adicionar_linha(dados.size()-1);
		upd_tab_index(n);
		actualizar();
		// Personnel cost is recomputed after the activity's resources are gone.
		CBData.Tecnicos2.calc_custo_pessoal();
		return true;
	}

	/**
	 * Writes "1", "2", "3"… into column nCol in row order; these numbers are what the precedents
	 * and investment tables store to reference an activity.
	 */
	void numerar(int nCol)
	{
		int n = 1;
		for(int i=0; i<dados.size(); i++)
		{
			((String[])dados.elementAt(i))[nCol] = Integer.toString(n++);
		}
	}
	void actualizar()
	{
		numerar(0);
		for(int i=0; i<dados.size(); i++)
		{
			actualizar(i);
		}
	}
	void actualizar(int nRow)
	{
		Frame_ActPrecedentes actT;
		String nome = getColValue("activ_d", nRow);
		String small = nome;
		// Names over 11 characters are cut to 8 plus "...": "Construção civil" (16) becomes
		// "Construç..." in the tab title, while the tooltip keeps the full name.
		if (nome.length() > 11)
			small = nome.substring(0, 8) + "...";
		Frame_ActPrecedentes_N actT_N = (Frame_ActPrecedentes_N)fmeFrame.Paginas.getPage("ActPrecedentes_N");
		Frame_ActRecursos_N actR_N = (Frame_ActRecursos_N)fmeFrame.Paginas.getPage("ActRecursos_N");
		Frame_ActResultados_N actS_N = (Frame_ActResultados_N)fmeFrame.Paginas.getPage("ActResultados_N");
		actT = ((CBRegisto_ActDescricao)Lista_Descricao.get(nRow)).PAG;
		actT.CBData_ActDescricao.getByName("activ_d").setStringValue(nome);
		actT.getJTextField_Actividade().setText(nome);
		actT_N.jTabbedPane.setToolTipTextAt(nRow, (nRow + 1) + " - " + nome);
		actR_N.jTabbedPane.setToolTipTextAt(nRow, (nRow + 1) + " - " + nome);
		actS_N.jTabbedPane.setToolTipTextAt(nRow, (nRow + 1) + " - " + nome);
		actT_N.jTabbedPane.setTitleAt(nRow, (nRow + 1) + " - " + small);
		actR_N.jTabbedPane.setTitleAt(nRow, (nRow + 1) + " - " + small);
		actS_N.jTabbedPane.setTitleAt(nRow, (nRow + 1) + " - " + small);
	}
	/**
	 * Same label update as actualizar(int) but for every row, without renumbering.
	 */
	void upd_tab_labels()
	{
		// ---------------------------------------------
		//  Altera as labels das Actividades de acordo com o seu conteúdo
		// ---------------------------------------------
		for(int i=0;i<dados.size();i++)
		{
			String _nome = getColValue("activ_d", i);
			String nome = _nome;
			if (nome.length() > 11)
				nome = nome.substring(0, 8) + "...";
			Frame_ActPrecedentes actT = ((CBRegisto_ActDescricao)Lista_Descricao.get(i)).PAG;
			actT.CBData_ActDescricao.getByName("activ_d").setStringValue(_nome);
			actT.getJTextField_Actividade().setText(_nome);
			Frame_ActPrecedentes_N actT_N = (Frame_ActPrecedentes_N)fmeFrame.Paginas.getPage("ActPrecedentes_N");
			actT_N.jTabbedPane.setToolTipTextAt(i,(i + 1) + " - " +             _nome);
			actT_N.jTabbedPane.setTitleAt(i,      (i + 1) + " - " +             nome);

			Frame_ActRecursos_N actR_N = (Frame_ActRecursos_N)fmeFrame.Paginas.getPage("ActRecursos_N");
			actR_N.jTabbedPane.setToolTipTextAt(i,(i + 1) + " - " +             _nome);
			actR_N.jTabbedPane.setTitleAt(i,      (i + 1) + " - " +             nome);

			Frame_ActResultados_N actS_N = (Frame_ActResultados_N)fmeFrame.Paginas.getPage("ActResultados_N");
			actS_N.jTabbedPane.setToolTipTextAt(i,(i + 1) + " - " +             _nome);
			actS_N.jTabbedPane.setTitleAt(i,      (i + 1) + " - " +             nome);
		}
	}
	void on_update(String colname, int nRow, String v)
	{
		numerar(0);
		CTabelas.Actividades.refresh();
		CTabelas.ActPrecedentes.refresh(nRow);
		// PROPAGA A DESIGNAÇÃO ÀS ACTIVIDADES PRECEDENTES E AO QUADRO DE INVESTIMENTOS
		if(colname.equals("activ_d"))
		{
			// The activity number is the match key against "activ" in every precedents table and
			// "actividade" in the investment table; empty references are skipped.
			String n_ordem = getColValue("n_ordem", nRow);
			for(int x=0; x<CBData.ActLista.Lista_ActPrecedentes.size(); x++)
			{
				CBTabela_ActPrecedentes act_prec = (CBTabela_ActPrecedentes)CBData.ActLista.Lista_ActPrecedentes.elementAt(x);
				for(int j=0; j<act_prec.dados.size(); j++)
				{
					String act = act_prec.getColValue("activ", j);
					if(act.length() != 0 && act.equals(n_ordem))
					{
						act_prec.setColValue("activ_d", j, v);
						act_prec.on_update("activ_d", j, v);
					}
				}
			}

			for(int i=0; i<CBData.QInv.dados.size(); i++)
			{
				String act = CBData.QInv.getColValue("actividade", i);
				if(act.length() != 0 && act.equals(n_ordem))
				{
					CBData.QInv.setColValue("actividade_d", i, v);
					CBData.QInv.on_update("actividade_d",   i, v);
				}
			}
		}

		// Id and description columns are kept in step by lookup: column 0 of the lookup table
		// holds the id, column 1 the description; an empty value clears the partner column.
		if(colname.equals("tipo_activ"))
		{
			String tipo_activ_d = "";
			if (v.length() > 0)
				tipo_activ_d = CTabelas.ActivSAMA.lookup(0, v, 1);
			setColValue("tipo_activ_d", nRow, tipo_activ_d);
		}

		if(colname.equals("tipo_activ_d"))
		{
			String tipo_activ = "";
			if (v.length() > 0)
				tipo_activ = CTabelas.ActivSAMA.lookup(1, v, 0);
			setColValue("tipo_activ", nRow, tipo_activ);
		}

		if(colname.equals("prioritaria"))
		{
			String prioritaria_d = "";
			if (v.length() > 0)
				prioritaria_d = CTabelas.SimNao.lookup(0, v, 1);
			setColValue("prioritaria_d", nRow, prioritaria_d);
		}

		if(colname.equals("prioritaria_d"))
		{
			String prioritaria = "";
			if (v.length() > 0)
				prioritaria = CTabelas.SimNao.lookup(1, v, 0);
			setColValue("prioritaria", nRow, prioritaria);
		}

		// PROPAGA ALTERAÇÕES DE DATAS À DESCRIÇÃO E ÀS ACTIVIDADES PRECEDENTES
		if(colname.equals("data_ini") || colname.equals("data_fim"))
		{
			// Reads the stored cell value rather than v before copying it to the description
			// record.
			v = getColValue(colname, nRow);
			CBRegisto_ActDescricao act_desc = (CBRegisto_ActDescricao)CBData.ActLista.Lista_Descricao.elementAt(nRow);
			act_desc.getByName(colname).setStringValue(v);
			act_desc.on_update(colname);
			// During XML reading the dates in precedent rows are left as loaded; otherwise every
			// precedent row referencing this activity gets the new date.
			if (!CBData.reading_xml)
			{
				for(int i=0; i<dados.size(); i++)
				{
					CBTabela_ActPrecedentes act_prec = (CBTabela_ActPrecedentes)Lista_ActPrecedentes.elementAt(i);
					for(int j=0; j<act_prec.dados.size(); j++)
					{
						String activ = act_prec.getColValue("activ", j);
						// Matches on nRow + 1, equal to the row's n_ordem after numerar(0) above.
						if (activ.equals(nRow + 1 + ""))
							act_prec.setColValue(colname, j, v);
					}
				}
			}
		}

		// Refreshes all tab titles, since renumbering may change more than this row.
		upd_tab_labels();
	}

	// Acrescenta ao XML as descrições dos campos codificados
	String on_xml(String tag, int row, String v)
	{
		String s = "";
		if (tag.equals("tipo_activ"))
			s += _lib.xml_encode("tipo_activ_d", getColValue("tipo_activ_d", row));
		if (tag.equals("prioritaria"))
			s += _lib.xml_encode("prioritaria_d", getColValue("prioritaria_d", row));
		return s;
	}

	/**
	 * Sets the 1-based index of companions from position n to the end: inserting at row 2 calls
	 * this with 3, so positions 3, 4… get 4, 5…, while position 2 got 3 at creation.
	 */
	void upd_tab_index(int n)
	{
		for(int i=n; i < dados.size(); i++)
		{
			CBRegisto_ActDescricao desc_act = (CBRegisto_ActDescricao)Lista_Descricao.elementAt(i);
			desc_act.index = i + 1;
			CBTabela_ActPrecedentes act_prec = (CBTabela_ActPrecedentes)Lista_ActPrecedentes.elementAt(i);
			act_prec.index = i + 1;
			CBTabela_ActResultados miles = (CBTabela_ActResultados)Lista_Resultados.elementAt(i);
			miles.upd_index(i + 1);
			CBRegisto_ActDescResult miles_d = (CBRegisto_ActDescResult)Lista_DescResult.elementAt(i);
			miles_d.index = i + 1;
			CBTabela_ActRecursosInt rec_int = (CBTabela_ActRecursosInt)Lista_RecursosInt.elementAt(i);
			rec_int.tab_index = i + 1;
		}
	}
	/**
	 * Insert or delete shifts the number of the selected activity and all later ones, so either is
	 * refused when an investment row references that number or higher: with row 3 selected, an
	 * investment row for activity "5" blocks it.
	 */
	boolean del_ins_ok(String option)
	{
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		boolean emp_ok=false;
		String msg = "";
		// -------------------------------------------
		//  Verifica se a actividade ou seguintes têm linhas no Quadro de Investimentos
		// -------------------------------------------
		String n_ordem = getColValue("n_ordem",n);
		// An empty activity number skips the check and allows the operation.
		if(n_ordem.length()>0)
		{
			for(int j=0; j<CBData.QInv.dados.size(); j++)
			{
				String act = CBData.QInv.getColValue("actividade", j);
				// Both values are parsed as integers, so a non-numeric reference would throw
				// NumberFormatException.
				if(act.length() > 0 && Integer.parseInt(act) >= Integer.parseInt(n_ordem))
				{
					emp_ok = true;
					msg = "Já existem linhas no Quadro de Investimentos definidas para a Actividade com o N.º " + n_ordem + " ou superior.\nImpossível " + option + " Linha!";
					break;
				}
			}

			if(emp_ok)
			{
				JOptionPane.showMessageDialog(null, msg, option+" Linha", JOptionPane.ERROR_MESSAGE, null);
				return false;
			}
			return true;
		}
		return true;
	}
	/**
	 * Section names match the path suffixes getHandler recognises, so written XML routes back to
	 * the same companions on reading.
	 */
	String xmlPrintInternal(int row)
	{
		String xml = "";
		xml += "<Descricao>\n";
		xml += ((CBRegisto_ActDescricao)Lista_Descricao.elementAt(row)).xmlPrint();
		xml += "</Descricao>\n";
		xml += "<Precedentes>\n";
		xml += ((CBTabela_ActPrecedentes)Lista_ActPrecedentes.elementAt(row)).xmlPrint();
		xml += "</Precedentes>\n";
		xml += "<RecursosInt>\n";
		xml += ((CBTabela_ActRecursosInt)Lista_RecursosInt.elementAt(row)).xmlPrint();
		xml += "</RecursosInt>\n";
		xml += "<Resultados>\n";
		xml += ((CBTabela_ActResultados)Lista_Resultados.elementAt(row)).xmlPrint();
		xml += "</Resultados>\n";
		xml += "<DescResult>\n";
		xml += ((CBRegisto_ActDescResult)Lista_DescResult.elementAt(row)).xmlPrint();
		xml += "</DescResult>\n";
		return xml;
	}
	/**
	 * -1 means no Reg element has been read yet.
	 */
	int xml_input_counter = -1;
	public void xmlBegin(String path)
	{
		// The first Reg moves the counter to 0; when the table has fewer rows than the counter
		// needs, on_add_row appends one with its companions. Other paths are ignored.
		if (path.endsWith("/ActLista/Reg"))
		{
			xml_input_counter++;
			if (dados.size() < xml_input_counter + 1)
				on_add_row();
			super.xmlBegin(path);
		}
	} 
	/**
	 * Routes nested sections to the companions of the current Reg, so xmlBegin must have run for
	 * it first; unrecognised paths get null.
	 */
	public XMLDataHandler getHandler(String path)
	{
		if (path.endsWith("/Descricao"))
			return (CBRegisto_ActDescricao)Lista_Descricao.elementAt(xml_input_counter);
		if (path.endsWith("/Precedentes"))
			return (CBTabela_ActPrecedentes)Lista_ActPrecedentes.elementAt(xml_input_counter);
		if (path.endsWith("/RecursosInt"))
			return (CBTabela_ActRecursosInt)Lista_RecursosInt.elementAt(xml_input_counter);
		if (path.endsWith("/Resultados"))
			return (CBTabela_ActResultados)Lista_Resultados.elementAt(xml_input_counter);
		if (path.endsWith("/DescResult"))
			return (CBRegisto_ActDescResult)Lista_DescResult.elementAt(xml_input_counter);
		return null;
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Identificação das Actividades da Operação");
		// Before initialize has run, the list is returned unchanged.
		if (!started)
			return err_list;
		if (!isEmpty())
		{
			Date dt_inicio_op = CFLib.VLD_DATA.parse_date(CBData.DadosProjecto.getByName("dt_inicio").v);
			Date dt_fim_op = CFLib.VLD_DATA.parse_date(CBData.DadosProjecto.getByName("dt_fim").v);
			for(int j=0; j<dados.size(); j++)
			{
				TabError[] e;
				// Mask has one character per column; "R" marks columns 1, 3, 4, 5, 7 and 8 as
				// required, the hidden id columns and the row number are not checked.
				e = isIncompletAll(j, "-R-RRR-RR");
				for(int ii=0; e != null && ii<e.length; ii++)
					err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
				Date dt_inicio = CFLib.VLD_DATA.parse_date(getColValue("data_ini", j));
				Date dt_fim = CFLib.VLD_DATA.parse_date(getColValue("data_fim", j));
				// A null date, from either the row or the operation, skips that comparison.
				if(dt_inicio != null && dt_inicio_op != null && dt_inicio_op.after(dt_inicio))
				{err_list.add_msg(new CHValid_Msg("dt_inicio", "Linha "+(j+1)+": A Data de Início da Actividade não pode ser anterior à Data de Início da Operação"));}
				if(dt_fim != null && dt_fim_op != null && dt_fim.after(dt_fim_op))
				{err_list.add_msg(new CHValid_Msg("dt_inicio", "Linha "+(j+1)+": A Data de Fim da Actividade não pode ser posterior à Data de Fim da Operação"));}
				if(dt_inicio != null && dt_fim != null && dt_inicio.after(dt_fim))
				{err_list.add_msg(new CHValid_Msg("dt_inicio",  "Linha "+(j+1)+": A Data de Início não pode ser posterior à Data de Fim"));}
			}
		}
		else
			err_list.add_msg(new CHValid_Msg("actlista", "Lista vazia"));
		return err_list;
	}
}
