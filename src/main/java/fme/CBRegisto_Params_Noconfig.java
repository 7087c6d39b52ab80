/*
 * The page is fetched in a field initializer, so it is resolved before the constructor body runs;
 * if it is missing, no fields are added and the menus are left as they were. The combos take their
 * entries from the SistemaIncentivos and Modalidades tables. The year is always reset to the fixed
 * "2007" by init, whatever the config holds.
 */
package fme;

/**
 * Params variant that keeps ano_cand, sistema and modalidade and disables the file and action menus.
 */
class CBRegisto_Params_Noconfig extends CBRegisto
	{
	public String getPagina() {return ("Params");}

	Frame_Params P = (Frame_Params)fmeFrame.Paginas.getPage("Params");

	CBRegisto_Params_Noconfig()
		{
		tag = "Params";
		if(P==null) return;

		started = true;

		Campos.add(new CHCampo_Text ("ano_cand"  , P.getJTextField_AnoCand(), CFLib.VLD_ANO, this));
		Campos.add(new CHCampo_Combo("sistema"   , "SistemaIncentivos", P.getJComboBox_Sistema(), this));
		Campos.add(new CHCampo_Combo("modalidade", "Modalidades", P.getJComboBox_Modalidade(), this));
		
		fmeFrame.jMenuFile_Imprimir.setEnabled(false);
        fmeFrame.jMenuAccoes_ValidarPagina.setEnabled(false);
		fmeFrame.jMenuAccoes_Validar.setEnabled(false);  
		fmeFrame.jMenuAccoes_Limpar.setEnabled(false);  
		fmeFrame.jMenuAccoes_Enviar.setEnabled(false);  
		fmeFrame.jMenuFile_Save.setEnabled(false);
        fmeFrame.jMenuFile_SaveAs.setEnabled(false);

	
		} // CBRegisto_Params_Noconfig()

	CHValid_Grp validar(CHValid_Grp err_list)
		{
		// No checks run; the argument is returned as given, null included.
		return err_list;
		}

	void init()
		{
		getByName("ano_cand").setStringValue("2007");
		}

	void on_update(String tag)
		{
		if(tag.equals("sistema"))
			{
			String sistema   = getByName("sistema"  ).getStringValue();
			String modalidade= getByName("modalidade").getStringValue();

			if(sistema.length()>0 && sistema.equals("10"));
			}
		if(tag.equals("sistema") || tag.equals("modalidade"))
			{
			String sistema   = getByName("sistema"  ).getStringValue();
			String modalidade= getByName("modalidade").getStringValue();

			if( !sistema.equals("20") && sistema.equals("10"))
				{
				if(modalidade.equals("")) ;
				}

			}
		}
	} // class CBRegisto_Params_Noconfig extends CBRegisto
