/*
 * Small working replacement of the search server, on loopback: answers GET /search?q=..&typ=.. from the
 * JSON file named by the setting dreamertabs.search.data (default stubs/data/search.json), keeping the
 * games, channels and users whose name holds q; typ -1 answers all three modules, 2 games, 1 channels,
 * 3 users. It runs only between start and stop.
 */
package searchserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SearchServer {
    private static final String[][] MODULES = {{"game", "2", "gameName"}, {"channel", "1", "name"}, {"user", "3", "nick"}};
    private final HttpServer server;

    /** Starts on a free loopback port and points the setting dreamertabs.search.url at it. */
    public SearchServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/search", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("dreamertabs.search.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/search");
    }

    public void stop() {
        server.stop(0);
    }

    static String answer(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String q = params.getOrDefault("q", "").toLowerCase();
        String typ = params.getOrDefault("typ", "-1");
        JsonObject data;
        try (Reader reader = new FileReader(System.getProperty("dreamertabs.search.data", "stubs/data/search.json"))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        JsonObject response = new JsonObject();
        for (String[] module : MODULES) {
            if (!typ.equals("-1") && !typ.equals(module[1])) {
                continue;
            }
            JsonArray docs = new JsonArray();
            for (JsonElement doc : data.getAsJsonArray(module[0])) {
                if (doc.getAsJsonObject().get(module[2]).getAsString().toLowerCase().contains(q)) {
                    docs.add(doc);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("numFound", docs.size());
            result.add("docs", docs);
            response.add(module[0], result);
        }
        JsonObject header = new JsonObject();
        header.addProperty("status", 0);
        JsonObject root = new JsonObject();
        root.add("responseHeader", header);
        root.add("response", response);
        return root.toString();
    }
}
