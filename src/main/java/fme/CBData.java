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

	static void criar() {
		Registos.clear();
		Textos.clear();
		nuts_ii_103 = "";
		Params = new CBRegisto_Params();
		Promotor = new CBRegisto_Promotor();
		DadosProjecto = new CBRegisto_DadosProjecto();
		Responsavel = new CBRegisto_Responsavel();
		Tipologia = new CBTabela_Tipologia();
		OperacoesQCAIII = new CBTabela_OperacoesQCAIII();
		OperacoesSAMA = new CBTabela_OperacoesSAMA();
		Contacto = new CBRegisto_Contacto();
		PromCae = new CBTabela_PromCae();
		PromLocal = new CBTabela_PromLocal();
		IndicPO = new CBTabela_IndicPO();
		QInv = new CBTabela_QInv("QInv");
		QInv_CP = new CBTabela_QInv("QInv_CP");
		Tecnicos2 = new CBTabela_Tecnicos2();
		Tecnicos = new CBTabela_Tecnicos();
		ListaCoop = new CBTabela_ListaCoop();
		Coop = new CBRegisto_Coop();
		ActLista = new CBTabela_ActLista();
		Caracteriza = new CBRegisto_Caracteriza();
		IndicTxt = new CBRegisto_IndicTxt();
		OutrosIndic = new CBTabela_OutrosIndic();
		PopAlvo = new CBTabela_PopAlvo();
		FinanTxt = new CBRegisto_FinanTxt();
		CaractProj = new CBRegisto_CaractProj();
		CaractProj1 = new CBRegisto_CaractProj1();
		// The order they are written and read in: what a register looks up while it is read
		// (entities, establishments, technicians, activities) comes before it.
		Registos.addAll(java.util.Arrays.asList(Params, Promotor, DadosProjecto, Responsavel, Tipologia, OperacoesQCAIII, OperacoesSAMA,
				Contacto, PromCae, PromLocal, ListaCoop, Coop, Tecnicos, Tecnicos2, ActLista, Caracteriza, QInv, QInv_CP, IndicPO,
				IndicTxt, OutrosIndic, PopAlvo, FinanTxt, CaractProj, CaractProj1));
		QInv_tt = new CBRegisto_QInv_tt();
		for (String p : fmeFrame.Paginas.nomes) {
			Object f = fmeFrame.Paginas.getPage(p);
			if (!(f instanceof Frame_Base)) continue;
			HashMap prm = ((Frame_Base) f).s_params;
			String titulo = prm != null && prm.get("DESIGN") != null ? (String) prm.get("DESIGN") : fmeFrame.Paginas.getCaption(p);
			if (f instanceof Frame_TextoCriterios) {
				CBRegisto_TextoCriterios t = new CBRegisto_TextoCriterios(p, titulo);
				t.obrigatorio = prm == null || !"0".equals(prm.get("OBRIGATORIO"));
				Textos.put(p, t);
				Registos.add(t);
			}
			if (f instanceof Frame_Texto1B_1) {
				Textos.put(p, new CBRegisto_Texto1B_1(p, titulo));
				Registos.add(Textos.get(p));
			}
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
