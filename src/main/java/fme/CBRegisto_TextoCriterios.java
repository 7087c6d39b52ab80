/*
 * Holds one justification text-area, texto, bound to the page named by tag, and validates it
 * against a 5000-character limit.
 */
package fme;

/**
* Dados das Justificações relativas aos Critérios
*/

class CBRegisto_TextoCriterios extends CBRegisto
{

// -----------------------------------------------------------------------
public String getPagina() { return tag; }

String titulo="";
/**
 * When false, an empty text produces no message; non-empty text is still checked for length.
 */
boolean obrigatorio=true;

// -----------------------------------------------------------------------

CBRegisto_TextoCriterios(String _tag,String _titulo)
{
  tag = _tag;
  titulo=_titulo;
  Frame_TextoCriterios P = (Frame_TextoCriterios)fmeFrame.Paginas.getPage(tag);
  // Without the page the constructor stops before setting started or adding the field.
  if (P==null) return;
  started=true;

  Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Txt(),this));
}

// -----------------------------------------------------------------------

CHValid_Grp validar(CHValid_Grp err_list)
// -----------------------------
{
 if (err_list==null)
   err_list= new CHValid_Grp(this,titulo);
 extract();
 String erro="Texto demasiado extenso. Por favor, abrevie até 5000 caracteres.";

 // obrigatorio?
 if (getByName("texto").isEmpty() && obrigatorio) err_list.add_msg(new CHValid_Msg("texto","%o"));

 // Exactly 5000 characters passes; 5001 adds the too-long message.
 if (!getByName("texto").isEmpty() &&
      getByName("texto").v.length()>5000)    err_list.add_msg(new CHValid_Msg("texto",erro));

 return err_list;
}

}
