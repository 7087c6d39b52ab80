/*
 * Page with one table in a scroll pane; validation goes through the CBData_Tecnicos field, while
 * clearing works on the shared CBData.Tecnicos and CBData.Tecnicos2 registers.
 */
package fme;

import javax.swing.JScrollPane;

class Frame_Tecnicos extends Frame_Base {
	private static final long serialVersionUID = 1L;

	CBTabela_Tecnicos CBData_Tecnicos;

	private JTableX jTable_Tecnicos;
	private JScrollPane jScrollPane_Tecnicos;

	public Frame_Tecnicos() {
		super("   PESSOAL TÉCNICO", 660, 500);
		label("Pessoal técnico do(s) beneficiário(s) a afectar à operação", 15, 55, 630, 20);
		jTable_Tecnicos = tabela("Tecnicos");
		jScrollPane_Tecnicos = table(jTable_Tecnicos, 15, 77, 630, 400);
	}

	public JTableX getJTable_Tecnicos() { return jTable_Tecnicos; }
	public JScrollPane getJScrollPane_Tecnicos() { return jScrollPane_Tecnicos; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		grp.add_grp(CBData_Tecnicos.validar(null));
		return grp;
	}

	public void clear_page() {
		CBData.Tecnicos.Clear();
		// Tecnicos2 is emptied along with this page and then recalculated, since its contents
		// follow from these rows.
		CBData.Tecnicos2.Clear();
		CBData.Tecnicos2.recalcular();
	}
}
