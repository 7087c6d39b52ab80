/*
 * Wraps the rows of d.dados (each a String[]) as a Swing-style table model, mapping each view
 * column to an internal column through cdx and routing text through validators to store or show
 * it. A validator or editable flag set for a row takes precedence over the column's validator.
 * start_rows must run before any cell access, since the per-row arrays are sized from the row
 * count at that moment and rows added later are out of range.
 */
package fme;

class CHTabQuadro extends CHTabela {
   CFType[]  row_vld;
   boolean[] row_editable;
   String[]  row_autocalc;   // String with Row AutoCalculated Columns. Example: "C0+C1+C2"

   // ----------------------------
   void start_rows() {
      // Every row starts editable, with no row validator and no autocalc string, so by default
      // only the column settings apply.
      int nq = d.dados.size();
      row_vld         = new CFType[nq];
      row_editable    = new boolean[nq];
      row_autocalc    = new String[nq];
      for (int q=0; q < nq; q++) {  row_vld[q] = null;  row_editable[q]= true; row_autocalc[q]= null;}
   }
   
   // ---------------------------
   public void setValueAt (Object v, int l, int c){
      String s = (String) v;
      // Callers pass view column indexes, so c is translated before indexing d.cols or the row
      // arrays.
      c = cdx[c];
      CFType col_vld = d.cols[c].vld;
      boolean ok = true; 
      // An empty string is stored without validation, which lets a cell be cleared even when a
      // validator would reject blank input.
      if (s.length() == 0) ((String[]) d.dados.elementAt(l))[c] = s; 
      else if  ( row_vld[l] != null ) { ok = row_vld[l].setText(s); if (ok) ((String[]) d.dados.elementAt(l))[c] = row_vld[l].getString();}
      else if  ( col_vld != null )    { ok = col_vld.setText(s); if (ok) ((String[]) d.dados.elementAt(l))[c] = col_vld.getString(); }
      else ((String[]) d.dados.elementAt(l))[c] =  s;   
      // If the validator rejects s, the old cell value stays, but the data is still marked dirty
      // and on_update still runs, receiving the typed text s rather than the stored normalised
      // string.
      CBData.setDirty( );
      d.on_update(d.cols[c].col_tag, l, s);
   }

   // ---------------------------
   public Object getValueAt(int l, int c){
      c = cdx[c];
      CFType col_vld = d.cols[c].vld;
      String s =  ((String[]) d.dados.elementAt(l))[c];
      // The row validator formats only editable columns; cells in a read-only column fall through
      // to the column validator.
      if (d.cols[c].editable && row_vld[l]!= null) { row_vld[l].setString(s); s = row_vld[l].getText(); }
      else if (col_vld != null) { col_vld.setString(s); s = col_vld.getText(); }
      return s ;
   }

   // ---------------------------
   public boolean isCellEditable(int l, int c){
      c = cdx[c];
      // Tables of this type decide editability themselves and are given the internal column index,
      // not the view index.
      if (d instanceof CBTabela_IndicPO) return ((CBTabela_IndicPO) d).isCellEditable(l,c);
      else if (row_editable[l] && d.cols[c].editable)  return true;
      else return false;
   }
   
   public boolean isRowEditable(int l){ return row_editable[l]; }
   public boolean isColEditable(int c){ c = cdx[c]; return d.cols[c].editable; }
   
   // ---------------------------
   // Valida com settext. Não Altera nada. Não faz tratamento de erro. Chamado diretamente do Editor.
   public boolean valOnline(Object v, int l, int c) {
      c = cdx[c]; // idx !
      CFType vld = d.cols[c].vld;
      String s = (String) v;
      // Returning true on empty input keeps a cell that is left blank from raising validation
      // errors.
      if (s.length() == 0) return true; // não floodar de erros no sair da celula!
      else if  ( row_vld[l] != null )  return row_vld[l].setText(s);
      else if  ( vld != null )         return vld.setText(s);
      else return true;
   }
   
}
