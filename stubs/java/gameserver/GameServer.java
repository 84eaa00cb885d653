/*
 * Stand-in for the game server (mc2.game.example and www.game.example), which can't be had: a small
 * HTTP server on 127.0.0.1 that routes by path whatever the host. The game reaches it through the
 * JVM's http.proxyHost/http.proxyPort settings. Every reply carries "ts", the server's time in ms,
 * and "error_code" 0 unless said otherwise:
 *   signup   a new uid for each new device ("did"), with "isfixed" 0
 *   signin, upload   "isfixed" 0
 *   summary, boxlog   only "ts"
 *   tickets   grants the diamonds of a code the operator registered, once; 1006 for an unknown or used code
 * The operator adds fields to a route's reply and reads the form fields each route received, through
 * the methods below, or, when run as a program, through commands on standard input:
 *   code CODE DIAMONDS | field ROUTE NAME VALUE | received ROUTE
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

	private final HttpServer server;
	private final Map<String, Integer> uids = new HashMap<String, Integer>();
	private final Map<String, Integer> codes = new HashMap<String, Integer>();
	private final Map<String, Map<String, Object>> extraFields = new HashMap<String, Map<String, Object>>();
	private final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
	private int nextUid = 10001;

	public GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Registers a redeem code worth the given diamonds; it can be redeemed once. */
	public synchronized void addCode(String code, int diamonds) {
		codes.put(code, diamonds);
	}

	/** Adds a field to every later reply of the route (the last part of its path, such as "signin"). */
	public synchronized void addReplyField(String route, String name, Object value) {
		extraFields.computeIfAbsent(route, r -> new LinkedHashMap<String, Object>()).put(name, value);
	}

	/** The forms the route received, oldest first. */
	public synchronized List<Map<String, String>> received(String route) {
		return new ArrayList<Map<String, String>>(received.getOrDefault(route, new ArrayList<Map<String, String>>()));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String route = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> form = parseForm(exchange);
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("ts", System.currentTimeMillis());
		reply.put("error_code", 0);
		synchronized (this) {
			received.computeIfAbsent(route, r -> new ArrayList<Map<String, String>>()).add(form);
			if (route.equals("signup")) {
				String device = form.getOrDefault("did", "");
				Integer uid = uids.get(device);
				if (uid == null) {
					uid = nextUid++;
					uids.put(device, uid);
				}
				reply.put("uid", uid);
				reply.put("isfixed", 0);
			} else if (route.equals("signin") || route.equals("upload")) {
				reply.put("isfixed", 0);
			} else if (route.equals("tickets")) {
				Integer diamonds = codes.remove(form.getOrDefault("cn", ""));
				if (diamonds == null) {
					reply.put("error_code", 1006);
				} else {
					reply.put("diamond", diamonds);
				}
			}
			reply.putAll(extraFields.getOrDefault(route, new HashMap<String, Object>()));
		}
		StringBuilder json = new StringBuilder();
		for (Map.Entry<String, Object> field : reply.entrySet()) {
			Object value = field.getValue();
			json.append(json.length() == 0 ? "{" : ",").append('"').append(field.getKey()).append("\":")
					.append(value instanceof Number ? value.toString() : "\"" + value + "\"");
		}
		byte[] body = json.append('}').toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] bytes = new byte[4096];
		int len;
		while ((len = in.read(bytes)) != -1) {
			buffer.write(bytes, 0, len);
		}
		String text = buffer.toString("UTF-8");
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			text = text.isEmpty() ? query : text + "&" + query;
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : text.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return form;
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("game server stand-in on 127.0.0.1:" + server.port()
				+ "; commands: code CODE DIAMONDS | field ROUTE NAME VALUE | received ROUTE");
		BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = stdin.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("code") && words.length == 3) {
				server.addCode(words[1], Integer.parseInt(words[2]));
			} else if (words[0].equals("field") && words.length == 4) {
				server.addReplyField(words[1], words[2], words[3].matches("-?\\d+") ? (Object) Long.valueOf(words[3]) : words[3]);
			} else if (words[0].equals("received") && words.length == 2) {
				System.out.println(server.received(words[1]));
			} else if (!line.trim().isEmpty()) {
				System.out.println("unknown command: " + line);
			}
		}
	}
}
