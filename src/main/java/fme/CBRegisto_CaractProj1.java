/*
 * Holds the impact/merit and sustainability-plan texts from the CaractProj1 page. validar_1 and
 * validar_2 each report one field when it is empty or longer than 10000 characters. Fields are
 * registered directly in the constructor, which has no separate initialize step.
 */
package fme;

class CBRegisto_CaractProj1 extends CBRegisto {

    public String getPagina() {
        return "CaractProj1" ;
    }

    Frame_CaractProj1 PAG ;

    CBRegisto_CaractProj1() {
       tag = "CaractProj1" ;
       PAG = (Frame_CaractProj1)fmeFrame.Paginas.getPage("CaractProj1") ;
       // When the page is missing, started stays false and no fields exist; getByName calls in the
       // validators then have nothing to find.
       if (PAG==null) return ;
       started = true ;

       Campos.add(new CHCampo_TextArea("impacto_merito",PAG.getJTextArea_Impacto(),this)) ;
       Campos.add(new CHCampo_TextArea("plano_sustent",PAG.getJTextArea_PlanoSustent(),this)) ;
    }

    void on_update(String tag) {
    }

    String on_xml(String tag) {
       return "" ;
    }

   CHValid_Grp validar_1(CHValid_Grp err_list) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Impacto e Mérito da Operação") ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres." ;

      if (getByName("impacto_merito").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("impacto_merito","%o")) ;
      }
      if (!getByName("impacto_merito").isEmpty() && getByName("impacto_merito").v.length() > 10000) {
          err_list.add_msg(new CHValid_Msg("impacto_merito",erro)) ;
      }
      return err_list ;
   }

   /**
    * Mirrors validar_1 for the sustainability plan, with its own group title.
    */
   CHValid_Grp validar_2(CHValid_Grp err_list) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Plano de Sustentabilidade") ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres." ;

      if (getByName("plano_sustent").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("plano_sustent","%o")) ;
      }
      if (!getByName("plano_sustent").isEmpty() && getByName("plano_sustent").v.length() > 10000) {
          err_list.add_msg(new CHValid_Msg("plano_sustent",erro)) ;
      }
      return err_list ;
   }

    
}
