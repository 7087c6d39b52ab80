package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The main window: the menus, the tool bar and the page list; and the actions on the whole
 * candidature (open, save, validate, clear, print, send).
 */
public class fmeFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	static Font letra = new Font("Dialog", Font.PLAIN, 11);
	static Font letra_titulo = new Font("Dialog", Font.BOLD, 12);
	/** Blank placeholder: the logo art of the pages is missing. */
	static ImageIcon logoPagina = new ImageIcon(new BufferedImage(76, 35, BufferedImage.TYPE_INT_ARGB));
	static CPaginas Paginas = new CPaginas();
	/** "toolbar" while a tool bar button acts (the selected tab only), "" from the menus. */
	static String contexto = "";
	static JMenuItem jMenuFile_Abrir = new JMenuItem("Abrir..."), jMenuFile_Save = new JMenuItem("Guardar"),
			jMenuFile_SaveAs = new JMenuItem("Guardar como..."), jMenuFile_Imprimir = new JMenuItem("Imprimir..."),
			jMenuFile_Sair = new JMenuItem("Sair"), jMenuAccoes_ValidarPagina = new JMenuItem("Validar página"),
			jMenuAccoes_Validar = new JMenuItem("Validar"), jMenuAccoes_Limpar = new JMenuItem("Limpar página"),
			jMenuAccoes_Enviar = new JMenuItem("Enviar");
	/** The file last opened or saved. */
	static File ficheiro = null;

	JToolBar toolbar = new JToolBar();

	fmeFrame() {
		super("Formulário de Candidatura");
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { sair(); } });
		JMenuBar mb = new JMenuBar();
		JMenu f = new JMenu("Ficheiro"), a = new JMenu("Acções");
		f.add(jMenuFile_Abrir); f.add(jMenuFile_Save); f.add(jMenuFile_SaveAs); f.addSeparator(); f.add(jMenuFile_Imprimir); f.addSeparator(); f.add(jMenuFile_Sair);
		a.add(jMenuAccoes_ValidarPagina); a.add(jMenuAccoes_Validar); a.add(jMenuAccoes_Limpar); a.addSeparator(); a.add(jMenuAccoes_Enviar);
		mb.add(f); mb.add(a);
		setJMenuBar(mb);
		JMenuItem[] itens = { jMenuFile_Abrir, jMenuFile_Save, jMenuFile_SaveAs, jMenuFile_Imprimir, jMenuFile_Sair,
				jMenuAccoes_ValidarPagina, jMenuAccoes_Validar, jMenuAccoes_Limpar, jMenuAccoes_Enviar };
		for (int i = 0; i < itens.length; i++) accao(itens[i], i, "");
		for (int i = 0; i < 3; i++) {
			final JButton b = new JButton(new String[] { "Imprimir", "Limpar", "Validar" }[i]);
			final int op = new int[] { 3, 7, 5 }[i];
			final JMenuItem m = itens[op];
			toolbar.add(b);
			accao(b, op, "toolbar");
			// A button is enabled with the menu item that does the same.
			b.setEnabled(m.isEnabled());
			m.addPropertyChangeListener("enabled", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) { b.setEnabled(m.isEnabled()); }
			});
		}
		toolbar.setFloatable(false);
		getContentPane().setLayout(null);
		getContentPane().add(toolbar);
		getContentPane().add(Paginas);
		addComponentListener(new fmeFrame_this_componentAdapter(this));
		setSize(new Dimension(1000, 750));
	}

	void accao(AbstractButton b, final int op, final String ctx) {
		b.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			contexto = ctx;
			try { executar(op); } finally { contexto = ""; }
		}});
	}

	void executar(int op) {
		Pagina_Base p = Paginas.atual();
		switch (op) {
		case 0: abrir(); break;
		case 1: guardar(false); break;
		case 2: guardar(true); break;
		case 3: if (p != null) p.print_page(); break;
		case 4: sair(); break;
		case 5: case 6: mostrar(validar(op == 6)); break;
		case 7:
			if (p != null && perguntar("Limpar os dados " + (contexto.equals("toolbar") && (p instanceof Frame_N || p instanceof Frame_Texto1B_1_N) ? "do separador seleccionado" : "da página") + "?",
					"Limpar", "Sim", "Não") == 0) { p.clear_page(); CBData.setDirty(); }
			break;
		case 8: enviar(); break;
		}
	}

	/** Lays the tool bar and the page area out again on the new window size. */
	void this_componentResized(ComponentEvent e) {
		Dimension d = getContentPane().getSize();
		toolbar.setBounds(0, 0, d.width, 30);
		Paginas.setBounds(0, 30, d.width, Math.max(d.height - 30, 0));
		Paginas.revalidate();
	}

	// ---------------------------------------------------------------- files

	/** Offers to save unsaved changes; false when the user cancels. */
	boolean gravar_alteracoes() {
		acabar_edicao();
		// Before a form is started there is nothing to save.
		if (!CBData.dirty || CBData.Params == null || !CBData.Params.started) return true;
		int q = perguntar("Existem alterações não guardadas. Pretende guardá-las?", "Guardar", "Sim", "Não", "Cancelar");
		if (q == 0) return guardar(false);
		return q == 1;
	}

	/** Ends the edit of the focused field or table cell, so that what is typed there counts as a change. */
	static void acabar_edicao() {
		Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		JTable t = c instanceof JTable ? (JTable) c : (JTable) SwingUtilities.getAncestorOfClass(JTable.class, c);
		if (t != null && t.isEditing()) t.getCellEditor().stopCellEditing();
		if (c instanceof JComponent && ((JComponent) c).getClientProperty("handler") instanceof CHCampo)
			((CHCampo) ((JComponent) c).getClientProperty("handler")).changed();
	}

	File escolher(boolean gravar) {
		JFileChooser fc = new JFileChooser(ficheiro);
		fc.setFileFilter(new FileNameExtensionFilter("Candidaturas (*.xml)", "xml"));
		if ((gravar ? fc.showSaveDialog(this) : fc.showOpenDialog(this)) != JFileChooser.APPROVE_OPTION) return null;
		File f = fc.getSelectedFile();
		if (gravar && !f.getName().toLowerCase().endsWith(".xml")) f = new File(f.getPath() + ".xml");
		return f;
	}

	boolean guardar(boolean como) {
		File f = como || ficheiro == null ? escolher(true) : ficheiro;
		if (f == null) return false;
		try { gravar(f); } catch (Exception e) { erro("Não foi possível guardar " + f + ":\n" + e); return false; }
		return true;
	}

	static void gravar(File f) throws Exception {
		Files.write(f.toPath(), CBData.xmlPrint().getBytes(StandardCharsets.UTF_8));
		ficheiro = f;
		CBData.dirty = false;
	}

	void abrir() {
		if (!gravar_alteracoes()) return;
		File f = escolher(false);
		if (f == null) return;
		try {
			CBData_Noconfig.xml_parser.parse(f);
			ler(f);
		} catch (Exception e) { erro("Não foi possível abrir " + f + ":\n" + e); }
	}

	/** Configures the form named by fmeMain.Config, then loads the file into it. */
	static void ler(File f) throws Exception {
		// A config that can't be read leaves the form, and the config it names, as they were.
		if (!fmeMain.configure(fmeMain.Config)) { fmeMain.Config = CParseConfig.hconfig.get("fme-config"); return; }
		CBData.reading_xml = true;
		try { new XMLParser(new CBData()).parse(f); } finally { CBData.reading_xml = false; }
		// What is not computed while reading is computed now.
		CTabelas.Empresas.refresh();
		CTabelas.Actividades.refresh();
		CTabelas.RecursoInt.refresh();
		if (CBData.ListaCoop.started) CBData.ListaCoop.upd_tab_labels();
		if (CBData.ActLista.started) CBData.ActLista.upd_tab_labels();
		if (CBData.Tecnicos2.started) CBData.Tecnicos2.calc_custo_pessoal();
		CBData.QInv.calc_dados_projecto();
		CBData.Params.on_update("ano_cand");
		ficheiro = f;
		CBData.dirty = false;
	}

	void sair() {
		if (gravar_alteracoes()) System.exit(0);
	}

	/** The option chosen (its index), or -1 when the dialog is closed. */
	int perguntar(String msg, String titulo, String... opcoes) {
		return JOptionPane.showOptionDialog(this, msg, titulo, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
	}

	void erro(String s) { JOptionPane.showMessageDialog(this, s, "Erro", JOptionPane.ERROR_MESSAGE); }

	// ---------------------------------------------------------------- validation

	/** The shown page's checks, or those of every page in order. */
	static Vector<CHValid_Grp> validar(boolean todas) {
		Vector<CHValid_Grp> v = new Vector<CHValid_Grp>();
		for (String p : todas ? Paginas.nomes : Collections.singletonList(Paginas.actual)) {
			if (p == null) continue;
			CHValid_Grp g = ((Pagina_Base) Paginas.getPage(p)).validar_pg();
			if (g != null && g.count() > 0) { g.pagina = p; v.add(g); }
		}
		return v;
	}

	/** The messages grouped by page and group; choosing one shows its page. */
	void mostrar(Vector<CHValid_Grp> v) {
		if (v.isEmpty()) { JOptionPane.showMessageDialog(this, "Não foram encontrados erros.", "Validação", JOptionPane.INFORMATION_MESSAGE); return; }
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Erros");
		for (CHValid_Grp g : v) root.add(no(g));
		final JTree t = new JTree(root);
		t.setFont(letra);
		for (int i = 0; i < t.getRowCount(); i++) t.expandRow(i);
		t.addTreeSelectionListener(new TreeSelectionListener() { public void valueChanged(TreeSelectionEvent e) {
			Object[] p = e.getPath().getPath();
			if (p.length > 1) Paginas.show(((CHValid_Grp) ((DefaultMutableTreeNode) p[1]).getUserObject()).pagina);
		}});
		JDialog d = new JDialog(this, "Validação", false);
		d.add(new JScrollPane(t));
		d.setSize(520, 420);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
	}

	static DefaultMutableTreeNode no(CHValid_Grp g) {
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(g);
		for (CHValid_Grp s : g.grps) if (s.count() > 0) n.add(no(s));
		for (CHValid_Msg m : g.msgs) n.add(new DefaultMutableTreeNode(m));
		return n;
	}

	// ---------------------------------------------------------------- send

	void enviar() {
		Vector<CHValid_Grp> v = validar(true);
		if (!v.isEmpty()) { mostrar(v); return; }
		try { JOptionPane.showMessageDialog(this, enviar(CBData.xmlPrint()), "Enviar", JOptionPane.INFORMATION_MESSAGE); }
		catch (Exception e) { erro("Não foi possível enviar a candidatura:\n" + e); }
	}

	/** Posts the candidature to the reception address of the config (hconfig url_recepcao); returns the answer. */
	static String enviar(String xml) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(CParseConfig.hconfig.get("url_recepcao")).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
		try (OutputStream o = c.getOutputStream()) { o.write(xml.getBytes(StandardCharsets.UTF_8)); }
		try (InputStream i = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(i.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
