package fme;

import java.util.Vector;

/**
 * A register of named fields bound to the widgets of a page.
 */
class CBRegisto extends CBData_Comum {
	Vector Campos = new Vector();

	/** The field named name; a blank one, bound to nothing, when this register has none. */
	CHCampo getByName(String name) {
		for (int i = 0; i < Campos.size(); i++)
			if (((CHCampo) Campos.elementAt(i)).tag.equals(name)) return (CHCampo) Campos.elementAt(i);
		return new CHCampo_Text(name, null, null);
	}

	/** Reads every widget into its field. */
	void extract() {
		for (int i = 0; i < Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).extract();
	}

	void on_update(String tag) { }

	String on_xml(String tag) { return ""; }

	public String xmlPrint() {
		String s = "";
		extract();
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = (CHCampo) Campos.elementAt(i);
			s += _lib.xml_encode(c.tag, c.v) + on_xml(c.tag);
		}
		return s;
	}

	public void xmlValue(String path, String tag, String v) {
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = (CHCampo) Campos.elementAt(i);
			if (c.tag.equals(tag)) { c.setStringValue(v); on_update(tag); }
		}
	}

	public void Clear() {
		for (int i = 0; i < Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).setStringValue("");
	}
}
