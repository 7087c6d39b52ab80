package fme;

/**
 * What registers and tables share: the XML tag, whether the page that shows them exists
 * (started), and the hooks the pages, the XML and the validation call.
 */
abstract class CBData_Comum extends XMLDataHandler {
	String tag = "";
	boolean started = false;
	/** Tables: every row is written to XML, empty ones too, so that rows keep their numbers. */
	boolean force_xml = false;

	public String getPagina() { return ""; }

	public void on_external_update(String tag) { }

	public String xmlPrint() { return ""; }

	public void Clear() { }

	CHValid_Grp validar(CHValid_Grp err_list) { return err_list; }
}
