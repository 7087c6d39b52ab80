/*
 * Shows one page at a time in a scrolled area beside a list of page titles. add records each page
 * under its name in nomes, paginas and titulos and appends its title, so list index i and nomes
 * index i name the same page. Picking a title calls show, which swaps that page's frame into the
 * area and also selects its row in the list.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The pages of the config: a list of their titles beside the page shown.
 */
class CPaginas extends JPanel {
	private static final long serialVersionUID = 1L;

	Vector<String> nomes = new Vector<String>();
	HashMap<String, JInternalFrame> paginas = new HashMap<String, JInternalFrame>();
	HashMap<String, String> titulos = new HashMap<String, String>();
	DefaultListModel<String> lista_m = new DefaultListModel<String>();
	JList<String> lista = new JList<String>(lista_m);
	JPanel area = new JPanel(null);
	JScrollPane scroll = new JScrollPane(area);
	/**
	 * Name of the page now shown, or null before the first show and after clear.
	 */
	String actual = null;

	CPaginas() {
		setLayout(new BorderLayout());
		lista.setFont(fmeFrame.letra);
		lista.addListSelectionListener(new ListSelectionListener() { public void valueChanged(ListSelectionEvent e) {
			int i = lista.getSelectedIndex();
			// show returns at once for the page already shown, so its own list selection does no
			// repeat work.
			if (!e.getValueIsAdjusting() && i >= 0) show(nomes.get(i));
		}});
		JScrollPane sl = new JScrollPane(lista);
		sl.setPreferredSize(new Dimension(230, 100));
		add(sl, BorderLayout.WEST);
		scroll.getVerticalScrollBar().setUnitIncrement(20);
		add(scroll, BorderLayout.CENTER);
	}

	void add(JInternalFrame f, String pagina, String titulo) {
		nomes.add(pagina);
		paginas.put(pagina, f);
		titulos.put(pagina, titulo);
		lista_m.addElement(titulo);
		((BasicInternalFrameUI) f.getUI()).setNorthPane(null);
		f.setVisible(true);
	}

	/** The page of that name, or null when the config has none. */
	JInternalFrame getPage(String pagina) { return paginas.get(pagina); }

	String getCaption(String pagina) {
		String t = titulos.get(pagina);
		return t == null ? pagina : t;
	}

	Pagina_Base atual() { return (Pagina_Base) getPage(actual); }

	/** Removes every page, before another config is read. */
	void clear() {
		nomes.clear(); paginas.clear(); titulos.clear();
		actual = null;
		lista_m.clear();
		area.removeAll();
	}

	void show(String pagina) {
		if (pagina.equals(actual)) return;
		actual = pagina;
		JInternalFrame f = getPage(pagina);
		Dimension d = f.getSize();
		area.removeAll();
		f.setBounds(0, 0, d.width, d.height);
		area.add(f);
		// The page's own size becomes the preferred size, which lets the scroll pane scroll a page
		// larger than the view.
		area.setPreferredSize(d);
		lista.setSelectedIndex(nomes.indexOf(pagina));
		area.revalidate();
		area.repaint();
		// Each newly shown page starts at its top.
		scroll.getVerticalScrollBar().setValue(0);
	}
}
