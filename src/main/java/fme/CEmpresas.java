/*
 * Holds the list of entities offered in combo boxes, with the code in column 0 and the label in
 * column 1. refresh rebuilds it from ListaCoop rows that have an n_ordem, labelled "n - nome". It
 * then puts the main promoter at the top as "0 - nome". Finally it refills the cboEntidades of
 * ActLista, Tecnicos and QInv when each is started and its combo exists.
 */
package fme;

import javax.swing.JComboBox;

class CEmpresas extends CTabela {

   /**
    * Last combo passed to either _populateComboBox overload.
    */
   JComboBox j;					
   
   CEmpresas() {
      
      name="Empresas";
      cCol=0; dCol=1;
      
      String[] d=new String[2];
       
      d[0]=""; d[1]="";   
      // Starts with a single row of two empty strings.
      data_table.add(d);
      
      j=null;
   }
   
   /**
    * The nCol argument is ignored and 0 is always passed on; the combo is kept in j.
    */
   public boolean _populateComboBox(JComboBox cbo,int nCol) {         
	  j=cbo;
      return super._populateComboBox(cbo,0);
   }
   
   public boolean _populateComboBox(JComboBox cbo) {         
	      j=cbo;
	      return super._populateComboBox(cbo);
   }
   
   /**
    * First trims the table to at most the ListaCoop row count, then drops row 0, the promoter, so
    * the remaining rows can be overwritten in place.
    */
   void refresh() {
      //Apaga linhas excessivas
      for (int k=data_table.size();k>CBData.ListaCoop.dados.size();k--)
         data_table.removeElementAt(k-1);
      
      //Apaga a primeira linha (promotor), que e' reinserida no fim
      if (data_table.size()>0) data_table.removeElementAt(0);
         
      //Alocacao temp. para a linha
      String[] d = new String[2];
      
      d[0]="";d[1]="";
      int n=0;
      for (int i=0;i<CBData.ListaCoop.dados.size();i++) {
         String n_empresa = CBData.ListaCoop.getColValue("n_ordem", i);         
         if (n_empresa.length()>0) {
	         d = new String[2];

	         d[0]=n_empresa;
	        
	         d[1]=CBData.ListaCoop.getColValue("n_ordem", i)+" - "+CBData.ListaCoop.getColValue("nome", i);
	         // Existing rows are updated cell by cell; a new row is appended only when n reaches
	         // the current size.
	         if (n >= data_table.size()) data_table.add(d);
	         else {
	            ((String[])data_table.elementAt(n))[0]=d[0];
	            ((String[])data_table.elementAt(n))[1]=d[1];
	         }  
	         n++;
         }   
      }
      // Skipped rows leave entries past n, which are dropped.
      data_table.setSize(n);
      
      //adiciona tb o promotor principal
      d= new String[2];
      // Inserted at index 0 after setSize, so the final size is n + 1, with the promoter first.
      d[0]="0";
      d[1]="0 - "+CBData.Promotor.getByName("nome").v;

      data_table.insertElementAt(d, 0);
      
      //Reconstroi as ComboBox respectivas
      if (CBData.ActLista.started) {         
	      if (CBData.ActLista.cboEntidades!=null) {
	         CBData.ActLista.cboEntidades.removeAllItems();
	         // Each combo gets an empty first item, so combo index i + 1 matches table row i.
	         CBData.ActLista.cboEntidades.addItem("");
	         for (int i=0;i<data_table.size();i++) {
	            String[] item = (String[]) data_table.elementAt(i);
	            CBData.ActLista.cboEntidades.addItem(item[1]);
	         }       
	      }
      }    

      if (CBData.Tecnicos.started) {
	      if (CBData.Tecnicos.cboEntidades!=null) {
	         CBData.Tecnicos.cboEntidades.removeAllItems();
	         CBData.Tecnicos.cboEntidades.addItem("");
	         for (int i=0;i<data_table.size();i++) {
	            String[] item = (String[]) data_table.elementAt(i);
	            CBData.Tecnicos.cboEntidades.addItem(item[1]);
	         }
	      }
      }  
      
      if (CBData.QInv.started) {
	      if (CBData.QInv.cboEntidades!=null) {
	         CBData.QInv.cboEntidades.removeAllItems();
	         CBData.QInv.cboEntidades.addItem("");
	         for (int i=0;i<data_table.size();i++) {
	        	 String[] item = (String[]) data_table.elementAt(i);
	        	 CBData.QInv.cboEntidades.addItem(item[1]);
	         }
	      }
      }  
      
   }

}
