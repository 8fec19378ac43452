/*
 * Stand-in for UC's sid-verification server (not part of this project): an HTTPS server on
 * 127.0.0.1, whose key and certificate keytool makes at start in keyStore (password "stand-in"),
 * which the start hands the client as its trust store. It reads the JSON that
 * UcSdkAdapter.verifySid posts, checks its sign (the MD5 of cpId + "sid=" + sid + the API key)
 * and answers state code 1 with a ucid made from the sid, or state code 10 for a bad sign.
 */
package ucserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class SidVerifyServer {
	private static final String API_KEY = "YOUR_UC_API_KEY";
	private final HttpsServer server;
	public final File keyStore = File.createTempFile("sid-verify-server", ".p12");

	public SidVerifyServer() throws Exception {
		keyStore.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keyStore.getPath(),
				"-storepass", "stand-in", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1").inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance(keyStore, "stand-in".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "stand-in".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/ss/", this::answer);
		server.start();
	}

	/** The given url with its host and port made this server's. */
	public String url(String url) {
		return url.replaceFirst("//[^/]+", "//127.0.0.1:" + server.getAddress().getPort());
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String sid = request.getJSONObject("data").getString("sid");
			String expected = md5(request.getJSONObject("game").getInt("cpId") + "sid=" + sid + API_KEY);
			JSONObject answer = new JSONObject().put("id", request.get("id"));
			// Any sid passes here if the sign matches. The real server also rejects a sid it never
			// issued.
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
