/*
 * Requests go from serve to dispatch, which answers 503 to every path but AuthRoutes.APP_UPDATE
 * while a maintenance message is set, then tries routes in registration order, each compiled from
 * its template into a regex whose {name} groups give URL-decoded path parameters. The body is read
 * as a JSON object or as multipart fields and files, and the first matching handler runs under the
 * server's monitor, the lock the setters take. A result becomes the success envelope; a Failure,
 * or a Gson type error mapped to 422, becomes the error envelope under its status. Uploads are
 * kept in memory and served under /media/.
 */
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
        /** The envelope's data with the error (e.g. requires_company_slug), or null. */
        public final Object data;

        public Failure(int status, String message) {
            this(status, message, null);
        }

        public Failure(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /**
     * One request: its path parameters, query, headers and body (a JSON body, or the text parts of
     * a multipart body, with its file parts in {@link #files}).
     */
    public static final class Call {
        public final Map<String, String> path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final Map<String, Upload> files;
        private final HttpExchange exchange;

        Call(Map<String, String> path, Map<String, String> query, JsonObject body, Map<String, Upload> files,
                HttpExchange exchange) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.files = files;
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

        /** A body field as text; null when missing, null or blank. */
        public String text(String field) {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull() || !value.isJsonPrimitive() || value.getAsString().isBlank()) {
                return null;
            }
            return value.getAsString().trim();
        }

        /** A body field as a whole number; null when absent, 422 when not a number. */
        public Integer integer(String field) throws Failure {
            Double v = number(field);
            return v == null ? null : (int) Math.round(v);
        }

        /** A body field as a number; null when absent, 422 when not a number. */
        public Double number(String field) throws Failure {
            String t = text(field);
            try {
                return t == null ? null : Double.valueOf(t);
            } catch (NumberFormatException e) {
                throw new Failure(422, "The " + field.replace('_', ' ') + " must be a number.");
            }
        }

        /** A body field as a flag: true, 1 or "true"; null when absent. */
        public Boolean flag(String field) {
            String t = text(field);
            return t == null ? null : (t.equals("1") || t.equalsIgnoreCase("true"));
        }

        /** A query parameter, trimmed; "" when absent. */
        public String query(String name) {
            String v = query.get(name);
            return v == null ? "" : v.trim();
        }

        /** A query parameter as a whole number; null when absent or blank, 422 when not a number. */
        public Integer queryInt(String name) throws Failure {
            String v = query(name);
            try {
                return v.isEmpty() ? null : Integer.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Failure(422, "The " + name.replace('_', ' ') + " must be a number.");
            }
        }

        /** A path parameter as an id; an id that is not a number is unknown (404). */
        public int id(String name) throws Failure {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw new Failure(404, "Not found.");
            }
        }

        /** The bearer token of the Authorization header, or null. */
        public String token() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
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

    public final Gson gson = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(Rec.class, new Rec.Serializer()).create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    /** Companies by slug, sessions by token, and the OTPs issued by email. */
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, Company.User> sessions = new LinkedHashMap<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    private final Map<String, byte[]> media = new LinkedHashMap<>();
    private int companySeq;
    private int userSeq;
    /** The maintenance message while maintenance is on, else null. */
    String maintenance;
    Rec appUpdate = Rec.of("latest_version_code", 1, "latest_version_name", "1.0", "min_supported_version_code", 1,
            "apk_download_url", null, "update_message", null);

    /** The support center's contacts and links that mobile/support-center answers. */
    Map<String, Object> supportCenter = Rec.of("start_conversation", Rec.of("url", "https://support.carocushion.example/chat",
                    "label", "Start a conversation"), "email", "support@carocushion.example",
            "whatsapp", "+91 98765 43210", "phone", "+91 98765 43210", "call_hours", "Mon-Sat, 10 AM - 6 PM",
            "faq_url", "https://support.carocushion.example/faq", "video_guides_url", null,
            "user_guide_url", "https://support.carocushion.example/guide", "whats_new_url", null);

    private StandInServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1 with every area's routes; port 0 takes a free one. */
    private static StandInServer current;

    public static StandInServer start(int port) throws IOException {
        // A run that reserved a port (the build's tests) serves every stand-in on it, one at a time.
        Integer reserved = port == 0 ? Integer.getInteger("standin.port") : null;
        if (reserved != null) {
            if (current != null) current.close();
            port = reserved;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http);
        if (reserved != null) current = server;
        new AuthRoutes(server);
        new CatalogRoutes(server);
        new SalesRoutes(server);
        new RetailerRoutes(server);
        new EmployeeRoutes(server);
        new ExpenseRoutes(server);
        http.start();
        return server;
    }

    /** Starts the stand-in on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    // ---- What a test (or the start command) may do that no route does ----

    /**
     * Creates a company with its first (admin) user; like a registration, the company is
     * unapproved (verification pending) and unpaid. Returns the company id.
     */
    public synchronized int createAccount(String companyName, String slug, String email, String password) {
        Company company = newCompany(companyName, slug);
        company.email = email;
        addUser(company, "Owner", email, password, true);
        return company.id;
    }

    /** Adds a staff user to a company; returns the user id. */
    public synchronized int addUser(String slug, String name, String email, String password) {
        return addUser(company(slug), name, email, password, false).id;
    }

    /** Approves the company's verification. */
    public synchronized void approveCompany(String slug) {
        company(slug).status = "approved";
    }

    /** Records the company's subscription as paid for a year, with its invoice. */
    public synchronized void markPaid(String slug) {
        Company company = company(slug);
        company.paid = true;
        company.validUntil = java.time.LocalDate.now().plusYears(1).toString();
        company.insert("invoices", Rec.of("status", "paid", "status_label", "Paid", "plan_label", "Yearly plan",
                "issued_at", Area.today(), "due_at", Area.today(), "amount", 4999.0));
    }

    /**
     * Marks a catalog node as a matting node: the leaves at or under it keep matting stock per
     * matting category (their seat covers answer its matting_node_id, mobile/matting counts at it).
     */
    public synchronized void markMattingNode(String slug, int nodeId) {
        Rec node = company(slug).table("nodes").get(nodeId);
        if (node == null) {
            throw new IllegalArgumentException("No catalog node " + nodeId);
        }
        node.put("is_matting_anchor", true);
    }

    /**
     * Switches one of the company's modules off in the tenant config its login and status answer
     * (matting, manufacturer, stock_management, duplicate_product, bulk_delete).
     */
    public synchronized void disableModule(String slug, String module) {
        Company company = company(slug);
        if (!company.enabledModules.containsKey(module)) {
            throw new IllegalArgumentException("Unknown module: " + module);
        }
        company.enabledModules.put(module, false);
    }

    /** Suspends the company: its users are refused with 403. */
    public synchronized void blockCompany(String slug) {
        company(slug).status = "suspended";
    }

    /** The last OTP issued to the email (forgot password or app-lock PIN reset), or null. */
    public synchronized String issuedOtp(String email) {
        return otps.get(email.trim().toLowerCase(java.util.Locale.ROOT));
    }

    /** Turns maintenance on with the message, or off with null. */
    public synchronized void setMaintenance(String message) {
        maintenance = message;
    }

    /** Sets the app update config that mobile/app-update answers. */
    public synchronized void setAppUpdate(int latestCode, String latestName, int minCode, String apkUrl, String message) {
        appUpdate = Rec.of("latest_version_code", latestCode, "latest_version_name", latestName,
                "min_supported_version_code", minCode, "apk_download_url", apkUrl, "update_message", message);
    }

    /** Sets the support center's entries (as mobile/support-center names them); absent ones are left out. */
    public synchronized void setSupportCenter(Map<String, ?> entries) {
        supportCenter = new LinkedHashMap<>(entries);
    }

    // ---- Sessions and access, for the areas ----

    Company newCompany(String name, String slug) {
        Company company = new Company(++companySeq, name, slug);
        companies.put(slug, company);
        return company;
    }

    Company.User addUser(Company company, String name, String email, String password, boolean admin) {
        Company.User user = new Company.User(++userSeq, company, name, email, password, admin);
        company.users.add(user);
        return user;
    }

    private Company company(String slug) {
        Company company = companies.get(slug);
        if (company == null) {
            throw new IllegalArgumentException("No company " + slug);
        }
        return company;
    }

    /** The signed-in user of the call; 401 without a valid token. */
    Company.User user(Call call) throws Failure {
        Company.User user = sessions.get(call.token());
        if (user == null) {
            throw new Failure(401, "Unauthenticated.");
        }
        return user;
    }

    /** The signed-in user's company; 403 with its status when the company is blocked. */
    Company company(Call call) throws Failure {
        Company company = user(call).company;
        if (company.blocked()) {
            throw new Failure(403, "Your company account is " + company.status + ".",
                    Rec.of("company_status", company.status));
        }
        return company;
    }

    /** The company of a business route: 403 unless it is approved and paid. */
    Company business(Call call) throws Failure {
        Company company = company(call);
        if (!company.businessAccess()) {
            throw new Failure(403, company.status.equals("pending") ? "Your company is awaiting verification."
                    : "Your subscription is not active.", Rec.of("company_status", company.status));
        }
        return company;
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    String store(Upload upload) {
        String name = media.size() + 1 + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        media.put(name, upload.bytes);
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/media/" + name;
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
        if (exchange.getRequestURI().getPath().startsWith("/media/")) {
            serveMedia(exchange);
            return;
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            Object data = dispatch(exchange, path);
            envelope.addProperty("success", true);
            envelope.addProperty("message", "OK");
            envelope.add("data", gson.toJsonTree(data));
        } catch (Failure | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            // Gson's accessors throw the runtime ones for a field of the wrong JSON type.
            Failure failure = e instanceof Failure f ? f : new Failure(422, "The given data was invalid.");
            status = failure.status;
            envelope.addProperty("success", false);
            envelope.addProperty("message", failure.getMessage());
            envelope.add("data", gson.toJsonTree(failure.data));
            if (status == 503) {
                envelope.addProperty("maintenance", true);
            }
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveMedia(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = media.get(exchange.getRequestURI().getPath().substring("/media/".length()));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = exchange.getRequestURI().getPath().toLowerCase(java.util.Locale.ROOT);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange, String path) throws Failure, IOException {
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
            if (maintenance != null && !path.equals(AuthRoutes.APP_UPDATE)) {
                throw new Failure(503, maintenance);
            }
        }
        for (Route route : snapshot) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            Map<String, Upload> files = new LinkedHashMap<>();
            JsonObject body = body(exchange, files);
            synchronized (this) {
                return route.handler.handle(new Call(params, query(exchange), body, files, exchange));
            }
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

    private static JsonObject body(HttpExchange exchange, Map<String, Upload> files) throws IOException, Failure {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                return multipart(raw, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), files);
            }
            String text = new String(raw, StandardCharsets.UTF_8);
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

    /** The text parts of a multipart body as fields; its file parts go to {@code files}. */
    private static JsonObject multipart(byte[] raw, String boundary, Map<String, Upload> files) {
        JsonObject fields = new JsonObject();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename.find()) {
                files.put(name.group(1), new Upload(filename.group(1), bytes));
            } else {
                fields.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
