/*
 * Maps a group of check boxes to one stored value, where opts[i] is the value of the i-th box
 * added. A click unchecks the other boxes and then reads the choice through changed().
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Check boxes that act as one choice: box i stands for option i. The hidden dummy box clears the
 * choice.
 */
class CHCampo_Opt extends CHCampo {
	String[] opts = {};
	Vector<JCheckBox> boxes = new Vector<JCheckBox>();
	JCheckBox dummy;

	CHCampo_Opt(String _tag, CBRegisto _owner) { super(_tag, _owner); }

	CHCampo_Opt(String _tag, String[] _opts, CBRegisto _owner) { super(_tag, _owner); opts = _opts; }

	void setOptions(String... _opts) { opts = _opts; }

	void addComponent(final JCheckBox c) {
		boxes.add(c);
		c.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			// Unchecks every other box so that at most one is selected when changed() reads them.
			for (JCheckBox b : boxes) if (b != c) b.setSelected(false);
			changed();
		}});
	}

	void show() {
		for (int i = 0; i < boxes.size(); i++) boxes.get(i).setSelected(i < opts.length && opts[i].equals(v));
		if (dummy != null) dummy.setSelected(v.length() == 0);
	}

	void extract() {
		v = "";
		// A box past the end of opts gives no value, and if several are selected the last one
		// wins.
		for (int i = 0; i < boxes.size(); i++) if (boxes.get(i).isSelected() && i < opts.length) v = opts[i];
	}
}
