/*
 * Holds one beneficiary contact from the IdProm_1 page: an option saying whether the contact
 * differs from the head office, the address, district and municipality combos, phones, e-mail and
 * URL. on_update keeps district and municipality consistent using a municipality table that each
 * record filters on its own. on_xml adds description elements for the two codes. validar requires
 * the address fields when the option is "1" and rejects them when it is "0".
 */
package fme;

class CBRegisto_Contacto extends CBRegisto {

   public String getPagina() {
      return "IdProm_1" ;
   }
    
   Frame_IdProm_1 P01 ;
    
   int tab_index = 0 ;

   // each contact filters its own list of concelhos
   CTabelaF2 concelhos = new CTabelaF2(CTabelas.Concelhos) ;
    
   CBRegisto_Contacto() {
      P01 = (Frame_IdProm_1)fmeFrame.Paginas.getPage("IdProm_1") ;
      if (P01==null) return ;
      initialize() ;
   }

   CBRegisto_Contacto(Frame_IdProm_1 p,int idx) {
      tab_index = idx ;
      P01 = p ;
      initialize() ;
   }

   void initialize() {
      tag = "Contacto" ;

      started = true ;

    // opções dos campos contacto/residência
    
      CHCampo_Opt opt_c = new CHCampo_Opt("contacto",this) ;
      // The option values "1" and "0" are what validar compares against to choose between
      // requiring and forbidding the address fields.
      opt_c.setOptions("1","0") ;
    
      opt_c.addComponent(P01.getJCheckBox_CSim()) ;
      opt_c.addComponent(P01.getJCheckBox_CNao()) ;
    // checkbox auxiliar usado para limpar a opção
      opt_c.dummy = P01.jCheckBox_CContactoClear ;

      Campos.add(opt_c) ;
    
      Campos.add(new CHCampo_Text("morada",P01.getJTextField_CMorada(),null)) ;
      Campos.add(new CHCampo_Text("localidade",P01.getJTextField_CLocalidade(),null)) ;
      Campos.add(new CHCampo_Text("cod_postal",P01.getJTextField_CCodPostal(),CFLib.VLD_COD_POSTAL)) ;
      Campos.add(new CHCampo_Text("cod_postal_loc",P01.getJTextField_CCodPostalLocal(),null)) ;

      Campos.add(new CHCampo_Combo("distrito","Distritos",P01.getJComboBox_CDistrito(),this)) ;
      // The combo is pointed at this record's own filtered copy of the municipality table, so
      // filtering one contact's list does not change another's.
      Campos.add(new CHCampo_Combo("concelho","ConcelhosF2",P01.getJComboBox_CConcelho(),this)) ;
      ((CHCampo_Combo)getByName("concelho")).t = concelhos ;

      Campos.add(new CHCampo_Text("telefone",P01.getJTextField_CTelefone(),null)) ;
      Campos.add(new CHCampo_Text("telefax",P01.getJTextField_CTelefax(),null)) ;
      Campos.add(new CHCampo_Text("email",P01.getJTextField_CEmail(),CFLib.VLD_EMAIL)) ;
      Campos.add(new CHCampo_Text("url",P01.getJTextField_CUrl(),null)) ;
   }

   void on_update(String tag) {
      String concelho ;
      String distrito ;

      // A municipality code starts with its two-digit district code, so choosing municipality
      // "1103" sets the district to "11".
      if (tag.equals("concelho")) {
         concelho = getByName("concelho").getStringValue() ;
         if (concelho.length()>0) {
            getByName("distrito").setStringValue(concelho.substring(0,2)) ;
         }
      }
      // se o distrito for alterado, limitar a escolha do concelho a esse distrito.
      if (tag.equals("distrito")) {
         distrito = getByName("distrito").getStringValue() ;
         concelho = getByName("concelho").getStringValue() ;
         // Clearing the district also clears the municipality and restores the unfiltered list.
         if (distrito.length()==0) {
            getByName("concelho").setStringValue("") ;
            concelhos.clear_filter() ;
            concelhos._populateComboBox(P01.getJComboBox_CConcelho()) ;
         } else if (concelho.length()==0 || !distrito.equals(concelho.substring(0,2))) {
            // Filters the table on column 3 by the district code, then repopulates the combo from
            // the filtered rows.
            concelhos.set_filter(3,distrito) ;
            concelhos._populateComboBox(P01.getJComboBox_CConcelho()) ;
         }
      }
   }

   String on_xml(String tag) {

      String s = "" ;
      String c ;
      String d ;

      // Emits a description element next to the stored code: a self-closing element when the code
      // is empty, otherwise the table's description encoded by _lib.xml_encode.
      if (tag.equals("concelho")) {
         c = getByName(tag).getStringValue() ;
         if (c.length()==0) {
            s += "<concelho_d/>\n" ;
         } else {
            s += _lib.xml_encode("concelho_d",CTabelas.Concelhos.getDesign(c)) ;
         }
      }

      if (tag.equals("distrito")) {
         d = getByName(tag).getStringValue() ;
         if (d.length()==0) {
            s += "<distrito_d/>\n" ;
         } else {
            s += _lib.xml_encode("distrito_d",CTabelas.Distritos.getDesign(d)) ;
         }
      }

      return  s ;
   }

   CHValid_Grp validar(CHValid_Grp err_list,String cp) {

      String titulo = "Contactos do Beneficiário" ;
      // cp is appended to the group title, so several contacts can be told apart in the error
      // list.
      if (cp.length()>0) titulo += cp ;

      if (err_list==null) {
         err_list = new CHValid_Grp(this,titulo) ;
      }

      extract() ;

      // The option must be answered first; without it, none of the address fields is checked.
      if (getByName("contacto").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("contacto","Dados de contacto diferentes dos da Sede Social? - %o")) ;
      } else if (getByName("contacto").v.equals("1")) {

      if (getByName("morada").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("morada","Morada - %o")) ;
      }
      if (getByName("localidade").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("localidade","Localidade - %o")) ;
      }
      if (getByName("cod_postal").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - %o")) ;
      }
      if (getByName("cod_postal_loc").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("cod_postal_loc","Código Postal (localidade) - %o")) ;
      }
      if (getByName("distrito").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("distrito","Distrito - %o")) ;
      }
      if (getByName("concelho").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("concelho","Concelho - %o")) ;
      }
      if (getByName("telefone").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("telefone","Telefone(s) - %o")) ;
      }
      if (getByName("email").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("email","E-mail - %o")) ;
      }
}
  else if (getByName("contacto").v.equals("0")) {

      // With option "0", each listed field that was filled in is reported with this text. Telefax
      // and URL are not checked in either branch.
      String s = "Neste Caso Não Preenche" ;

      if (! getByName("morada").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("morada","Morada - "+s)) ;
      }
      if (! getByName("localidade").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("localidade","Localidade - "+s)) ;
      }
      if (! getByName("cod_postal").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - "+s)) ;
      }
      if (! getByName("cod_postal_loc").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("cod_postal_loc","Código Postal (localidade) - "+s)) ;
      }
      if (! getByName("concelho").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("concelho","Concelho - "+s)) ;
      }
      if (! getByName("telefone").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("telefone","Telefone(s) - "+s)) ;
      }
      if (! getByName("email").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("email","E-mail - "+s)) ;
      }
  }

      return err_list ;
   }

}
