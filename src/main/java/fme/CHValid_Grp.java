package fme;

import java.util.Vector;

/**
 * A titled group of validation messages and of sub-groups; pagina is the page that shows them.
 */
class CHValid_Grp {
	String titulo, pagina = "";
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
	Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

	CHValid_Grp(String _titulo) { titulo = _titulo; }

	CHValid_Grp(CBData_Comum reg, String _titulo) { titulo = _titulo; pagina = reg.getPagina(); }

	void add_msg(CHValid_Msg m) { msgs.add(m); }

	void add_grp(CHValid_Grp g) {
		if (g == null) return;
		if (g.pagina.length() == 0) g.pagina = pagina;
		grps.add(g);
	}

	/** The messages of this group and of all its sub-groups. */
	int count() {
		int n = msgs.size();
		for (CHValid_Grp g : grps) n += g.count();
		return n;
	}

	public String toString() { return titulo; }
}
