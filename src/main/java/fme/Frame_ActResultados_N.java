/*
 * Shows one results tab for each ActLista row, using Frame_ActResultados pages. For tab i,
 * validation reads element i of ActLista.Lista_Resultados and then of Lista_DescResult, and
 * clear_tab empties the same two elements.
 */
package fme;

class Frame_ActResultados_N extends Frame_N {
	private static final long serialVersionUID = 1L;

	public Frame_ActResultados_N() { super("   RESULTADOS E CALENDARIZAÇÃO DAS ACTIVIDADES", 660, 640); }

	CBTabela lista() { return CBData.ActLista; }

	Frame_Base nova() { return new Frame_ActResultados(); }

	Frame_ActResultados nova_pagina(String s, int n) { return (Frame_ActResultados) nova_tab(s, n); }

	void validar_tab(CHValid_Grp grp, int i, String cp) {
		grp.add_grp(((CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(i)).validar(null, cp));
		grp.add_grp(((CBRegisto_ActDescResult) CBData.ActLista.Lista_DescResult.elementAt(i)).validar(null, cp));
	}

	void clear_tab(int i) {
		((CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(i)).Clear();
		((CBRegisto_ActDescResult) CBData.ActLista.Lista_DescResult.elementAt(i)).Clear();
	}
}
