/*
 * Serves canned JSON and images from files on each request; start does nothing while a server
 * runs, and stop releases the port so the next start binds again and rereads contents.json.
 */
package com.alsavo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the content server, which can't be had here. On 127.0.0.1 it serves the lists of
 * stubs/data/contents.json with each id replaced by its content (GET /list/NAME), one content
 * (GET /content/ID) and the images in stubs/data/img (GET /img/FILE); anything else is 404.
 */
public class ContentServer {

	private static HttpServer sServer;

	public static synchronized void start(int port) throws IOException {
		if (sServer != null) {
			return;
		}
		JsonObject data = JsonParser.parseString(Files.readString(new File("stubs/data/contents.json").toPath())).getAsJsonObject();
		final JsonObject contents = data.getAsJsonObject("contents"), lists = data.getAsJsonObject("lists");
		sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		sServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String[] path = (exchange.getRequestURI().getPath() + "//").split("/", -1);
				File image = new File("stubs/data/img", path[2]);
				byte[] body = null;
				if (path[1].equals("list") && lists.has(path[2])) {
					JsonArray list = new JsonArray();
					for (JsonElement id : lists.getAsJsonArray(path[2])) {
						list.add(contents.get(id.getAsString()));
					}
					body = list.toString().getBytes(StandardCharsets.UTF_8);
				} else if (path[1].equals("content") && contents.has(path[2])) {
					body = contents.get(path[2]).toString().getBytes(StandardCharsets.UTF_8);
				} else if (path[1].equals("img") && image.isFile()) {
					body = Files.readAllBytes(image.toPath());
				}
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		sServer.start();
	}

	public static synchronized void stop() {
		if (sServer != null) {
			sServer.stop(0);
			sServer = null;
		}
	}
}
