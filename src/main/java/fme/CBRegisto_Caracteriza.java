/*
 * Holds the single text on the ActLista page that describes how the operation's activities fit
 * together. validar requires the text and limits it to 10000 characters. The default constructor
 * finds the page itself, while the second constructor is handed one.
 */
package fme;

class CBRegisto_Caracteriza extends CBRegisto {

   public String getPagina() {
      return "ActLista" ;
   }

   Frame_ActLista PAG ;

   CBRegisto_Caracteriza() {
      tag = "Caracteriza" ;
      PAG = (Frame_ActLista)fmeFrame.Paginas.getPage("ActLista") ;
      if (PAG==null) return ;
      initialize() ;
   }

   CBRegisto_Caracteriza(Frame_ActLista p) {
      tag = "Caracteriza" ;
      PAG = p ;
      initialize() ;
   }
   
   void initialize() {

      started = true ;
   
      Campos.add(new CHCampo_TextArea("texto",PAG.getJTextArea_Caracteriza(),this)) ;

   }

   void on_update(String tag) {
   }

   String on_xml(String tag) {
      return "" ;
   }

   CHValid_Grp validar(CHValid_Grp err_list) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Articulação entre as Actividades da Operação") ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres." ;

      // Empty text gets the "%o" message; the two checks are exclusive, so at most one message is
      // added.
      if (getByName("texto").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("texto","%o")) ;
      }
      if (!getByName("texto").isEmpty() && getByName("texto").v.length() > 10000) {
          err_list.add_msg(new CHValid_Msg("texto",erro)) ;
      }
      
      return err_list ;
   }

}
