/*
 * Holds a single text-area field, texto, bound to a Frame_Texto1B_1 page that is either found by
 * tag or passed in directly, and checks that it is filled and within a length limit. validar_qinv
 * runs the same check with a fixed 10000-character limit, but only when some CBData.QInv row has a
 * classe starting with "50".
 */
package fme;

/**
* Dados do Texto com 1 campo.
* Pode ser criado a partir da página (tag) ou de um Frame_Texto1B_1 já existente.
*/
class CBRegisto_Texto1B_1 extends CBRegisto
{

// -----------------------------------------------------------------------
public String getPagina() { return tag; }

String titulo="";
Frame_Texto1B_1 P;
int tab_index=0;

// -----------------------------------------------------------------------
CBRegisto_Texto1B_1(String _tag,String _titulo)
{
  tag = _tag;
  P = (Frame_Texto1B_1)fmeFrame.Paginas.getPage(tag);
  if (P==null) return;
  titulo=_titulo;
  initialize();
}

CBRegisto_Texto1B_1(Frame_Texto1B_1 p,String _tag,String _titulo,int idx)
{
  P=p;
  tag = _tag;
  tab_index = idx;
  // tab_index is stored even when p is null, but titulo and the field are set only for a non-null
  // page.
  if (P==null) return;
  titulo=_titulo;
  initialize();
}

void initialize()
{
  started=true;

  Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Txt(),this));
}

// -----------------------------------------------------------------------

CHValid_Grp validar(CHValid_Grp err_list,String cp,int max_char)
// -----------------------------
{
 String tit=titulo;
 // cp is appended to the title with no separator, so titulo "A" and cp " (x)" give "A (x)".
 if (cp.length()>0) tit+=cp;
 if (err_list==null)
   err_list= new CHValid_Grp(this,tit);
 extract();
 String erro="Texto demasiado extenso. Por favor, abrevie até "+max_char+" caracteres.";
 if (getByName("texto").isEmpty())               err_list.add_msg(new CHValid_Msg("texto","%o"));
 // An empty text gets only the required-field message; a text of exactly max_char characters
 // passes, and max_char+1 fails.
 if (!getByName("texto").isEmpty() &&
      getByName("texto").v.length()>max_char)    err_list.add_msg(new CHValid_Msg("texto",erro));

 return err_list;
}

// -----------------------------------------------------------------------

CHValid_Grp validar_qinv(CHValid_Grp err_list,String cp)
// ------------------------------
{
 // só valida se o QInv tiver rubrica de despesa 50*
 String tit=titulo;
 if (cp.length()>0) tit+=cp;
 if (err_list==null)
   err_list= new CHValid_Grp(this,tit);
 extract();
 boolean existe=false;
 for (int i=0; i<CBData.QInv.dados.size(); i++)
 {
   String desp = CBData.QInv.getColValue("classe",i);
   if (desp.length()>0 && desp.startsWith("50"))
   {
     existe=true; break;
   }
 }
 // Without a classe 50 row the text is not checked at all, though a new empty group is still
 // returned when err_list was null.
 if (!existe) return err_list;

 // valida
 String erro="Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.";
 if (getByName("texto").isEmpty())               err_list.add_msg(new CHValid_Msg("texto","%o"));
 if (!getByName("texto").isEmpty() &&
      getByName("texto").v.length()>10000)       err_list.add_msg(new CHValid_Msg("texto",erro));

 return err_list;
}

}
