/*
 * Free-text page whose title and optional subtitle come from its params; the subtitle's line count
 * pushes the text area down and lengthens the page. Validation uses the same params to choose
 * between the register's validar_qinv and a validar bounded by LIMITE.
 */
package fme;

import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JTextArea;

class Frame_Texto1B_1 extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JLabel jLabel_Design, jLabel_SubDesign;
	private JTextArea jTextArea_Txt;

	public Frame_Texto1B_1() {
		super("", 660, 700);
		jLabel_Design = label("", 15, 50, 630, 20);
		// Height 0 means the subtitle takes no space until set_params gives it lines.
		jLabel_SubDesign = label("", 15, 72, 630, 0);
		jTextArea_Txt = area(15, 80, 630, 600);
	}

	/**
	 * Each SUBDESIGN line (L_SUBDESIGN, or 1 when only SUBDESIGN is given) moves the text down and
	 * grows the page by 18 px.
	 */
	public void set_params(String _tag, HashMap params) {
		super.set_params(_tag, params);
		if (params == null) return;
		if (params.get("DESIGN") != null) jLabel_Design.setText((String) params.get("DESIGN"));
		Object sub = params.get("SUBDESIGN"), l = params.get("L_SUBDESIGN");
		// L_SUBDESIGN "3" gives n = 3: a label 54 px high and the text area's grandparent at y
		// 134. A non-numeric L_SUBDESIGN throws NumberFormatException.
		int n = l != null ? Integer.parseInt((String) l) : sub != null ? 1 : 0;
		if (sub != null) jLabel_SubDesign.setText("<html>" + sub + "</html>");
		jLabel_SubDesign.setSize(630, 18 * n);
		jTextArea_Txt.getParent().getParent().setLocation(15, 80 + 18 * n);
		h = 700 + 18 * n;
		setSize(getSize());
		setPreferredSize(getSize());
	}

	public JTextArea getJTextArea_Txt() { return jTextArea_Txt; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		CBRegisto_Texto1B_1 reg = (CBRegisto_Texto1B_1) CBData.Textos.get(tag);
		// Without s_params or LIMITE the limit is 10000; LIMITE "2500" gives 2500.
		Object lim = s_params == null ? null : s_params.get("LIMITE");
		if (s_params != null && "1".equals(s_params.get("VALIDAR_QINV"))) g.add_grp(reg.validar_qinv(null, ""));
		else g.add_grp(reg.validar(null, "", lim == null ? 10000 : Integer.parseInt((String) lim)));
		return g;
	}

	public void clear_page() { CBData.Textos.get(tag).Clear(); }
}
