/*
 * Binds the ActResultados page's description text area to a record tagged "DescResult" and checks
 * the text's length. The default constructor looks the page up and stops before initialize when
 * the page is absent. The other constructor receives the page and an index directly. initialize
 * registers this record on the page, which is how validar reaches it again through PAG.
 */
package fme;

class CBRegisto_ActDescResult extends CBRegisto {

   public String getPagina() {
      return "ActResultados" ;
   }
    
   Frame_ActResultados PAG ;
   int index = 0 ;
    
   CBRegisto_ActDescResult() {
      PAG = (Frame_ActResultados)fmeFrame.Paginas.getPage("ActResultados") ;
      // Without a page, no field is registered and started stays false.
      if (PAG==null) return ;
      initialize() ;
   }

   CBRegisto_ActDescResult(Frame_ActResultados p,int idx) {
      index = idx ;
      PAG = p ;
      initialize() ;
   }
   
   void initialize() {
      PAG.CBData_ActDescResult = this ;
      tag = "DescResult" ;

      started = true ;
      Campos.add(new CHCampo_TextArea("texto",PAG.getJTextArea_ActDescResult(),this)) ;
   }

   void on_update(String tag) {
   }

   String on_xml(String tag) {
      return "" ;
   }

   CHValid_Grp validar(CHValid_Grp err_list) {
      return validar(err_list,"") ;
   }

   CHValid_Grp validar(CHValid_Grp err_list,String nt) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Justificação da calendarização "+nt) ;
      }


      extract() ;

      // The length check runs only while the page's results record is not empty; an empty text is
      // never reported here, only text over 10000 characters.
      if (!PAG.CBData_ActResultados.isEmpty()) {
        String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres." ;
        if (!PAG.CBData_ActDescResult.getByName("texto").isEmpty() && PAG.CBData_ActDescResult.getByName("texto").v.length() > 10000) {
           err_list.add_msg (new CHValid_Msg("texto",erro)) ;
        }
      }
      return err_list ;
   }

}
