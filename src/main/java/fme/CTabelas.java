package fme;

import java.util.HashMap;

/** Every code table of the form, by name. */
class CTabelas {

	static HashMap<String, CTabela> tabelas = new HashMap<String, CTabela>();

	static CTabela SistemaIncentivos = tab("SistemaIncentivos"), Modalidades = tab("Modalidades");
	// Concelhos: código, nome, código NUTS III (3 primeiros caracteres = NUTS II), distrito
	static CTabela Distritos = tab("Distritos"), Concelhos = tab("Concelhos"), NUTS_II = tab("NUTS_II");
	static CTabelaF2 ConcelhosF2 = reg(new CTabelaF2(Concelhos));
	static CTabela Freguesias = tab("Freguesias"), Cae = tab("Cae"), Sectores = tab("Sectores");
	static CTabela CatProfissional = tab("CatProfissional"), NiveisQual = tab("NiveisQual");
	static CTabela PO_QCAIII = tab("PO_QCAIII"), PO_QREN = tab("PO_QREN"), TipoProj = tab("TipoProj");
	static CTabela TipoProjDom = tab("TipoProjDom"), TipoProjAssoc = nova("TipoProjAssoc");
	static CTabela ActivSAMA = tab("ActivSAMA"), SimNao = tab("SimNao");
	static CTabela Classes = tab("Classes"), POC = tab("POC"), RegExec = tab("RegExec"),
			Publicitacao = tab("Publicitacao");
	static CEmpresas Empresas = reg(new CEmpresas());
	static CActividades Actividades = reg(new CActividades());
	static CActPrecedentes ActPrecedentes = reg(new CActPrecedentes());
	static CRecursoInt RecursoInt = reg(new CRecursoInt());
	// Estabelecimentos: n_estab, "n - designacao", concelho, n.º da entidade
	static CTabela Estabs = nova("Estabs");
	static CTabelaF1 EstabsF1 = reg(new CTabelaF1(Estabs));

	static {
		TipoProjAssoc.load("TipoProjDom.txt"); // as mesmas linhas da tipologia dominante
	}

	static <T extends CTabela> T reg(T t) {
		tabelas.put(t.name, t);
		return t;
	}

	static CTabela nova(String name) {
		CTabela t = new CTabela();
		t.name = name;
		return reg(t);
	}

	/** A new table filled from /fme/tabelas/name.txt. */
	static CTabela tab(String name) {
		CTabela t = nova(name);
		t.load(name + ".txt");
		return t;
	}

	static CTabela get(String name) {
		return tabelas.get(name);
	}

	/** The tables a config has mounted. */
	static java.util.Vector<String> montadas = new java.util.Vector<String>();

	/** Loads the resource file v into the table name (a new one when there is none). */
	static void mount_cfg_table(String name, String v) {
		CTabela t = get(name);
		if (t == null)
			t = nova(name);
		t.load(v);
		montadas.add(name);
	}

	/** Puts back the rows the program ships in the tables a config has mounted. */
	static void repor() {
		for (String name : montadas)
			get(name).load(name + ".txt");
		montadas.clear();
	}
}
