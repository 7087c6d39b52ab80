/*
 * Binds one required text area on page Financ under the record tag "TxtFinanc". Validation flags
 * it when it is empty or longer than 10000 characters; the two checks exclude each other, so the
 * field gets at most one message.
 */
package fme;

class CBRegisto_FinanTxt extends CBRegisto
	{
	public String getPagina() {return ("Financ");}

	CHValid_Grp validar(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Descrição das Fontes de Financiamento");
		extract();
	
		String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.";

		if(getByName("texto").isEmpty())		{ err_list.add_msg(new CHValid_Msg("texto", "%o")); }
		if(!getByName("texto").isEmpty() && getByName("texto").v.length() > 10000)	{ err_list.add_msg(new CHValid_Msg("texto", erro)); }

		return err_list;
		}

	CBRegisto_FinanTxt()
		{
		tag = "TxtFinanc";
		
		// Ligação à Página
		P = (Frame_Financ)fmeFrame.Paginas.getPage("Financ");
		if(P==null) return;
		started = true;
		Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
		}
	
	Frame_Financ P;
	}
