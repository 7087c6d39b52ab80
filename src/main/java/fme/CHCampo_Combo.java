/*
 * Binds a combo to a code table: the items are a blank item followed by each row's description, so
 * combo index i maps to table row i-1.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * A combo of a CTabelas table: the description is shown, the code is stored.
 */
class CHCampo_Combo extends CHCampo {
	JComboBox j;
	CTabela t;
	/**
	 * Set while show() selects an item, so the listener ignores the program's own selection.
	 */
	boolean showing = false;

	CHCampo_Combo(String _tag, String tabela, JComboBox _j, CBRegisto _owner) {
		super(_tag, _owner);
		j = _j;
		t = CTabelas.get(tabela);
		t._populateComboBox(j);
		j.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { if (!showing) changed(); } });
	}

	void show() {
		showing = true;
		// An empty or unknown code gives -1, which selects the blank item 0.
		int n = v.length() == 0 ? -1 : t.getIndexFromCode(v);
		if (j.getItemCount() > n + 1) j.setSelectedIndex(n + 1);
		showing = false;
	}

	void extract() { v = t.getColFromIndex(Math.max(j.getSelectedIndex(), 0), t.cCol); }
}
