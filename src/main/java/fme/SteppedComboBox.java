package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

// Combo cuja lista pode ser mais larga que a própria combo
class SteppedComboBox extends JComboBox {
	int popupWidth = 0;		// 0 = largura da combo
	boolean abrir = false;	// a lista está a ser aberta: mede-se pela largura dela

	SteppedComboBox() {
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				abrir = true;
				SwingUtilities.invokeLater(new Runnable() { public void run() { abrir = false; } });
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
			public void popupMenuCanceled(PopupMenuEvent e) {}
		});
	}

	void setPopupWidth(int w) {
		popupWidth = w;
	}

	/** While the list opens, the combo is as wide as the list is to be. */
	public Dimension getSize() {
		Dimension d = super.getSize();
		if (abrir) d.width = Math.max(d.width, popupWidth);
		return d;
	}
}
