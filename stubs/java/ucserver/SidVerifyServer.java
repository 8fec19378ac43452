/*
 * Stand-in for UC's sid-verification server (not part of this project): a plain HTTP server on
 * 127.0.0.1. It reads the JSON that UcSdkAdapter.verifySid posts, checks its sign (the MD5 of
 * cpId + "sid=" + sid + the API key) and answers state code 1 with a ucid made from the sid, or
 * state code 10 for a bad sign.
 */
package ucserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

public class SidVerifyServer {
	private static final String API_KEY = "YOUR_UC_API_KEY";
	private final HttpServer server;

	public SidVerifyServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/ss/", this::answer);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/ss/";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String sid = request.getJSONObject("data").getString("sid");
			String expected = md5(request.getJSONObject("game").getInt("cpId") + "sid=" + sid + API_KEY);
			JSONObject answer = new JSONObject().put("id", request.get("id"));
			if (expected.equals(request.optString("sign"))) {
				answer.put("state", new JSONObject().put("code", 1).put("msg", "ok"));
				answer.put("data", new JSONObject().put("ucid", ucidOf(sid)).put("nickName", ""));
			} else {
				answer.put("state", new JSONObject().put("code", 10).put("msg", "sign error"));
			}
			body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
		} catch (Exception e) {
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(400, body.length);
		}
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The same sid always gives the same ucid. */
	public static String ucidOf(String sid) {
		return String.valueOf(Math.abs((long) sid.hashCode()));
	}

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
