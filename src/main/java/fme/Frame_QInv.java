/*
 * Page with one table in a scroll pane; reg() picks its register from the page's tag, and
 * validation and clearing both go through that pick.
 */
package fme;

import javax.swing.JScrollPane;

class Frame_QInv extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTableX jTable_QInv;
	private JScrollPane jScrollPane_QInv;

	public Frame_QInv() {
		super("   QUADRO DE INVESTIMENTOS", 660, 620);
		label("Quadro de Investimentos", 15, 55, 630, 20);
		jTable_QInv = tabela("QInv");
		jScrollPane_QInv = table(jTable_QInv, 15, 77, 630, 520);
	}

	public JTableX getJTable_QInv() { return jTable_QInv; }
	public JScrollPane getJScrollPane_QInv() { return jScrollPane_QInv; }

	/**
	 * Any tag other than "QInv_CP" gives CBData.QInv; tag must not be null here, since equals is
	 * called on it.
	 */
	CBTabela_QInv reg() { return tag.equals("QInv_CP") ? CBData.QInv_CP : CBData.QInv; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		grp.add_grp(reg().validar(null));
		return grp;
	}

	public void clear_page() {
		// Clearing comes first so that the project data computed next reflects the emptied table.
		reg().Clear();
		reg().calc_dados_projecto();
		CBTabela_PromLocal.upd_interv_todos();
	}
}
