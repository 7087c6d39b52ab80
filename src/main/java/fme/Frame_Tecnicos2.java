/*
 * Page with one table and a read-only total below it; validation goes through the CBData_Tecnicos2
 * field, and clear_page calls calc_custo_pessoal rather than Clear.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTextField;

class Frame_Tecnicos2 extends Frame_Base {
	private static final long serialVersionUID = 1L;

	CBTabela_Tecnicos2 CBData_Tecnicos2;

	private JTableX jTable_Tecnicos2;
	private JScrollPane jScrollPane_Tecnicos2;
	private JTextField jTextField_Total;

	public Frame_Tecnicos2() {
		super("   CUSTOS COM O PESSOAL TÉCNICO", 660, 520);
		label("Custos do pessoal técnico do(s) beneficiário(s) a afectar à operação", 15, 55, 630, 20);
		jTable_Tecnicos2 = tabela("Tecnicos2");
		jScrollPane_Tecnicos2 = table(jTable_Tecnicos2, 15, 77, 630, 390);
		// The table ends at y 467 (77 + 390), so the total row at y 477 sits 10 px under it, with
		// the field's right edge at 645 (505 + 140), level with the table's.
		label("Total", 440, 477, 60, 20);
		jTextField_Total = text(505, 477, 140);
		jTextField_Total.setEditable(false);
		jTextField_Total.setHorizontalAlignment(JTextField.RIGHT);
	}

	public JTableX getJTable_Tecnicos2() { return jTable_Tecnicos2; }
	public JScrollPane getJScrollPane_Tecnicos2() { return jScrollPane_Tecnicos2; }
	public JTextField getJTextField_Total() { return jTextField_Total; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		grp.add_grp(CBData_Tecnicos2.validar(null));
		return grp;
	}

	/** Its values are copied from Tecnicos or computed from them: they are computed again. */
	public void clear_page() { CBData_Tecnicos2.calc_custo_pessoal(); }
}
