/*
 * Text page whose title comes from the DESIGN param; validation casts the tag's register to
 * CBRegisto_TextoCriterios.
 */
package fme;

import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JTextArea;

class Frame_TextoCriterios extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JLabel jLabel_Design;
	private JTextArea jTextArea_Txt;

	public Frame_TextoCriterios() {
		super("", 660, 700);
		jLabel_Design = label("", 15, 50, 630, 36);
		jTextArea_Txt = area(15, 90, 630, 590);
	}

	public void set_params(String _tag, HashMap params) {
		super.set_params(_tag, params);
		if (params == null) return;
		// The html wrapping lets the label break a long title over lines within its 630 x 36 px.
		// The label ends at y 86, just above the text area at y 90.
		if (params.get("DESIGN") != null) jLabel_Design.setText("<html>" + params.get("DESIGN") + "</html>");
	}

	public JTextArea getJTextArea_Txt() { return jTextArea_Txt; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		g.add_grp(((CBRegisto_TextoCriterios) CBData.Textos.get(tag)).validar(null));
		return g;
	}

	public void clear_page() { CBData.Textos.get(tag).Clear(); }
}
