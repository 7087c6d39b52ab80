/*
 * Lays out the funding-sources page as a single wrapping text area, 600 pixels tall. Its data
 * lives in CBData.FinanTxt, and validation and clearing each act on that one register.
 */
package fme;

import javax.swing.JTextArea;

class Frame_Financ extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTextArea jTextArea_Fundam;

	public Frame_Financ() {
		super("   FONTES DE FINANCIAMENTO", 660, 700);
		label("Descrição das Fontes de Financiamento", 15, 55, 630, 20);
		jTextArea_Fundam = area(15, 75, 630, 600);
	}

	public JTextArea getJTextArea_Fundam() { return jTextArea_Fundam; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		g.add_grp(CBData.FinanTxt.validar(null));
		return g;
	}

	public void clear_page() { CBData.FinanTxt.Clear(); }
}
