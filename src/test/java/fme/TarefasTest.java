/*
 * Works through page navigation, the candidature year and the column headers built from it, and
 * the promoter combos with CAE validation. It also covers inserting and deleting entities while
 * their tabs stay aligned, printing per tab, the rules for inserting and deleting rows, key
 * filters, and the window's resize layout. Each test starts form 10/1, and @After resets the
 * static contexto. tabs and tab reach a page's tabbed pane and the frame inside a tab, itens lists
 * a combo's items, and recusa replays a typed key.
 */
package fme;

import static fme.RegistosTest.col;
import static fme.RegistosTest.edit;
import static org.junit.Assert.*;

import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The pages, the year, the promoter and entity pages, printing, table rows and resizing, on form 10/1. */
public class TarefasTest {

	@Before
	public void iniciar() { StartTest.iniciar("10", "1"); }

	@After
	public void fim() { fmeFrame.contexto = ""; }

	static JTabbedPane tabs(String p) {
		Object f = fmeFrame.Paginas.getPage(p);
		// Only these two page types have tabs; any other page throws ClassCastException.
		return f instanceof Frame_N ? ((Frame_N) f).jTabbedPane : ((Frame_Texto1B_1_N) f).jTabbedPane;
	}

	/**
	 * Each tab holds a JPanel whose first child is the page frame.
	 */
	static Frame_Base tab(String p, int i) { return (Frame_Base) ((JPanel) tabs(p).getComponentAt(i)).getComponent(0); }

	static List<Object> itens(JComboBox c) {
		Object[] o = new Object[c.getItemCount()];
		for (int i = 0; i < o.length; i++) o[i] = c.getItemAt(i);
		return Arrays.asList(o);
	}

