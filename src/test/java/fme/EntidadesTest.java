/*
 * Tests entities, with their contacts and establishments, on a fresh form 10/1 for each test.
 * Combo choices must be stored as codes and survive saving and reopening. Inserting an entity row
 * must move its dependent registers, renaming the main beneficiary must rewrite references to it,
 * and clearing a tab page or the entity list has a defined scope. escolher drives the combo widget
 * so that the field's own listener stores the value.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

/** Entities, their contacts and establishments, as they are edited, saved and opened. */
public class EntidadesTest {

	@Before
	public void iniciar() {
		StartTest.iniciar("10", "1");
	}

	/** The user picks an item of a field's combo. */
	static void escolher(CBRegisto r, String tag, String item) {
		((CHCampo_Combo) r.getByName(tag)).j.setSelectedItem(item);
	}

	@Test
	public void guardarEAbrir() throws Exception {
		// c0 is the main contact register and c1 is the contact of the first row of the entity
		// list.
		CBRegisto c0 = CBData.Contacto, c1 = (CBRegisto) CBData.ListaCoop.Lista_Contacto.elementAt(0);
		escolher(c0, "distrito", "Lisboa");
		escolher(c0, "concelho", "Cascais");
		escolher(c1, "distrito", "Porto");
		escolher(c1, "concelho", "Matosinhos");
		// Adds a second establishment row so that row 1 exists.
		CBData.PromLocal.on_add_row();
		RegistosTest.edit(CBData.PromLocal, "designacao", 1, "Armazém");
		File f = File.createTempFile("cand", ".xml");
		f.deleteOnExit();
		fmeFrame.gravar(f);
		fmeMain.Config = "fme-config-1.xml";
		fmeFrame.ler(f);
		// The combos were set by name but the fields hold codes, and the codes come back after
		// reading the file.
		assertEquals("1105", CBData.Contacto.getByName("concelho").v);
		assertEquals("1308", ((CBRegisto) CBData.ListaCoop.Lista_Contacto.elementAt(0)).getByName("concelho").v);
		assertEquals("Armazém", CBData.PromLocal.getColValue("designacao", 1));
	}

	@Test
	public void inserirERenomear() {
		CBTabela_ListaCoop l = CBData.ListaCoop;
		// The list now has two entities, A in row 0 and B in row 1, and entity number i+1 stands
		// for row i.
		l.on_add_row();
		RegistosTest.edit(l, "nome", 0, "A");
		RegistosTest.edit(l, "nome", 1, "B");
		CBTabela_PromLocal b = (CBTabela_PromLocal) l.Lista_PromLocal.elementAt(1);
		RegistosTest.edit(b, "designacao", 0, "Loja");
		RegistosTest.edit(b, "concelho_d", 0, "Matosinhos");
		l.handler.j.setRowSelectionInterval(0, 0);
		// Inserting at the selected row 0 moves A and B down one row, so B becomes entity 3 in the
		// Empresas table.
		assertTrue(l.on_ins_row());
		assertEquals("3 - B", CTabelas.Empresas.getDesign("3"));
		// b is B's establishment table, which moved with B, and its parish editor is still filled
		// from the concelho picked before the insert. Item 0 is the blank entry.
		JTable t = b.P01.getJTable_PromLocal();
		int c = RegistosTest.col(b, "freguesia_d");
		JComboBox cb = (JComboBox) t.getColumnModel().getColumn(c).getCellEditor().getTableCellEditorComponent(t, "", false, 0, c);
		assertEquals("Matosinhos e Leça da Palmeira", cb.getItemAt(1));

		// The main beneficiary renamed: rows that name it follow.
		RegistosTest.campo(CBData.Promotor, "nome", "Município");
		// Technicians name the main beneficiary as "0 - name", and renaming it rewrites that cell.
		RegistosTest.edit(CBData.Tecnicos, "entidade", 0, "0 - Município");
		RegistosTest.campo(CBData.Promotor, "nome", "Câmara");
		assertEquals("0 - Câmara", CBData.Tecnicos.getColValue("entidade", 0));
	}

	@Test
	public void limparSeparador() {
		RegistosTest.edit(CBData.ListaCoop, "nif", 0, "501234560");
		RegistosTest.edit(CBData.ListaCoop, "nome", 0, "A");
		((Frame_N) fmeFrame.Paginas.getPage("IdProm_1_N")).clear_page();
		CBRegisto p = (CBRegisto) CBData.ListaCoop.Lista_Promotor.elementAt(0);
		assertEquals("501234560", p.getByName("nif").v);
		assertEquals("A", p.getByName("nome").v);
	}

	@Test
	public void limparLista() {
		CBTabela_ListaCoop l = CBData.ListaCoop;
		l.on_add_row();
		RegistosTest.edit(l, "nif", 0, "501234560");
		RegistosTest.edit(l, "nome", 0, "Primeira");
		RegistosTest.edit(l, "nome", 1, "Segunda");
		RegistosTest.edit(CBData.Tecnicos, "entidade", 0, "2 - Segunda");
		// Clearing the list goes back to a single blank entity, drops entity 2 from Empresas and
		// empties the technician cell that named it.
		LinhasTest.limpar("ListaCoop");
		assertEquals("1 - ", TarefasTest.tabs("IdProm_1_N").getTitleAt(0));
		assertEquals("", ((CBRegisto) l.Lista_Promotor.elementAt(0)).getByName("nif").v);
		assertEquals("", CTabelas.Empresas.getDesign("2"));
		assertEquals("", CBData.Tecnicos.getColValue("entidade", 0));
	}
}
