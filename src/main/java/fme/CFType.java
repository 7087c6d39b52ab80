package fme;

import javax.swing.JOptionPane;

/**
 * Type of a field or column: validates typed text (setText), keeps the stored value (v) and
 * filters the keys that can be typed.
 */
abstract class CFType {

	String v = "";

	abstract boolean setText(String s, boolean interact);

	boolean setText(String s) {
		return setText(s, true);
	}

	boolean setString(String s) {
		v = s;
		return true;
	}

	String getText() {
		return v;
	}

	String getString() {
		return v;
	}

	boolean acceptKey(char c) {
		return true;
	}

	/**
	 * Stores s and returns ok; an empty s is always valid. When s is not valid and interact is
	 * true the message erro is shown.
	 */
	boolean check(String s, boolean ok, boolean interact, String erro) {
		v = s;
		if (ok || s.length() == 0)
			return true;
		if (interact)
			JOptionPane.showMessageDialog(null, erro, "Erro", JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/** A digit or one of the characters in outros. */
	static boolean digit_or(char c, String outros) {
		return c >= '0' && c <= '9' || outros.indexOf(c) >= 0;
	}
}
