package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

/**
 * What the config parser and the main window ask of every page.
 */
interface Pagina_Base {
	Dimension getSize();
	void set_params(String tag, HashMap params);
	void print_page();
	int print(Graphics g, PageFormat pf, int pageIndex);
	void clear_page();
	CHValid_Grp validar_pg();
}
