package fme;

import javax.swing.JOptionPane;

class CFType_CodPostal extends CFType {

	String v;

	boolean setText(String text, boolean interact) {

		v = text;

		// devolve sempre true se o texto estiver vazio, porque um valor vazio é
		// sempre válido
		if (v.length() == 0)
			return true;

		// Requires the exact form nnnn-nnn.
		boolean ok = _lib.exact_match(text, "####-###");

		if (ok) {
			// The first group must be at least 1000 and the second must not be zero; "0999-100"
			// and "1000-000" are both rejected.
			if (Integer.parseInt(v.substring(0, 4)) < 1000)
				ok = false;
			if (Integer.parseInt(v.substring(5, 8)) == 0)
				ok = false;
			if (!ok && interact) {
				JOptionPane.showMessageDialog(null, "Código Postal inválido.",
						"Erro", JOptionPane.ERROR_MESSAGE);
				// Returns here so only the "inválido" message is shown, not the format message as
				// well.
				return (ok);
			}
		}
		if (!ok && interact)
			JOptionPane
					.showMessageDialog(
							null,
							"Código Postal incorrecto.\nPor favor, introduza o Código Postal no formato \"nnnn-nnn\".",
							"Erro", JOptionPane.ERROR_MESSAGE);
		return (ok);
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

	/**
	 * Only digits and '-' can be typed; the format is checked in setText.
	 */
	boolean acceptKey(char c) {
		// a "validacao" de momento consiste em soh permitir digitos de 0 a 9 e
		// o traço "-"
		if (Character.isDigit(c))
			return true;
		if (c == '-')
			return true;
		// as restantes teclas não são permitidas
		return false;
	}
}
