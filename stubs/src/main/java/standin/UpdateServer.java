/*
 * Stand-in for the update API that SignSpy asks for its latest version: java -cp bukkit-standin.jar
 * standin.UpdateServer PORT RESOURCE=VERSION... answers a GET or a POST on 127.0.0.1:PORT with the version held
 * for the resource named in the query or the form body, and 404 for a resource it doesn't hold.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("Update stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public static HttpServer start(int port, String... versions) throws IOException {
		Map<String, String> held = new HashMap<String, String>();
		for (String version : versions) {
			String[] pair = version.split("=", 2);
			held.put(pair[0], pair[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine();
			String version = null;
			for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
				if (pair.startsWith("resource=")) {
					version = held.get(pair.substring("resource=".length()));
				}
			}
			byte[] reply = version == null ? new byte[0] : version.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, reply.length == 0 ? -1 : reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return server;
	}
}
