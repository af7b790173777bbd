// Stand-in for the club's save_gcm.php (the real server is not reachable here): a small local
// HTTP server that records each device's GCM id in a tab-separated store file.
// Run: java stubs/server/SaveGcmServer.java [port] [store-file]   (defaults 8089, save_gcm.tsv)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class SaveGcmServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path store = Path.of(args.length > 1 ? args[1] : "save_gcm.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context at the root catches every path, so handle can answer unknown paths itself
        // with a JSON 404 instead of the server's default reply.
        server.createContext("/", exchange -> handle(exchange, store));
        server.start();
        System.out.println("save_gcm server on 127.0.0.1:" + port + ", store file " + store.toAbsolutePath());
    }

    private static void handle(HttpExchange exchange, Path store) throws IOException {
        // The try-with-resources closes the exchange on every way out, including each early return
        // after a reply below.
        try (exchange) {
            if (!"/save_gcm.php".equals(exchange.getRequestURI().getPath())) {
                reply(exchange, 404, "{\"status\":0,\"error\":\"not found\"}");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "POST");
                reply(exchange, 405, "{\"status\":0,\"error\":\"method not allowed\"}");
                return;
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String gcmId = form.get("gcm_id");
            // A missing or empty gcm_id still gets HTTP 200, but with status 0 in the body, and
            // nothing is written to the store.
            if (gcmId == null || gcmId.isEmpty()) {
                reply(exchange, 200, "{\"status\":0}");
                return;
            }
            // Columns are user_id, gcm_id and created in that order; absent fields become empty
            // columns, so the body "user_id=9&gcm_id=abc" stores "9", tab, "abc", tab, then the
            // newline.
            String line = clean(form.get("user_id")) + "\t" + clean(gcmId) + "\t" + clean(form.get("created")) + "\n";
            // Locking on the class keeps each append whole against any other handler thread;
            // CREATE makes the file on the first write, and later writes add to its end.
            synchronized (SaveGcmServer.class) {
                Files.writeString(store, line, StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND, StandardOpenOption.WRITE);
            }
            reply(exchange, 200, "{\"status\":1}");
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        // Each pair is split at its first '=' only, so "a=b=c" maps a to "b=c". A pair with no '='
        // gets an empty value, and a repeated key keeps its last value. An empty body gives an
        // empty map.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    /** Keeps each record on one line with three columns. */
    private static String clean(String value) {
        // Tabs, carriage returns and newlines each become one space, so a value cannot add a
        // column or start a new record.
        return value == null ? "" : value.replaceAll("[\t\r\n]", " ");
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length sent is the UTF-8 byte count, not the character count, so multi-byte text is
        // framed correctly.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
