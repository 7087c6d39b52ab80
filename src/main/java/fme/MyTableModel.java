/*
 * Fixed read-only model with 4 rows and 6 columns. Headers run "col 0" to "col 5", and a cell
 * shows its position, so row 2, column 5 shows "2,5".
 */
package fme;

import javax.swing.table.AbstractTableModel;

class MyTableModel extends AbstractTableModel{
	public int getColumnCount(){
		return 6;
	}
	public int getRowCount () {
		return 4;
	}
	public String getColumnName(int col) {
		return "col "+col;
	}
	public Object getValueAt(int row,int col){
		return ""+row+","+col;
	}
	public boolean isCellEditable(int row,int col){
	    return false;
	}    
}
