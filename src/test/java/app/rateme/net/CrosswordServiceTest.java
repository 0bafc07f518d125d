/*
 * Checks CrosswordService's JSON and byte requests against a local server that answers every path
 * with status 200 and the body "[]". The json and bytes helpers turn the service's listener
 * callbacks into CompletableFutures completed with a short label, so each test can block on get
 * with a 10 second limit. The handler runs on the server's thread and writes to the shared queries
 * list while the test thread reads it. Each test gets a fresh server and service from setUp, and
 * tearDown stops the server.
 */
package app.rateme.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The server requests: GET params reach the server, secure requests don't go in plain text, and a failed
// request reaches its listener. A plain HTTP server on the game server's port notes each query.
@RunWith(RobolectricTestRunner.class)
public class CrosswordServiceTest {
	/**
	 * A copy-on-write list, because the server thread adds while the test thread compares.
	 */
	private final List<String> queries = new CopyOnWriteArrayList<>();
	private HttpServer server;
	private CrosswordService service;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 3000), 0);
		server.createContext("/", ex -> {
			// String.valueOf turns a request with no query into the text "null", so such a request
			// still leaves an entry.
			queries.add(String.valueOf(ex.getRequestURI().getRawQuery()));
			byte[] body = "[]".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		service = new CrosswordService(RuntimeEnvironment.getApplication(), "app", 1, false);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Labels the callback that ran: since the server replies "[]", a good plain request should end
	 * in onJsonArray and give "array".
	 */
	private CompletableFuture<String> json(boolean secure, JSONObject params) {
		CompletableFuture<String> result = new CompletableFuture<>();
		service.requestJson(secure, "/getMore/x", params, new JsonResponseListener() {
			public void onJsonObject(int statusCode, HttpHeader[] headers, JSONObject response) {
				result.complete("object");
			}

			public void onJsonArray(int statusCode, HttpHeader[] headers, JSONArray response) {
				result.complete("array");
			}

			public void onFailure(int statusCode) {
				result.complete("failure");
			}
		});
		return result;
	}

	/**
	 * Gives the body as text on success, so the "[]" reply reads back as "[]"; on error it reports
	 * whether a Throwable came with it.
	 */
	private CompletableFuture<String> bytes(JSONObject params) {
		CompletableFuture<String> result = new CompletableFuture<>();
		service.requestBytes(false, "/getres/ico/cat", params, new BytesResponseListener() {
			public void onBytes(int statusCode, HttpHeader[] headers, byte[] theBytes) {
				result.complete(new String(theBytes));
			}

			public void onBytesError(int statusCode, HttpHeader[] headers, byte[] theBytes, Throwable e) {
				result.complete("error " + (e != null));
			}
		});
		return result;
	}

	@Test
	public void getRequestsSendTheirParams() throws Exception {
		assertEquals("array", json(false, new JSONObject().put("from", "a b")).get(10, TimeUnit.SECONDS));
		assertEquals("[]", bytes(new JSONObject().put("size", 2)).get(10, TimeUnit.SECONDS));
		// The space in "a b" arrives form-encoded as "a+b", and the two entries are in call order.
		assertEquals(List.of("from=a+b", "size=2"), queries);
	}

	@Test
	public void failuresReachTheListener() throws Exception {
		// With the server stopped nothing listens on the port, so both request kinds must take
		// their failure paths.
		server.stop(0);
		assertEquals("failure", json(false, null).get(10, TimeUnit.SECONDS));
		assertEquals("error true", bytes(null).get(10, TimeUnit.SECONDS));
		// a secure request opens with a TLS handshake record (0x16), not with a plain GET
		try (ServerSocket port = new ServerSocket(3000, 1, InetAddress.getByName("127.0.0.1"))) {
			// Limits accept to 10 seconds, so the test fails instead of hanging if the secure
			// request never connects.
			port.setSoTimeout(10000);
			CompletableFuture<String> secure = json(true, null);
			try (Socket s = port.accept()) {
				assertEquals(0x16, s.getInputStream().read());
			}
			// The socket closes as soon as its first byte is read, so the handshake cannot finish
			// and the request reports failure.
			assertEquals("failure", secure.get(10, TimeUnit.SECONDS));
		}
	}
}
