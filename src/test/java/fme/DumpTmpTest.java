package fme;
import org.junit.Test;
public class DumpTmpTest {
	static void dump(CHValid_Grp g, String ind) {
		System.out.println(ind + "[" + g.titulo + "] pg=" + g.pagina);
		for (CHValid_Msg m : g.msgs) System.out.println(ind + "  - " + m.tag + ": " + m.msg);
		for (CHValid_Grp s : g.grps) dump(s, ind + "    ");
	}
	@Test public void dump() {
		for (String[] f : new String[][] { { "10", "1" }, { "10", "2" }, { "20", "" } }) {
			StartTest.iniciar(f[0], f[1]);
			System.out.println("===== " + f[0] + "/" + f[1] + " " + fmeFrame.Paginas.nomes);
			for (CHValid_Grp g : fmeFrame.validar(true)) dump(g, "");
		}
	}
}
