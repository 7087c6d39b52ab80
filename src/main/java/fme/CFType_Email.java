/*
 * Stores an e-mail value and checks its shape. Empty passes; otherwise it needs no space or comma,
 * exactly one "@", a "." after it but not right next to it, and no "." or "@" at the end. The
 * value is stored even when invalid; failures show an error dialog only when interact is true.
 */
package fme;

import javax.swing.JOptionPane;

class CFType_Email extends CFType {

	String v;

	boolean setText(String value, boolean interact) {
		v = value;

		// devolve sempre true se o texto estiver vazio, porque um valor vazio é
		// sempre válido
		if (value.length() == 0)
			return true;

		String erro = "E-mail inválido.";

		int brancos_idx = value.indexOf(" ");

		// split drops trailing empty parts, so "a@b@c" gives 3 parts and fails.
		String[] n_arrobas = value.split("@");

		int arroba_idx = value.indexOf("@");

		int virgula_idx = value.indexOf(",");

		int ponto_idx = value.indexOf(".", arroba_idx);

		int tam = v.length();

		if (brancos_idx == -1 && arroba_idx != -1 && virgula_idx == -1
				&& (arroba_idx == -1 || arroba_idx < ponto_idx - 1)
				&& tam - 1 != value.lastIndexOf(".")
				&& tam - 1 != value.lastIndexOf("@") && n_arrobas.length == 2) {
			return true;

		} else {

			if (interact)
				JOptionPane.showMessageDialog(null, erro, "Erro",
						JOptionPane.ERROR_MESSAGE);
			return false;
		}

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
}
