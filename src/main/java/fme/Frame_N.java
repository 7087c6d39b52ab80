package fme;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Base of the _N pages: one tab per row of a list table (ListaCoop or ActLista), laid out as
 * Frame_Texto1B_1_N lays out its tabs.
 */
abstract class Frame_N extends Frame_Base {
	private static final long serialVersionUID = 1L;

	public JTabbedPane jTabbedPane;

	Frame_N(String titulo, int _w, int _h) {
		super(titulo, _w, _h);
		jTabbedPane = add(new JTabbedPane(), 0, 50, w + 10, h - 50);
		jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		jTabbedPane.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent evt) {
			// Selecting a tab makes the matching row of the list current.
			try { lista().on_row(jTabbedPane.getSelectedIndex()); } catch (Exception e) { }
		}});
	}

	/** The table whose rows the tabs follow. */
	abstract CBTabela lista();

	/** A new, empty page for one tab. */
	abstract Frame_Base nova();

	/** Adds the checks of tab i to grp; cp is the " n.º i" suffix of the group titles. */
	abstract void validar_tab(CHValid_Grp grp, int i, String cp);

	/** Clears the registers of tab i. */
	abstract void clear_tab(int i);

	/**
	 * Creates the page of one row and inserts its tab at position n, titled s.
	 */
	Frame_Base nova_tab(String s, int n) {
		Frame_Base pg = nova();
		pg.setPreferredSize(pg.getSize());
		pg.setBounds(new Rectangle(0, 0, pg.getSize().width, pg.getSize().height));
		((BasicInternalFrameUI) pg.getUI()).setNorthPane(null);
		pg.setVisible(true);
		pg.set_params(tag, s_params);
		pg.tirar_titulo();
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBorder(BorderFactory.createEmptyBorder());
		jp.add(pg, null);
		jTabbedPane.insertTab(s, null, jp, null, n);
		return pg;
	}

	Frame_Base tab(int i) {
		return (Frame_Base) ((JPanel) jTabbedPane.getComponentAt(i)).getComponent(0);
	}

	/** Every tab from the menu, the selected one from the tool bar. */
	int[] tabs() {
		if (fmeFrame.contexto.equals("toolbar")) return new int[] { jTabbedPane.getSelectedIndex() };
		int[] t = new int[jTabbedPane.getTabCount()];
		for (int i = 0; i < t.length; i++) t[i] = i;
		return t;
	}

	public void print_page() {
		for (int i : tabs()) if (i >= 0) tab(i).print_page();
	}

	public void clear_page() {
		for (int i : tabs()) if (i >= 0) clear_tab(i);
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = grupo();
		for (int i : tabs()) {
			// Empty rows are skipped and add nothing to the group.
			if (i < 0 || lista().isRowEmpty(i)) continue;
			validar_tab(grp, i, " n.º " + (i + 1));
		}
		return grp;
	}
}
