/*
 * Lays out one activity's results page: a table, ActResultados_Tabela, for results and their
 * schedule, then a wrapping area for the schedule's justification. Both map to the two register
 * fields, which this class does not assign. validar_pg adds the table's group before the text's,
 * and clear_page empties both.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class Frame_ActResultados extends Frame_Base {
	private static final long serialVersionUID = 1L;

	CBTabela_ActResultados CBData_ActResultados;
	CBRegisto_ActDescResult CBData_ActDescResult;

	private JTableX jTable_ActResultados;
	private JScrollPane jScrollPane_ActResultados;
	private JTextArea jTextArea_ActDescResult;

	public Frame_ActResultados() {
		super("   RESULTADOS DA ACTIVIDADE", 660, 600);
		label("Resultados e calendarização da Actividade", 15, 55, 630, 20);
		jTable_ActResultados = tabela("ActResultados");
		jScrollPane_ActResultados = table(jTable_ActResultados, 15, 77, 630, 250);
		label("Justificação da calendarização", 15, 340, 630, 20);
		jTextArea_ActDescResult = area(15, 362, 630, 215);
	}

	public JTableX getJTable_ActResultados() { return jTable_ActResultados; }
	public JScrollPane getJScrollPane_ActResultados() { return jScrollPane_ActResultados; }
	public JTextArea getJTextArea_ActDescResult() { return jTextArea_ActDescResult; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		grp.add_grp(CBData_ActResultados.validar(null));
		grp.add_grp(CBData_ActDescResult.validar(null));
		return grp;
	}

	public void clear_page() {
		CBData_ActResultados.Clear();
		CBData_ActDescResult.Clear();
	}
}
