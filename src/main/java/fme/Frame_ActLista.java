/*
 * Lays out the page that lists the operation's activities: a table named ActLista_Tabela above a
 * wrapping text area, each placed at fixed pixel bounds by the Frame_Base helpers in a null
 * layout. The data sits in the shared CBData.ActLista and CBData.Caracteriza registers, which
 * validation and clearing use instead of the widgets.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class Frame_ActLista extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTableX jTable_ActLista;
	private JScrollPane jScrollPane_ActLista;
	private JTextArea jTextArea_Caracteriza;

	public Frame_ActLista() {
		super("   ACTIVIDADES DA OPERAÇÃO", 660, 690);
		label("Identificação das Actividades da Operação", 15, 55, 630, 20);
		jTable_ActLista = tabela("ActLista");
		jScrollPane_ActLista = table(jTable_ActLista, 10, 77, 640, 260);
		label("Articulação entre as Actividades da Operação", 15, 350, 630, 20);
		jTextArea_Caracteriza = area(15, 372, 630, 290);
	}

	public JTableX getJTable_ActLista() { return jTable_ActLista; }
	public JScrollPane getJScrollPane_ActLista() { return jScrollPane_ActLista; }
	public JTextArea getJTextArea_Caracteriza() { return jTextArea_Caracteriza; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		grp.add_grp(CBData.ActLista.validar(null));
		grp.add_grp(CBData.Caracteriza.validar(null));
		return grp;
	}

	public void clear_page() {
		CBData.ActLista.Clear();
		CBData.Caracteriza.Clear();
		// The steps run in order: both registers are cleared, ActLista is refreshed, and only then
		// does Tecnicos2 recompute staff cost.
		CBData.ActLista.actualizar();
		CBData.Tecnicos2.calc_custo_pessoal();
	}
}
