// Stand-in for the maker's backend server: see the class comment below.
package com.valrorio.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's backend server (stubs/, see README): a small HTTP server on 127.0.0.1
 * that answers the paths the SDK posts to under URLBuilder's base (start the app with
 * -Dvalrorio.server=getBaseUrl()). Each answer is computed from the form the app posts and from
 * the data file, which is read again on every request (apps, config, update, messages); users
 * registered at login live in memory. GET base + "files/NAME" serves a file from
 * stubs/backend/files (relative to the working directory, the project root).
 *
 * It uses org.json, which the app's runtime (android-all) provides: to run main by hand, put
 * android-all on the classpath, e.g. java -cp target/classes:ANDROID_ALL_JAR
 * com.valrorio.backend.BackendServer [port] [dataFile].
 */
public class BackendServer {
	static final String BASE_PATH = "/store/index.php/";
	static final String FILES_PATH = "files/";
	static final File FILES_DIR = new File("stubs/backend/files");

	private final HttpServer server;
	private final ExecutorService executor;
	private final File dataFile;
	/** user id -> {account, password} */
	private final Map<Integer, String[]> users = new HashMap<Integer, String[]>();
	private int lastUserId = 0;
	private final SecureRandom random = new SecureRandom();

	private BackendServer(int port, File dataFile) throws IOException {
		this.dataFile = dataFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "backend-stand-in");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(executor);
		server.createContext(BASE_PATH, this::handle);
		server.start();
	}

	/**
	 * Port 0 takes a free port.
	 */
	public static BackendServer start(int port, File dataFile) throws IOException {
		return new BackendServer(port, dataFile);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + BASE_PATH;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Arguments: [port] [dataFile], by default 8080 and stubs/backend/data.json.
	 */
	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : "stubs/backend/data.json");
		try {
			BackendServer backend = start(port, data);
			System.out.println("backend stand-in at " + backend.getBaseUrl() + " with " + data);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String name = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
			String method = exchange.getRequestMethod();
			if (name.startsWith(FILES_PATH)) {
				if (!"GET".equals(method)) {
					send(exchange, 405, "text/plain", "GET only");
				} else {
					sendFile(exchange, name.substring(FILES_PATH.length()));
				}
				return;
			}
			if (!"POST".equals(method)) {
				send(exchange, 405, "text/plain", "POST only");
				return;
			}
			Map<String, String> form = readForm(exchange.getRequestBody());
			JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
			if ("clientUser/login".equals(name)) {
				send(exchange, 200, "application/json", login(form, data).toString());
			} else if ("clientAd/getConfig".equals(name)) {
				send(exchange, 200, "application/json", config(form, data).toString());
			} else if ("clientUpdate/check".equals(name)) {
				send(exchange, 200, "application/json", update(form, data).toString());
			} else if ("clientMsg/getOverdueMsg".equals(name)) {
				send(exchange, 200, "text/plain", overdueMessageIds(data));
			} else if ("clientMsg/getNewMsg".equals(name)) {
				send(exchange, 200, "application/json", newMessage(form, data));
			} else if ("clientUser/asyncCommitStart".equals(name)) {
				send(exchange, 200, "text/plain", commitStart(form));
			} else {
				send(exchange, 404, "text/plain", "no such path: " + name);
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", "bad data file " + dataFile + ": " + e.getMessage());
		} catch (IOException e) {
			send(exchange, 500, "text/plain", e.toString());
		} finally {
			exchange.close();
		}
	}

	/**
	 * A user id this server does not know (-1 for a first start) registers a new user with the next
	 * id, a generated account and password; a known id with its password logs that user in; a known
	 * id with another password gets no "user". The apps are the data's apps other than the asking
	 * one, each icon as an address on this server.
	 */
	private JSONObject login(Map<String, String> form, JSONObject data) throws JSONException {
		int userId = toInt(form.get("user_id"), -1);
		int appId = toInt(form.get("app_id"), 0);
		JSONObject reply = new JSONObject();
		String[] user;
		synchronized (users) {
			user = users.get(userId);
			if (user == null) {
				userId = ++lastUserId;
				user = new String[] { "user" + userId, String.format("%08x", random.nextInt()) };
				users.put(userId, user);
			} else if (!user[1].equals(form.get("password"))) {
				user = null;
			}
		}
		if (user != null) {
			reply.put("user", new JSONObject().put("user_id", userId).put("account", user[0]).put("password", user[1]));
		}
		JSONArray apps = new JSONArray();
		JSONArray dataApps = data.optJSONArray("apps");
		for (int i = 0; dataApps != null && i < dataApps.length(); i++) {
			JSONObject app = new JSONObject(dataApps.getJSONObject(i).toString());
			if (app.optInt("id") != appId) {
				app.put("icon", getBaseUrl() + FILES_PATH + app.optString("icon"));
				apps.put(app);
			}
		}
		reply.put("apps", apps);
		return reply;
	}

	/**
	 * The data's config for the asked app_id, of the posted ad_type when one is posted.
	 */
	private JSONObject config(Map<String, String> form, JSONObject data) throws JSONException {
		JSONObject dataConfig = data.optJSONObject("config");
		JSONObject config = new JSONObject(dataConfig == null ? "{}" : dataConfig.toString());
		config.put("app_id", toInt(form.get("app_id"), 0));
		String adType = form.get("ad_type");
		if (adType != null && !"".equals(adType)) {
			config.put("type", toInt(adType, 0));
		}
		return config;
	}

	/**
	 * flag 0 when the posted version_code is the data's latest or newer, else 1 (2 when the data
	 * says forced) with the update file's size and address.
	 */
	private JSONObject update(Map<String, String> form, JSONObject data) throws JSONException {
		JSONObject latest = data.optJSONObject("update");
		int versionCode = toInt(form.get("version_code"), 0);
		if (latest == null || versionCode >= latest.optInt("version_code")) {
			return new JSONObject().put("flag", 0);
		}
		String file = latest.optString("file");
		JSONObject reply = new JSONObject();
		reply.put("flag", latest.optBoolean("forced") ? 2 : 1);
		reply.put("desc", latest.optString("desc"));
		reply.put("size", new File(FILES_DIR, file).length());
		reply.put("url", getBaseUrl() + FILES_PATH + file);
		reply.put("version_code", latest.optInt("version_code"));
		reply.put("version_name", latest.optString("version_name"));
		reply.put("app_name", latest.optString("app_name"));
		return reply;
	}

	/**
	 * The ids of the data's messages whose out_date (yyyy-MM-dd) is before today, comma-separated.
	 */
	private String overdueMessageIds(JSONObject data) throws JSONException {
		String today = LocalDate.now().toString();
		StringBuilder ids = new StringBuilder();
		JSONArray messages = data.optJSONArray("messages");
		for (int i = 0; messages != null && i < messages.length(); i++) {
			JSONObject message = messages.getJSONObject(i);
			if (message.optString("out_date").compareTo(today) < 0) {
				ids.append(ids.length() == 0 ? "" : ",").append(message.optInt("id"));
			}
		}
		return ids.toString();
	}

	/**
	 * The first message in effect today whose id is not in the posted list, for the asked app_id;
	 * an empty body when there is none.
	 */
	private String newMessage(Map<String, String> form, JSONObject data) throws JSONException {
		Set<Integer> known = new HashSet<Integer>();
		for (String id : String.valueOf(form.get("id")).split(",")) {
			known.add(toInt(id.trim(), -1));
		}
		String today = LocalDate.now().toString();
		JSONArray messages = data.optJSONArray("messages");
		for (int i = 0; messages != null && i < messages.length(); i++) {
			JSONObject message = messages.getJSONObject(i);
			if (!known.contains(message.optInt("id"))
					&& message.optString("efect_date").compareTo(today) <= 0
					&& message.optString("out_date").compareTo(today) >= 0) {
				JSONObject reply = new JSONObject(message.toString());
				reply.put("app_id", toInt(form.get("app_id"), 0));
				return reply.toString();
			}
		}
		return "";
	}

	/**
	 * "success" when the posted start is a JSON array of launch records (objects with user_id and
	 * app_id), else "error".
	 */
	private String commitStart(Map<String, String> form) {
		try {
			JSONArray records = new JSONArray(String.valueOf(form.get("start")));
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.optJSONObject(i);
				if (record == null || !record.has("user_id") || !record.has("app_id")) {
					return "error";
				}
			}
			return "success";
		} catch (JSONException e) {
			return "error";
		}
	}

	private void sendFile(HttpExchange exchange, String name) throws IOException {
		File file = new File(FILES_DIR, name);
		if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !file.isFile()) {
			send(exchange, 404, "text/plain", "no such file: " + name);
			return;
		}
		String type = name.endsWith(".png") ? "image/png"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, file.length());
		OutputStream out = exchange.getResponseBody();
		Files.copy(file.toPath(), out);
		out.close();
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * The posted form, name to value; the first value wins where a name repeats (PostTool adds its
	 * own version_code after a task's).
	 */
	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int equals = pair.indexOf('=');
			String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
			String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
			form.putIfAbsent(key, value);
		}
		return form;
	}

	private static int toInt(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
