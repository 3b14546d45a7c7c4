package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (which cannot be had): a small HTTP server on this machine that
 * keeps accounts, OTP codes, PINs, tokens, balances and transactions in memory. Its catalogue
 * (operators, products, billers, banks, tenant add-ons...) is stubs/catalog.json. OTP codes are
 * printed on its console, standing in for the SMS/WhatsApp sender.
 * Run: see README ("Start the replacement server").
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8780;

    /** A request as the route handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final JsonObject body;
        public final String authorization;
        /** This server's address as the client reached it, e.g. "http://localhost:8780/". */
        public final String base;
        /** The signed-in account, set for routes that need a token. */
        public Store.Account account;

        Call(String method, String path, Map<String, String> query, JsonObject body, String authorization, String base) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
            this.base = base;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int page() {
            String p = query.get("page");
            return p == null || !p.matches("\\d+") ? 1 : Integer.parseInt(p);
        }

        /** A body field holding an amount in digits, or -1. */
        public long amount(String key) {
            String s = str(key);
            return s == null || !s.matches("\\d{1,15}") ? -1 : Long.parseLong(s);
        }

        /** A path or catalogue value made absolute on this server (full URLs stay as they are). */
        public String url(String value) {
            return value == null || value.isEmpty() || value.startsWith("http") ? value : base + value;
        }
    }

    /** An HTTP answer: status code and JSON body (or raw bytes with a content type), extra headers. */
    public static final class Reply {
        final int code;
        final byte[] bytes;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, byte[] bytes, String type) {
            this.code = code;
            this.bytes = bytes;
            this.type = type;
        }

        /** Lets pages of other origins (the app's WebView pages) read this answer. */
        public Reply cors() {
            headers.put("Access-Control-Allow-Origin", "*");
            return this;
        }
    }

    /** One route's handler. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public StubServer(Path catalog) throws IOException {
        this.store = new Store(JsonParser.parseString(Files.readString(catalog)).getAsJsonObject());
        AuthRoutes.register(this);
        ShopRoutes.register(this);
        PageRoutes.register(this);
        HistoryRoutes.register(this);
        MoneyRoutes.register(this);
        AccountRoutes.register(this);
    }

    /** Routes that need no token. */
    public void open(String method, String path, Handler handler) {
        add(method, path, true, handler);
    }

    /** Routes that need `Authorization: Bearer <token>`. */
    public void secured(String method, String path, Handler handler) {
        add(method, path, false, handler);
    }

    private void add(String method, String path, boolean open, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) {
            names.add(m.group(1));
        }
        String regex = path.replaceAll("\\{\\w+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), names, open, handler));
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            reply = error(500, String.valueOf(e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(reply.code, reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject body = new JsonObject();
        if (text.trim().startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + port()) + "/";
        Call call = new Call(ex.getRequestMethod(), path, query, body, ex.getRequestHeaders().getFirst("Authorization"), base);
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(call.method) || !m.matches()) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                call.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (store) {
                if (!route.open) {
                    call.account = store.accountForToken(call.authorization);
                    if (call.account == null) {
                        JsonObject unauthenticated = new JsonObject();
                        unauthenticated.addProperty("message", "{\"title\":\"Unauthenticated.\"}");
                        return json(401, unauthenticated);
                    }
                }
                return route.handler.handle(call);
            }
        }
        return error(404, "Not found: " + call.method + " " + path);
    }

    // ---- replies --------------------------------------------------------------------------

    public static Reply json(int code, JsonElement body) {
        return new Reply(code, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    public static Reply ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return json(200, o);
    }

    /** A business failure: HTTP 200 with status false. */
    public static Reply fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return json(200, o);
    }

    /** A non-2xx error with the message also as data.description. */
    public static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        JsonObject data = new JsonObject();
        data.addProperty("description", message);
        o.add("data", data);
        return json(code, o);
    }

    /** HTTP 422 with Laravel-style field errors. */
    public static Reply invalid(String field, String message) {
        return invalid(errors(new JsonObject(), field, message));
    }

    /** Adds one field error to errors (see invalid(JsonObject)) and returns errors. */
    public static JsonObject errors(JsonObject errors, String field, String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        errors.add(field, list);
        return errors;
    }

    /** HTTP 422 with the field errors {"field":["msg"]}; the first message is also the message. */
    public static Reply invalid(JsonObject errors) {
        String message = errors.entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsString();
        Reply base = error(422, message);
        JsonObject o = JsonParser.parseString(new String(base.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        o.add("errors", errors);
        return json(422, o);
    }

    /** An amount as the app shows it, e.g. "Rp 50.000". */
    public static String rupiah(long amount) {
        return "Rp " + String.format(java.util.Locale.ROOT, "%,d", amount).replace(',', '.');
    }

    public static Reply html(String html) {
        return raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(String type, byte[] bytes) {
        return new Reply(200, bytes, type);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer(Path.of(args.length > 1 ? args[1] : "stubs/catalog.json")).start(port);
        System.out.println("Replacement server on http://localhost:" + server.port() + "/");
    }
}
