// Stand-in for the app's backend (not part of the app): answers POST /<path> with <dataDir>/<path>.json.
package com.quasanex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {
    private static final byte[] NOT_FOUND = "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);

    private final File dataDir;
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private HttpServer server;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts listening on localhost; port 0 picks a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Decoded form fields of the last POST to path, null if none. */
    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /** Number of POSTs seen for path. */
    public synchronized int count(String path) {
        return counts.getOrDefault(path, 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if ("POST".equals(ex.getRequestMethod())) {
            Map<String, String> form = decode(new String(body, StandardCharsets.UTF_8));
            synchronized (this) {
                lastParams.put(path, form);
                counts.merge(path, 1, Integer::sum);
            }
        }
        File file = new File(dataDir, path + ".json");
        boolean found = !path.contains("..") && file.isFile();
        byte[] reply = found ? Files.readAllBytes(file.toPath()) : NOT_FOUND;
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(found ? 200 : 404, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> decode(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
