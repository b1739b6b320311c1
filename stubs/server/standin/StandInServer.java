package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1
 * with its state in memory, answering in the app's envelope {@code {success, message, data}}. It
 * serves only the routes the app calls; each area registers its routes on it. Tests start it
 * in-process on a free port and point the app's base URL setting at {@link #baseUrl()}.
 */
public final class StandInServer implements AutoCloseable {

    /** A route's work: reads the call, returns the envelope's data or throws {@link Failure}. */
    public interface Handler {
        Object handle(Call call) throws Failure;
    }

    /** An error answer: the envelope with success false and the message, under the HTTP status. */
    public static final class Failure extends Exception {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its path parameters, query, headers and JSON body. */
    public static final class Call {
        public final Map<String, String> path;
        public final Map<String, String> query;
        public final JsonObject body;
        private final HttpExchange exchange;

        Call(Map<String, String> path, Map<String, String> query, JsonObject body, HttpExchange exchange) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.exchange = exchange;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A required body field as text; a missing or blank one is refused with 422. */
        public String required(String field) throws Failure {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().isBlank()) {
                throw new Failure(422, "The " + field.replace('_', ' ') + " field is required.");
            }
            return value.getAsString().trim();
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private StandInServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http);
        http.start();
        return server;
    }

    /** The base URL the app's Retrofit is pointed at, ending in "/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Registers a route; {@code path} is relative to /api/ and may hold {name} parameters. */
    public synchronized void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([a-zA-Z_]+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            Object data = dispatch(exchange, path);
            envelope.addProperty("success", true);
            envelope.addProperty("message", "OK");
            envelope.add("data", gson.toJsonTree(data));
        } catch (Failure failure) {
            status = failure.status;
            envelope.addProperty("success", false);
            envelope.addProperty("message", failure.getMessage());
            envelope.add("data", null);
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange exchange, String path) throws Failure, IOException {
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
        }
        for (Route route : snapshot) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), m.group(i + 1));
            }
            return route.handler.handle(new Call(params, query(exchange), body(exchange), exchange));
        }
        throw new Failure(404, "Not found: " + exchange.getRequestMethod() + " " + path);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException, Failure {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (text.isBlank()) {
                return new JsonObject();
            }
            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonObject()) {
                throw new Failure(400, "The request body must be a JSON object.");
            }
            return parsed.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new Failure(400, "The request body is not valid JSON.");
        }
    }
}
