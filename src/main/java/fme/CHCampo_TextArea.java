/*
 * Keeps a text area's contents as the field value. Edits are read only when focus leaves, and
 * show() puts the caret back at the start.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

class CHCampo_TextArea extends CHCampo {
	JTextArea j;

	CHCampo_TextArea(String _tag, JTextArea _j, CBRegisto _owner) {
		super(_tag, _owner);
		j = _j;
		j.putClientProperty("handler", this);
		j.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent e) { changed(); } });
	}

	void show() { j.setText(v); j.setCaretPosition(0); }

	void extract() { v = j.getText(); }
}
