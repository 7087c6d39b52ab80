/*
 * Covers row-menu operations that must change nothing on fixed or mirrored tables, and totals
 * worked out again after Limpar and after deleting rows. It also checks the QInv_CP personnel
 * total on form 10/2 and that a rejected value shows only one message. linhas and recusa take and
 * compare snapshots of table data. pessoal builds a shared two-establishment fixture, and totais
 * checks its three derived results.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.HeadlessException;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

/** What the row menu refuses, totals after Limpar, QInv_CP, one message per rejected value. */
public class LinhasTest {

	static String linhas(CBTabela t) {
		// The snapshot includes Tecnicos2 because its rows mirror Tecnicos, so a refused operation
		// must leave both unchanged.
		return Arrays.deepToString(t.dados.toArray()) + Arrays.deepToString(CBData.Tecnicos2.dados.toArray());
	}

	/** Row 1 selected, each op of the row menu (0 add ... 4 up): t and its mirror as they were, the form not dirty. */
	static void recusa(CBTabela t, int... ops) {
		String antes = linhas(t);
		// Menu operations act on the selected row.
		t.handler.j.setRowSelectionInterval(1, 1);
		// Cleared so that any change made by the operation would show as dirty.
		CBData.dirty = false;
		for (int op : ops) {
			JPopupMenu m = new JPopupMenu();
			// item adds the menu entry for op, and clicking it runs the same action the user would
			// trigger.
			t.handler.item(m, "", op);
			((JMenuItem) m.getComponent(0)).doClick(0);
			// The tag and op in the message show which table and operation changed the data.
			assertEquals(t.tag + " " + op, antes, linhas(t));
			assertFalse(CBData.dirty);
		}
	}

	@Test
	public void menu_recusa() {
		StartTest.iniciar("10", "1");
		// A named second technician row, so that row 1 exists and is not blank.
		CBData.Tecnicos.on_add_row();
		RegistosTest.edit(CBData.Tecnicos, "nome", 1, "Rui");
		CBData.ListaCoop.on_add_row();
		// These three tables refuse every operation.
		recusa(CBData.IndicPO, 0, 1, 2, 3, 4);
		recusa(CBData.PopAlvo, 0, 1, 2, 3, 4);
		recusa(CBData.Tecnicos2, 0, 1, 2, 3, 4);
		// Tecnicos and ListaCoop refuse only operations 3 and 4 here.
		recusa(CBData.Tecnicos, 3, 4);
		recusa(CBData.ListaCoop, 3, 4);
	}

	@Test
	public void pessoal_qinv_cp() {
		StartTest.iniciar("10", "2");
		// On form 10/2 the personnel investment comes from QInv_CP.
		RegistosTest.edit(CBData.QInv_CP, "investimento", 0, "500");
		assertEquals("500", CBData.DadosProjecto.getByName("inv_pessoal").v);
	}

	/** Limpar on page p, as fmeFrame.executar does once the user says yes. */
	static void limpar(String p) {
		// Shows the page first, because clear_page is called on the current page.
		fmeFrame.Paginas.show(p);
		fmeFrame.Paginas.atual().clear_page();
	}

	@Test
	public void limpar_recalcula() {
		StartTest.iniciar("10", "1");
		CBRegisto d = CBData.DadosProjecto;
		RegistosTest.edit(CBData.QInv, "investimento", 0, "1000");
		limpar("QInv");
		// Clearing QInv brings the general investment back to 0.
		assertEquals("0", d.getByName("inv_geral").v);

		CBTabela t = CBData.Tecnicos, r = (CBTabela) CBData.ActLista.Lista_RecursosInt.elementAt(0);
		RegistosTest.edit(t, "nome", 0, "Ana");
		RegistosTest.edit(t, "venc_mes", 0, "1000");
		RegistosTest.edit(t, "htrab_sem", 0, "40");
		RegistosTest.edit(r, "tecnico_d", 0, "1 - Ana");
		RegistosTest.edit(r, "ano_0", 0, "100");
		// 1000 * 14 / (48 * 40) = 7,29 por hora
		limpar("Tecnicos2");
		// Clearing the hours page keeps the names mirrored from Tecnicos and works the cost out
		// again: 100 h × 7,29 gives 729.
		assertEquals("Ana", CBData.Tecnicos2.getColValue("nome", 0));
		assertEquals("729", CBData.Tecnicos2.getColValue("custo_total", 0));
		limpar("Tecnicos");
		// Clearing Tecnicos empties the total, the personnel investment and row 10 of IndicPO,
		// which counts technicians.
		assertEquals("0,00", ((Frame_Tecnicos2) fmeFrame.Paginas.getPage("Tecnicos2")).getJTextField_Total().getText());
		assertEquals("0", d.getByName("inv_pessoal").v);
		assertEquals("0", CBData.IndicPO.getColValue("pos_op", 10));
	}

