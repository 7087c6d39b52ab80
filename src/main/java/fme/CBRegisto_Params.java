/*
 * Holds the candidacy year, a justification text and two plain text fields on page Params. It
 * turns on the file and action menus and reads year bounds from the config into static fields of
 * CFType_AnoCand. init sets the year to the current one, clamped to those bounds, then calls
 * on_update, which notifies every CBData_Comum registered through bind_ano_cand_update. Objects
 * registered after init has run miss that first notification.
 */
package fme;

import java.util.Date;
import java.util.Vector;

class CBRegisto_Params extends CBRegisto
	{
	public String getPagina() {return ("Params");}

	CBRegisto_Params()
		{
		tag = "Parametros";
		Frame_Params P = (Frame_Params)fmeFrame.Paginas.getPage("Params");
		if(P==null) return;

		started = true;

		Campos.add(new CHCampo_Text ("ano_cand"  , P.getJTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));
		Campos.add(new CHCampo_TextArea("fundamento", P.getJTextArea_Fundam(), this));
		Campos.add(new CHCampo_Text ("sistema"   , P.getJTextField_Sistema(), null));
		Campos.add(new CHCampo_Text ("modalidade", P.getJTextField_Modalidade(), null));

		fmeFrame.jMenuFile_Imprimir.setEnabled(true);
        fmeFrame.jMenuAccoes_ValidarPagina.setEnabled(true);
		fmeFrame.jMenuAccoes_Validar.setEnabled(true);  
		fmeFrame.jMenuAccoes_Limpar.setEnabled(true);  
		fmeFrame.jMenuAccoes_Enviar.setEnabled(true);  
		fmeFrame.jMenuFile_Save.setEnabled(true);
        fmeFrame.jMenuFile_SaveAs.setEnabled(true);

		// A missing key keeps the type's own bound. A present but non-numeric value throws
		// NumberFormatException. The bounds are static, so every reader of CFType_AnoCand sees
		// them.
		if(CParseConfig.hconfig.get("ano_cand_inicial")!=null) 
			{
			CFType_AnoCand.ano_inicial=Integer.parseInt(CParseConfig.hconfig.get("ano_cand_inicial").toString());
			} // if
		if(CParseConfig.hconfig.get("ano_cand_final")!=null)
			{
			CFType_AnoCand.ano_final=Integer.parseInt(CParseConfig.hconfig.get("ano_cand_final").toString());
			} // if
		} // CBRegisto_Params()

	CHValid_Grp validar_1(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Enquadramento no Aviso de Abertura");
		extract();

		// Anos de Candidatura
		if(getByName("ano_cand").isEmpty())		{ err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Referência - %o")); }
		else
			{
			// A non-numeric value here would throw NumberFormatException.
			int ano = Integer.parseInt(getByName("ano_cand").v);
			// Both bounds are inclusive: with bounds 2010 and 2015, 2015 passes and 2016 fails.
			if(ano < CFType_AnoCand.ano_inicial || ano > CFType_AnoCand.ano_final)	{ err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura inválido")); }
			}

		return err_list;
		}

	CHValid_Grp validar_2(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Fundamentação do enquadramento no Aviso de Abertura");
		extract();

		// This page's limit is 1000 characters, not the 10000 used by the other text records.
		String erro = "Texto demasiado extenso. Por favor, abrevie até 1000 caracteres.";

		if(getByName("fundamento").isEmpty())		{ err_list.add_msg(new CHValid_Msg("fundamento", "%o")); }
		if(!getByName("fundamento").isEmpty() && getByName("fundamento").v.length() > 1000)	{ err_list.add_msg(new CHValid_Msg("fundamento", erro)); }

		return err_list;
		}

	void init()
		{
		Date d = new Date();
		// getYear counts from 1900. The current year is clamped into the range the constructor
		// took from the config, or the type's own where a key is missing.
		int ano = d.getYear()+1900;
		if(ano<CFType_AnoCand.ano_inicial) ano=CFType_AnoCand.ano_inicial;
		else if(ano>CFType_AnoCand.ano_final) ano=CFType_AnoCand.ano_final;
		getByName("ano_cand").setStringValue(""+ano);
		// Called directly so that every bound listener learns the year set here.
		on_update("ano_cand");
		}

	/**
	 * Listeners are notified in registration order; the same object may be added more than once
	 * and is then notified once per entry.
	 */
	Vector ano_cand_updates = new Vector();
	void bind_ano_cand_update(CBData_Comum d) { ano_cand_updates.add(d); }

	void on_update(String tag)
		{
		if(tag.equals("ano_cand"))
			{
			for(int i=0;i<ano_cand_updates.size();i++)
				{
				((CBData_Comum)ano_cand_updates.elementAt(i)).on_external_update(tag);
				}
			return;
			}
		}

	} // class CBRegisto_Params extends CBRegisto
