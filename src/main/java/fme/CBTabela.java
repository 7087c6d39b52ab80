package fme;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * A register held as a table: rows of String[] in dados, one column per entry of cols, shown
 * through a CHTabela.
 */
class CBTabela extends CBData_Comum {
	CHTabColModel[] cols = {};
	Vector dados = new Vector();
	CHTabela handler;
	GroupableTableHeaderUI ui;
	/** The column that names a fixed row (-1: rows are free); fixed rows are always written and checked. */
	int keyCol = -1;
	/** The rows a table never goes below. */
	int df_nlines = 0;
	/** The row being read from XML. */
	int idx_xml = -1;

	void initialize() { }

	String[] nova_linha() {
		String[] r = new String[cols.length];
		java.util.Arrays.fill(r, "");
		return r;
	}

	void init_dados(int n) {
		df_nlines = n;
		dados = new Vector();
		for (int i = 0; i < n; i++) dados.add(nova_linha());
	}

	void init_handler(JTable j) {
		if (handler == null) handler = new CHTabela();
		handler.init(this, j);
	}

	void refresh() { if (handler != null) handler.fireTableDataChanged(); }

	int getColIndex(String tag) {
		for (int i = 0; i < cols.length; i++) if (cols[i].col_tag.equals(tag)) return i;
		return -1;
	}

	String getColValue(String tag, int row) {
		int c = getColIndex(tag);
		if (c < 0 || row < 0 || row >= dados.size()) return "";
		String s = ((String[]) dados.elementAt(row))[c];
		return s == null ? "" : s;
	}

	void setColValue(String tag, int row, String v) {
		int c = getColIndex(tag);
		if (c < 0 || row < 0 || row >= dados.size()) return;
		((String[]) dados.elementAt(row))[c] = v;
		if (handler != null) handler.fireTableRowsUpdated(row, row);
	}

	double getSum(String tag) { return getColSum(null, null, tag); }

	/** The sum of column sumTag over the rows whose keyTag is key (every row when keyTag is null). */
	double getColSum(String keyTag, String key, String sumTag) {
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			if (keyTag == null || getColValue(keyTag, i).equals(key)) s += _lib.to_double(getColValue(sumTag, i));
		return s;
	}

