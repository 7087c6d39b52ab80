/*
 * Tests the start page, a second Abrir of the same file and the prompt before unsaved changes are
 * lost, using Janela, an fmeFrame subclass. Janela is built through ReflectionFactory so that no
 * constructor of fmeFrame or Janela runs and no window is made. Its perguntar counts questions and
 * always picks option 1, and getContentPane returns a panel the test sets. All tests share the
 * static state of fmeMain, CBData and fmeFrame.Paginas, so each one configures a form before
 * checking it.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.HeadlessException;
import java.awt.KeyboardFocusManager;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import sun.reflect.ReflectionFactory;

/** The start page, a second Abrir, and the question before what is unsaved is lost. */
public class AbrirTest {

	/** The main window's actions without its widgets (a headless test can't build a JFrame): it counts the questions, answering "Não". */
	static class Janela extends fmeFrame {
		/**
		 * Counts the calls to perguntar; it starts at 0 because the serialization constructor
		 * leaves every field at its default.
		 */
		int perguntas;
		JPanel conteudo;
		/**
		 * Option index 1 is the second choice, the "Não" of the class comment.
		 */
		int perguntar(String msg, String titulo, String... opcoes) { perguntas++; return 1; }
		public Container getContentPane() { return conteudo; }
	}

	/**
	 * newConstructorForSerialization runs only Object's constructor, so fmeFrame's setup and
	 * Janela's field initialisers are skipped and conteudo stays null until a test sets it.
	 */
	static Janela janela() throws Exception {
		return (Janela) ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(Janela.class, Object.class.getDeclaredConstructor()).newInstance();
	}

	@Test
	public void paginaInicial() throws Exception {
		CBData.Params = null;
		fmeMain.configure("fme-config.xml");
		CBData_Noconfig.Params.getByName("sistema").setStringValue("10");
		CBData.setDirty();
		Janela j = janela();
		// With Params cleared, gravar_alteracoes returns true and asks nothing, even though
		// setDirty marked the data as changed.
		assertTrue(j.gravar_alteracoes());
		assertEquals(0, j.perguntas);

		// Sistema 10 with no modalidade: the message, and the start page stays as it was.
		try { CBData_Noconfig.iniciar_formulario(); fail(); } catch (HeadlessException e) { }
		// The failed start leaves the no-config Params page both registered and shown.
		assertTrue(fmeFrame.Paginas.getPage("Params") instanceof Frame_Params);
		assertEquals("Params", fmeFrame.Paginas.actual);
	}

	@Test
	public void abrirDuasVezes() throws Exception {
		FicheiroTest.preencher();
		File f = File.createTempFile("cand", ".xml");
		f.deleteOnExit();
		fmeFrame.gravar(f);
		// Reads the same file twice: the count of two tabs shows that the second read replaces the
		// entities instead of appending to them.
		for (int i = 0; i < 2; i++) {
			// Each pass goes back to the no-config form and names the form's config before ler,
			// the order Abrir uses.
			fmeMain.configure("fme-config.xml");
			fmeMain.Config = "fme-config-1.xml";
			fmeFrame.ler(f);
		}
		assertEquals(2, ((Frame_IdProm_1_N) fmeFrame.Paginas.getPage("IdProm_1_N")).jTabbedPane.getTabCount());
		assertEquals("Associação B", ((CBRegisto_Promotor) CBData.ListaCoop.Lista_Promotor.elementAt(1)).getByName("nome").v);
	}

	@Test
	public void tabelasDaConfig() {
		// Form 20 is started first so that the check shows the Classes table is reloaded from the
		// last config, which is 10/1.
		StartTest.iniciar("20", "");
		StartTest.iniciar("10", "1");
		assertEquals("Estudos, diagnósticos e consultoria", CTabelas.Classes.getDesign("101"));
	}

	@Test
	public void textoPorSair() throws Exception {
		StartTest.iniciar("10", "1");
		final JTextField t = ((Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1")).getJTextField_Designacao();
		// The focus manager reports the designation field as the focus owner, so gravar_alteracoes
		// must commit the text still being typed there.
		KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
			public Component getFocusOwner() { return t; }
		});
		t.setText("Escrito sem sair do campo");
		Janela j = janela();
		try {
			assertTrue(j.gravar_alteracoes());
		} finally {
			// Passing null puts back a default manager, so later tests do not see a fake focus
			// owner.
			KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
		}
		// The edit made the form dirty, so exactly one question is asked, and the typed text
		// reaches the register.
		assertEquals(1, j.perguntas);
		assertEquals("Escrito sem sair do campo", CBData.DadosProjecto.getByName("designacao").v);
	}
}
