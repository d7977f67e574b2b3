// Stand-in for the app's server, which can't be had here: a JDK HttpServer on this machine's
// loopback. GET serves the files of a folder (the app list, its icons, the privacy page); POST on
// /upload_name keeps the form field "name" and answers JSON with that name and how many it has.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInServer {
	private final HttpServer server;
	private final List<String> names = Collections.synchronizedList(new ArrayList<String>());

	/** Serves the files under root on a free loopback port. */
	public StandInServer(final File root) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				File file = new File(root, path);
				if ("POST".equals(exchange.getRequestMethod()) && "/upload_name".equals(path)) {
					uploadName(exchange);
				} else if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
					send(exchange, 200, contentType(path), Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	private void uploadName(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String name = null;
		for (String pair : form.split("&")) {
			if (pair.startsWith("name=")) {
				name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		if (name == null) {
			send(exchange, 400, "text/plain", "no name".getBytes(StandardCharsets.UTF_8));
			return;
		}
		names.add(name);
		String json = "{\"name\":\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"count\":" + names.size() + "}";
		send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	private static String contentType(String path) {
		if (path.endsWith(".json")) return "application/json";
		if (path.endsWith(".png")) return "image/png";
		if (path.endsWith(".html")) return "text/html; charset=utf-8";
		return "application/octet-stream";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The address of path on this server. */
	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** The names posted to /upload_name, in the order they came. */
	public List<String> names() {
		return new ArrayList<String>(names);
	}

	public void stop() {
		server.stop(0);
	}
}
