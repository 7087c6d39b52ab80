/*
 * Filters keys typed into a table's active cell editor, blocking characters that the column's
 * CFType validator rejects. A CHTabQuadro handler can supply a per-row validator instead.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

class TableKeyListener extends KeyAdapter {
	CBTabela t;
	
	TableKeyListener(CBTabela _t)
	{
		t = _t;
	}
	
    public void keyTyped(KeyEvent e) {	    	
    	JTable j = t.handler.j;    
    	if (j.isEditing() == false) return;
		int col = j.getEditingColumn();
    	// Maps the editor's column to an index in t.cols through handler.cdx.
    	col = t.handler.cdx[col];
		CFType vld = t.cols[col].vld;
		
        if (t.handler instanceof CHTabQuadro) {
    		int row = j.getEditingRow();
	       	// A row validator, when set, takes precedence over the column's.
	       	if (((CHTabQuadro) t.handler).row_vld[row] != null) {
	       		vld = ((CHTabQuadro) t.handler).row_vld[row];
	       	}     
        }
        
        if (vld == null) return;        
        
		char c = e.getKeyChar();
		// Backspace and delete always pass so text can be removed.
		if (c == KeyEvent.VK_BACK_SPACE) return;
		if (c == KeyEvent.VK_DELETE) return;		
		
		if (vld.acceptKey(c) == false) e.consume();   
		
		return;
    }
}
