package fme;

import java.util.HashMap;
import java.util.Vector;

/**
 * The candidature's registers. They are created after the pages of the config, so those whose
 * page is missing stay not started.
 */
class CBData extends XMLDataHandler {
	static CBRegisto_Params Params;
	static CBRegisto_DadosProjecto DadosProjecto;
	static CBRegisto_Responsavel Responsavel;
	static CBTabela_Tipologia Tipologia;
	static CBTabela_OperacoesQCAIII OperacoesQCAIII;
	static CBTabela_OperacoesSAMA OperacoesSAMA;
	static CBRegisto_Promotor Promotor;
	static CBRegisto_Contacto Contacto;
	static CBTabela_PromCae PromCae;
	static CBTabela_PromLocal PromLocal;
	static CBTabela_ListaCoop ListaCoop;
	static CBRegisto_Coop Coop;
	static CBTabela_ActLista ActLista;
	static CBRegisto_Caracteriza Caracteriza;
	static CBTabela_Tecnicos Tecnicos;
	static CBTabela_Tecnicos2 Tecnicos2;
	static CBRegisto_IndicTxt IndicTxt;
	static CBTabela_OutrosIndic OutrosIndic;
	static CBTabela_PopAlvo PopAlvo;
	static CBTabela_IndicPO IndicPO;
	static CBRegisto_FinanTxt FinanTxt;
	static CBRegisto_CaractProj CaractProj;
	static CBRegisto_CaractProj1 CaractProj1;
	static CBTabela_QInv QInv, QInv_CP;
	static CBRegisto_QInv_tt QInv_tt;
	/** The register of each TextoCriterios or Texto1B_1 page, by page name. */
	static HashMap<String, CBData_Comum> Textos = new HashMap<String, CBData_Comum>();
	/** Every register, in the order they are written to XML. */
	static Vector<CBData_Comum> Registos = new Vector<CBData_Comum>();

	static boolean reading_xml = false;
	static String nuts_ii_103 = "";
	static boolean dirty = false;

	static void setDirty() { dirty = true; }

	static <T extends CBData_Comum> T reg(T r) { Registos.add(r); return r; }

	static void criar() {
		Registos.clear();
		Textos.clear();
		nuts_ii_103 = "";
		Params = reg(new CBRegisto_Params());
		// Registers that others read while they are built come first.
		Promotor = reg(new CBRegisto_Promotor());
		DadosProjecto = reg(new CBRegisto_DadosProjecto());
		Responsavel = reg(new CBRegisto_Responsavel());
		Tipologia = reg(new CBTabela_Tipologia());
		OperacoesQCAIII = reg(new CBTabela_OperacoesQCAIII());
		OperacoesSAMA = reg(new CBTabela_OperacoesSAMA());
		Contacto = reg(new CBRegisto_Contacto());
		PromCae = reg(new CBTabela_PromCae());
		PromLocal = reg(new CBTabela_PromLocal());
		IndicPO = reg(new CBTabela_IndicPO());
		QInv = reg(new CBTabela_QInv("QInv"));
		QInv_CP = reg(new CBTabela_QInv("QInv_CP"));
		Tecnicos2 = reg(new CBTabela_Tecnicos2());
		Tecnicos = reg(new CBTabela_Tecnicos());
		ListaCoop = reg(new CBTabela_ListaCoop());
		Coop = reg(new CBRegisto_Coop());
		ActLista = reg(new CBTabela_ActLista());
		Caracteriza = reg(new CBRegisto_Caracteriza());
		IndicTxt = reg(new CBRegisto_IndicTxt());
		OutrosIndic = reg(new CBTabela_OutrosIndic());
		PopAlvo = reg(new CBTabela_PopAlvo());
		FinanTxt = reg(new CBRegisto_FinanTxt());
		CaractProj = reg(new CBRegisto_CaractProj());
		CaractProj1 = reg(new CBRegisto_CaractProj1());
		QInv_tt = new CBRegisto_QInv_tt();
		for (String p : fmeFrame.Paginas.nomes) {
			Object f = fmeFrame.Paginas.getPage(p);
			if (!(f instanceof Frame_Base)) continue;
			HashMap prm = ((Frame_Base) f).s_params;
			String titulo = prm != null && prm.get("DESIGN") != null ? (String) prm.get("DESIGN") : fmeFrame.Paginas.getCaption(p);
			if (f instanceof Frame_TextoCriterios) {
				CBRegisto_TextoCriterios t = reg(new CBRegisto_TextoCriterios(p, titulo));
				t.obrigatorio = prm == null || !"0".equals(prm.get("OBRIGATORIO"));
				Textos.put(p, t);
			}
			if (f instanceof Frame_Texto1B_1) Textos.put(p, reg(new CBRegisto_Texto1B_1(p, titulo)));
		}
		CTabelas.Empresas.refresh();
		CTabelas.Actividades.refresh();
		dirty = false;
	}

	/** The whole candidature as XML: each started register inside its tag, the config name and the investment. */
	static String xmlPrint() {
		String s = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n" + _lib.xml_encode("fme-config", fmeMain.Config);
		for (CBData_Comum r : Registos)
			if (r.started) s += "<" + r.tag + ">\n" + r.xmlPrint() + "</" + r.tag + ">\n";
		return s + "<" + QInv_tt.tag + ">\n" + QInv_tt.xmlPrint() + "</" + QInv_tt.tag + ">\n</fme>\n";
	}

	/** Reading a file: each register takes the element of its tag. */
	public XMLDataHandler getHandler(String path) {
		for (CBData_Comum r : Registos)
			if (r.started && path.equals("/fme/" + r.tag)) return r;
		return null;
	}
}
