/*
 * Shows one identification tab for each row of CBData.ListaCoop, each a Frame_IdProm_1 page. Tab i
 * works on element i of four ListaCoop vectors: Lista_Promotor, Lista_Contacto, Lista_PromCae and
 * Lista_PromLocal.
 */
package fme;

import java.util.Vector;

class Frame_IdProm_1_N extends Frame_N {
	private static final long serialVersionUID = 1L;

	public Frame_IdProm_1_N() {
		super("   IDENTIFICAÇÃO DAS ENTIDADES ENVOLVIDAS", 660, 680);
	}

	CBTabela lista() { return CBData.ListaCoop; }

	Frame_Base nova() { return new Frame_IdProm_1(); }

	Frame_IdProm_1 nova_pagina(String s, int n) { return (Frame_IdProm_1) nova_tab(s, n); }

	void validar_tab(CHValid_Grp grp, int i, String cp) {
		CBTabela_ListaCoop l = CBData.ListaCoop;
		grp.add_grp(((CBRegisto_Promotor) l.Lista_Promotor.elementAt(i)).validar(null, cp));
		grp.add_grp(((CBRegisto_Contacto) l.Lista_Contacto.elementAt(i)).validar(null, cp));
		grp.add_grp(((CBTabela_PromCae) l.Lista_PromCae.elementAt(i)).validar(null, cp));
		grp.add_grp(((CBTabela_PromLocal) l.Lista_PromLocal.elementAt(i)).validar(null, cp));
	}

	void clear_tab(int i) {
		CBTabela_ListaCoop l = CBData.ListaCoop;
		for (Vector v : new Vector[] { l.Lista_Promotor, l.Lista_Contacto, l.Lista_PromCae, l.Lista_PromLocal })
			((CBData_Comum) v.elementAt(i)).Clear();
		// NIF and Nome come from page 3, where they are edited
		CBRegisto p = (CBRegisto) l.Lista_Promotor.elementAt(i);
		// This runs after the Clear loop, so the cleared register ends up holding row i's nif and
		// nome. For example, clearing tab index 1 reads the nif and nome columns of ListaCoop row
		// 1 into Lista_Promotor element 1.
		p.getByName("nif").setStringValue(l.getColValue("nif", i));
		p.getByName("nome").setStringValue(l.getColValue("nome", i));
	}
}
