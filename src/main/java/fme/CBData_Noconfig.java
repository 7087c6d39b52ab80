/*
 * Reads startup options through an XML parser and uses the "sistema" and "modalidade" parameters
 * to choose which configuration file to load. The constructor creates the shared parameter record
 * and makes this object the parser's handler. iniciar_formulario then builds the file name, calls
 * fmeMain.configure, and copies looked-up descriptions into CBData.Params.
 */
package fme;

import javax.swing.JOptionPane;

class CBData_Noconfig extends XMLDataHandler {

   public static CBRegisto_Params_Noconfig Params ;
   static XMLParser xml_parser ;
   
   public CBData_Noconfig () {
      Params = new CBRegisto_Params_Noconfig() ;
      // inicia o parser para ler as opções de inicialização
      xml_dh = new XMLParser(this) ;
      xml_parser = (XMLParser)xml_dh ;
   }

   public static void iniciar_formulario() {

      // calcular a opção de configuração e iniciar o formulário

      String cfgfilename = "" ;
      String s = CBData_Noconfig.Params.getByName("sistema").v ;
      String m = "" ;

      // System "10" takes its file name from the modalidade value instead of the system value; for
      // example, a modalidade of 3 gives "fme-config-3.xml".
      if (s.equals("10")) {
        m = CBData_Noconfig.Params.getByName("modalidade").v ;
        cfgfilename = "fme-config-"+m+".xml" ;
      }
      else {
        cfgfilename = "fme-config-"+s+".xml" ;
      }
      // When configuration fails, CBData.Params is left unchanged.
      if (!fmeMain.configure(cfgfilename)) return ;
      CBData.Params.getByName("sistema").setStringValue(CTabelas.SistemaIncentivos.lookup(0,s,1)) ;
      // m stays empty unless the system is "10", so modalidade is written only in that case.
      if (m.length()>0) CBData.Params.getByName("modalidade").setStringValue(CTabelas.Modalidades.lookup(0,m,1)) ;
   }

   public void xmlValue (String path, String tag, String v) {

     // Only the "fme-config" tag is acted on; its value is shown and stored in fmeMain.Config.
     if (tag.equals("fme-config")) {
       JOptionPane.showMessageDialog(null, "Config: "+v) ;
       fmeMain.Config = v ;
     }
  }
}
