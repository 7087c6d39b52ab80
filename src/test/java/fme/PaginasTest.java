/*
 * Checks whole-form validation of empty forms 10/1, 10/2 and 20 against OBRIG, validation of the
 * shown page only, and clear_page on a tabbed page. The "toolbar" value of the static
 * fmeFrame.contexto narrows clearing to the selected tab. Each test starts its own form.
 */
package fme;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;

/** Validating the whole form or the shown page, and clearing a page or one tab of it. */
public class PaginasTest {

	/** Page -> a field the empty form must ask for ("%o"); the pages missing here ask for nothing. */
	static final HashMap<String, String> OBRIG = new HashMap<String, String>();
	static {
		// Pairs of page name and field tag, read two entries at a time.
		String[] t = { "Params", "fundamento", "Proj_1", "designacao", "IdProm_1", "nif", "TxtCaract", "texto", "ActLista", "texto",
				"Indic", "incomplet", "Financ", "texto", "CaractProj", "diagnostico", "CaractProj1", "impacto_merito", "Crit_A", "texto" };
		for (int i = 0; i < t.length; i += 2) OBRIG.put(t[i], t[i + 1]);
	}

	/**
	 * Searches the group tree depth first for a message on tag whose text carries the "%o" marker.
	 */
	static boolean pede(CHValid_Grp g, String tag) {
		for (CHValid_Msg m : g.msgs) if (m.tag.equals(tag) && m.msg.contains("%o")) return true;
		for (CHValid_Grp s : g.grps) if (pede(s, tag)) return true;
		return false;
	}

	@Test
	public void validar_vazio() {
		for (String[] f : new String[][] { { "10", "1" }, { "10", "2" }, { "20", "" } }) {
			StartTest.iniciar(f[0], f[1]);
			// esperadas: this form's pages that OBRIG lists; vistas: the pages that validation
			// reported.
			Set<String> esperadas = new TreeSet<String>(fmeFrame.Paginas.nomes), vistas = new TreeSet<String>();
			esperadas.retainAll(OBRIG.keySet());
			// validar(true) checks every page. A page missing from OBRIG gives a null tag, which
			// no message matches, so the assertion fails.
			for (CHValid_Grp g : fmeFrame.validar(true)) {
				assertTrue(g.pagina, pede(g, OBRIG.get(g.pagina)));
				vistas.add(g.pagina);
			}
			// Crit_B (OBRIGATORIO 0), the empty lists and tabs, TxtAquisicoes without rubric 50: no group.
			assertEquals(f[0] + "/" + f[1], esperadas, vistas);
		}
	}

	@Test
	public void validar_pagina_preenchida() {
		StartTest.iniciar("10", "1");
		fmeFrame.Paginas.show("Financ");
		// validar(false) checks only the shown page.
		Vector<CHValid_Grp> v = fmeFrame.validar(false);
		assertEquals(1, v.size());
		assertEquals("Financ", v.get(0).pagina);
		((Frame_Financ) fmeFrame.Paginas.getPage("Financ")).getJTextArea_Fundam().setText("Capitais próprios");
		assertTrue(fmeFrame.validar(false).isEmpty());
	}

	@Test
	public void limpar() {
		StartTest.iniciar("10", "1");
		// Two entities, so the page has two tabs.
		assertTrue(CBData.ListaCoop.on_add_row());
		Frame_IdProm_1_N p = (Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N");
		assertEquals(2, p.jTabbedPane.getTabCount());
		CHCampo[] m = new CHCampo[2];
		for (int i = 0; i < 2; i++) {
			// The address field of each entity's contact register.
			m[i] = ((CBRegisto_Contacto) CBData.ListaCoop.Lista_Contacto.get(i)).getByName("morada");
			m[i].setStringValue("Rua " + i);
		}
		p.jTabbedPane.setSelectedIndex(1);
		try {
			// With "toolbar", clear_page clears only the selected tab 1; with an empty context it
			// clears the whole page.
			fmeFrame.contexto = "toolbar";
			p.clear_page();
			assertEquals("Rua 0", m[0].v);
			assertEquals("", m[1].v);
			fmeFrame.contexto = "";
			p.clear_page();
			assertEquals("", m[0].v);
		} finally { fmeFrame.contexto = ""; }
	}
}
