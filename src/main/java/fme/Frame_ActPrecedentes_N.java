/*
 * Shows one description tab for each row of CBData.ActLista, with Frame_N managing the tabs and a
 * Frame_ActPrecedentes as each page. Checks and clearing for tab i read element i of ActLista's
 * Lista_Descricao and Lista_ActPrecedentes vectors, so both vectors need an element at every tab
 * index.
 */
package fme;

class Frame_ActPrecedentes_N extends Frame_N {
	private static final long serialVersionUID = 1L;

	public Frame_ActPrecedentes_N() { super("   DESCRIÇÃO DAS ACTIVIDADES E ACTIVIDADES PRECEDENTES", 660, 720); }

	CBTabela lista() { return CBData.ActLista; }

	Frame_Base nova() { return new Frame_ActPrecedentes(); }

	Frame_ActPrecedentes nova_pagina(String s, int n) { return (Frame_ActPrecedentes) nova_tab(s, n); }

	void validar_tab(CHValid_Grp grp, int i, String cp) {
		CBRegisto_ActDescricao d = (CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt(i);
		grp.add_grp(d.validar_1(null, cp));
		grp.add_grp(d.validar(null, cp));
		grp.add_grp(((CBTabela_ActPrecedentes) CBData.ActLista.Lista_ActPrecedentes.elementAt(i)).validar(null, cp));
	}

	void clear_tab(int i) {
		((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt(i)).Clear();
		((CBTabela_ActPrecedentes) CBData.ActLista.Lista_ActPrecedentes.elementAt(i)).Clear();
	}
}
