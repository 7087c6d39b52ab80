/*
 * Binds the responsible-person fields to the text fields of page Proj_1 and, on validation,
 * reports each one left empty.
 */
package fme;

/**
* Dados do Responsável pela Operação
*
*/
class CBRegisto_Responsavel extends CBRegisto
{

Frame_Proj_1 P07;

// -----------------------------------------------------------------------
public String getPagina() { return "Proj_1"; }

CBRegisto_Responsavel()
{
  tag = "Responsavel";
  P07 = (Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1");
  // Without the page the constructor stops before setting started or adding any field.
  if (P07==null) return;
  started=true;

  Campos.add(new CHCampo_Text("nome",P07.getJTextField_Nome(),null));
  Campos.add(new CHCampo_Text("funcao",P07.getJTextField_Funcao(),null));
  Campos.add(new CHCampo_Text("telemovel",P07.getJTextField_Telemovel(),null,this));
  // Only email gets a validator, CFLib.VLD_EMAIL; telemovel and email also receive this record as
  // an extra argument.
  Campos.add(new CHCampo_Text("email",P07.getJTextField_Email(),CFLib.VLD_EMAIL,this));
}

//  ------------------------------------------------------------------------------

@Override
void on_update(String tag) {}

// -----------------------------------------------------------------------

CHValid_Grp validar(CHValid_Grp err_list)
// -----------------------------
{
 if (err_list==null)
   err_list = new CHValid_Grp(this,"Responsável pela Operação"); // title
 // extract() runs first so the checks see the current field contents; each empty field adds one
 // message, so up to four are added.
 extract();
 if (getByName("nome").isEmpty())    err_list.add_msg(new CHValid_Msg("nome","Nome - %o"));
 if (getByName("funcao").isEmpty())  err_list.add_msg(new CHValid_Msg("funcao","Função na entidade - %o"));
 if (getByName("telemovel").isEmpty())  err_list.add_msg(new CHValid_Msg("telemovel","Telemóvel - %o"));
 if (getByName("email").isEmpty())  err_list.add_msg(new CHValid_Msg("email","E-mail - %o"));
 return err_list;
}

}
