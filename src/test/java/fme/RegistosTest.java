/*
 * Tests register rules reached the way the program reaches them: campo sets a field and then calls
 * its owner's on_update, and edit writes a cell through the table model. Covers month counts
 * between dates, table validation messages, links between establishments and technicians, the
 * technician count in IndicPO and investment totals. Each test starts a fresh form 10/1.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The registers' rules, reached as the program reaches them: field edits and cell edits. */
public class RegistosTest {

	@Before
	public void iniciar() {
		StartTest.iniciar("10", "1");
	}

	/** A field edit: the value, then the owner's on_update. */
	static void campo(CBRegisto r, String tag, String v) {
		r.getByName(tag).setStringValue(v);
		r.on_update(tag);
	}

	/** The view column of a column tag. */
	static int col(CBTabela t, String tag) {
		// cdx maps view to model columns, and the loop finds the view index of the tag's model
		// column.
		int c = t.getColIndex(tag), i = 0;
		while (t.handler.cdx[i] != c) i++;
		return i;
	}

	/** A cell edit, through the table's model. */
	static void edit(CBTabela t, String tag, int row, String v) {
		t.handler.setValueAt(v, row, col(t, tag));
	}

	@Test
	public void datas() {
		CBRegisto p = CBData.DadosProjecto;
		campo(p, "dt_inicio", "2024-01-15");
		campo(p, "dt_fim", "2024-03-10");
		// 17/31 de Janeiro, Fevereiro inteiro, 10/31 de Março
		assertEquals(1 + 27 / 31.0, p.getByName("n_meses").valueAsDouble(), 1e-9);
		// An end before the start leaves the count empty instead of negative.
		campo(p, "dt_fim", "2023-12-31");
		assertEquals("", p.getByName("n_meses").v);

		// Fevereiro de ano bissexto: 29 dias
		edit(CBData.ActLista, "data_ini", 0, "2024-02-01");
		edit(CBData.ActLista, "data_fim", 0, "2024-02-29");
		CBRegisto a = (CBRegisto) CBData.ActLista.Lista_Descricao.elementAt(0);
		// A whole month counts as exactly 1.0, here 29 of 29 days.
		assertEquals(1.0, a.getByName("duracao").valueAsDouble(), 1e-9);
	}

	@Test
	public void regras_tabela() {
		CBTabela_Tecnicos t = CBData.Tecnicos;
		t.on_add_row();
		edit(t, "nome", 0, "Ana");
		// Row 1 has only a name, so each required column gives a message.
		CHValid_Grp g = t.validar(null);
		assertEquals("Linha 1 incompleta: NIF - Preenchimento obrigatório", g.msgs.get(0).toString());
		assertEquals(8, g.msgs.size());	// NIFs vazios não se repetem; a linha 2 vazia não conta
		assertEquals("Linha 1 incompleta: Taxa de Encargos Sociais - Preenchimento obrigatório", g.msgs.get(3).toString());

		edit(t, "nif", 0, "123456789");
		edit(t, "nif", 1, "123456789");
		g = t.validar(null);
		// Repeated NIFs add one last message.
		assertEquals("Não podem existir NIF's repetidos", g.msgs.lastElement().toString());

		edit(t, "cat_prof_d", 0, "Técnico superior");
		// Choosing a category by its description stores its code.
		assertEquals("03", t.getColValue("cat_prof", 0));
	}

	@Test
	public void estabelecimento_tecnico() {
		campo(CBData.Promotor, "nome", "Município");
		// Naming the promoter renames entity 0 in Empresas.
		assertEquals("0 - Município", CTabelas.Empresas.getDesign("0"));
		CBTabela_PromLocal p = CBData.PromLocal;
		edit(p, "designacao", 0, "Sede");
		edit(p, "concelho_d", 0, "Aveiro");
		// No technician or investment uses the establishment yet.
		assertEquals("N", p.getColValue("interv_proj", 0));

		edit(CBData.Tecnicos, "entidade", 0, "0 - Município");
		// A technician on entity 0 at this establishment makes the lookup give "number - name" and
		// the concelho code, and sets the flag to S.
		edit(CBData.Tecnicos, "estab", 0, p.getColValue("n_estab", 0));
		assertEquals("1 - Sede", CTabelas.EstabsF1.lookup(0, "1", 1));
		assertEquals("0105", CTabelas.EstabsF1.lookup(0, "1", 2));
		assertEquals("S", p.getColValue("interv_proj", 0));
	}

	@Test
	public void indicpo_contagem() {
		CBTabela_Tecnicos t = CBData.Tecnicos;
		t.on_add_row();
		t.on_add_row();
		edit(t, "nome", 0, "Ana");
		edit(t, "nome", 2, "Rui");
		CBTabela_IndicPO i = CBData.IndicPO;
		// Row 10 counts named technicians: rows 0 and 2 have names and row 1 is blank, so 2.
		assertEquals("2", i.getColValue("pos_op", 10));
		// The computed row is read-only, while the row before it stays editable.
		assertFalse(i.handler.isCellEditable(10, col(i, "pos_op")));
		assertTrue(i.handler.isCellEditable(9, col(i, "pos_op")));
	}

	@Test
	public void investimento() {
		campo(CBData.Promotor, "nome", "Município");
		edit(CBData.ActLista, "activ_d", 0, "Formação");
		CBTabela_QInv q = CBData.QInv;
		edit(q, "actividade", 0, "1");
		edit(q, "entidade", 0, "0 - Município");
		edit(q, "investimento", 0, "1000");
		// The activity code fills in that activity's description.
		assertEquals("Formação", q.getColValue("actividade_d", 0));

		CBTabela_Tecnicos t = CBData.Tecnicos;
		edit(t, "nome", 0, "Ana");
		edit(t, "venc_mes", 0, "1000");
		edit(t, "taxa_segs", 0, "23.75");
		edit(t, "htrab_sem", 0, "40");
		CBTabela r = (CBTabela) CBData.ActLista.Lista_RecursosInt.elementAt(0);
		edit(r, "tecnico_d", 0, "1 - Ana");
		edit(r, "ano_0", 0, "100");
		// 1000 * 1,2375 * 14 / (48 * 40) = 9,02 por hora
		assertEquals("902", CBData.Tecnicos2.getColValue("custo_total", 0));
		CBRegisto d = CBData.DadosProjecto;
		assertEquals("902", d.getByName("inv_pessoal").v);
		assertEquals("1000", d.getByName("inv_geral").v);
		// 902 personnel + 1000 general = 1902.
		assertEquals("1902", d.getByName("investimento").v);
	}
}
