/*
 * Holds three free-text answers from the CaractProj page: the diagnosis, the descriptive memo and
 * the justification of diffusion effects. Each validar_N checks one of them, flagging text over
 * 5000 characters and missing text. The diffusion text is required only when CBData.nuts_ii_103
 * holds a positive number. Each validator creates its message group when it receives null and
 * otherwise adds to the one given.
 */
package fme;

class CBRegisto_CaractProj extends CBRegisto {

    public String getPagina() {
        return "CaractProj" ;
    }

    Frame_CaractProj PAG ;

    CBRegisto_CaractProj() {
       // The tag is set before the page lookup, so it is present even when no page is found and no
       // fields are registered.
       tag = "CaractProj" ;
       PAG = (Frame_CaractProj)fmeFrame.Paginas.getPage("CaractProj") ;
       if (PAG==null) return ;
       initialize() ;
    }

    CBRegisto_CaractProj(Frame_CaractProj p) {
       tag = "CaractProj" ;
       PAG = p ;
       initialize() ;
    }

    void initialize() {

        started = true ;

        Campos.add(new CHCampo_TextArea("diagnostico",PAG.getJTextArea_Diagnostico(),this)) ;
        Campos.add(new CHCampo_TextArea("memo_desc",PAG.getJTextArea_MemDesc(),this)) ;
        Campos.add(new CHCampo_TextArea("dif_lisboa",PAG.getJTextArea_DifLisboa(),this)) ;

    }

    void on_update(String tag) {
    }

    String on_xml(String tag) {
       return "" ;
    }

   CHValid_Grp validar_1(CHValid_Grp err_list) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Diagnóstico") ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 5000 caracteres." ;

      if (getByName("diagnostico").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("diagnostico","%o")) ;
      }
      if (!getByName("diagnostico").isEmpty() && getByName("diagnostico").v.length() > 5000) {
          err_list.add_msg(new CHValid_Msg("diagnostico",erro)) ;
      }
      return err_list ;
   }

   CHValid_Grp validar_2(CHValid_Grp err_list) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Memória Descritiva") ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 5000 caracteres." ;

      if (getByName("memo_desc").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("memo_desc","%o")) ;
      }
      if (!getByName("memo_desc").isEmpty() && getByName("memo_desc").v.length() > 5000) {
          err_list.add_msg(new CHValid_Msg("memo_desc",erro)) ;
      }
      return err_list ;
   }
   
   CHValid_Grp validar_3(CHValid_Grp err_list) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Justificação dos efeitos de difusão dos investimentos...") ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 5000 caracteres." ;

      // The diffusion justification is mandatory only when nuts_ii_103, converted by
      // _lib.to_double, is greater than zero; otherwise an empty text passes.
      if (getByName("dif_lisboa").isEmpty() && _lib.to_double(CBData.nuts_ii_103)>0) {
          err_list.add_msg(new CHValid_Msg("dif_lisboa","%o")) ;
      }
      // The length check still applies whenever text is present, whatever the value of
      // nuts_ii_103.
      if (!getByName("dif_lisboa").isEmpty() && getByName("dif_lisboa").v.length() > 5000) {
          err_list.add_msg(new CHValid_Msg("dif_lisboa",erro)) ;
      }
      return err_list ;
   }

    
}