	/** A row is empty when every column the user edits is empty. */
	boolean isRowEmpty(int row) {
		for (int c = 0; c < cols.length; c++)
			if (cols[c].editable && getColValue(cols[c].col_tag, row).trim().length() > 0) return false;
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++) if (!isRowEmpty(i)) return false;
		return true;
	}

	/** The required ('R' in mask, one char per column) cells left empty in a row that is not empty. */
	TabError[] isIncompletAll(int row, String mask) {
		if (keyCol < 0 && isRowEmpty(row)) return null;
		Vector<TabError> v = new Vector<TabError>();
		for (int c = 0; c < cols.length && c < mask.length(); c++)
			if (mask.charAt(c) == 'R' && getColValue(cols[c].col_tag, row).trim().length() == 0) v.add(new TabError(row, c, cols[c].col_name));
		return v.toArray(new TabError[0]);
	}

	/** The first required cell left empty in the table. */
	TabError isIncomplet(String mask) {
		for (int i = 0; i < dados.size(); i++) {
			TabError[] e = isIncompletAll(i, mask);
			if (e != null && e.length > 0) return e[0];
		}
		return null;
	}

	boolean isUnique(String tag) {
		Vector<String> v = new Vector<String>();
		for (int i = 0; i < dados.size(); i++) {
			String s = getColValue(tag, i).trim();
			if (s.length() == 0) continue;
			if (v.contains(s)) return false;
			v.add(s);
		}
		return true;
	}

	void numerar(int nCol) {
		for (int i = 0; i < dados.size(); i++) ((String[]) dados.elementAt(i))[nCol] = Integer.toString(i + 1);
	}

	void add_row() { dados.add(nova_linha()); refresh(); }

	/** Inserts an empty row at n; with remove_empty an empty last row goes, so the count stays. */
	void ins_row_at(int n, boolean remove_empty) {
		dados.insertElementAt(nova_linha(), n);
		if (remove_empty && dados.size() > df_nlines && isRowEmpty(dados.size() - 1)) dados.removeElementAt(dados.size() - 1);
		refresh();
	}

	/** Removes row n; an empty row is added at the end when the table would go below df_nlines. */
	void del_row_at(int n) {
		dados.removeElementAt(n);
		if (dados.size() < df_nlines) dados.add(nova_linha());
		refresh();
	}

	int selected() {
		handler.__garbage_stop_editing();
		return handler.j.getSelectedRow();
	}

	/** Fixed rows (keyCol) refuse add, insert, delete, copy and move up. */
	boolean on_add_row() {
		if (keyCol >= 0) return false;
		handler.__garbage_stop_editing();
		add_row();
		return true;
	}

	boolean on_ins_row() { return on_ins_row(false); }

	boolean on_ins_row(boolean remove_empty) {
		int n = selected();
		if (n < 0 || keyCol >= 0) return false;
		ins_row_at(n, remove_empty);
		return true;
	}

	boolean on_del_row() { return on_del_row(false); }

	boolean on_del_row(boolean cascade) {
		if (keyCol >= 0) return false;
		int n = selected();
		if (n < 0 || n >= dados.size()) {
			JOptionPane.showMessageDialog(null, "Não seleccionou nenhuma linha na tabela!", "Apagar Linha", JOptionPane.INFORMATION_MESSAGE, null);
			return false;
		}
		Object[] options = { "   Sim   ", "   Não   " };
		int q = JOptionPane.showOptionDialog(null, "<html>A linha seleccionada " + (cascade ? "<strong><u>e toda a informação associada</u></strong> " : "")
				+ "será eliminada. Pretende continuar?</html>", "Apagar Linha", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		if (q != 0) return false;
		del_row_at(n);
		return true;
	}

	/** Copies the selected row below itself. */
	boolean on_copy_row() {
		int n = selected();
		if (n < 0 || keyCol >= 0) return false;
		dados.insertElementAt(((String[]) dados.elementAt(n)).clone(), n + 1);
		refresh();
		return true;
	}

	/** Moves the selected row one place up. */
	boolean on_up_row() {
		int n = selected();
		if (n < 1 || keyCol >= 0) return false;
		dados.insertElementAt(dados.remove(n), n - 1);
		refresh();
		handler.j.getSelectionModel().setSelectionInterval(n - 1, n - 1);
		return true;
	}

	void on_row(int n) { }

	void upd_index(int n) { }

	boolean del_ins_ok(String option) { return true; }

	void on_update(String colname, int nRow, String v) { }

	String on_xml(String tag, int row, String v) { return ""; }

	String xmlPrintInternal(int row) { return ""; }

	public String xmlPrint() {
		if (handler != null) handler.__garbage_stop_editing();
		String s = "";
		for (int i = 0; i < dados.size(); i++) {
			if (!force_xml && keyCol < 0 && isRowEmpty(i)) continue;
			s += "<Reg>\n";
			for (int c = 0; c < cols.length; c++) {
				if (!cols[c].xml_enabled) continue;
				String v = getColValue(cols[c].col_tag, i);
				s += _lib.xml_encode(cols[c].col_tag, v) + on_xml(cols[c].col_tag, i, v);
			}
			s += xmlPrintInternal(i) + "</Reg>\n";
		}
		return s;
	}

	public void xmlBegin(String path) {
		if (!path.endsWith("/Reg")) return;
		idx_xml++;
		if (idx_xml >= dados.size()) add_row();
	}

	public void xmlValue(String path, String tag, String v) {
		int c = getColIndex(tag);
		if (c < 0 || idx_xml < 0 || idx_xml >= dados.size()) return;
		((String[]) dados.elementAt(idx_xml))[c] = v;
		on_update(tag, idx_xml, v);
		refresh();
	}

	/** Empties the cells (on fixed rows only those the user edits) and restarts the XML reading. */
	public void Clear() {
		idx_xml = -1;
		if (handler != null) handler.__garbage_stop_editing();
		for (int i = 0; i < dados.size(); i++)
			for (int c = 0; c < cols.length; c++)
				if (keyCol < 0 || cols[c].editable) ((String[]) dados.elementAt(i))[c] = "";
		refresh();
	}
}
