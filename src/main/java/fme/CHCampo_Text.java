package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
 * A text field typed by a CFType: keys are filtered by it, the text it rejects goes back to the
 * last value.
 */
class CHCampo_Text extends CHCampo {
	JTextField j;
	CFType vld;

	CHCampo_Text(String _tag, JTextField _j, CFType _vld) { this(_tag, _j, _vld, null); }

	CHCampo_Text(String _tag, JTextField _j, CFType _vld, CBRegisto _owner) {
		super(_tag, _owner);
		j = _j; vld = _vld;
		if (j == null) return;
		j.putClientProperty("handler", this);
		if (vld != null)
			j.addKeyListener(j instanceof JFormattedTextField ? new TextFieldKeyListener((JFormattedTextField) j) : new TypeKeyListener(vld));
		j.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent e) { commit(); } });
		j.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { commit(); } });
	}

	void commit() {
		// the last value is shown again before the message, so the focus loss the message causes finds no rejected text
		if (vld != null && !vld.setText(j.getText(), false)) { String s = j.getText(); show(); vld.setText(s, true); return; }
		changed();
		show();
	}

	/** The text the widget shows for v. */
	String texto() {
		if (vld == null) return v;
		vld.setString(v);
		return vld.getText();
	}

	void show() { if (j != null) j.setText(texto()); }

	void extract() {
		if (j == null) return;
		String s = j.getText();
		// A text the user did not change keeps the value it shows (a computed value keeps its precision).
		if (s.equals(texto())) return;
		if (vld == null) v = s;
		else if (vld.setText(s, false)) v = vld.getString();
	}
}
