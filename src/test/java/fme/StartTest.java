/*
 * Starts the no-config form and then each form through iniciar_formulario (10/1, 10/2, and 20
 * without a modalidade). It checks the config file chosen, the menus enabled, the designations
 * stored in Params, which tables start, and the tab and column setup. iniciar is the start helper
 * used by the other test classes.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** The no-config start, then each branch of iniciar_formulario. */
public class StartTest {

	static void iniciar(String sistema, String modalidade) {
		// Each start goes back through the no-config config, so the previous form's state is
		// replaced.
		fmeMain.configure("fme-config.xml");
		CBData_Noconfig.Params.getByName("sistema").setStringValue(sistema);
		CBData_Noconfig.Params.getByName("modalidade").setStringValue(modalidade);
		CBData_Noconfig.iniciar_formulario();
	}

	@Test
	public void noconfigThenEachForm() {
		fmeMain.configure("fme-config.xml");
		assertEquals("fme-config.xml", fmeMain.Config);
		assertTrue(fmeFrame.Paginas.getPage("Params") instanceof Frame_Params);
		// Only Params exists, and saving and sending stay disabled until a form starts.
		assertNull(fmeFrame.Paginas.getPage("Proj_1"));
		assertFalse(fmeFrame.jMenuFile_Save.isEnabled());
		assertFalse(fmeFrame.jMenuAccoes_Enviar.isEnabled());

		iniciar("10", "1");
		assertEquals("fme-config-1.xml", fmeMain.Config);
		assertTrue(fmeFrame.jMenuFile_Save.isEnabled() && fmeFrame.jMenuAccoes_Validar.isEnabled());
		// Params keeps the designation looked up from the chosen code.
		assertEquals(CTabelas.SistemaIncentivos.lookup(0, "10", 1), CBData.Params.getByName("sistema").v);
		assertEquals(CTabelas.Modalidades.lookup(0, "1", 1), CBData.Params.getByName("modalidade").v);
		assertTrue(CBData.ListaCoop.started && CBData.ActLista.started && CBData.Tecnicos2.started && CBData.QInv.started);
		assertFalse(CBData.QInv_CP.started);
		assertTrue(CBData.Textos.get("Crit_A") instanceof CBRegisto_TextoCriterios);
		assertEquals(1, ((Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N")).jTabbedPane.getTabCount());
		// Column 11 of Tecnicos2 names the candidature year.
		assertEquals("Nº Horas - " + CBData.Params.getByName("ano_cand").v, CBData.Tecnicos2.cols[11].col_name);

		iniciar("10", "2");
		assertTrue(CBData.QInv_CP.started);
		// Form 10/2 starts QInv_CP and not the entity list.
		assertFalse(CBData.ListaCoop.started);

		iniciar("20", "");
		assertEquals("fme-config-20.xml", fmeMain.Config);
		assertEquals("", CBData.Params.getByName("modalidade").v);
		assertTrue(CBData.ListaCoop.started && CBData.CaractProj1.started);
		// Code "101" gets a different designation than under 10/1, because the table comes from
		// the config in use.
		assertEquals("Estudos e assistência técnica", CTabelas.get("Classes").getDesign("101"));
	}
}
