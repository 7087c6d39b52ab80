/*
 * Prints a Swing component. print_page runs the print dialog and the job, and the job calls print
 * for each page index until it returns NO_SUCH_PAGE.
 */
package fme;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

// Imprime um componente à largura do papel, repartido pelas folhas necessárias
class CHPrint implements Printable {
	Component c;

	CHPrint(Component c) {
		this.c = c;
	}

	void print_page() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				JOptionPane.showMessageDialog(null, "Erro na impressão: " + e, "Imprimir", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	// escala para caber na largura imprimível (nunca amplia)
	double escala(PageFormat pf) {
		// For example, a component 1000 wide on an imageable width of 500 gives 0.5, and one 300
		// wide gives 1.
		return Math.min(1, pf.getImageableWidth() / c.getSize().width);
	}

	int paginas(PageFormat pf) {
		// The scaled height divided by the page height, rounded up: 2400 tall at 0.5 is 1200, and
		// over a page height of 700 that gives 2 pages.
		return (int) Math.ceil(c.getSize().height * escala(pf) / pf.getImageableHeight());
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		if (pageIndex >= paginas(pf)) return NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g;
		double s = escala(pf);
		g2.clipRect((int) pf.getImageableX(), (int) pf.getImageableY(), (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
		// Shifts the drawing up one page height per page index, so the clip shows only that page's
		// strip.
		g2.translate(pf.getImageableX(), pf.getImageableY() - pageIndex * pf.getImageableHeight());
		g2.scale(s, s);
		RepaintManager rm = RepaintManager.currentManager(c);
		boolean db = rm.isDoubleBufferingEnabled();
		// Double buffering is turned off so the component paints directly into the printer
		// graphics, and the old setting is restored afterwards.
		rm.setDoubleBufferingEnabled(false);
		c.printAll(g2);
		rm.setDoubleBufferingEnabled(db);
		return PAGE_EXISTS;
	}
}
