/*
 * Saves a filled form 10/1 to XML and reads it back, checking fields, tab titles, lookups and the
 * totals that are worked out again. It also posts the form over HTTP to a reception server run as
 * a separate Java process. preencher builds the shared data, and AbrirTest uses it too. cell
 * writes through the table model as the cell editor does, so the table's update rules run on each
 * value.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** A candidature saved and opened again, and sent to the reception stand-in. */
public class FicheiroTest {

	/** A cell typed by the user: through the table model, as the table's editor does. */
	static void cell(CBTabela t, String col, int row, String v) {
		// handler.cdx maps each view column to a model column, and the loop finds the view column
		// that shows model column c. A column that is not shown runs past the end of cdx and
		// throws.
		int c = t.getColIndex(col), view = 0;
		while (t.handler.cdx[view] != c) view++;
		t.handler.setValueAt(v, row, view);
	}

	static void preencher() {
		StartTest.iniciar("10", "1");
		CBData.DadosProjecto.getByName("designacao").setStringValue("Balcão Único");
		// setStringValue alone fires no rules, so on_update is called next, as a field edit would
		// do.
		CBData.DadosProjecto.getByName("operacao").setStringValue("2");
		CBData.DadosProjecto.on_update("operacao");
		// Makes two entity rows: row 0 gets a NIF and a name, and row 1 only a name.
		CBData.ListaCoop.on_add_row();
		cell(CBData.ListaCoop, "nif", 0, "501234560");
		cell(CBData.ListaCoop, "nome", 0, "Municipio A");
		cell(CBData.ListaCoop, "nome", 1, "Associação B");
		CBData.ActLista.on_add_row();
		cell(CBData.ActLista, "activ_d", 0, "Levantamento");
		cell(CBData.ActLista, "data_ini", 0, "2013-01-01");
		cell(CBData.ActLista, "data_fim", 0, "2013-06-30");
		cell(CBData.ActLista, "activ_d", 1, "Implementação");
		// Entities are written "number - name", as the combos show them, so "2 - ..." is row 1.
		cell(CBData.ActLista, "entidade", 1, "2 - Associação B");
		cell(CBData.Tecnicos, "nome", 0, "Ana");
		cell(CBData.Tecnicos, "venc_mes", 0, "1000");
		cell(CBData.Tecnicos, "htrab_sem", 0, "35");
		// The resources register of the second activity.
		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(1);
		// The designation that the lookup gives for technician code "1", which is the text the
		// combo would show.
		cell(rec, "tecnico_d", 0, CTabelas.RecursoInt.lookup(0, "1", 1));
		cell(rec, "ano_0", 0, "100");
		cell(CBData.QInv, "design", 0, "Servidor");
		cell(CBData.QInv, "actividade", 0, "2");
		cell(CBData.QInv, "entidade", 0, "1 - Municipio A");
		cell(CBData.QInv, "investimento", 0, "5000");
	}

	@Test
	public void guardarEAbrir() throws Exception {
		preencher();
		// The derived cost is kept so it can be compared with the value worked out again after
		// reopening.
		String custo = CBData.Tecnicos2.getColValue("custo_total", 0);
		assertTrue(_lib.to_double(custo) > 0);
		File f = File.createTempFile("cand", ".xml");
		f.deleteOnExit();
		fmeFrame.gravar(f);
		// Saving clears the dirty flag.
		assertFalse(CBData.dirty);
		String xml = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		// The file names the form's config, which Abrir needs before it can load the data.
		assertTrue(xml.contains("<fme-config>fme-config-1.xml</fme-config>") && xml.contains("<Inv>"));

		// Abrir: the no-config form reads fme-config, then the file is loaded into that form.
		fmeMain.configure("fme-config.xml");
		fmeMain.Config = "fme-config-1.xml";
		fmeFrame.ler(f);
		assertEquals("Balcão Único", ((Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1")).getJTextField_Designacao().getText());
		assertEquals(2, CBData.ListaCoop.dados.size());
		// Long tab titles are cut: the number, " - ", the first eight characters of the name, then
		// "...".
		assertEquals("2 - Associaç...", ((Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N")).jTabbedPane.getTitleAt(1));
		assertEquals("Associação B", ((CBRegisto_Promotor) CBData.ListaCoop.Lista_Promotor.elementAt(1)).getByName("nome").v);
		assertEquals("2 - Implemen...", ((Frame_ActPrecedentes_N) fmeFrame.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.getTitleAt(1));
		assertEquals("2 - Associação B", CBData.ActLista.getColValue("entidade", 1));
		// Duration is worked out again from the activity's start and end, a span of about six
		// months here.
		assertTrue(((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt(0)).getByName("duracao").v.startsWith("6"));
		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(1);
		// The cell holds the code behind the designation typed at fill time.
		assertEquals("1", rec.getColValue("tecnico", 0));
		assertEquals("100", rec.getColValue("ano_0", 0));
		assertEquals(custo, CBData.Tecnicos2.getColValue("custo_total", 0));
		assertEquals("Implementação", CBData.QInv.getColValue("actividade_d", 0));
		assertEquals("1 - Municipio A", CBData.QInv.getColValue("entidade", 0));
		// The project investment adds the QInv row and the personnel cost: 5000 + custo.
		assertEquals(5000 + _lib.to_double(custo), CBData.DadosProjecto.getByName("investimento").valueAsDouble(), 0.01);
		// Reading and recalculating do not leave the form dirty.
		assertFalse(CBData.dirty);
	}

	@Test
	public void enviar() throws Exception {
		preencher();
		int port;
		// Port 0 lets the system pick a free port, and the socket is closed so that the server can
		// bind to it.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		File dir = Files.createTempDirectory("recepcao").toFile();
		// Runs the server's single source file with this JVM's launcher, passing the port and the
		// folder it writes into.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RecepcaoServer.java", "" + port, dir.getPath())
				.redirectErrorStream(true).start();
		try {
			// Tries to connect up to 100 times, 200 ms apart, about 20 s in all, until the server
			// accepts.
			for (int i = 0; i < 100; i++) {
				try (Socket s = new Socket("localhost", port)) { break; } catch (Exception e) { Thread.sleep(200); }
			}
			// Points the config's reception URL at the local server.
			CParseConfig.hconfig.put("url_recepcao", "http://localhost:" + port + "/recepcao");
			String r = fmeFrame.enviar(CBData.xmlPrint());
			// The reply is the failure message, so a wrong answer shows in the test report. It
			// must carry the receipt number and the project designation.
			assertTrue(r, r.contains("Recibo n.º 00001") && r.contains("Balcão Único"));
			// The server stored exactly one file.
			assertEquals(1, dir.list().length);
		} finally {
			// In finally so that the server process ends even when an assertion fails.
			p.destroy();
		}
	}
}
