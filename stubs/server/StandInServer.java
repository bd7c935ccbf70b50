/*
 * Stand-in for the app's backend (a server that commands gates and other machines, so it is a plain
 * stand-in, not a rebuild): a small HTTP server that keeps records in memory, seeded from seed.json, and
 * answers every path that the app's Retrofit services name, in the reply envelope {state, message, data}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public class StandInServer {
    public static final int SUCCESS = 200;
    public static final int INVALID_TOKEN = 600;
    public static final int FAILED = 500;

    /** A route: the request in, the reply's data out (or an ApiFail). */
    public interface Handler {
        JsonElement handle(Req req);
    }

    /** A refused request: its state and message go into the envelope. */
    public static class ApiFail extends RuntimeException {
        final int state;

        public ApiFail(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    /** One request: its fields (JSON body, form, multipart text parts and query merged), the user. */
    public static class Req {
        public final String path;
        public final JsonObject body;
        public JsonObject user;
        public final Map<String, byte[]> files = new HashMap<>();

        Req(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        public boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull() && !str(key).isEmpty();
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public long num(String key, long fallback) {
            try {
                return (long) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonObject settings;
    private HttpServer http;

    public StandInServer(File seedFile) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        load(seed);
        // each area's records live in a file of their own beside seed.json
        if (seed.has("include")) {
            for (JsonElement name : seed.getAsJsonArray("include")) {
                File part = new File(seedFile.getParentFile(), name.getAsString());
                load(new JsonParser().parse(new String(Files.readAllBytes(part.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        ShellRoutes.register(this);
        BarrierRoutes.register(this);
        WashRoutes.register(this);
        CheckRoutes.register(this);
        CollectRoutes.register(this);
        InsureRoutes.register(this);
    }

    private void load(JsonObject seed) {
        if (seed.has("settings")) {
            JsonObject more = seed.getAsJsonObject("settings");
            for (String name : more.keySet()) settings.add(name, more.get(name));
        }
        JsonObject seedTables = seed.getAsJsonObject("tables");
        for (String name : seedTables.keySet()) {
            for (JsonElement row : seedTables.getAsJsonArray(name)) {
                insert(name, row.getAsJsonObject());
            }
        }
    }

    /** Starts on loopback; port 0 takes a free port. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's "zenrilin_host" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StandInServer server = new StandInServer(seed).start(port);
        System.out.println("stand-in server on " + server.url());
    }

    // ---- routes ----

    /** A path that needs a signed-in user (the leading "/" does not matter). */
    public void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    /** A path that answers without a session (log in, the outside VIN API). */
    public void openRoute(String path, Handler handler) {
        routes.put(key(path), handler);
        open.add(key(path));
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.toLowerCase();
    }

    public JsonObject setting(String name) {
        return settings.getAsJsonObject(name);
    }

    public JsonObject newSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        synchronized (sessions) {
            sessions.put(token, user);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return reply;
    }

    public void endSession(String token) {
        synchronized (sessions) {
            sessions.remove(token);
        }
    }

    // ---- records ----

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores a record; one without an "id" gets the table's next id. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        long next = nextIds.getOrDefault(name, 1L);
        if (!row.has("id") || row.get("id").isJsonNull() || row.get("id").getAsString().isEmpty()
                || "0".equals(row.get("id").getAsString())) {
            row.addProperty("id", next);
        }
        try {
            next = Math.max(next, (long) Double.parseDouble(row.get("id").getAsString()) + 1);
        } catch (NumberFormatException ignored) {
            // a text id
        }
        nextIds.put(name, next);
        table(name).add(row);
        return row;
    }

    /** The record whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonObject row : table(name)) {
            if (row.has(field) && !row.get(field).isJsonNull() && same(row.get(field), value)) {
                return row;
            }
        }
        return null;
    }

    /** As find, but a missing record is refused with message. */
    public JsonObject get(String name, String field, String value, String message) {
        JsonObject row = find(name, field, value);
        if (row == null) throw new ApiFail(FAILED, message);
        return row;
    }

    public synchronized List<JsonObject> select(String name, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (filter.test(row)) rows.add(row);
        }
        return rows;
    }

    private static boolean same(JsonElement e, String value) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            try {
                return e.getAsDouble() == Double.parseDouble(value);
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        return e.getAsString().equals(value);
    }

    /** True when any of the fields contains the search text (empty text matches all). */
    public static boolean matches(JsonObject row, String text, String... fields) {
        if (text == null || text.isEmpty()) return true;
        for (String field : fields) {
            if (row.has(field) && !row.get(field).isJsonNull()
                    && row.get(field).getAsString().toUpperCase().contains(text.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /** {count, list}: one page of rows; firstPage is the number of the first page (0 or 1). */
    public static JsonObject page(List<JsonObject> rows, long pageNum, long pageSize, int firstPage) {
        if (pageSize <= 0) pageSize = 10;
        long from = Math.max(0, (pageNum - firstPage) * pageSize);
        JsonArray list = new JsonArray();
        for (long i = from; i < rows.size() && i < from + pageSize; i++) {
            list.add(rows.get((int) i).deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", rows.size());
        reply.add("list", list);
        return reply;
    }

    /** Copies the request's fields onto the record (all but the skipped ones). */
    public static JsonObject copy(Req req, JsonObject row, String... skip) {
        outer:
        for (String field : req.body.keySet()) {
            for (String s : skip) if (s.equals(field)) continue outer;
            row.add(field, req.body.get(field));
        }
        return row;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row.deepCopy());
        return array;
    }

    public static JsonPrimitive ok() {
        return new JsonPrimitive(true);
    }

    /** Keeps an uploaded file and answers the URL it is served from. */
    public String keepFile(String name, byte[] bytes) {
        String stored = UUID.randomUUID() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        synchronized (files) {
            files.put(stored, bytes);
        }
        return url() + "files/" + stored;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (files) {
                    bytes = files.get(path.substring("/files/".length()));
                }
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "image/jpeg");
                return;
            }
            Req req = new Req(path, new JsonObject());
            readQuery(exchange.getRequestURI().getRawQuery(), req.body);
            readBody(exchange, req);
            if (images.containsKey(key(path))) {
                send(exchange, 200, images.get(key(path)).apply(req), "image/png");
                return;
            }
            Handler handler = routes.get(key(path));
            String routeKey = key(path);
            if (handler == null) {
                // a path with an id at its end: .../detail/{id}
                int slash = path.lastIndexOf('/');
                routeKey = key(path.substring(0, slash)) + "/{id}";
                handler = routes.get(routeKey);
                req.body.addProperty("pathId", path.substring(slash + 1));
            }
            if (handler == null) {
                sendJson(exchange, envelope(404, "no such path: " + path, JsonNull.INSTANCE));
                return;
            }
            if (!open.contains(routeKey)) {
                String token = exchange.getRequestHeaders().getFirst("token");
                synchronized (sessions) {
                    req.user = token == null ? null : sessions.get(token);
                }
                if (req.user == null) {
                    sendJson(exchange, envelope(INVALID_TOKEN, "登录已失效，请重新登录", JsonNull.INSTANCE));
                    return;
                }
                req.body.addProperty("_token", token);
            }
            JsonElement data;
            synchronized (this) {
                data = handler.handle(req);
            }
            if (raw.contains(routeKey)) {
                send(exchange, 200, data.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            sendJson(exchange, envelope(SUCCESS, "成功", data == null ? JsonNull.INSTANCE : data));
        } catch (ApiFail fail) {
            sendJson(exchange, envelope(fail.state, fail.getMessage(), JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, envelope(FAILED, "服务器错误：" + e, JsonNull.INSTANCE));
        }
    }

    /** Routes whose reply goes out as it is, without the envelope (the outside VIN API). */
    private final Set<String> raw = new HashSet<>();

    public void rawRoute(String path, Handler handler) {
        openRoute(path, handler);
        raw.add(key(path));
    }

    /** Paths that answer a PNG image without a session (the outside mini-program code API). */
    private final Map<String, Function<Req, byte[]>> images = new HashMap<>();

    public void imageRoute(String path, Function<Req, byte[]> handler) {
        images.put(key(path), handler);
    }

    private static JsonObject envelope(int state, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", state);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static void readQuery(String query, JsonObject into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.addProperty(k, v);
        }
    }

    private static void readBody(HttpExchange exchange, Req req) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        if (bytes.length == 0) return;
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            readMultipart(bytes, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(bytes, StandardCharsets.UTF_8), req.body);
        } else {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                for (String k : json.keySet()) req.body.add(k, json.get(k));
            }
        }
    }

    private static void readMultipart(byte[] bytes, String boundary, Req req) {
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = between(head, "name=\"", "\"");
            String fileName = between(head, "filename=\"", "\"");
            if (fileName != null) {
                req.files.put(fileName.isEmpty() ? name : fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                req.body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int i = text.indexOf(start);
        if (i < 0) return null;
        int j = text.indexOf(end, i + start.length());
        return j < 0 ? null : text.substring(i + start.length(), j);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, new Gson().toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
