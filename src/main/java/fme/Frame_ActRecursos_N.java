/*
 * Shows one internal-resources tab for each ActLista row, each a Frame_ActRecursos page. Tab i's
 * register is element i of ActLista.Lista_RecursosInt.
 */
package fme;

class Frame_ActRecursos_N extends Frame_N {
	private static final long serialVersionUID = 1L;

	public Frame_ActRecursos_N() { super("   RECURSOS INTERNOS DAS ACTIVIDADES", 660, 460); }

	CBTabela lista() { return CBData.ActLista; }

	Frame_Base nova() { return new Frame_ActRecursos(); }

	Frame_ActRecursos nova_pagina(String s, int n) { return (Frame_ActRecursos) nova_tab(s, n); }

	void validar_tab(CHValid_Grp grp, int i, String cp) {
		grp.add_grp(((CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(i)).validar(null, cp));
	}

	void clear_tab(int i) { ((CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(i)).Clear(); }

	/**
	 * Frame_N clears every tab when called from the menu, or only the selected tab from the tool
	 * bar. Staff cost is recomputed after that clearing.
	 */
	public void clear_page() {
		super.clear_page();
		CBData.Tecnicos2.calc_custo_pessoal();
	}
}
