/*
 * Lays out one activity's description page: the activity name, start and end dates, a read-only
 * duration field, two wrapping text areas and a precedents table named ActPrecedentes_Tabela.
 * Frame_ActPrecedentes_N makes one such page for each activity tab. Validation and clearing go
 * through the two register fields, not through CBData, so those fields must hold the current
 * activity's registers before validar_pg or clear_page runs.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class Frame_ActPrecedentes extends Frame_Base {
	private static final long serialVersionUID = 1L;

	/**
	 * This class never assigns these two registers, and both validar_pg and clear_page dereference
	 * them.
	 */
	CBRegisto_ActDescricao CBData_ActDescricao;
	CBTabela_ActPrecedentes CBData_ActPrecedentes;

	private JTextField jTextField_Actividade, jTextField_DataIni, jTextField_DataFim, jTextField_Duracao;
	private JTextArea jTextArea_ActObjectivos, jTextArea_ActDescricao;
	private JTableX jTable_ActPrecedentes;
	private JScrollPane jScrollPane_ActPrecedentes;

	public Frame_ActPrecedentes() {
		super("   DESCRIÇÃO DA ACTIVIDADE", 660, 680);
		// Widgets start at y=55, below the title. Inside a tab, tirar_titulo moves every visible
		// widget up 45 pixels, so this row lands at y=10.
		label("Actividade", 15, 55, 80, 20);
		jTextField_Actividade = text(100, 55, 545);
		label("Data de Início", 15, 82, 90, 20);
		jTextField_DataIni = text(105, 82, 90);
		label("Data de Fim", 215, 82, 80, 20);
		jTextField_DataFim = text(295, 82, 90);
		label("Duração (meses)", 420, 82, 110, 20);
		jTextField_Duracao = text(535, 82, 110);
		jTextField_Duracao.setEditable(false);
		label("Identificação dos objectivos da Actividade", 15, 112, 630, 20);
		jTextArea_ActObjectivos = area(15, 134, 630, 130);
		label("Descrição da Actividade", 15, 274, 630, 20);
		jTextArea_ActDescricao = area(15, 296, 630, 160);
		label("Actividades Precedentes", 15, 466, 630, 20);
		jTable_ActPrecedentes = tabela("ActPrecedentes");
		jScrollPane_ActPrecedentes = table(jTable_ActPrecedentes, 15, 488, 630, 170);
	}

	public JTextField getJTextField_Actividade() { return jTextField_Actividade; }
	public JTextField getJTextField_DataIni() { return jTextField_DataIni; }
	public JTextField getJTextField_DataFim() { return jTextField_DataFim; }
	public JTextField getJTextField_Duracao() { return jTextField_Duracao; }
	public JTextArea getJTextArea_ActObjectivos() { return jTextArea_ActObjectivos; }
	public JTextArea getJTextArea_ActDescricao() { return jTextArea_ActDescricao; }
	public JTableX getJTable_ActPrecedentes() { return jTable_ActPrecedentes; }
	public JScrollPane getJScrollPane_ActPrecedentes() { return jScrollPane_ActPrecedentes; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		// Both checks run on the same description register, and each adds its own group. The empty
		// suffix suits a single page; the tabbed version passes " n.º i" to the same calls.
		grp.add_grp(CBData_ActDescricao.validar_1(null, ""));
		grp.add_grp(CBData_ActDescricao.validar(null, ""));
		grp.add_grp(CBData_ActPrecedentes.validar(null, ""));
		return grp;
	}

	public void clear_page() {
		CBData_ActDescricao.Clear();
		CBData_ActPrecedentes.Clear();
	}
}
