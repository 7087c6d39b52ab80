package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Base of the pages: a null-layout frame with the title label and the logo, as Frame_Texto1B_1_N
 * lays them out, and the helpers that place the widgets.
 */
abstract class Frame_Base extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;

	String tag = "";
	HashMap s_params;
	CHPrint print_handler;
	JPanel jContentPane;
	JLabel jLabel_Titulo, jLabel_Logo;
	int w, h;

	Frame_Base(String titulo, int _w, int _h) {
		super();
		w = _w; h = _h;
		jContentPane = new JPanel();
		jContentPane.setLayout(null);
		jContentPane.setBorder(BorderFactory.createEmptyBorder());
		setContentPane(jContentPane);
		setSize(getSize());
		setResizable(false);
		setBorder(null);
		jLabel_Titulo = label(titulo, 15, 10, w - 105, 30);
		jLabel_Titulo.setBorder(BorderFactory.createEtchedBorder());
		jLabel_Titulo.setFont(fmeFrame.letra_titulo);
		jLabel_Logo = label("", w - 82, 5, 76, 35);
		jLabel_Logo.setIcon(fmeFrame.logoPagina);
	}

	public Dimension getSize() { return new Dimension(w, h); }

	/** Stores the page name and params; a TITULO param replaces the title. */
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		s_params = params;
		if (params != null && params.get("TITULO") != null) jLabel_Titulo.setText((String) params.get("TITULO"));
	}

	public void print_page() {
		print_handler = new CHPrint(this);
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) { return print_handler.print(g, pf, pageIndex); }

	/**
	 * Inside a tab the page shows no title: the title and logo go and the rest moves up.
	 */
	public void tirar_titulo() {
		jLabel_Titulo.setVisible(false);
		jLabel_Logo.setVisible(false);
		for (Component c : jContentPane.getComponents())
			if (c.isVisible()) c.setLocation(c.getX(), c.getY() - 45);
	}

	<T extends JComponent> T add(T c, int x, int y, int cw, int ch) {
		c.setBounds(new Rectangle(x, y, cw, ch));
		c.setFont(fmeFrame.letra);
		jContentPane.add(c, null);
		return c;
	}

	JLabel label(String text, int x, int y, int cw, int ch) { return add(new JLabel(text), x, y, cw, ch); }

	/** A text field; its CFType, not a formatter, checks the text, so focus loss keeps what was typed. */
	JTextField text(int x, int y, int cw) {
		JFormattedTextField t = new JFormattedTextField();
		t.setFocusLostBehavior(JFormattedTextField.PERSIST);
		return add(t, x, y, cw, 20);
	}

	JTextArea area(int x, int y, int cw, int ch) {
		JTextArea a = new JTextArea();
		a.setLineWrap(true);
		a.setWrapStyleWord(true);
		a.setFont(fmeFrame.letra);
		add(new JScrollPane(a), x, y, cw, ch);
		return a;
	}

	JComboBox combo(int x, int y, int cw) { return add(new JComboBox(), x, y, cw, 20); }

	JCheckBox check(String text, int x, int y, int cw) { return add(new JCheckBox(text), x, y, cw, 20); }

	JCheckBox hidden_check() {
		JCheckBox c = new JCheckBox();
		c.setVisible(false);
		return c;
	}

	/** A table named nome + "_Tabela" (FreguesiaCellEditor and the registers tell tables by name). */
	JTableX tabela(String nome) {
		JTableX t = new JTableX();
		t.setName(nome + "_Tabela");
		return t;
	}

	JScrollPane table(JTable t, int x, int y, int cw, int ch) {
		t.setFont(fmeFrame.letra);
		return add(new JScrollPane(t), x, y, cw, ch);
	}

	CHValid_Grp grupo() {
		CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		g.pagina = tag;
		return g;
	}
}
