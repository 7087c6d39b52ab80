/*
 * Backs the table of activities that precede one activity: each row picks an activity by its
 * designation, and the code fills in that activity's number and start and end dates. initialize
 * registers the table with its page, defines four columns and sets up the visual handler.
 * on_update keeps the number and the designation in step. validar checks that rows are complete,
 * rejects an activity listed as its own predecessor, and flags a predecessor that ends after this
 * activity starts.
 */
package fme;

import java.util.Date;

/*
 ************************************************************************************************************************
 * MAPAS DE ACTIVIDADES: COMBO BOX: PRECEDENTES
 ************************************************************************************************************************
 */
class CBTabela_ActPrecedentes extends CBTabela 
{
Frame_ActPrecedentes PAG;
@Override
public String getPagina() {  return "ActPrecedentes"; }

/**
 * Counts from 1, since validar reads this activity's description at index-1.
 */
int index=0;    // índice da actividade actual

public SteppedComboBox cboActiv=null;        // Combos de escolha de componente
	
CBTabela_ActPrecedentes() 
	{ 
	PAG = (Frame_ActPrecedentes) fmeFrame.Paginas.getPage("ActPrecedentes");
	// Without a registered page, initialize is skipped, so started stays false and validar returns
	// an empty error list.
	if (PAG==null) return; 
	initialize(); 
	}

CBTabela_ActPrecedentes(Frame_ActPrecedentes p, int idx) { index=idx; PAG=p; initialize();}

@Override
void initialize()
	{	
	PAG.CBData_ActPrecedentes = this;	// disponibilizar na página mãe 
	tag = "Precedentes";
	started = true;		

		cols    =  new CHTabColModel[4];
		cols[0] = new CHTabColModel("activ","Nº da<br>Activ.",true,false,true,null);				
		cols[1] = new CHTabColModel("activ_d","Designação da Actividade",true,true,true,null);	
		cols[2] = new CHTabColModel("data_ini", "Data de<br>Início",true,false,true, CFLib.VLD_DATA);
		cols[3] = new CHTabColModel("data_fim", "Data de<br>Fim",true,false,true, CFLib.VLD_DATA);
    init_dados(8);

	// Inicialização visual da tabela
	init_handler(PAG.getJTable_ActPrecedentes());
	PAG.getJTable_ActPrecedentes().addKeyListener(new TableKeyListener(this));			// permite cut_and_paste p/outras folhas
	handler.width=PAG.getJScrollPane_ActPrecedentes().getWidth()-20;
	handler.set_col_text(0,0.08,"C");
	// The combo on column 1 draws its choices from CTabelas.ActPrecedentes.
	cboActiv=handler.set_col_comboS(1,0.68,null, CTabelas.ActPrecedentes,1, 400);	
	handler.set_col_text(2,0.12,null);
	handler.set_col_text(3,0.12,null);
	}
	
//*************************************************************************************
//*************************************************************************************
// FUNCOES DE TRATAMENTO DA INFORMACAO
//*************************************************************************************
//*************************************************************************************
	

void on_update(String colname, int nRow, String v)
	{
	if (colname.equals("activ_d"))	
		{
		// Encontrar o código da actividade correspondente à designacao
		String activ="", d_i="", d_f="";
		if (v.length()>0) 
			{
			// Maps the designation (column 1) to the activity code (column 0); the code counts
			// from 1, so code "3" reads its dates from ActLista row 2.
			activ=CTabelas.Actividades.lookup(1, v, 0);
	
			// While XML is being read, the dates are not looked up and are written back empty.
			if (!CBData.reading_xml)
				{
				d_i = CBData.ActLista.getColValue("data_ini",Integer.parseInt(activ)-1);
				d_f = CBData.ActLista.getColValue("data_fim",Integer.parseInt(activ)-1);
				}
			}
		// An empty designation clears the code and both dates together.
		setColValue("activ", nRow, activ);
		setColValue("data_ini", nRow, d_i);
		setColValue("data_fim", nRow, d_f);
		}

	if (colname.equals("activ"))	
		{
		// Encontrar a designação da actividade correspondente ao código
		String activ_d="";
		// Reverse lookup, from code (column 0) to designation (column 1); an empty code clears the
		// designation.
		if (v.length()>0) activ_d=CTabelas.Actividades.lookup(0, v, 1);
		setColValue("activ_d", nRow, activ_d);
		}

	
	}

//-------------------------------------------------------------------------------------
// INTERFACE work CBTabela

@Override
String on_xml(String tag, int row, String v) { return ""; }

//-------------------------------------------------------------------------------------
// FUNCAO   ::   validar
//-------------------------------------------------------------------------------------

CHValid_Grp validar(CHValid_Grp err_list)   { return validar(err_list,""); }

CHValid_Grp validar(CHValid_Grp err_list, String nt)
	{
	if (err_list==null) err_list = new CHValid_Grp(this, "Actividades Precedentes"+nt);  
	if (!started) return err_list;
	
	// verificar se linhas estão preenchidas
	for (int j = 0; j < dados.size(); j++)		
			{
			// Column 0 is not checked; the designation and both dates must be filled.
			String mask="-RRR";	// máscara de verificação
			TabError[] e = isIncompletAll(j, mask);
			for (int ii=0; (e!=null)&&(ii < e.length); ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
	
			// Consistência dos dados
			String activ = this.getColValue("activ", j);
			// Compares the row's code with index as text, so index 3 matches the code "3".
			if (activ.equals(index+"")) err_list.add_msg(new CHValid_Msg("acttarefas", "Linha "+(j+1) 
				+": uma actividade não pode ser precedente dela própria"));
			else
				{
				 // This activity's own start date comes from ActLista.Lista_Descricao, not from
				 // this table.
				 CBRegisto_ActDescricao act_desc = (CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt(index-1);
				Date dt_inicio=CFLib.VLD_DATA.parse_date(act_desc.getByName("data_ini").v);
				// An error is raised only when this activity's start is strictly before the
				// predecessor's end. For example, a start of 2020-03-01 against an end of
				// 2020-04-30 fails, while equal dates pass; an unparseable date skips the check.
				Date dt_fim=CFLib.VLD_DATA.parse_date(this.getColValue("data_fim", j));
				// verificar se datas de início da actividade j é maior 
				if ((dt_inicio!=null)&&(dt_fim!=null)&&(dt_inicio.compareTo(dt_fim)<0))
					{
					err_list.add_msg(new CHValid_Msg("dt_inicio",
						"Linha "+(j+1)+": A Data de Fim da actividade precedente não pode ser posterior à Data de Início da própria actividade"));		
					}
	
				}
			}

	return err_list;
	}	
	
} // end-class
