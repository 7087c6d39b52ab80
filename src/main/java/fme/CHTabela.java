package fme;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The model behind a CBTabela: the visible columns (cdx maps a view column to its index in
 * cols), their widths as fractions of width, their editors, and the row menu.
 */
class CHTabela extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	CBTabela d;
	JTable j;
	int[] cdx;
	int width;

	void init(CBTabela _d, JTable _j) {
		d = _d; j = _j;
		int n = 0;
		for (CHTabColModel c : d.cols) if (c.visible) n++;
		cdx = new int[n];
		n = 0;
		for (int c = 0; c < d.cols.length; c++) if (d.cols[c].visible) cdx[n++] = c;
		j.setModel(this);
		j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		j.getTableHeader().setReorderingAllowed(false);
		j.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		final JPopupMenu menu = new JPopupMenu();
		item(menu, "Adicionar linha", 0);
		item(menu, "Inserir linha", 1);
		item(menu, "Eliminar linha", 2);
		item(menu, "Copiar linha", 3);
		item(menu, "Subir linha", 4);
		j.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { popup(e); }
			public void mouseReleased(MouseEvent e) { popup(e); }
			void popup(MouseEvent e) {
				if (!e.isPopupTrigger()) return;
				int r = j.rowAtPoint(e.getPoint());
				if (r >= 0) j.changeSelection(r, Math.max(j.columnAtPoint(e.getPoint()), 0), false, false);
				menu.show(j, e.getX(), e.getY());
			}
		});
	}

	/** The row menu: add, insert and delete (insert and delete asked of del_ins_ok first), copy, move up. */
	void item(JPopupMenu menu, String text, final int op) {
		JMenuItem m = new JMenuItem(text);
		m.setFont(fmeFrame.letra);
		m.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			__garbage_stop_editing();
			boolean ok = false;
			if (op == 0) ok = d.on_add_row();
			if (op == 1 && d.del_ins_ok("Inserir")) ok = d.on_ins_row();
			if (op == 2 && d.del_ins_ok("Apagar")) ok = d.on_del_row();
			if (op == 3) ok = d.on_copy_row();
			if (op == 4) ok = d.on_up_row();
			if (ok) CBData.setDirty();
			fireTableDataChanged();
		}});
		menu.add(m);
	}

	public int getRowCount() { return d.dados.size(); }

	public int getColumnCount() { return cdx.length; }

	public String getColumnName(int c) { return d.cols[cdx[c]].col_name; }

	public Object getValueAt(int l, int c) {
		c = cdx[c];
		CFType col_vld = d.cols[c].vld;
		String s = ((String[]) d.dados.elementAt(l))[c];
		if (col_vld != null) { col_vld.setString(s); s = col_vld.getText(); }
		return s;
	}

	/** A cell edit goes through the column's type, then to the table's on_update. */
	public void setValueAt(Object v, int l, int c) {
		String s = v == null ? "" : v.toString();
		c = cdx[c];
		CFType col_vld = d.cols[c].vld;
		if (s.length() == 0 || col_vld == null) ((String[]) d.dados.elementAt(l))[c] = s;
		else if (col_vld.setText(s)) ((String[]) d.dados.elementAt(l))[c] = col_vld.getString();
		else return;
		CBData.setDirty();
		d.on_update(d.cols[c].col_tag, l, s);
		fireTableRowsUpdated(l, l);
	}

	public boolean isCellEditable(int l, int c) { return d.cols[cdx[c]].editable; }

	/** The view column of cols index c. */
	TableColumn column(int c, double frac, String align) {
		int v = 0;
		while (cdx[v] != c) v++;
		TableColumn tc = j.getColumnModel().getColumn(v);
		tc.setPreferredWidth((int) (frac * width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment(align == null ? JLabel.LEFT : align.equals("C") ? JLabel.CENTER : JLabel.RIGHT);
		tc.setCellRenderer(r);
		// A renderer of its own makes the header measure every title, the tallest too.
		tc.setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
		return tc;
	}

	/** A read-only column. */
	void set_col(int c, double frac, String align) { column(c, frac, align); }

	/** A text column typed by the column's CFType. */
	void set_col_text(int c, double frac, String align) { column(c, frac, align); }

	/** A combo column listing column nCol of table t. */
	SteppedComboBox set_col_comboS(int c, double frac, String align, CTabela t, int nCol, int popupWidth) {
		SteppedComboBox cb = new SteppedComboBox();
		cb.setFont(fmeFrame.letra);
		t._populateComboBox(cb, nCol);
		cb.setPopupWidth(popupWidth);
		column(c, frac, align).setCellEditor(new DefaultCellEditor(cb));
		return cb;
	}

	/** A combo of codes whose list shows each code with its description. */
	SteppedComboBox set_col_comboD(int c, double frac, String align, final CTabela t, int nCol, int popupWidth) {
		SteppedComboBox cb = set_col_comboS(c, frac, align, t, nCol, popupWidth);
		cb.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;
			public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean f) {
				String code = v == null ? "" : v.toString();
				return super.getListCellRendererComponent(l, code.length() == 0 ? " " : code + " - " + t.getDesign(code), i, s, f);
			}
		});
		return cb;
	}

	/** A combo filtered per row when editing starts (FreguesiaCellEditor). */
	SteppedComboBox set_col_comboFD(int c, double frac, String align, CTabela t, int nCol, int popupWidth) {
		SteppedComboBox cb = set_col_comboS(c, frac, align, t, nCol, popupWidth);
		column(c, frac, align).setCellEditor(new FreguesiaCellEditor(cb));
		return cb;
	}

	void __garbage_stop_editing() {
		if (j != null && j.isEditing()) j.getCellEditor().stopCellEditing();
	}
}
