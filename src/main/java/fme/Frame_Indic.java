/*
 * Lays out the indicators page: three tables (programme indicators, target population, other
 * indicators) and a wrapping justification area, stacked from y=75 to y=790 in an 810-pixel frame.
 * Each widget has its own register in CBData: IndicPO, PopAlvo, OutrosIndic and IndicTxt.
 * validar_pg and clear_page both walk these four in that same order.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

class Frame_Indic extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTable jTable_IndicPO, jTable_PopAlvo, jTable_OutrosIndic;
	private JScrollPane jScrollPane_IndicPO, jScrollPane_PopAlvo, jScrollPane_OutrosIndic;
	private JTextArea jTextArea_Fundam;

	public Frame_Indic() {
		super("   INDICADORES", 660, 810);
		label("Indicadores do Programa Operacional", 15, 55, 630, 20);
		jTable_IndicPO = tabela("IndicPO");
		jScrollPane_IndicPO = table(jTable_IndicPO, 15, 75, 630, 160);
		label("População alvo directamente beneficiada pela operação", 15, 245, 630, 20);
		jTable_PopAlvo = tabela("PopAlvo");
		// At 75 pixels, this table is shorter than the other two, so fewer of its rows show before
		// it scrolls.
		jScrollPane_PopAlvo = table(jTable_PopAlvo, 15, 265, 630, 75);
		label("Indicadores relevantes na perspectiva do beneficiário/operação", 15, 350, 630, 20);
		jTable_OutrosIndic = tabela("OutrosIndic");
		jScrollPane_OutrosIndic = table(jTable_OutrosIndic, 15, 370, 630, 130);
		label("Fundamentação dos Indicadores", 15, 510, 630, 20);
		jTextArea_Fundam = area(15, 530, 630, 260);
	}

	public JTable getJTable_IndicPO() { return jTable_IndicPO; }
	public JScrollPane getJScrollPane_IndicPO() { return jScrollPane_IndicPO; }
	public JTable getJTable_PopAlvo() { return jTable_PopAlvo; }
	public JScrollPane getJScrollPane_PopAlvo() { return jScrollPane_PopAlvo; }
	public JTable getJTable_OutrosIndic() { return jTable_OutrosIndic; }
	public JScrollPane getJScrollPane_OutrosIndic() { return jScrollPane_OutrosIndic; }
	public JTextArea getJTextArea_Fundam() { return jTextArea_Fundam; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		// Each register's check returns its own group, and the groups are added in the same
		// top-to-bottom order as the widgets.
		g.add_grp(CBData.IndicPO.validar(null));
		g.add_grp(CBData.PopAlvo.validar(null));
		g.add_grp(CBData.OutrosIndic.validar(null));
		g.add_grp(CBData.IndicTxt.validar(null));
		return g;
	}

	public void clear_page() {
		// A new widget on this page needs its register added both to this array and to validar_pg.
		for (CBData_Comum d : new CBData_Comum[] { CBData.IndicPO, CBData.PopAlvo, CBData.OutrosIndic, CBData.IndicTxt })
			d.Clear();
	}
}
