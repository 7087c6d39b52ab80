/*
 * Editable table model over a Vector of String[] rows that hides the first colOffset columns.
 */
package fme;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class NoFixedAbstractTableModel extends AbstractTableModel {

	Vector data;
	Object[] column;
	int colOffset;

	NoFixedAbstractTableModel(Vector data, Object[] column, int colOffset) {
		this.data = data;
		this.column = column;
		this.colOffset = colOffset;
	}

	public int getColumnCount() {
		// With four headers and colOffset 1 there are three columns, and view column 0 reads array
		// element 1.
		return column.length - colOffset;
	}

	public int getRowCount() {
		return data.size();
	}

	public String getColumnName(int col) {
		return (String) column[col + colOffset];
	}

	public Object getValueAt(int row, int col) {
		return ((String[]) data.elementAt(row))[col + colOffset];
	}

	/**
	 * Writes into the row array held in data itself, so the caller's Vector sees the edit, and the
	 * value must be a String.
	 */
	public void setValueAt(Object obj, int row, int col) {
		((String[]) data.elementAt(row))[col + colOffset] = (String) obj;
	}

	public boolean isCellEditable(int row, int col) {
		return true;
	}
}
