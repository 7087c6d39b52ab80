/*
 * Binds the beneficiary's NIF, name and sector fields to the widgets of page IdProm_1. The page is
 * either the form's own page (tab_index 0) or one handed in for a ListaCoop entity. Renaming the
 * main beneficiary refreshes the entity list, the XML adds the sector's description after its
 * code, and validation reports each of the three fields left empty.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto {

   public String getPagina() {
      return "IdProm_1" ;
   }

   Frame_IdProm_1 P01 ;

   // 0 = beneficiário principal; N = entidade N da ListaCoop
   int tab_index = 0 ;

   /**
    * With no IdProm_1 page the register stays not started and has no fields, so getByName hands
    * back blank, unbound fields.
    */
   CBRegisto_Promotor() {
      tag = "Promotor" ;
      P01 = (Frame_IdProm_1)fmeFrame.Paginas.getPage("IdProm_1") ;
      if (P01==null) return ;
      initialize() ;
   }

   /**
    * Used for entity idx; p must be a real page, since initialize reads its widgets straight away.
    */
   CBRegisto_Promotor(Frame_IdProm_1 p,int idx) {
      tag = "Promotor" ;
      tab_index = idx ;
      P01 = p ;
      initialize() ;
   }

   void initialize() {
      started = true ;
      Campos.add(new CHCampo_Text("nif",P01.getJTextField_NIF(),CFLib.VLD_NIF,this)) ;
      Campos.add(new CHCampo_Text("nome",P01.getJTextField_Nome(),null,this)) ;
      Campos.add(new CHCampo_Combo("sector","Sectores",P01.getJComboBox_Sector(),this)) ;
   }

   void on_update(String tag) {
      // o nome do beneficiário principal faz parte do texto "0 - nome" da lista de entidades
      if (tag.equals("nome") && tab_index==0) CBData.ListaCoop.upd_entidades() ;
   }

   /**
    * An empty sector code writes an empty sector_d element instead of looking up a description.
    */
   String on_xml(String tag) {
      String s = "" ;
      if (tag.equals("sector")) {
         String c = getByName(tag).getStringValue() ;
         if (c.length()==0) s += "<sector_d/>\n" ;
         else s += _lib.xml_encode("sector_d",CTabelas.get("Sectores").getDesign(c)) ;
      }
      return s ;
   }

   /**
    * cp, when not empty, is appended to the group title; extract runs first so the checks see what
    * the widgets hold now.
    */
   CHValid_Grp validar(CHValid_Grp err_list,String cp) {
      String titulo = "Identificação do Beneficiário" ;
      if (cp.length()>0) titulo += cp ;
      if (err_list==null) err_list = new CHValid_Grp(this,titulo) ;
      extract() ;
      if (getByName("nif").isEmpty())    err_list.add_msg(new CHValid_Msg("nif","NIF - %o")) ;
      if (getByName("nome").isEmpty())   err_list.add_msg(new CHValid_Msg("nome","Nome - %o")) ;
      if (getByName("sector").isEmpty()) err_list.add_msg(new CHValid_Msg("sector","Sector - %o")) ;
      return err_list ;
   }
}
