/*
 * Stand-in for the sign-in ("vix") server that the application's Shiro CasFilter sends users to and that
 * com.evnolio.vform.sso.E6ServiceTicketValidator validates tickets against. The real server cannot be had.
 *
 *   java stubs/sso/SsoServer.java <port> [users file, default stubs/sso/users.properties]
 *
 * GET  /login?service=URL       a sign-in page asking for a user name
 * POST /login (username, service) a user of the users file (account=id,name,tenant,org,company) is sent to
 *                                 service?ticket=ST-...; an unknown name gets the page again with an error
 * GET  /vixAction!getUserInforByTicket.action?ticket=..&service=..
 *                                 that user's JSON {id, account, username, tenantId, orgId, companyInnerCode},
 *                                 once per ticket; an unknown or used ticket gets an empty answer
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SsoServer {

	private static final Properties users = new Properties();

	private static final Map<String, String> tickets = new ConcurrentHashMap<String, String>();

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		try (Reader r = Files.newBufferedReader(Paths.get(args.length > 1 ? args[1] : "stubs/sso/users.properties"), StandardCharsets.UTF_8)) {
			users.load(r);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/login", SsoServer::login);
		server.createContext("/vixAction!getUserInforByTicket.action", SsoServer::validate);
		server.start();
		System.out.println("sign-in stand-in on http://127.0.0.1:" + port + "/login, users " + users.keySet());
	}

	private static void login(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex.getRequestURI().getRawQuery());
		if ("POST".equals(ex.getRequestMethod())) {
			p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		String service = p.getOrDefault("service", ""), name = p.get("username");
		if (name != null && users.containsKey(name.trim())) {
			String ticket = "ST-" + UUID.randomUUID();
			tickets.put(ticket, name.trim());
			ex.getResponseHeaders().add("Location", service + (service.contains("?") ? "&" : "?") + "ticket=" + ticket);
			send(ex, 302, "text/plain", "");
			return;
		}
		String error = name == null ? "" : "<p style=\"color:red\">用户不存在：" + html(name) + "</p>";
		send(ex, name == null ? 200 : 401, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>登录</title></head><body>"
				+ "<h1>登录</h1>" + error + "<form method=\"post\" action=\"/login\"><input type=\"hidden\" name=\"service\" value=\""
				+ html(service) + "\">用户名 <input name=\"username\"> <button type=\"submit\">登录</button></form></body></html>");
	}

	private static void validate(HttpExchange ex) throws IOException {
		String account = tickets.remove(params(ex.getRequestURI().getRawQuery()).getOrDefault("ticket", ""));
		if (account == null) {
			send(ex, 200, "application/json", "");
			return;
		}
		String[] u = users.getProperty(account).split(",");
		send(ex, 200, "application/json", "{\"id\":\"" + json(u[0]) + "\",\"account\":\"" + json(account) + "\",\"username\":\""
				+ json(u[1]) + "\",\"tenantId\":\"" + json(u[2]) + "\",\"orgId\":\"" + json(u[3]) + "\",\"companyInnerCode\":\"" + json(u[4]) + "\"}");
	}

	private static Map<String, String> params(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	/** JSON string content in ASCII (\\uXXXX), so that the validator reads it right in any platform charset */
	private static String json(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.trim().toCharArray()) {
			b.append(c < 32 || c > 126 || c == '"' || c == '\\' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return b.toString();
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
