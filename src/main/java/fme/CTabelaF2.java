/*
 * Derived table named base.name plus "F2" that shares the base's titles, rows and column indexes.
 * set_filter rebuilds data_table from the base rows whose nfCol column equals key, clear_filter
 * restores the base's own Vector, and clear_combo leaves an empty list.
 */
package fme;

import java.util.Vector;

class CTabelaF2 extends CTabela {

   CTabela base;
   // Filhotes creates a new Table from base.
   CTabelaF2(CTabela _base){
           base = _base; 
           name       = base.name + "F2"  ;
           titles     = base.titles; // XXXX colunas tem q ser iguais!!!???? por enquanto assim!!!
           data_table = base.data_table;
           cCol       = base.cCol;   
           dCol       = base.dCol;   
   }

   // -------------------------------
   public void clear_filter(){
        data_table = base.data_table;
   }
   
   // .................................................
   public void clear_combo(){
        data_table = new Vector();
   }

   // -------------------------------
   public boolean set_filter(int nfCol, String key){
          // Each call starts from the complete base data, so filters replace each other instead of
          // narrowing the previous result.
          data_table = new Vector();
          for (int i=0; i < base.data_table.size(); i++) {
            String[] item = (String[]) base.data_table.elementAt(i);
            if (item[nfCol].equals(key)) data_table.addElement(item);
          }
          return true;
   }
   
}
