/*
 * Maintains the technical-staff table bound to the Tecnicos page's JTable, with twelve columns
 * running from the row number to the establishment. Each row add, insert and delete is repeated on
 * CBData.Tecnicos2 at the same index, so the two tables stay aligned row for row. Edits arrive
 * through on_update, which renumbers every row, recounts the filled rows into IndicPO and keeps
 * each code column and its description column in step through lookup tables. It also pushes name
 * and entity changes into the internal-resource tables of CBData.ActLista, while validar reports
 * incomplete rows and repeated NIFs.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Tecnicos extends CBTabela{
	Frame_Tecnicos PAG;
	public String getPagina(){return "Tecnicos";}

	public SteppedComboBox
		cboEntidades = null,
		cboEstabs = null;

	CBTabela_Tecnicos(){
		super();
		tag="Tecnicos";
		// If the page is not registered yet, the constructor returns before initialize, so no
		// columns, handler or combo boxes are built.
		PAG = (Frame_Tecnicos) fmeFrame.Paginas.getPage(getPagina()); /* Obrigatório */
		if (PAG==null) return;
		//Componentes da tabela
		initialize();
	}

	CBTabela_Tecnicos(Frame_Tecnicos p){
		super();
		tag="Tecnicos";
		PAG=p;
		//Componentes da tabela
		initialize();
	}

	/**
	 * Needs PAG set first and registers this object on the page. The columns are defined before
	 * init_dados and init_handler run. Column widths are fractions of the scroll pane width minus
	 * 20 pixels.
	 */
	void initialize(){
		PAG.CBData_Tecnicos = this;
		force_xml=true;
		started=true;
		// Definicao de Colunas
		cols = new CHTabColModel[12];
		// Identificacao Colunas
		// 0 - N.º, 1 - NIF, 2 - Nome, 3 - Categoria Profissional (K), 4 - Categoria Profissional, 5 - Nível Qualificação (K),
		// 6 - Nível Qualificação, 7 - Taxa Enc. Sociais, 8 - Horas de Trabalho/Semana, 9 - Remuneração Bruta Mensal, 10 - Entidade (K), 11 - Estab. (K)
		
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("nome", "Nome", true, true, true, null);
		// The code column has no title; its visible partner is column 4, and on_update rewrites
		// whichever of the pair was not edited.
		cols[3] = new CHTabColModel("cat_prof", null, true, false, false, null);
		cols[4] = new CHTabColModel("cat_prof_d", "Categoria<br>Profissional", false, true, true, null);
		cols[5] = new CHTabColModel("grau_acad", null, true, false, false, null);
		cols[6] = new CHTabColModel("grau_acad_d", "Nível de<br>Qualificação", false, true, true, null);
		cols[7] = new CHTabColModel("taxa_segs", "Taxa de<br>Encargos<br>Sociais", true, true, true, CFLib.VLD_PERC);
		cols[8] = new CHTabColModel("htrab_sem", "Horas de<br>Trabalho<br>Semanais", true, true, true, CFLib.VLD_VALOR);
		cols[9] = new CHTabColModel("venc_mes", "Remuneração<br>Bruta<br>Mensal", true, true, true, CFLib.VLD_VALOR);
		cols[10] = new CHTabColModel("entidade", "Entidade<br>Beneficiária", true, true, true, null);
		cols[11] = new CHTabColModel("estab", "Estab.", true, true, true, null);
		
		init_dados(1);
		init_handler(PAG.getJTable_Tecnicos());
		PAG.getJTable_Tecnicos().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_Tecnicos().getWidth()-20;
		on_external_update("");
		handler.set_col_text(0, 0.05, "C");
		handler.set_col_text(1, 0.1, null);
		handler.set_col_text(2, 0.3, null);
		handler.set_col_comboS(4, 0.2, null, CTabelas.CatProfissional, 1, 0);
		handler.set_col_comboS(6, 0.1, null, CTabelas.NiveisQual, 1, 0);
		handler.set_col_text(7, 0.09, "R");
		handler.set_col_text(8, 0.09, "R");
		handler.set_col_text(9, 0.12, "R");
		// The entity combo is kept because _filter_populate_estabs and on_update choose their
		// logic by whether it is null.
		cboEntidades = handler.set_col_comboS(10, 0.12, null, CTabelas.Empresas, 1, 200);
		cboEstabs = handler.set_col_comboFD(11, 0.075, "C", CTabelas.EstabsF1, 1, 200);
		
		CBData.Params.bind_ano_cand_update(this);
	}
	
	/**
	 * Deletion needs a selected index n with 0 <= n < rowCount. The dialog defaults to "Não", and
	 * only answer 0 ("Sim") deletes, from both this table and Tecnicos2.
	 */
	boolean on_del_row(boolean cascade){
		/* retorna true, se eliminou linha e false se nao eliminou linha */
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		int m = handler.j.getRowCount();
		if(n>=m||n==-1){
			JOptionPane.showMessageDialog(null,"Não seleccionou nenhuma linha na tabela!","Apagar Linha",JOptionPane.INFORMATION_MESSAGE,null);
			return false;
		}
		Object[] options = {"   Sim   ", "   Não   "};
		int q = JOptionPane.showOptionDialog(null, "<html>A linha seleccionada " + (cascade?"<strong><u>e toda a informação associada</u></strong> ":"") + "será eliminada. Pretende continuar?</html>",
													"Apagar Linha",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE,
													null,
													options,
													options[1]
												);
		if(q==0){
			del_row_at(n);
			CBData.Tecnicos2.del_row_at(n); // apaga a linha que está em CBData.Tecnicos2, para evitar desalinhamento 
			handler.j.revalidate();
			handler.j.repaint();
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Appends an empty row to both tables so they keep the same length.
	 */
	boolean on_add_row(){
		add_row();
		CBData.Tecnicos2.add_row();
		handler.j.revalidate();
		handler.j.repaint();
		return true;
	}

	boolean on_ins_row(boolean remove_empty){
		/* retorna true, se inseriu linha e false se nao inseriu linha */
		/* a linha se insere imediatamente acima da linha seleccionada */
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		// With no selection (n is -1), nothing is inserted in either table.
		if(n<0) return false;
		ins_row_at(n, remove_empty);
		CBData.Tecnicos2.ins_row_at(n, remove_empty);
		handler.j.revalidate();
		handler.j.repaint();
		return true;
	}
	
	// Tecnicos2 mirrors this table row for row, so copying or moving a row up is refused.
	boolean on_copy_row(){ return false; }
	boolean on_up_row(){ return false; }

	/**
	 * Each XML row element advances idx_xml. When it reaches the current row count, a row is
	 * appended to both tables, so loading N rows grows the table as needed.
	 */
	public void xmlBegin(String path){
		idx_xml++;
		if(idx_xml>=dados.size()){
			add_row();
			CBData.Tecnicos2.add_row();
		}
	}

	/**
	 * Delete or insert at a row is refused only when ActLista is started and some
	 * internal-resource row already references a technician number greater than or equal to this
	 * row's n_ordem. Those numbers would shift when numerar renumbers the rows. Example: selected
	 * n_ordem 3 with a resource referencing 5 is refused, while one referencing 2 is allowed.
	 */
	boolean del_ins_ok(String option){
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		boolean emp_ok=false;
		String msg="";
		String n_ordem = getColValue("n_ordem",n);
		if(n_ordem.length()>0){
			if(!CBData.ActLista.started) return true;
			for(int x=0;x<CBData.ActLista.Lista_RecursosInt.size();x++){
				CBTabela_ActRecursosInt rec_int = (CBTabela_ActRecursosInt)CBData.ActLista.Lista_RecursosInt.elementAt(x);
				for (int j=0;j<rec_int.dados.size();j++){
					String tecnico = rec_int.getColValue("tecnico",j);
					// Both values are parsed as integers, so non-numeric text here throws
					// NumberFormatException.
					if(tecnico.length()>0 && Integer.parseInt(tecnico)>=Integer.parseInt(n_ordem)){
						emp_ok=true;
						msg="Já existem Actividades atribuídas ao Técnico com o N.º " + n_ordem + " ou superior.\n" + "Impossível " + option + " Linha!";
						// This break leaves only the inner loop; the flag check below shows the
						// message and returns.
						break;
					}
				}
				if(emp_ok){
					JOptionPane.showMessageDialog(null,msg,option + " Linha",JOptionPane.ERROR_MESSAGE,null);
					return false;
				}
			}
		}else{ /* Não há Técnico associado Não fazer validação */
			return true;
		}
		return true;
	}

	/**
	 * Writes 1..size into column nCol of this table and of Tecnicos2. Tecnicos2 must have at least
	 * as many rows as this table.
	 */
	void numerar(int nCol){
		int n=0;
		for(int i=0;i<dados.size();i++){
			n++;
			((String[])dados.elementAt(i))[nCol] = Integer.toString(n);
			((String[])CBData.Tecnicos2.dados.elementAt(i))[nCol] = Integer.toString(n);
		}
	}

	/**
	 * Derives the entity code from the text before its hyphen, dropping the character just before
	 * it. For example, "12 - X" has its hyphen at index 3, giving substring(0,2) = "12". Without
	 * an entity combo the code is "0". The establishment list is filtered on column 3 by that
	 * code, and the stored value is reselected at one past its table index.
	 */
	void _filter_populate_estabs(SteppedComboBox cboEstabs, int row){
		String empresa = "";
		if(cboEntidades!=null){
			empresa = getColValue("entidade", row);
			if(empresa.length()>0)
				empresa = empresa.substring(0,empresa.indexOf("-")-1);
		}else{
			empresa="0";
		}
		String estabs = getColValue("estab", row);
		if(empresa.length()==0)
			{cboEstabs.removeAllItems(); cboEstabs.addItem("");}
		else{
			CTabelas.EstabsF1.set_filter(3, empresa);
			CTabelas.EstabsF1._populateComboBox(cboEstabs, 0);
		}
		if(estabs.length()>0){
			int n = CTabelas.EstabsF1.getIndexFromCode(estabs);
			if(n>=0) cboEstabs.setSelectedIndex(n+1);
		}
	}
	
	/**
	 * Counts non-empty rows and stores the total in IndicPO at column pos_op, row 10.
	 */
	void count_tecn(){
		int n=0;
		for(int i=0;i<dados.size();i++){
			if(!isRowEmpty(i)) n++;
		}
		CBData.IndicPO.setColValue("pos_op", 10, String.valueOf(n));
	}

	/**
	 * Every edit renumbers and recounts first, then applies the rules for the edited column.
	 */
	void on_update(String colname, int nRow, String v){
		// preenchimento automatico da numeracao
		numerar(0);
		// calcula de novo o total de tecnicos na operacao
		count_tecn();
		// Code and description pairs: a code is looked up from column 0 to column 1, and a
		// description from column 1 to column 0. An empty value clears the partner.
		if(colname.equals("cat_prof")){
			String cat_prof_d="";
			if(v.length()>0)
				cat_prof_d = CTabelas.CatProfissional.lookup(0, v, 1);
			setColValue("cat_prof_d", nRow, cat_prof_d);
		}
		if(colname.equals("cat_prof_d")){
			String cat_prof="";
			if(v.length()>0)
				cat_prof = CTabelas.CatProfissional.lookup(1, v, 0);
			setColValue("cat_prof", nRow, cat_prof);
		}
		if(colname.equals("grau_acad")){
			String grau_acad_d="";
			if(v.length()>0)
				grau_acad_d = CTabelas.NiveisQual.lookup(0, v, 1);
			setColValue("grau_acad_d", nRow, grau_acad_d);
		}
		if(colname.equals("grau_acad_d")){
			String grau_acad="";
			if(v.length()>0)
				grau_acad = CTabelas.NiveisQual.lookup(1, v, 0);
			setColValue("grau_acad", nRow, grau_acad);
		}
		if(colname.equals("nif") || colname.equals("nome")){
			CBData.Tecnicos2.setColValue(colname, nRow, v);
			// dados do Nome alterados, alterar os dados dos Recursos Internos
			if(colname.equals("nome")){
			    // The resource lookup is refreshed before use so new names resolve. Each resource
			    // table stops editing, re-resolves tecnico_d on rows that have a technician, and
			    // repopulates its combo.
			    CTabelas.RecursoInt.refresh();
				for(int i=0;i<CBData.ActLista.Lista_RecursosInt.size();i++){
					CBTabela_ActRecursosInt tab = (CBTabela_ActRecursosInt)CBData.ActLista.Lista_RecursosInt.elementAt(i);
					tab.handler.__garbage_stop_editing();
					for(int j = 0; j<tab.dados.size(); j++){
						String tecnico = tab.getColValue("tecnico", j);
						if(tecnico!=""){
							tab.setColValue("tecnico_d", j, CTabelas.RecursoInt.lookup(0, tecnico, 1));
						}
					}
					if(tab.tecnicos!=null) CTabelas.RecursoInt._populateComboBox(tab.tecnicos);
				}
			}
		}
		/* preenche na tabela CBData.Tecnicos2 a linha nRow com colname e v */
		if(colname.equals("taxa_segs") || colname.equals("htrab_sem") || colname.equals("venc_mes")){
			// The value copied to Tecnicos2 is read back from this row's data, rounded by
			// _lib.round, and then passed to Tecnicos2.on_update. Empty or "0" clears the column
			// there.
			if(v.length()>0 && !v.equals("0")){
				String d = ((String[])dados.elementAt(nRow))[getColIndex(colname)];
				CBData.Tecnicos2.setColValue(colname, nRow, String.valueOf(_lib.round(Double.parseDouble(d))));
				CBData.Tecnicos2.on_update(colname, nRow, String.valueOf(_lib.round(Double.parseDouble(d))));
			}else{
				CBData.Tecnicos2.setColValue(colname,nRow,"");
				CBData.Tecnicos2.on_update(colname, nRow, "");
			}
		}
		if(colname.equals("estab")){
			CBData.Tecnicos2.setColValue(colname, nRow, v);
			boolean existe=false;
			// While reading XML, a non-empty establishment is checked against its entity. Entity
			// number emp above 0 uses Lista_PromLocal element emp-1, so "2 - X" gives index 1;
			// otherwise CBData.PromLocal is used.
			if(CBData.reading_xml && v.length()>0){
				/* Verifica se o estabelecimento existe na entidade */
				String empresa="0";
				if(CBData.ListaCoop.started){
					empresa = getColValue("entidade", nRow);
					if(empresa.length()>0)
						empresa = empresa.substring(0,empresa.indexOf("-")-1);
				}
				int emp = Integer.parseInt(empresa);
				if(emp>0){
					CBTabela_PromLocal pl=(CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(emp-1);
					existe = pl.existe_estab(v);
				}else{
					existe = CBData.PromLocal.existe_estab(v);
				}
				// estabelecimento inexistente, limpa o valor
				if(!existe){
					// The recursive call runs the empty-value path for the dependents, and the
					// early return skips the filter and upd_interv_proj below.
					on_update("estab",nRow,"");
					setColValue("estab",nRow,"");
					return;
				}
			}
			if(v.length()>0){
				String empresa="0";
				if(CBData.ListaCoop.started){
					empresa = getColValue("entidade", nRow);
					if(empresa.length()>0)
						empresa = empresa.substring(0,empresa.indexOf("-")-1);
				}
				CTabelas.EstabsF1.set_filter(3,empresa);
			}
			// upd_interv_proj gets the row's entity number, or 0 when there is no entity combo.
			if(cboEntidades!=null){
				String empresa = getColValue("entidade", nRow);
				if(empresa.length()>0) {
					empresa = empresa.substring(0,empresa.indexOf("-")-1);
					CBData.PromLocal.upd_interv_proj(Integer.parseInt(empresa));
				}
			}else{
				CBData.PromLocal.upd_interv_proj(0);
			}
		}
		// The new entity is copied into every internal-resource row whose technician equals this
		// row's n_ordem. The outer bound is ActLista's row count, while the index goes into
		// Lista_RecursosInt.
		if(colname.equals("entidade")){
			CBData.Tecnicos2.setColValue(colname, nRow, v);
			String n_ordem = getColValue("n_ordem", nRow);
			if(n_ordem.length()>0){
				for(int j=0;j<CBData.ActLista.dados.size();j++){
					CBTabela_ActRecursosInt rec_int = (CBTabela_ActRecursosInt)CBData.ActLista.Lista_RecursosInt.elementAt(j);
					for(int i=0;i<rec_int.dados.size();i++){
						String tecnico = rec_int.getColValue("tecnico", i);
						if(tecnico.equals(n_ordem)) rec_int.setColValue("entidade", i, v);
					}
				}
			}
			// An establishment belongs to one entity, so changing the entity clears it and reruns
			// the estab path.
			if(cboEntidades!=null){
				setColValue("estab", nRow, "");
				on_update("estab", nRow, "");
			}
		}
	}

	/**
	 * When the code column is written, the matching description is appended as its own element.
	 */
	String on_xml(String tag, int row, String v){
		String s = "";
		if(tag.equals("cat_prof")) s+=_lib.xml_encode("cat_prof_d", getColValue("cat_prof_d", row));
		if(tag.equals("grau_acad")) s+=_lib.xml_encode("grau_acad_d", getColValue("grau_acad_d", row));
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list){
		return validar(err_list, "");
	}

	CHValid_Grp validar(CHValid_Grp err_list, String nt){
		// Without a group, a new one is created whose title ends with nt. If the table was never
		// started, the group is returned unchanged.
		if(err_list==null) err_list = new CHValid_Grp(this, "Pessoal técnico do(s) beneficiário(s) a afectar à operação" + nt);
		if(!started) return err_list;
		TabError e[];
		for(int j=0; j<dados.size(); j++){
			// One mask character per column: '-' at positions 0, 3 and 5 (the number and the two
			// code columns) and 'R' at all the others. Empty rows are skipped.
			String mask= "-RR-R-RRRRRR";
			if(isRowEmpty(j)) continue;
			e = isIncompletAll(j, mask);
			for(int ii=0; e!=null && ii<e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
		}
		// NIF must be distinct across the table's rows.
		if(!isUnique("nif")) err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIF's repetidos"));
		return err_list;
	}
}
