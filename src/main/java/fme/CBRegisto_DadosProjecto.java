/*
 * Holds the project's description, typology, operation type, dates, derived month count,
 * investment totals and training choice for page Proj_1. Validation is split into three groups.
 * Group 1 also checks tipo_dom against the sector in CBData.Promotor and passes the same group to
 * CBData.Tipologia. on_update refreshes CTabelas.Empresas when operacao changes and recomputes
 * n_meses whenever either date changes. on_xml adds the typology's description to the XML output.
 */
package fme;

import java.util.Date;

class CBRegisto_DadosProjecto extends CBRegisto
	{
	public String getPagina() {return ("Proj_1");}

	public Frame_Proj_1 P07;

	CHValid_Grp validar_1(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Descrição e Tipologia");
		extract();

		if(getByName("designacao").isEmpty())		err_list.add_msg(new CHValid_Msg("designacao", "Designação - %o"));
		if(getByName("tipo_dom"  ).isEmpty())		err_list.add_msg(new CHValid_Msg("tipo_dom"  , "Tipologia Dominante - %o"));

		else
			{
			String sector = CBData.Promotor.getByName("sector").v;
			// An empty sector skips the rule, and sectors "05" and "16" are the only ones that
			// allow typologies "16" and "17".
			if(!sector.equals("") && !sector.equals("05") && !sector.equals("16"))
				{
				String tip = getByName("tipo_dom").v;
				if(tip.equals("16") || tip.equals("17"))
					err_list.add_msg(new CHValid_Msg("tipol_assoc", "Tipologia Dominante - não aplicável ao sector seleccionado"));
				}
			}
		
		// Tipologia adds its own messages to this group rather than to a separate one.
		CBData.Tipologia.validar(err_list);

		if(getByName("operacao").isEmpty())		err_list.add_msg(new CHValid_Msg("operacao", "Operação - %o"));

		return err_list;
		}


	CHValid_Grp validar_2(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Calendarização");
		extract();

		if(getByName("dt_inicio").isEmpty())		err_list.add_msg(new CHValid_Msg("dt_inicio", "Data de Início da Operação - %o"));
		if(getByName("dt_fim"   ).isEmpty())		err_list.add_msg(new CHValid_Msg("dt_fim"   , "Data de Fim da Operação - %o"));

		// The order check runs only when both dates parse.
		Date dt_inicio = CFType_Data.parse_date(getByName("dt_inicio").v);
		Date dt_fim    = CFType_Data.parse_date(getByName("dt_fim"   ).v);

		// before() is strict, so equal start and end dates pass.
		if(dt_inicio != null && dt_fim != null && dt_fim.before(dt_inicio))
			err_list.add_msg(new CHValid_Msg("dt_inicio", "Data de Início não pode ser posterior à Data de Fim da Operação"));
	
		return err_list;
		}

	CHValid_Grp validar_3(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Formação");
		extract();

		if(getByName("formacao").v.equals(""))	
			err_list.add_msg(new CHValid_Msg("formacao", "Pretende apresentar um Programa de Formação associado ao projecto? - %o"));

		return err_list;
		}
	CBRegisto_DadosProjecto()
		{
		tag = "DadosProjecto";
		
		// Ligação à Página
		P07 = (Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1");
		if(P07==null) return;
		started = true;

		Campos.add(new CHCampo_Text ("acronimo"   , P07.getJTextField_Acronimo()  , null, this));
		Campos.add(new CHCampo_Text ("designacao" , P07.getJTextField_Designacao() , null, this));
		Campos.add(new CHCampo_Combo("tipo_dom"   , "TipoProjDom", P07.getJComboBox_TipologiaDom(), this));

		// The options are listed in the same order as the checkboxes added below: Individual, then
		// Transversal.
		CHCampo_Opt opt_c = new CHCampo_Opt("operacao", this);
		opt_c.setOptions("1", "2");
		opt_c.addComponent(P07.getJCheckBox_Individual());
		opt_c.addComponent(P07.getJCheckBox_Transversal());

		opt_c.dummy = P07.jCheckBox_OperacaoClear;

		Campos.add(opt_c);

		Campos.add(new CHCampo_Text ("dt_inicio", P07.getJTextField_Inicio() , CFLib.VLD_DATA  , this));
		Campos.add(new CHCampo_Text ("n_meses", P07.getJTextField_Meses(), CFLib.VLD_VALOR_S, this));
		Campos.add(new CHCampo_Text ("dt_fim"   , P07.getJTextField_Fim()    , CFLib.VLD_DATA  , this));

		Campos.add(new CHCampo_Text ("inv_geral"    , P07.getJTextField_InvOutros() , CFLib.VLD_VALOR , null));
		Campos.add(new CHCampo_Text ("inv_pessoal"  , P07.getJTextField_InvPessoal(), CFLib.VLD_VALOR , null));
		Campos.add(new CHCampo_Text ("investimento" , P07.getJTextField_InvTotal()  , CFLib.VLD_VALOR , null));

		CHCampo_Opt opt_f = new CHCampo_Opt("formacao", this);	
		opt_f.setOptions("1", "0");
		opt_f.addComponent(P07.getJCheckBox_Sim());
		opt_f.addComponent(P07.getJCheckBox_Nao());
		opt_f.dummy=P07.jCheckBox_FormacaoClear;
		Campos.add(opt_f);
		}

	// Actualiza o valor consolidado n_meses
	void on_update(String tag)
		{	
		if(tag.equals("operacao"))
			CTabelas.Empresas.refresh();

		if(tag.equals("dt_inicio") || tag.equals("dt_fim"))
			{
			String dt_inicio = getByName("dt_inicio").v;
			String dt_fim    = getByName("dt_fim"   ).v;

			// Cálculo do n_meses: Diferença entre Anos, Meses e Dias e Descontar uma Unidade no Número de Meses
			if(dt_inicio.length()==0 || dt_fim.length()==0 || dt_fim.compareTo(dt_inicio)<0)
				{
				getByName("n_meses").setStringValue("");
				return;
				}
			// Double.toString always writes a decimal point, e.g. "1.0".
			getByName("n_meses").setStringValue(Double.toString(n_meses(dt_inicio,dt_fim)));
			}
		}

	// Número de meses (fraccionário) entre duas datas no formato aaaa-mm-dd
	double n_meses(String dt_inicio, String dt_fim)
		{
		int		ano_i		;
		int		ano_f		;
		int		mes_i		;
		int		mes_f		;
		int		dia_i		;
		int		dia_f		;
		double	n_meses		;
		double 	mes;
		double	ndias		;

		// The fixed substring positions require exactly aaaa-mm-dd; a shorter string throws.
		ano_i = Integer.parseInt(dt_inicio.substring(0,4));		// Entre Anos
		ano_f = Integer.parseInt(dt_fim   .substring(0,4));		
		mes_i = Integer.parseInt(dt_inicio.substring(5,7));		// Entre Meses e Dia(dos vários meses das duas datas)
		mes_f = Integer.parseInt(dt_fim   .substring(5,7));	
		dia_i = Integer.parseInt(dt_inicio.substring(8,10));	
		dia_f = Integer.parseInt(dt_fim   .substring(8,10));	

		// Counts the whole months strictly between the two dates. Example: 2024-01-15 to
		// 2024-03-10 gives 0*12+(3-1-1) = 1.
		n_meses =  (ano_f-ano_i)*12+(mes_f-mes_i-1); // Entre Anos

		// Soma de Dias Entre Meses... Faltam os meses completos, mas dias em falta +1
		mes = mes_i; ndias=0;
		if(											mes==1  || mes==3 || mes==5 || mes==7 || mes==8 || mes==10 || mes==12	) ndias=31;
		if(											mes==4  || mes==6 || mes==9 || mes==11										) ndias=30;
		// February gets 29 days whenever the year is divisible by 4.
		if( mes==2 && (ano_i%4)==0																							) ndias=29;
		if( mes==2 && (ano_i%4)!=0																							) ndias=28;
		// Adds the part of the start month from the start day onward, counting that day:
		// (31-15+1)/31 ≈ 0.548 for 15 January. Same month, 2024-01-01 to 2024-01-31: -1 + 31/31 +
		// 31/31 = 1.0.
		n_meses += (ndias-dia_i+1)/ndias;
		// Soma de Dias do Mês Final
		mes = mes_f;
		if(											mes==1  || mes==3 || mes==5 || mes==7 || mes==8 || mes==10 || mes==12	) ndias=31;
		if(											mes==4  || mes==6 || mes==9 || mes==11										) ndias=30;
		if( mes==2 && (ano_f%4)==0																							) ndias=29;
		if( mes==2 && (ano_f%4)!=0																							) ndias=28;
		// Adds the elapsed part of the end month: 10/31 ≈ 0.323 for 10 March, so the example
		// totals about 1.871.
		n_meses += dia_f/ndias;
		return n_meses;
		}
	String on_xml(String tag)
		{
		String s = "";
		// Only tipo_dom produces extra XML: an empty tipo_dom_d element when no code is set,
		// otherwise the code's description. Every other tag adds nothing.
		if(tag.equals("tipo_dom"))
			{
			String c = getByName(tag).getStringValue();
			if(c.length()==0) s+= "<tipo_dom_d/>\n";
			else              s+= _lib.xml_encode("tipo_dom_d", CTabelas.TipoProjDom.getDesign(c));
			}
		return s;
		}
	
	}
