/*
 * Combo box cell editor that refills the combo with row-filtered choices each time editing starts,
 * picking the data source from the table's name. A single click starts editing, and the editor
 * component must be a SteppedComboBox.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class FreguesiaCellEditor extends DefaultCellEditor {
	FreguesiaCellEditor(JComboBox jc)
	{
		super(jc);
		setClickCountToStart(1);
	}
	
	/**
	 * Gives package code a direct way to end editing through stopCellEditing.
	 */
	void force_stopCellEditing()
	{
		super.stopCellEditing();
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {						
		Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		
		// The table must have a name set, since startsWith is called on it.
		if (table.getName().startsWith("PromLocal")) {
			CBTabela_PromLocal pl = CBData.PromLocal;
			
			String tab_name = table.getName();
			// The suffix after the last "_" picks the source: "PromLocal_0" uses CBData.PromLocal,
			// while "PromLocal_3" uses Lista_PromLocal element 2. A non-numeric suffix makes
			// parseInt throw.
			tab_name = tab_name.substring(tab_name.lastIndexOf("_") + 1, tab_name.length());
			if (!tab_name.equals("0")) {
				pl = (CBTabela_PromLocal) CBData.ListaCoop.Lista_PromLocal.elementAt(Integer.parseInt(tab_name) - 1);
			}
						
			pl._filter_populate_freguesias((SteppedComboBox) c, row);
		}
		
		if (table.getName().equals("Tecnicos_Tabela")) {
			CBData.Tecnicos._filter_populate_estabs((SteppedComboBox) c, row);
		}
		
		if (table.getName().equals("QInv_Tabela")) {
			CBData.QInv._filter_populate_estabs((SteppedComboBox) c, row);
		}
		
		return c;
	}			
}
