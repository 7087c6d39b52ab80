// Stand-in for the candidature reception server, which can't be had here. It is not the real
// service: it listens on this machine's loopback, checks that the posted candidature is well-formed
// XML, stores it and answers with a receipt number and the operation's designation.
// Start: java stubs/RecepcaoServer.java [port (8090)] [folder (recepcao)]

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class RecepcaoServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		Path dir = Paths.get(args.length > 1 ? args[1] : "recepcao");
		Files.createDirectories(dir);
		AtomicInteger numero = new AtomicInteger((int) Files.list(dir).count());
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/recepcao", ex -> {
			byte[] xml = ex.getRequestBody().readAllBytes();
			String resposta;
			int code = 200;
			try {
				if (!ex.getRequestMethod().equals("POST")) throw new IllegalArgumentException("use POST");
				Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
				int n = numero.incrementAndGet();
				Files.write(dir.resolve(String.format("cand-%05d.xml", n)), xml);
				NodeList des = d.getElementsByTagName("designacao");
				resposta = "Candidatura recebida.\nRecibo n.º " + String.format("%05d", n) + "\nOperação: "
						+ (des.getLength() > 0 ? des.item(0).getTextContent() : "");
			} catch (Exception e) {
				code = 400;
				resposta = "Candidatura rejeitada: " + e.getMessage();
			}
			byte[] b = resposta.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			ex.sendResponseHeaders(code, b.length);
			try (OutputStream o = ex.getResponseBody()) { o.write(b); }
		});
		s.start();
		System.out.println("RecepcaoServer on http://localhost:" + port + "/recepcao, storing in " + dir.toAbsolutePath());
	}
}
