/*
 * Continues the project characterisation with two 300-pixel wrapping text areas, one for impact
 * and one for the sustainability plan. Both belong to CBData.CaractProj1, which validar_pg checks
 * with validar_1 then validar_2 and clear_page empties with one call.
 */
package fme;

import javax.swing.JTextArea;

class Frame_CaractProj1 extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTextArea jTextArea_Impacto, jTextArea_PlanoSustent;

	public Frame_CaractProj1() {
		super("   CARACTERIZAÇÃO DO PROJECTO (cont.)", 660, 720);
		label("Impacto e Mérito da Operação", 15, 55, 630, 20);
		jTextArea_Impacto = area(15, 75, 630, 300);
		label("Plano de Sustentabilidade", 15, 385, 630, 20);
		jTextArea_PlanoSustent = area(15, 405, 630, 300);
	}

	public JTextArea getJTextArea_Impacto() { return jTextArea_Impacto; }
	public JTextArea getJTextArea_PlanoSustent() { return jTextArea_PlanoSustent; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		g.add_grp(CBData.CaractProj1.validar_1(null));
		g.add_grp(CBData.CaractProj1.validar_2(null));
		return g;
	}

	public void clear_page() { CBData.CaractProj1.Clear(); }
}
