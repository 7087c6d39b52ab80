package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

// Combo cuja lista pode ser mais larga que a própria combo
class SteppedComboBox extends JComboBox {
	int popupWidth = 0;		// 0 = largura da combo

	SteppedComboBox() {
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				Object p = getUI().getAccessibleChild(SteppedComboBox.this, 0);
				if (popupWidth > getWidth() && p instanceof JPopupMenu) {
					JScrollPane sp = (JScrollPane) ((JPopupMenu) p).getComponent(0);
					Dimension d = new Dimension(popupWidth, sp.getPreferredSize().height);
					sp.setPreferredSize(d);
					sp.setMaximumSize(d);
				}
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
			public void popupMenuCanceled(PopupMenuEvent e) {}
		});
	}

	void setPopupWidth(int w) {
		popupWidth = w;
	}
}
