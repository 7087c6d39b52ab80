package fme;

import java.io.File;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a file with SAX, keeping the element path from the root. A container element is first
 * offered to the current handler's getHandler: a handler it returns takes the subtree; otherwise
 * the current handler's xmlBegin is told. Each leaf's text goes to xmlValue.
 */
class XMLParser extends DefaultHandler {
	Stack<XMLDataHandler> handlers = new Stack<XMLDataHandler>();
	Stack<String> paths = new Stack<String>();
	XMLDataHandler root;
	StringBuffer text;
	String path, a_tag;
	boolean open;

	XMLParser(XMLDataHandler _root) { root = _root; }

	void parse(File f) throws Exception {
		handlers.clear(); paths.clear();
		handlers.push(root); paths.push("");
		path = ""; open = false;
		SAXParserFactory.newInstance().newSAXParser().parse(f, this);
	}

	public void startElement(String uri, String sName, String qName, Attributes attrs) {
		if (open) begin();
		a_tag = qName;
		open = true;
		text = new StringBuffer();
	}

	/** The pending tag holds elements, so it joins the path. */
	void begin() {
		path = path + "/" + a_tag;
		XMLDataHandler h = handlers.peek().getHandler(path);
		if (h != null) { handlers.push(h); paths.push(path); }
		else handlers.peek().xmlBegin(path);
	}

	public void endElement(String uri, String sName, String qName) {
		if (open) handlers.peek().xmlValue(path + "/" + qName, qName, text.toString());
		else {
			if (paths.peek().equals(path)) { handlers.pop(); paths.pop(); }
			path = path.substring(0, path.length() - qName.length() - 1);
		}
		open = false;
	}

	public void characters(char[] buf, int offset, int len) {
		if (open) text.append(buf, offset, len);
	}
}
