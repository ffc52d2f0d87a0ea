package com.lannetia.consumer.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's server (UrlBuilder.baseUrl, which can't be had): every address in
 * UrlBuilder, answering JSON in the shape the app's pojo classes read, over in-memory state seeded
 * from the data file stubs/data.json (system property xyy.data). Plain JDK HTTP on 127.0.0.1.
 * <p>
 * Tests call {@link #start()} and point UrlBuilder.baseUrl at the URL it returns; {@link #main}
 * does the same for the start command and prints each SMS code as it is sent. The session is the
 * cookie "sessionid"; addresses that need a login answer 403 while the session has none.
 */
public final class BackendServer {

	private static BackendServer current;

	private final HttpServer http;
	final Store store;
	private final List<Route> routes = new ArrayList<>();

	private BackendServer(int port) throws IOException {
		String file = System.getProperty("xyy.data", "stubs/data.json");
		store = new Store(Json.parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
		routes();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server with fresh state on 127.0.0.1 and a free port; returns its base URL. */
	public static String start() throws IOException {
		return start(0);
	}

	static synchronized String start(int port) throws IOException {
		stop();
		current = new BackendServer(port);
		return "http://127.0.0.1:" + current.http.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (current != null) {
			current.http.stop(0);
			current = null;
		}
	}

	private static synchronized Store store() {
		if (current == null)
			throw new IllegalStateException("server not started");
		return current.store;
	}

	/** The last SMS code sent to the phone number, or null: what the user would read on the phone. */
	public static String smsCode(String phone) {
		Store s = store();
		synchronized (s) {
			return s.smsCodes.get(phone);
		}
	}

	/** The payment service's word that the order was paid; true when an unpaid order became paid. */
	public static boolean markPaid(String orderNumber) {
		Store s = store();
		synchronized (s) {
			return s.markPaid(orderNumber);
		}
	}

	/** The payment service's word on a pending refund: refunded, or refused. */
	public static boolean settleRefund(String orderNumber, boolean refunded) {
		Store s = store();
		synchronized (s) {
			return s.settleRefund(orderNumber, refunded);
		}
	}

	/** The texts of the feedback stored through suggest, oldest first. */
	public static List<String> feedback() {
		Store s = store();
		synchronized (s) {
			List<String> texts = new ArrayList<>();
			for (Map<String, Object> f : s.suggestions)
				texts.add((String) f.get("content"));
			return texts;
		}
	}

	/** Start command: [port]; prints the base URL, then each SMS code as it is sent. */
	public static void main(String[] args) throws IOException {
		String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		store().smsOut = line -> System.out.println(line);
		System.out.println("XYY backend stand-in at " + url);
	}

	// ------------------------------------------------------------------ routing

	private interface Handler {
		Object handle(Call c) throws Exception;
	}

	private static final class Route {
		final Pattern path;
		final String method;
		final Handler handler;

		Route(String method, String path, Handler handler) {
			this.method = method;
			this.path = Pattern.compile(path);
			this.handler = handler;
		}
	}

	private void on(String methods, String path, Handler handler) {
		for (String m : methods.split(","))
			routes.add(new Route(m, path, handler));
	}

	private void routes() {
		Store s = store;
		on("GET", "/app/check_update/11/(\\d+)/", s::checkUpdate);
		on("GET", "/app/download/([^/]+)", s::download);
		on("GET", "/media/.+", s::picture);
		on("POST", "/account/get_sms_code/", s::smsCode);
		on("POST", "/account/login/", s::login);
		on("GET,POST", "/account/logout/", s::logout);
		on("GET", "/settings/account/", s::account);
		on("GET", "/settings/address/", s::addresses);
		on("POST", "/settings/address/", s::addAddress);
		on("GET", "/settings/address/(\\d+)/", s::address);
		on("PUT,POST", "/settings/address/(\\d+)/", s::editAddress);
		on("DELETE", "/settings/address/(\\d+)/", s::deleteAddress);
		on("GET", "/merchant/fav/", s::favorites);
		on("GET", "/merchant/(\\w+)/", s::merchant);
		on("GET", "/merchant/(\\w+)/service/", s::services);
		on("GET", "/merchant/(\\w+)/comments/", s::comments);
		on("POST", "/merchant/(\\w+)/fav/", s::addFavorite);
		on("DELETE", "/merchant/(\\w+)/fav/", s::deleteFavorite);
		on("GET", "/service/category/", s::categories);
		on("GET", "/city/ps/", s::cities);
		on("GET", "/cd/(\\d+)/", s::districts);
		on("POST", "/suggest/", s::suggest);
		on("GET", "/order/", s::orders);
		on("POST", "/order/", s::createOrder);
		on("GET", "/order/(\\w+)/", s::order);
		on("GET", "/order/(\\w+)/checkout/", s::checkoutData);
		on("POST", "/order/(\\w+)/checkout/", s::checkout);
		on("GET,POST", "/order/(\\w+)/check_paid/", s::checkPaid);
		on("POST", "/order/(\\w+)/(cancel|confirm|confirm_taken|confirm_receipt)/", s::orderAction);
		on("POST", "/order/(\\w+)/comment/", s::commentOrder);
		on("GET", "/order/(\\w+)/request_refund/", s::refundReasons);
		on("POST", "/order/(\\w+)/request_refund/", s::requestRefund);
		on("GET,POST", "/order/(\\w+)/query_refund/", s::queryRefund);
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		String setCookie = null;
		synchronized (store) {
			String sid = sessionId(ex.getRequestHeaders().getFirst("Cookie"));
			if (sid == null) {
				sid = store.newSession();
				setCookie = "sessionid=" + sid + "; Path=/; HttpOnly";
			} else if (!store.sessions.containsKey(sid)) {
				store.sessions.put(sid, "");
			}
			try {
				reply = dispatch(ex, sid);
			} catch (Fail f) {
				reply = Reply.json(f.status, Json.obj("code", f.status, "errors", Store.messages(f.getMessage())));
			} catch (Exception e) {
				reply = Reply.json(500, Json.obj("code", 500, "errors", Store.messages(String.valueOf(e))));
			}
		}
		if (setCookie != null)
			ex.getResponseHeaders().add("Set-Cookie", setCookie);
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private Reply dispatch(HttpExchange ex, String sid) throws Exception {
		String path = ex.getRequestURI().getPath();
		boolean pathKnown = false;
		for (Route route : routes) {
			Matcher m = route.path.matcher(path);
			if (!m.matches())
				continue;
			pathKnown = true;
			if (!route.method.equals(ex.getRequestMethod()))
				continue;
			Call call = new Call(ex, sid, m);
			Object result = route.handler.handle(call);
			return result instanceof Reply ? (Reply) result : Reply.json(200, result);
		}
		throw pathKnown ? new Fail(405, "请求方法不允许") : new Fail(404, "页面不存在");
	}

	/** A well-formed session id from a Cookie header (which may repeat Path/HttpOnly attributes). */
	private static String sessionId(String cookie) {
		if (cookie == null)
			return null;
		for (String part : cookie.split(";")) {
			String p = part.trim();
			if (p.startsWith("sessionid=") && p.substring(10).matches("[0-9a-f]{32}"))
				return p.substring(10);
		}
		return null;
	}

	// ------------------------------------------------------------------ request and answer

	/** One request: its parameters (query, form or JSON body), session and path groups. */
	static final class Call {
		final String sid;
		final String base;
		final String path;
		final String query;
		final Matcher match;
		final Map<String, String> params = new LinkedHashMap<>();
		Object json;

		Call(HttpExchange ex, String sid, Matcher match) throws IOException {
			this.sid = sid;
			this.match = match;
			String host = ex.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
			path = ex.getRequestURI().getPath();
			query = ex.getRequestURI().getRawQuery();
			form(query);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (InputStream in = ex.getRequestBody()) {
				in.transferTo(buf);
			}
			String body = buf.toString(StandardCharsets.UTF_8).trim();
			if (body.startsWith("{")) {
				try {
					json = Json.parse(body);
				} catch (IllegalArgumentException e) {
					throw new Fail(400, "请求有误");
				}
				for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet())
					if (!(e.getValue() instanceof Map || e.getValue() instanceof List))
						params.put(e.getKey().toString(), e.getValue() == null ? null : Store.text(e.getValue()));
			} else {
				form(body);
			}
		}

		private void form(String text) {
			if (text == null || text.isEmpty())
				return;
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}

		String group(int i) {
			return match.group(i);
		}

		String param(String name) {
			String v = params.get(name);
			return v == null ? null : v.trim();
		}

		/** The URL of another page of this list: the same address and query with page=n. */
		String pageUrl(int n) {
			StringBuilder b = new StringBuilder(base).append(path).append('?');
			if (query != null)
				for (String pair : query.split("&"))
					if (!pair.isEmpty() && !pair.startsWith("page="))
						b.append(pair).append('&');
			return b.append("page=").append(n).toString();
		}
	}

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply json(int status, Object body) {
			return new Reply(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Ends a request with an HTTP error status. */
	static final class Fail extends RuntimeException {
		final int status;

		Fail(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
