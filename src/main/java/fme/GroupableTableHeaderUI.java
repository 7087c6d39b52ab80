/*
 * Header UI that draws n rows, in which each cell added by add_col spans view columns and rows.
 * setH must set the row count and table before sizing or painting. pos and texts are parallel
 * lists, and both sizing and painting render every cell through the one renderer.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

// Cabeçalho com n linhas; cada célula ocupa colunas (de vista) e linhas agrupadas
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	int n = 1;
	JTable table;
	ArrayList<int[]> pos = new ArrayList<int[]>();		// {col, row, colspan, rowspan}
	ArrayList<String> texts = new ArrayList<String>();
	StdTableHeaderRenderer renderer = new StdTableHeaderRenderer();

	void setH(int n, JTable t) {
		this.n = n;
		table = t;
	}

	void add_col(int col, int row, int colspan, int rowspan, String text) {
		pos.add(new int[] { col, row, colspan, rowspan });
		texts.add(text);
	}

	// componente de desenho da célula i, com a altura natural do texto
	Component comp(int i) {
		JComponent c = (JComponent) renderer.getTableCellRendererComponent(table, texts.get(i), false, false, -1, 0);
		c.setPreferredSize(null);
		return c;
	}

	public Dimension getPreferredSize(JComponent c) {
		int h = 16;
		for (int i = 0; i < pos.size(); i++) {
			int s = pos.get(i)[3];
			// Each row must hold the cell's text spread over its rowspan, rounded up: text 40 px
			// high over 2 rows needs (40 + 1) / 2 = 20 px, and no row goes below 16.
			h = Math.max(h, (comp(i).getPreferredSize().height + s - 1) / s);
		}
		return new Dimension(header.getColumnModel().getTotalColumnWidth(), n * h);
	}

	public void paint(Graphics g, JComponent c) {
		TableColumnModel cm = header.getColumnModel();
		Rectangle clip = g.getClipBounds();
		int h = c.getHeight() / n;
		for (int i = 0; i < pos.size(); i++) {
			int[] p = pos.get(i);
			Rectangle r = new Rectangle(0, p[1] * h, 0, p[3] * h);
			// Columns before p[0] add to x; columns p[0] to p[0] + colspan - 1 add to the width,
			// cut off at the column count. A cell lying wholly past the last column gets width 0
			// and is skipped.
			for (int k = 0; k < Math.min(p[0] + p[2], cm.getColumnCount()); k++) {
				if (k < p[0]) r.x += cm.getColumn(k).getWidth();
				else r.width += cm.getColumn(k).getWidth();
			}
			if (r.width > 0 && (clip == null || clip.intersects(r)))
				rendererPane.paintComponent(g, comp(i), header, r.x, r.y, r.width, r.height, true);
		}
		rendererPane.removeAll();
	}
}
