/*
 * Runs two HttpServers on 127.0.0.1. Port 80 answers "ok" to any path. Under /crossword/v2 on port
 * 3000, a POST to the bare path is recorded and answered with result ok and its oper, getMore
 * lists the data folder's puzzles after a given id, getres serves ico or aud files, and anything
 * else gives 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain stand-in for the game's server (api.server.example:3000, which can't be had here) and for the
 * network check's www.google.com (port 80); both names map to 127.0.0.1 through src/test/hosts.
 * Started in-process by tests and ShowApp with GameServer.start(); it answers from what it is sent and
 * from its data folder (stubs/server/data, or the system property server.data).
 */
public class GameServer {

	private final File data;
	private final List<String> received = new ArrayList<>();
	private final HttpServer api;
	private final HttpServer probe;

	private GameServer(File data) throws IOException {
		this.data = data;
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", 3000), 0);
		api.createContext("/crossword/v2", this::handle);
		probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		probe.createContext("/", ex -> answer(ex, 200, "ok".getBytes(StandardCharsets.UTF_8)));
		api.start();
		probe.start();
	}

	public static GameServer start() {
		try {
			return new GameServer(new File(System.getProperty("server.data", "stubs/server/data")));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public List<String> received() {
		synchronized (received) {
			return new ArrayList<>(received);
		}
	}

	public void stop() {
		api.stop(0);
		probe.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String[] part = ex.getRequestURI().getPath().substring("/crossword/v2".length()).split("/");
			if ("POST".equals(ex.getRequestMethod()) && part[0].isEmpty() && part.length == 1) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				synchronized (received) {
					received.add(body);
				}
				JSONObject answer = new JSONObject().put("result", "ok").put("oper", new JSONObject(body).optString("oper"));
				json(ex, answer.toString());
			} else if (part.length == 3 && part[1].equals("getMore")) {
				json(ex, newerPuzzles(part[2]).toString());
			} else if (part.length == 4 && part[1].equalsIgnoreCase("getres") && part[2].matches("ico|aud")) {
				File f = new File(data, part[2] + "_" + part[3] + (part[2].equals("ico") ? ".png" : ".ogg"));
				if (f.isFile())
					answer(ex, 200, Files.readAllBytes(f.toPath()));
				else
					answer(ex, 404, new byte[0]);
			} else {
				answer(ex, 404, new byte[0]);
			}
		} catch (JSONException e) {
			answer(ex, 400, e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The puzzles of the data folder whose id_ext sorts after lastId, in id order. */
	private JSONArray newerPuzzles(String lastId) throws IOException, JSONException {
		File[] files = data.listFiles((d, name) -> name.endsWith(".json"));
		Arrays.sort(files);
		JSONArray list = new JSONArray();
		for (File f : files) {
			JSONObject puzzle = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			if (puzzle.getString("id_ext").compareTo(lastId) > 0)
				list.put(puzzle);
		}
		return list;
	}

	private static void json(HttpExchange ex, String text) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/json");
		answer(ex, 200, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
