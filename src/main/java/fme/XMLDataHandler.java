package fme;

import org.xml.sax.helpers.DefaultHandler;

/**
 * What XMLParser hands the content of a file to. Paths are the element path from the root, as
 * "/fme/ActLista/Reg".
 */
class XMLDataHandler {
	DefaultHandler xml_dh;

	/** A container element (one holding other elements) begins. */
	public void xmlBegin(String path) { }

	/** A leaf element tag at path holds the text v. */
	public void xmlValue(String path, String tag, String v) { }

	/** The handler of the subtree that begins at path, or null to keep this one. */
	public XMLDataHandler getHandler(String path) { return null; }
}
