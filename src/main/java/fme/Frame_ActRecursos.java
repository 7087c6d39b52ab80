/*
 * Lays out one activity's internal-resources page: a single table, ActRecursosInt_Tabela, listing
 * the technical staff assigned to it. validar_pg and clear_page act on the CBData_ActRecursosInt
 * field, which this class never assigns, so it must be set before either is called.
 */
package fme;

import javax.swing.JScrollPane;

class Frame_ActRecursos extends Frame_Base {
	private static final long serialVersionUID = 1L;

	CBTabela_ActRecursosInt CBData_ActRecursosInt;

	private JTableX jTable_ActRecursosInt;
	private JScrollPane jScrollPane_ActRecursosInt;

	public Frame_ActRecursos() {
		super("   RECURSOS INTERNOS DA ACTIVIDADE", 660, 420);
		label("Pessoal técnico do(s) beneficiário(s) afecto à Actividade", 15, 55, 630, 20);
		jTable_ActRecursosInt = tabela("ActRecursosInt");
		jScrollPane_ActRecursosInt = table(jTable_ActRecursosInt, 15, 77, 630, 320);
	}

	public JTableX getJTable_ActRecursosInt() { return jTable_ActRecursosInt; }
	public JScrollPane getJScrollPane_ActRecursosInt() { return jScrollPane_ActRecursosInt; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		grp.add_grp(CBData_ActRecursosInt.validar(null));
		return grp;
	}

	public void clear_page() { CBData_ActRecursosInt.Clear(); }
}