	/** A key typed into j: true when its key listeners refuse it. */
	static boolean recusa(JComponent j, char c) {
		// A KEY_TYPED event carries the character with VK_UNDEFINED. The listeners are called
		// directly, so neither focus nor the event queue is needed.
		KeyEvent e = new KeyEvent(j, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		for (KeyListener l : j.getKeyListeners()) l.keyTyped(e);
		// A consumed event means a listener refused the key.
		return e.isConsumed();
	}

	@Test
	public void paginas() {
		CPaginas p = fmeFrame.Paginas;
		// Selecting in the page list shows that page: actual and the single component of the area
		// follow it.
		p.lista.setSelectedIndex(p.nomes.indexOf("Tecnicos"));
		assertEquals("Tecnicos", p.actual);
		assertSame(p.getPage("Tecnicos"), p.area.getComponent(0));
	}

	@Test
	public void ano_cand() {
		// The type's own bounds are widened so that only the range from the config can reject a
		// year.
		CFType_AnoCand.ano_inicial = 0;	// the config's range, not the type's own, must reach the field
		CFType_AnoCand.ano_final = 9999;
		// Started again after changing the statics, so the field is built with them.
		StartTest.iniciar("10", "1");
		CHCampo_Text f = (CHCampo_Text) CBData.Params.getByName("ano_cand");
		assertEquals("2013", f.v);
		for (String a : new String[] { "2006", "2014", "2010" }) {
			f.j.setText(a);
			// The first two years are outside the range, so the field keeps its value; the last
			// one is accepted.
			if (a.equals("2010")) f.commit(); else f.extract();	// rejected: extract keeps the value (commit would show a dialog)
			assertEquals(a.equals("2010") ? a : "2013", f.v);
		}
		JTable r = ((CBTabela) CBData.ActLista.Lista_RecursosInt.get(0)).handler.j;
		for (JTable t : new JTable[] { CBData.Tecnicos2.handler.j, r })
			assertTrue(((GroupableTableHeaderUI) t.getTableHeader().getUI()).texts.containsAll(Arrays.asList("2009", "2013")));
		assertEquals("Número de Horas - 2011", r.getColumnName(5));

		// A config without its first year: the type's bound. An empty year: 4.2 is still validated.
		CParseConfig.hconfig.remove("ano_cand_inicial");
		// Params is rebuilt, and the default year is kept.
		CBData.Params.init();
		assertEquals("2013", f.v);
		edit(CBData.ActLista, "activ_d", 0, "Formação");
		f.setStringValue("");
		// Even with an empty year, the resources page reports the activity's empty list.
		assertEquals("[Lista vazia]", ((Frame_N) fmeFrame.Paginas.getPage("ActRecursos_N")).validar_pg().grps.get(0).msgs.toString());
	}

	@Test
	public void idprom() {
		Frame_IdProm_1 p = (Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1");
		// A district limits the concelho combo to that district's entries, with a blank entry
		// first; picking one stores its code.
		p.getJComboBox_CDistrito().setSelectedItem("Lisboa");
		assertEquals(Arrays.asList("", "Cascais", "Lisboa", "Oeiras", "Sintra"), itens(p.getJComboBox_CConcelho()));
		p.getJComboBox_CConcelho().setSelectedItem("Sintra");
		assertEquals("1111", CBData.Contacto.getByName("concelho").v);

		CBTabela_PromLocal l = CBData.PromLocal;
		edit(l, "concelho_d", 0, "Porto");
		// editCellAt opens the parish editor, filled from the row's concelho.
		assertTrue(l.handler.j.editCellAt(0, col(l, "freguesia_d")));
		assertEquals(Arrays.asList("", "Campanhã", "Cedofeita", "Paranhos"), itens((JComboBox) l.handler.j.getEditorComponent()));

		CBTabela_PromCae c = CBData.PromCae;
		edit(c, "cae", 0, "84113");
		edit(c, "perc", 0, "60");
		// CAE shares must add up to 100%: 60 alone fails, 60 + 40 passes.
		assertEquals("[Deve indicar a CAE correspondente a 100% da actividade]", c.validar(null, "").msgs.toString());
		c.on_add_row();
		edit(c, "cae", 1, "84111");
		edit(c, "perc", 1, "40");
		// The second CAE brings the total to 100%, so no messages.
		assertEquals("[]", c.validar(null, "").msgs.toString());
	}

	/** Rows, tabs of 3.1 and 3.2 and the Lista_ registers: same count, row i's data on tab i. */
	static void alinhadas(String... nomes) {
		CBTabela_ListaCoop l = CBData.ListaCoop;
		int n = nomes.length;
		// The row data and each Lista_ register list must have the same size and index order.
		for (List<?> v : Arrays.asList(l.dados, l.Lista_Promotor, l.Lista_Contacto, l.Lista_PromCae, l.Lista_PromLocal, l.Lista_TxtCaract))
			assertEquals(n, v.size());
		assertEquals(n, tabs("IdProm_1_N").getTabCount());
		assertEquals(n, tabs("TxtCaract_N").getTabCount());
		for (int i = 0; i < n; i++) {
			assertEquals((i + 1) + " - " + nomes[i], tabs("TxtCaract_N").getTitleAt(i));
			Frame_IdProm_1 f = (Frame_IdProm_1) tab("IdProm_1_N", i);
			assertEquals(nomes[i], f.getJTextField_Nome().getText());
			// The contact and establishment registers of row i point at tab i's frame.
			assertSame(f, ((CBRegisto_Contacto) l.Lista_Contacto.get(i)).P01);
			assertSame(f, ((CBTabela_PromLocal) l.Lista_PromLocal.get(i)).P01);
			assertSame(tab("TxtCaract_N", i), ((CBRegisto_Texto1B_1) l.Lista_TxtCaract.get(i)).P);
			// tab_index counts from 1.
			assertEquals(i + 1, ((CBTabela_PromLocal) l.Lista_PromLocal.get(i)).tab_index);
		}
	}

	@Test
	public void entidades() {
		CBTabela_ListaCoop l = CBData.ListaCoop;
		l.on_add_row();
		edit(l, "nome", 0, "A");
		edit(l, "nome", 1, "B");
		edit((CBTabela) l.Lista_PromLocal.get(1), "designacao", 0, "Loja");
		l.handler.j.setRowSelectionInterval(1, 1);
		// del_ins_ok allows the insert, which goes in at selected row 1: A, blank, B.
		assertTrue(l.del_ins_ok("Inserir") && l.on_ins_row());
		alinhadas("A", "", "B");
		// Looked up by "1 - Loja" in column 1, column 3 gives the owning entity's number, now 3.
		assertEquals("3", CTabelas.Estabs.lookup(1, "1 - Loja", 3));	// B's establishment, for technicians of entity 3
		// Apagar: what on_del_row does once its confirmation (a dialog) is answered yes.
		l.del_row_at(0);
		// The remaining steps of on_del_row in order: the entity's registers, tab indices,
		// numbering from row 0, then tab labels.
		l.del_coop(0);
		l.upd_tab_index(0);
		l.numerar(0);
		l.upd_tab_labels();
		alinhadas("", "B");
		// B is entity 2 again, and its establishment follows.
		assertEquals("2", CTabelas.Estabs.lookup(1, "1 - Loja", 3));
	}

	@Test
	public void imprimir() {
		CBData.ListaCoop.on_add_row();
		PageFormat pf = new PageFormat();
		pf.setOrientation(PageFormat.LANDSCAPE);
		for (String p : new String[] { "IdProm_1_N", "TxtCaract_N" }) {
			// Selects tab 1 so the toolbar context prints only that tab.
			tabs(p).setSelectedIndex(1);
			fmeFrame.contexto = "toolbar";
			imprimir(p);
			// Only the selected tab got a print handler.
			assertNull(tab(p, 0).print_handler);
			CHPrint h = tab(p, 1).print_handler;
			assertSame(tab(p, 1), h.c);
			// A landscape page holds this tab in two pages.
			for (int i = 0; i < 3; i++)
				assertEquals(i < 2 ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE, h.print(new BufferedImage(792, 612, BufferedImage.TYPE_INT_RGB).createGraphics(), pf, i));
			fmeFrame.contexto = "";
			imprimir(p);
			// With an empty context every tab is printed, so tab 0 gets a handler too.
			assertNotNull(tab(p, 0).print_handler);
		}
	}

	/** Each tab printed makes its CHPrint, then asks for the printer: a dialog, which ends a headless run. */
	static void imprimir(String p) {
		// print_page reaches the printer dialog and throws HeadlessException; fail() catches the
		// case where it returns without throwing.
		try { ((Pagina_Base) fmeFrame.Paginas.getPage(p)).print_page(); fail(); } catch (HeadlessException e) { }
	}

	@Test
	public void linhas() {
		CBTabela_PromCae c = CBData.PromCae;
		c.on_add_row();
		edit(c, "cae", 0, "84111");
		edit(c, "cae", 1, "84113");
		c.handler.j.setRowSelectionInterval(1, 1);
		// Inserting at row 1 pushes 84113 down to row 2.
		assertTrue(c.del_ins_ok("Inserir") && c.on_ins_row());
		assertEquals("", c.getColValue("cae", 1));
		assertEquals("84113", c.getColValue("cae", 2));
		c.del_row_at(0);	// on_del_row, once confirmed
		// Deleting row 0 moves the rest up, leaving two rows.
		assertEquals("84113", c.getColValue("cae", 1));
		assertEquals(2, c.dados.size());

		// ListaCoop refuses (a message) to insert or delete an entity a technician points at, or one below it.
		CBTabela_ListaCoop l = CBData.ListaCoop;
		l.on_add_row();
		edit(l, "nome", 0, "A");
		edit(l, "nome", 1, "B");
		// A technician now points at entity 2.
		edit(CBData.Tecnicos, "entidade", 0, "2 - B");
		l.handler.j.setRowSelectionInterval(0, 0);
		// Row 0 is above entity 2, so the refusal message throws HeadlessException.
		try { l.del_ins_ok("Apagar"); fail(); } catch (HeadlessException e) { }
		edit(CBData.Tecnicos, "entidade", 0, "1 - A");
		l.handler.j.setRowSelectionInterval(1, 1);
		// With the technician on entity 1, row 1 (entity 2) may be deleted.
		assertTrue(l.del_ins_ok("Apagar"));

		// Keys typed into a NIF cell and into the year field.
		assertTrue(l.handler.j.editCellAt(0, col(l, "nif")));
		assertTrue(recusa(l.handler.j, 'a'));
		assertFalse(recusa(l.handler.j, '5'));
		// The year field filters keys the same way.
		JComponent ano = ((CHCampo_Text) CBData.Params.getByName("ano_cand")).j;
		assertTrue(recusa(ano, 'x'));
		assertFalse(recusa(ano, '2'));
	}

	@Test
	public void redimensionar() throws Exception {
		AbrirTest.Janela j = AbrirTest.janela();
		// toolbar and conteudo are set by hand because the constructor never ran.
		j.toolbar = new JToolBar();
		j.conteudo = new JPanel();
		j.conteudo.setSize(1300, 950);
		// The adapter lays out the window from the content pane's size.
		new fmeFrame_this_componentAdapter(j).componentResized(null);
		assertEquals(new Rectangle(0, 0, 1300, 30), j.toolbar.getBounds());
		// The toolbar takes the top 30 px and the pages fill the rest: 950 − 30 = 920.
		assertEquals(new Rectangle(0, 30, 1300, 920), fmeFrame.Paginas.getBounds());
	}
}
