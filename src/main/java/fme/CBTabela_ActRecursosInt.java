/*
 * Backs the table of internal technical staff for one activity, with hours for each of five years
 * around the application year. Picking a technician's designation fills in the technician code and
 * that technician's entity. Each edit or row deletion makes Tecnicos2 recompute personnel costs.
 * on_external_update builds the two-level header with year labels derived from ano_cand. validar
 * builds a per-row mask that requires hours only for years within the activity's start and end
 * years, and it flags hours entered outside that span.
 */
package fme;

import javax.swing.JComboBox;

/*
 ************************************************************************************************************************
 * MAPAS DE ACTIVIDADES ::   LISTA DE Recursos internos: (TÉCNICOS)
 ************************************************************************************************************************
 */
class CBTabela_ActRecursosInt extends CBTabela 
{
Frame_ActRecursos PAG;
@Override 
public String getPagina() {  return "ActRecursos"; }

public SteppedComboBox cboTarefas=null;								// Combos de escolha de componente

JComboBox tecnicos;

/**
 * Counts from 1; ActLista is read at tab_index-1.
 */
int tab_index=0;		// index da actividade a qual pointa esta tabela

	
CBTabela_ActRecursosInt() 
	{ 
	PAG = (Frame_ActRecursos) fmeFrame.Paginas.getPage("ActRecursos");
	if (PAG==null) return; 
	initialize();	
	}

/**
 * tab_index is set before initialize, which uses it in the table's name.
 */
CBTabela_ActRecursosInt(Frame_ActRecursos p, int idx) { tab_index=idx; PAG=p; initialize();}	 // construtor c/ index

@Override
void initialize()
	{	
	PAG.CBData_ActRecursosInt = this;
	tag = "ActRecursosInt";
	started = true;		

	// Columns 4 to 8 hold hours for ano_cand-1 through ano_cand+3, in that order, and validar
	// depends on these positions.
	cols    =  new CHTabColModel[9];
	cols[0] = new CHTabColModel("tecnico",null,true,false,false,null);				
	cols[1] = new CHTabColModel("tecnico_d", "Técnico",true,true,true,null);	
	cols[2] = new CHTabColModel("entidade", "Entidade<br>Beneficiária",true,false,true,null);	
	cols[3] = new CHTabColModel("design", "Conteúdo Funcional da Participação",true,true,true,null);	
	cols[4] = new CHTabColModel("ano_p1", "Ano -1", true,true,true, CFLib.VLD_NUM_0);
	cols[5] = new CHTabColModel("ano_0", "Ano 0", true,true,true, CFLib.VLD_NUM_0);
	cols[6] = new CHTabColModel("ano_1", "Ano 1", true,true,true, CFLib.VLD_NUM_0);
	cols[7] = new CHTabColModel("ano_2", "Ano 2", true,true,true, CFLib.VLD_NUM_0);
	cols[8] = new CHTabColModel("ano_3", "Ano 3", true,true,true, CFLib.VLD_NUM_0);
	
    init_dados(10);

	// Inicialização visual da tabela
	init_handler(PAG.getJTable_ActRecursosInt());
	PAG.getJTable_ActRecursosInt().addKeyListener(new TableKeyListener(this));			// permite cut_and_paste p/outras folhas
	handler.width=PAG.getJScrollPane_ActRecursosInt().getWidth()-20;	
	// Appends the activity index so each activity's table gets its own name.
	PAG.getJTable_ActRecursosInt().setName(PAG.getJTable_ActRecursosInt().getName()+"_"+tab_index);

	// With an empty tag the year labels are not recomputed, so the header starts as "Ano -1" to
	// "Ano 3".
	on_external_update("");
	
	tecnicos=handler.set_col_comboS(1,0.15,null, CTabelas.RecursoInt,1, 200);	
	handler.set_col_text(2,0.11,null);
	handler.set_col_text(3,0.34,null);
	handler.set_col_text(4,0.08,"R");
	handler.set_col_text(5,0.08,"R");
	handler.set_col_text(6,0.08,"R");
	handler.set_col_text(7,0.08,"R");
	handler.set_col_text(8,0.08,"R");
	// Binds the table to application-year updates on Params; only the tag "ano_cand" changes the
	// labels.
	CBData.Params.bind_ano_cand_update(this);

	}

@Override
void on_update(String colname, int nRow, String v)	
	{	
	// Costs are recomputed on every edit, before the column-specific handling, except while XML is
	// being read.
	if (!CBData.reading_xml) CBData.Tecnicos2.calc_custo_pessoal();
	
	if (colname.equals("tecnico_d"))		
		{
		String tecnico="";
		if (v.length()>0) tecnico=CTabelas.RecursoInt.lookup(1, v, 0);
		this.setColValue("tecnico", nRow, tecnico);
		
		String entidade="";
		// Technician codes count from 1, so code "2" takes the entidade of Tecnicos row 1; an
		// empty code leaves the entity empty.
		if (tecnico.length()>0) entidade=CBData.Tecnicos.getColValue("entidade",Integer.parseInt(tecnico)-1);
		this.setColValue("entidade", nRow, entidade);
		// The "entidade" column matches no branch, so this call only triggers the cost
		// recomputation again.
		on_update("entidade", nRow, entidade);

		}

	if (colname.equals("tarefa_d"))		
		{
		this.setColValue("tarefa", nRow, "");
		}
	}

// The hours of a deleted row leave the personnel costs.
@Override
void del_row_at(int n) { super.del_row_at(n); CBData.Tecnicos2.calc_custo_pessoal(); }

//-------------------------------------------------------------------------------------
// INTERFACE work CBTabela

@Override
String on_xml(String tag, int row, String v) { return ""; }

//-------------------------------------------------------------------------------------
// INTERFACE on_external_update

@Override public void on_external_update(String tag)
	{
	// Until initialize sets started, cols and the table are not ready.
	if (!started) return;
	
	// Ano candidatura
	String anos[]={"Ano -1","Ano 0","Ano 1","Ano 2","Ano 3"};
	
	if (tag.equals("ano_cand"))	// ano da candidatura
		{
		int ano=(int) CBData.Params.getByName("ano_cand").valueAsDouble();
		// For example, ano 2021 gives the labels 2020, 2021, 2022, 2023 and 2024; an ano of 0 or
		// less keeps the defaults.
		if (ano>0) // inicialização virá por UPDATE externo
			{
			anos[4]=Integer.toString(ano+3);
			anos[3]=Integer.toString(ano+2);
			anos[2]=Integer.toString(ano+1);
			anos[1]=Integer.toString(ano+0);
			anos[0]=Integer.toString(ano-1);
			}

		// Updates the column models' names; the visible header is rebuilt separately below.
		cols[getColIndex("ano_p1")].col_name = "Número de Horas - "+anos[0];
		cols[getColIndex("ano_0")].col_name="Número de Horas - "+anos[1];		// ano candidatura
		cols[getColIndex("ano_1")].col_name="Número de Horas - "+anos[2];		// ano +1
		cols[getColIndex("ano_2")].col_name="Número de Horas - "+anos[3];		// ano +2
		cols[getColIndex("ano_3")].col_name="Número de Horas - "+anos[4];		// ano +3
		}
	
	// Temos de redesehnar o cabeçalho------------------------------------------------------------
	ui=new GroupableTableHeaderUI();
	ui.setH(2,PAG.getJTable_ActRecursosInt());	// dois níveis de colunas
	
	// The first three headers take both levels, while the hours group spans five columns on the
	// top level, with one year label under each column.
	ui.add_col(0, 0,1,2,"Técnico");	
	ui.add_col(1, 0,1,2,"<html><center>Entidade<br>Beneficiária</center></html>");	
	ui.add_col(2, 0,1,2,"<html><center>Conteúdo Funcional da Participação</center></html>");	
	
	// cinco anos, gerados a partir do ano da candidatura
	ui.add_col(3, 0,5,1,"Número de Horas");	
	ui.add_col(3, 1,1,1,anos[0]);	
	ui.add_col(4, 1,1,1,anos[1]);	
	ui.add_col(5, 1,1,1,anos[2]);	
	ui.add_col(6, 1,1,1,anos[3]);	
	ui.add_col(7, 1,1,1,anos[4]);	
	// The header UI is installed only after all of its groups have been added.
	PAG.getJTable_ActRecursosInt().getTableHeader().setUI(ui);

	}
	
//*************************************************************************************
//*************************************************************************************
// FUNCOES DE TRATAMENTO DA INFORMACAO
//*************************************************************************************
//*************************************************************************************
//-------------------------------------------------------------------------------------
// FUNCAO   ::   validar
//-------------------------------------------------------------------------------------

CHValid_Grp validar(CHValid_Grp err_list)   { return validar(err_list ,""); }

CHValid_Grp validar(CHValid_Grp err_list, String nt)
	{
	if (err_list==null) err_list = new CHValid_Grp(this, "Pessoal técnico do(s) beneficiário(s)"+nt);  
	// A table that was never initialized contributes no messages.
	if (!started) return err_list;
	
	// verificar se linhas estão preenchidas
	if (this.isEmpty()) err_list.add_msg(new CHValid_Msg("actrecursosint", "Lista vazia"));


	for (int j = 0; j < dados.size(); j++)		
		{
		// anos a considerar na validação
		int ano=(int) CBData.Params.getByName("ano_cand").valueAsDouble()-1;	// começamos no ano anterior
		
		// encontrar a data de início da actividade
		String dt_act_i=CBData.ActLista.getColValue("data_ini",tab_index-1);
		// Dates are expected as yyyy-mm-dd (10 characters), and only the first four characters,
		// the year, are used.
		String dt_act_f=CBData.ActLista.getColValue("data_fim",tab_index-1);	// previsao do fim da actividade
		String mask="-RRR";	// máscara de verificação						
		// Extends "-RRR" (columns 0–3) with one character per year column. For example, with
		// ano_cand 2021 and an activity running from 2021-05-01 to 2022-12-31, the years 2020 to
		// 2024 give "-RRR-RR--". If either date is not 10 characters long, every year is "-".
		int ai=4;
		for (ai=4;ai<=8;ai++)	// para os 5 anos de validação, determinados dinamicamente
				{
				int v_ano=ano+ai-4;
				if ((dt_act_i.length()==10)&&(v_ano>=Integer.parseInt(dt_act_i.substring(0,4)))
					&&(dt_act_f.length()==10)&&(v_ano<=Integer.parseInt(dt_act_f.substring(0,4))))				
							mask=mask.concat("R");
							else mask=mask.concat("-");
				}

		TabError[] e = isIncompletAll(j, mask);		// usar a macara
		
		for (int ii=0; (e!=null)&&(ii < e.length); ii++) 
			err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
		
		// Validar de modo a que quando os campos estejam nulos ou a zero não interessa data---------------------
		for (int a=4;a<=8;a++)
			{
			String v=this.getColValue(cols[a].col_tag, j);
			// Empty or "0" hours skip the date checks for that year.
			if ((v.length()>0)&&(!v.equals("0")))
				{
				
				// Flags hours in a year before the activity's start year; the message names that
				// year.
				if (
					(dt_act_i.length()==10)&&
					(ano<Integer.parseInt(dt_act_i.substring(0,4)))
					)	err_list.add_msg(new CHValid_Msg("data_ini", "Linha "+(j+1)+": "+ano+" - anterior à Data de Início da própria actividade"));

				// Flags hours in a year after the activity's end year.
				if ((dt_act_f.length()==10)&&(ano>Integer.parseInt(dt_act_f.substring(0,4))))	
						err_list.add_msg(new CHValid_Msg("data_ini", "Linha "+(j+1)+": "+ano+" -  posterior à Data de Fim "+"da própria actividade"));	
				}
			// ano advances for every column, whether it holds a value or not, so it stays equal to
			// that column's year.
			ano++;				
			}
	
		}

	return err_list;
	}		

} // end-class
