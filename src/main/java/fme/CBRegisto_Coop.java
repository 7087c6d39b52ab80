/*
 * Binds a single-option declaration checkbox and a free-text field on the ListaCoop page, and
 * validates both against the "operacao" value of the project data record. With operacao "2", both
 * must be filled; with any other operacao, a ticked declaration or a non-empty text gets the
 * message "Neste Caso Não Preenche".
 */
package fme;

class CBRegisto_Coop extends CBRegisto
	{
	public String getPagina() {return ("ListaCoop");}
	CHValid_Grp validar_1(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Comprometo-me a verificar que cada beneficiário participante...");
		extract();

		// The declaration's only option is "1", so "1" here means the box is ticked.
		if(getByName("declaracao").v.equals("1") && !CBData.DadosProjecto.getByName("operacao").v.equals("2"))
			err_list.add_msg(new CHValid_Msg("empty", "Neste Caso Não Preenche"));
		
		else if(getByName("declaracao").isEmpty() &&
				CBData.DadosProjecto.getByName("operacao").v.equals("2")
				)
			err_list.add_msg(new CHValid_Msg("declaracao", "%o"));
			
		return err_list;
		}

	CHValid_Grp validar_2(CHValid_Grp err_list)
		{
		if(err_list == null) err_list = new CHValid_Grp(this, "Factores que induziram a opção pela modalidade de operação transversal");
		extract();

		String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.";

		// The length check written after this if/else runs whichever branch fired, so overlong
		// text under a non-"2" operation gets two messages.
		if(!getByName("fundamento").isEmpty() && !CBData.DadosProjecto.getByName("operacao").v.equals("2"))
			err_list.add_msg(new CHValid_Msg("empty", "Neste Caso Não Preenche"));
		
		else if(getByName("fundamento").isEmpty() &&
				CBData.DadosProjecto.getByName("operacao").v.equals("2"))
			err_list.add_msg(new CHValid_Msg("fundamento", "%o"));	if(!getByName("fundamento").isEmpty() && getByName("fundamento").v.length() > 10000)	{ err_list.add_msg(new CHValid_Msg("fundamento", erro)); }
		return err_list;
		}
	void on_update(String tag)
		{
		}
	CBRegisto_Coop()
		{
		tag = "Coop";
		
		// Ligação à Página
		P = (Frame_ListaCoop)fmeFrame.Paginas.getPage("ListaCoop");
		// With no page, the record keeps no fields and started stays false.
		if(P==null) return;

		started = true;

		String[] opt_v = {"1"};
		CHCampo_Opt opt = new CHCampo_Opt("declaracao", opt_v, this);
		opt.addComponent(P.getJCheckBox_Declaracao());
		opt.dummy = P.jCheckBox_DeclaracaoClear;

		Campos.add(opt);
		Campos.add(new CHCampo_TextArea("fundamento", P.getJTextArea_Fundam(), this));
		}
	
	Frame_ListaCoop P;
	}