	/**
	 * Form 10/1: establishments 1 and 2 of the main beneficiary; technicians 1 (on establishment 1) and 2, 7,29 an hour
	 * each, with 100 h on activities 1 ("Estudo") and 2; investments of 500 (on establishment 2) and 300.
	 */
	static void pessoal() {
		StartTest.iniciar("10", "1");
		// Each on_add_row gives the table a second row, so index i reaches rows 0 and 1 in the
		// loop.
		CBTabela t = CBData.Tecnicos, q = CBData.QInv, l = CBData.PromLocal;
		l.on_add_row();
		t.on_add_row();
		q.on_add_row();
		// A second activity, so that Lista_RecursosInt has two registers.
		CBData.ActLista.on_add_row();
		RegistosTest.edit(CBData.ActLista, "activ_d", 0, "Estudo");
		// For each i: establishment Ei, technician Ti (entity number i+1), 100 h on activity i,
		// and an investment of 500 or 300.
		for (int i = 0; i < 2; i++) {
			CBTabela r = (CBTabela) CBData.ActLista.Lista_RecursosInt.elementAt(i);
			RegistosTest.edit(l, "designacao", i, "E" + i);
			RegistosTest.edit(t, "nome", i, "T" + i);
			RegistosTest.edit(t, "venc_mes", i, "1000");
			RegistosTest.edit(t, "htrab_sem", i, "40");
			RegistosTest.edit(r, "tecnico_d", 0, (i + 1) + " - T" + i);
			RegistosTest.edit(r, "ano_0", 0, "100");
			RegistosTest.edit(q, "investimento", i, i == 0 ? "500" : "300");
		}
		// Technician 1 and investment row 0 belong to the main beneficiary (entity 0), at
		// establishments 1 and 2.
		RegistosTest.edit(t, "entidade", 0, "0 - ");
		RegistosTest.edit(t, "estab", 0, "1");
		RegistosTest.edit(q, "entidade", 0, "0 - ");
		RegistosTest.edit(q, "estab", 0, "2");
		// Personnel is 2 × 729 = 1458 and general is 500 + 300 = 800. Both establishments are
		// flagged: one through the technician, the other through the investment.
		totais("1458", "800", "SS");
	}

	static void totais(String pessoal, String geral, String interv) {
		CBRegisto d = CBData.DadosProjecto;
		CBTabela l = CBData.PromLocal;
		assertEquals(pessoal, d.getByName("inv_pessoal").v);
		assertEquals(geral, d.getByName("inv_geral").v);
		// The interv_proj flags of both establishment rows joined, e.g. "SN".
		assertEquals(interv, l.getColValue("interv_proj", 0) + l.getColValue("interv_proj", 1));
	}

	/** Rows deleted on 4.2, 5. and 6., by the steps on_del_row takes once it is answered "Sim". */
	@Test
	public void eliminar_recalcula() {
		pessoal();
		((CBTabela) CBData.ActLista.Lista_RecursosInt.elementAt(1)).del_row_at(0);
		totais("729", "800", "SS");
		// Tecnicos and its mirror are deleted together, as on_del_row does, and the technician
		// count drops to 1.
		CBData.Tecnicos.del_row_at(1);
		CBData.Tecnicos2.del_row_at(1);
		assertEquals("1", CBData.IndicPO.getColValue("pos_op", 10));
		// Removing the 500 on establishment 2 leaves 300, and that establishment is no longer
		// flagged.
		CBData.QInv.del_row_at(0);
		totais("729", "300", "SN");
		// With no technician left, personnel is 0 and establishment 1 loses its flag.
		CBData.Tecnicos.del_row_at(0);
		CBData.Tecnicos2.del_row_at(0);
		totais("0", "300", "NN");
	}

	@Test
	public void limpar_segue() {
		pessoal();
		// Clearing the activities leaves one untitled activity with one register's hours, so 729
		// remains.
		limpar("ActLista");
		assertEquals("1 - ", TarefasTest.tabs("ActRecursos_N").getTitleAt(0));
		totais("729", "800", "SS");
		// Clearing the resources page removes the remaining hours.
		limpar("ActRecursos_N");
		totais("0", "800", "SS");
		// Clearing investments zeroes the general total and unflags establishment 2; clearing
		// technicians then unflags establishment 1.
		limpar("QInv");
		totais("0", "0", "SN");
		limpar("Tecnicos");
		totais("0", "0", "NN");
	}

	@Test
	public void uma_mensagem() {
		StartTest.iniciar("10", "1");
		// The config's year range rejects this year.
		CHCampo_Text c = (CHCampo_Text) CBData.Params.getByName("ano_cand");
		String ano = c.v;
		c.j.setText("2020");
		try { c.commit(); fail(); } catch (HeadlessException e) { }	// its message
		c.commit();	// the focus loss the message causes: no second message
		// After both commits the value is still the one from before.
		assertEquals(ano, c.v);
	}
}
