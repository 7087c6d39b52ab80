/*
 * Lays out the cross-cutting operation page: a table of the other entities involved, a declaration
 * check box with its wrapped label, and a justification area. The rows of CBData.ListaCoop are the
 * rows whose tabs Frame_IdProm_1_N shows. clear_page empties ListaCoop and Coop, then reports row
 * 0's nif and nome as changed.
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

class Frame_ListaCoop extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTable jTable_ListaCoop;
	private JScrollPane jScrollPane_ListaCoop;
	private JCheckBox jCheckBox_Declaracao;
	JCheckBox jCheckBox_DeclaracaoClear;
	private JTextArea jTextArea_Fundam;

	public Frame_ListaCoop() {
		super("   OPERAÇÕES TRANSVERSAIS (Caracterização do Beneficiário)", 660, 720);
		label("Outras Entidades envolvidas na operação transversal", 15, 55, 630, 20);
		jTable_ListaCoop = tabela("ListaCoop");
		jScrollPane_ListaCoop = table(jTable_ListaCoop, 15, 75, 630, 200);
		// The check box is 25 pixels wide and has no text. Its wording is a separate HTML label
		// beside it, which wraps within 600 pixels over its 36-pixel height.
		jCheckBox_Declaracao = check("", 15, 290, 25);
		jCheckBox_DeclaracaoClear = hidden_check();
		label("<html>Comprometo-me a verificar que cada beneficiário participante na operação transversal cumpre as condições de acesso e as obrigações que lhe são aplicáveis.</html>",
				45, 285, 600, 36);
		label("Factores que induziram a opção pela modalidade de operação transversal", 15, 335, 630, 20);
		jTextArea_Fundam = area(15, 355, 630, 340);
	}

	public JTable getJTable_ListaCoop() { return jTable_ListaCoop; }
	public JScrollPane getJScrollPane_ListaCoop() { return jScrollPane_ListaCoop; }
	public JCheckBox getJCheckBox_Declaracao() { return jCheckBox_Declaracao; }
	public JTextArea getJTextArea_Fundam() { return jTextArea_Fundam; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		// ListaCoop is checked first, then Coop through validar_1 and validar_2, each adding its
		// own group.
		g.add_grp(CBData.ListaCoop.validar(null));
		g.add_grp(CBData.Coop.validar_1(null));
		g.add_grp(CBData.Coop.validar_2(null));
		return g;
	}

	public void clear_page() {
		CBData.ListaCoop.Clear();
		CBData.Coop.Clear();
		// row 1 is empty now: its tab, NIF and Nome, and every row naming an entity follow
		CBData.ListaCoop.on_update("nif", 0, "");
		CBData.ListaCoop.on_update("nome", 0, "");
	}
}
