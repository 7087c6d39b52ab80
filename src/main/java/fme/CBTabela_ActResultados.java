package fme;

/*
 ************************************************************************************************************************
 * MAPAS DE ACTIVIDADES ::   LISTA DE RESULTADOS DA ACTIVIDADE
 ************************************************************************************************************************
 */
class CBTabela_ActResultados extends CBTabela 
{
Frame_ActResultados PAG;
@Override
public String getPagina() {  return "ActResultados"; }
public SteppedComboBox cboTarefas;	// Combos de escolha de componente

int index=0;	// index da actividade a qual pointa esta tabela
	
CBTabela_ActResultados() 
	{ 
	PAG = (Frame_ActResultados) fmeFrame.Paginas.getPage("ActResultados");
	if (PAG==null) return; 
	initialize(); 	
	}

CBTabela_ActResultados(Frame_ActResultados p, int idx) { index=idx; PAG=p; initialize();}	 // construtor c/ index

@Override
void initialize()
	{	
	PAG.CBData_ActResultados = this;
	tag = "ActResultados";
	started = true;		
	cols    =  new CHTabColModel[3];
	cols[0] = new CHTabColModel("n_ordem", "N.º",true,false,true,null);				
	cols[1] = new CHTabColModel("descr", "Designação",true,true,true,null);	
	cols[2] = new CHTabColModel("data", "Data<br>(aaaa-mm)",true,true,true, CFLib.VLD_ANO_MES);
    init_dados(10);

	// Inicialização visual da tabela
	init_handler(PAG.getJTable_ActResultados());
	PAG.getJTable_ActResultados().addKeyListener(new TableKeyListener(this));			// permite cut_and_paste p/outras folhas
	handler.width=PAG.getJScrollPane_ActResultados().getWidth()-20;
	// força na tabela para aparecer index
	PAG.getJTable_ActResultados().setName(PAG.getJTable_ActResultados().getName()+"_"+index);
	handler.set_col_text(0,0.05,"C");
	handler.set_col_text(1,0.8,null);
	handler.set_col_text(2,0.15,"C");
	}

@Override
void upd_index(int n)	
	{
	index=n;								// actualiza índice de tabela
	String tab_name=PAG.getJTable_ActResultados().getName();
	// Only the last suffix is replaced, so "name_3" becomes "name_5" for n = 5.
	tab_name=tab_name.substring(0,tab_name.lastIndexOf("_"));	// antes do último traço
	tab_name+="_"+index;
	PAG.getJTable_ActResultados().setName(tab_name);
	}	

//*************************************************************************************
//*************************************************************************************
// FUNCOES DE TRATAMENTO DA INFORMACAO
//*************************************************************************************
//*************************************************************************************
@Override
void on_update(String colname, int nRow, String v)
	{
	// Any edit renumbers column 0, so order numbers always follow the row positions.
	numerar(0); // números de ordem
	}
//-------------------------------------------------------------------------------------
// INTERFACE work CBTabela

@Override
String on_xml(String tag, int row, String v)	 { return ""; }

//-------------------------------------------------------------------------------------
// FUNCAO   ::   validar
//-------------------------------------------------------------------------------------
CHValid_Grp validar(CHValid_Grp err_list)  { return validar(err_list,""); }

CHValid_Grp validar(CHValid_Grp err_list, String nt)
	{
	if (err_list==null) err_list = new CHValid_Grp(this, "Resultados e calendarização da Actividade "+nt);  
	if (!started) return err_list;
	
	// verificar se linhas estão preenchidas
	if (this.isEmpty()) err_list.add_msg(new CHValid_Msg("actresultados", "Lista vazia"));

	for (int j = 0; j < dados.size(); j++)		
		{
		String mask="RRR";	// Número de ordem, designação e data são obrigatórios
		TabError[] e = isIncompletAll(j, mask);		// usar a macara
		for (int ii=0; (e!=null)&&(ii < e.length); ii++)
			err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));	
		
		// Data
		int col_data=getColIndex("data");
		// index is 1-based into the activity list.
		String dt_inicio_act=CBData.ActLista.getColValue("data_ini",index-1);

		// verificar se datas início da actividade para efeito de validação
		String calend= ((String[])dados.elementAt(j))[col_data];
		// Without a full 10-character start date no date check is made.
		if (dt_inicio_act.length()==10)		// só então dados de inicio estão disponíveis
			{
			if (calend.length()==7)
				{		
				// A result date of any length other than 7 is skipped here, since the mask already
				// reports an empty one. The plain string comparison orders correctly because both
				// sides are zero-padded yyyy-mm: the year is compared first, then the month.
				if (calend.compareTo(dt_inicio_act.substring(0,7))<0)
					err_list.add_msg(new CHValid_Msg("data_ini", "Linha "+(j+1)+
						": a Data (aaaa-mm) do resultado esperado não pode ser anterior à Data de Início da própria actividade"));
				}
			} // else data_inicio invalida
		}
	
	return err_list;
	}
	

} // end-class
