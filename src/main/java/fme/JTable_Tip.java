/*
 * Table whose tooltip is the text of the cell under the mouse, as rendered.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;

// Tabela que mostra em tooltip o texto completo da célula sob o rato
class JTable_Tip extends JTable {
	JTable_Tip() {
		super();
	}

	JTable_Tip(int altura) {
		setRowHeight(altura);
	}

	JTable_Tip(int altura, int largura) {
		this(altura);
		setPreferredScrollableViewportSize(new Dimension(largura, getPreferredScrollableViewportSize().height));
	}

	public String getToolTipText(MouseEvent e) {
		int r = rowAtPoint(e.getPoint()), k = columnAtPoint(e.getPoint());
		if (r < 0 || k < 0) return null;
		Component c = prepareRenderer(getCellRenderer(r, k), r, k);
		// A JLabel renderer gives the text as shown, such as a formatted number; other renderers
		// fall back to the model value.
		Object v = c instanceof JLabel ? ((JLabel) c).getText() : getValueAt(r, k);
		// Blank text returns null, so no tooltip appears.
		return v == null || v.toString().trim().equals("") ? null : v.toString();
	}
}
