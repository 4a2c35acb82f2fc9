// Stand-in for the textbook's content server (the host of ParentActivity.parentUrl), run on 127.0.0.1 by the
// tests and the start example. It serves a folder: /api/ lists every file under it as the JSON array that
// ParentActivity.getDatafrmUrl reads (category = the file's folder with a trailing "/", name, page_file_path),
// and /pages/<path> sends the file at that path.
package com.draterel.MathematicsUrdu.montessori;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ContentServer {
    private final HttpServer server;
    /** http://127.0.0.1:port, without a trailing "/". */
    public final String url;

    public ContentServer(Path folder) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", exchange -> send(exchange, 200, list(root).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/pages/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring("/pages/".length())).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String list(Path root) throws IOException {
        JSONArray pages = new JSONArray();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try {
            for (Path file : files) {
                Path parent = root.relativize(file).getParent();
                String category = parent == null ? "" : parent.toString().replace('\\', '/') + "/";
                String name = file.getFileName().toString();
                pages.put(new JSONObject().put("category", category).put("name", name)
                        .put("page_file_path", "/pages/" + category + name));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return pages.toString();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
