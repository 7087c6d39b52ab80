package fme;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.SAXParserFactory;

public class fmeMain {
	/** The name of the config in use, as its hconfig gives it. */
	static String Config = "";
	static fmeFrame frame;

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() { public void run() {
			frame = new fmeFrame();
			configure("fme-config.xml");
			frame.setVisible(true);
		}});
	}

	/**
	 * Replaces the pages by those of the config resource cfgfile, then builds its registers (false when the config can't be read):
	 * fme-config.xml is the form with no config yet (CBData_Noconfig).
	 */
	static boolean configure(String cfgfile) {
		try (InputStream in = fmeMain.class.getResourceAsStream("/" + cfgfile)) {
			if (in == null) throw new FileNotFoundException(cfgfile);
			// The pages and tables are replaced only once the config can be read.
			fmeFrame.Paginas.clear();
			CParseConfig.hconfig.clear();
			CTabelas.repor();
			SAXParserFactory.newInstance().newSAXParser().parse(in, new CParseConfig());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Não foi possível ler a configuração " + cfgfile + ":\n" + e, "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (cfgfile.equals("fme-config.xml")) {
			new CBData_Noconfig();
			CBData_Noconfig.Params.init();
		} else {
			CBData.criar();
			CBData.Params.init();
		}
		CBData.dirty = false;
		if (fmeFrame.Paginas.nomes.size() > 0) fmeFrame.Paginas.show(fmeFrame.Paginas.nomes.get(0));
		fmeFrame.Paginas.revalidate();
		fmeFrame.Paginas.repaint();
		return true;
	}
}
