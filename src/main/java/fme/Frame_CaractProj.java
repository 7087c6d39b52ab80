/*
 * Lays out the project characterisation page as three wrapping text areas, each 250 pixels tall
 * and placed 280 pixels apart, in a 900-pixel-high frame. One register, CBData.CaractProj, holds
 * all three texts. validar_pg runs its validar_1, validar_2 and validar_3 in that order, and
 * clear_page empties it with one call.
 */
package fme;

import javax.swing.JTextArea;

class Frame_CaractProj extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTextArea jTextArea_Diagnostico, jTextArea_MemDesc, jTextArea_DifLisboa;

	public Frame_CaractProj() {
		super("   CARACTERIZAÇÃO DO PROJECTO", 660, 900);
		label("Diagnóstico", 15, 55, 630, 20);
		jTextArea_Diagnostico = area(15, 75, 630, 250);
		label("Memória Descritiva", 15, 335, 630, 20);
		jTextArea_MemDesc = area(15, 355, 630, 250);
		label("Justificação dos efeitos de difusão dos investimentos realizados na região de Lisboa", 15, 615, 630, 20);
		jTextArea_DifLisboa = area(15, 635, 630, 250);
	}

	public JTextArea getJTextArea_Diagnostico() { return jTextArea_Diagnostico; }
	public JTextArea getJTextArea_MemDesc() { return jTextArea_MemDesc; }
	public JTextArea getJTextArea_DifLisboa() { return jTextArea_DifLisboa; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		g.add_grp(CBData.CaractProj.validar_1(null));
		g.add_grp(CBData.CaractProj.validar_2(null));
		g.add_grp(CBData.CaractProj.validar_3(null));
		return g;
	}

	public void clear_page() { CBData.CaractProj.Clear(); }
}
