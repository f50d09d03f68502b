// Stand-in for the app's server, which can't be had here: a small in-memory HTTP server (the
// JDK's com.sun.net.httpserver) that answers the calls of ServerHelper and SbaAPI. Written for this
// project from those callers; optionally loaded from a JSON seed file named at its start.
//   POST /<kind>            stores the JSON record sent, gives it an id, answers that id
//   GET  /<kind>?center=C&have=a,b   the records of centre C, less those whose key is listed
//   GET  /<kind>            every record held (the lookup lists)
// Start: java -cp target/test-classes:<gson jar> stubserver.StubServer [port] [seed.json]
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {
    /**
     * Per kind: the field that holds the id the server gives, the field that names the record's
     * centre, and the field that the device's "have" list names. Other kinds use id,
     * anganwadi_center_id and id.
     */
    private static final Map<String, String[]> FIELDS = new HashMap<>();

    static {
        FIELDS.put("parents", new String[]{"server_id", "anganwadi_center_id", "house_number"});
        FIELDS.put("pregnant_women", new String[]{"server_id", "anganwadi_center_id", "server_id"});
        FIELDS.put("pregnant_women_monitor", new String[]{"server_monitoring_id", "anganwadi_center_id", "server_monitoring_id"});
        FIELDS.put("child", new String[]{"child_id", "anganwadi_center_id", "child_id"});
        FIELDS.put("child_monitor", new String[]{"nutrition_id", "anganwadi_center_id", "nutrition_id"});
        FIELDS.put("adolescent", new String[]{"adolecent", "anganwadi_id", "adolecent"});
        FIELDS.put("adolescent_monitor", new String[]{"girl_nutrition_id", "anganwadi_center_id", "girl_nutrition_id"});
        FIELDS.put("resource_registration", new String[]{"resource_reg_id", "anganwadi_center_id", "resource_reg_id"});
        FIELDS.put("resources", new String[]{"resource_id", "anganwadi_center_id", "resource_id"});
        FIELDS.put("knowledge", new String[]{"knowledge_id", "anganwadi_center_id", "knowledge_id"});
    }

    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final HttpServer http;
    private long nextId = 1;

    public StubServer(int port, String seedFile) throws IOException {
        if (seedFile != null) {
            try (Reader in = new FileReader(seedFile, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> kind : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    for (JsonElement record : kind.getValue().getAsJsonArray()) {
                        records(kind.getKey()).add(record.getAsJsonObject());
                        JsonElement id = record.getAsJsonObject().get(fields(kind.getKey())[0]);
                        if (id != null && id.getAsString().matches("\\d+")) {
                            nextId = Math.max(nextId, Long.parseLong(id.getAsString()) + 1);
                        }
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base address, with its port (useful when started on port 0). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** What the server holds of one kind. */
    public synchronized List<JsonObject> records(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private static String[] fields(String kind) {
        return FIELDS.getOrDefault(kind, new String[]{"id", "anganwadi_center_id", "id"});
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().substring(1);
        String[] fields = fields(kind);
        int status = 200;
        String answer;
        try {
            if (exchange.getRequestMethod().equals("POST")) {
                JsonObject record;
                try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    record = JsonParser.parseReader(in).getAsJsonObject();
                }
                long id = nextId++;
                record.addProperty(fields[0], id);
                records(kind).add(record);
                answer = String.valueOf(id);
            } else {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
                }
                String centre = query.get("center");
                Set<String> have = new HashSet<>(Arrays.asList(query.getOrDefault("have", "").split(",")));
                JsonArray out = new JsonArray();
                for (JsonObject record : records(kind)) {
                    if ((centre == null || centre.equals(text(record, fields[1]))) && !have.contains(text(record, fields[2]))) {
                        out.add(record);
                    }
                }
                answer = out.toString();
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = "bad request: " + e;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        server.start();
        System.out.println("Stand-in server on " + server.url());
    }
}
