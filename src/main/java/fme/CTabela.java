package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A code table: rows of String[] in data_table, with the code in column cCol and the
 * description in column dCol.
 */
class CTabela {

	String name;
	String[] titles;
	Vector data_table = new Vector();
	int cCol = 0, dCol = 1;

	/** Fills cbo with a leading "" item, then column nCol of every row. */
	boolean _populateComboBox(JComboBox cbo, int nCol) {
		cbo.removeAllItems();
		cbo.addItem("");
		for (int i = 0; i < data_table.size(); i++)
			cbo.addItem(((String[]) data_table.elementAt(i))[nCol]);
		return true;
	}

	boolean _populateComboBox(JComboBox cbo) {
		return _populateComboBox(cbo, dCol);
	}

	/** Column resCol of the first row whose column keyCol equals key; "" if none. */
	String lookup(int keyCol, String key, int resCol) {
		for (int i = 0; i < data_table.size(); i++) {
			String[] r = (String[]) data_table.elementAt(i);
			if (r[keyCol].equals(key))
				return r[resCol];
		}
		return "";
	}

	String getDesign(String code) {
		return lookup(cCol, code, dCol);
	}

	/** Row of the code in data_table, or -1. */
	int getIndexFromCode(String code) {
		for (int i = 0; i < data_table.size(); i++)
			if (((String[]) data_table.elementAt(i))[cCol].equals(code))
				return i;
		return -1;
	}

	/** Column col at combo position i: 0 is the blank item (""), i is row i-1. */
	String getColFromIndex(int i, int col) {
		if (i < 1 || i > data_table.size())
			return "";
		return ((String[]) data_table.elementAt(i - 1))[col];
	}

	/**
	 * Replaces the rows, in the same vector, with the lines of the UTF-8 resource
	 * /fme/tabelas/resource (columns separated by ';').
	 */
	void load(String resource) {
		data_table.clear();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				CTabela.class.getResourceAsStream("/fme/tabelas/" + resource), StandardCharsets.UTF_8))) {
			for (String l; (l = r.readLine()) != null;)
				if (l.length() > 0)
					data_table.add(l.split(";", -1));
		} catch (Exception e) {
			System.err.println("Tabela " + resource + ": " + e);
		}
	}
}
