/*
 * Checks that CHPrint cuts a panel taller than one page into pages: each index up to the last
 * needed page gives PAGE_EXISTS and the next gives NO_SUCH_PAGE.
 */
package fme;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

import org.junit.Test;

public class CHPrintTest {
	@Test
	public void repartePorPaginas() {
		// Set before any panel or image graphics is created.
		System.setProperty("java.awt.headless", "true");
		JPanel p = new JPanel();
		p.setSize(600, 2000);
		CHPrint ch = new CHPrint(p);
		PageFormat pf = new PageFormat();	// Letter, área 468 x 648: escala 0.78 -> 1560 de altura -> 3 páginas
		Graphics2D g = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).createGraphics();
		// g.create() gives each call its own Graphics, so a transform that print applies for one
		// page does not carry into the next.
		assertEquals(Printable.PAGE_EXISTS, ch.print(g.create(), pf, 0));
		assertEquals(Printable.PAGE_EXISTS, ch.print(g.create(), pf, 2));
		assertEquals(Printable.NO_SUCH_PAGE, ch.print(g.create(), pf, 3));
	}
}
