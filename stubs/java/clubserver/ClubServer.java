// Stand-in for the club's backend, which can't be had here. A small HTTP server on this machine
// (JDK com.sun.net.httpserver) that keeps one club in memory, seeded from stubs/data/club.json and
// the other stubs/data/*.json files (one per area, their keys added to club.json's), and answers
// the app's requests from that data. Its address is the app's one setting, the string api_base_url
// in src/main/res/values/strings.xml. Each area registers its endpoints in its own
// XRoutes class (see the list in start()).
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClubServer {

    /** Computes the answer to one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** One request: method, path parameters, query, headers (lower-case names) and JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String rawBody;
        /** The club's in-memory data; handlers read and change it. */
        public final JsonObject data;

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                Map<String, String> headers, String rawBody, JsonObject data) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.rawBody = rawBody;
            this.data = data;
        }

        public String param(String name) {
            return pathParams.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The body as a JSON object, or null when it is empty or not an object. */
        public JsonObject body() {
            try {
                JsonElement element = JsonParser.parseString(rawBody);
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * The golfer whose credentials (X-Golfer-Id and X-Golfer-Salt, as the app sends them after
         * login) came with the request, or null.
         */
        public JsonObject golfer() {
            JsonObject golfer = findGolfer(data, header("X-Golfer-Id"));
            String salt = header("X-Golfer-Salt");
            return golfer != null && salt != null && salt.equals(golfer.get("salt").getAsString()) ? golfer : null;
        }

        /** golfer(), refused when no golfer's credentials came with the request. */
        public JsonObject loggedInGolfer() throws Refused {
            JsonObject golfer = golfer();
            if (golfer == null) {
                throw new Refused(401, "Not logged in");
            }
            return golfer;
        }

        /** The golfer that the path's {golferId} names, when the request comes with that golfer's credentials. */
        public JsonObject pathGolfer() throws Refused {
            JsonObject golfer = findGolfer(data, param("golferId"));
            if (golfer == null) {
                throw new Refused(404, "Unknown golfer");
            }
            if (golfer() != golfer) {
                throw new Refused(401, "Not logged in as this golfer");
            }
            return golfer;
        }
    }

    /** Ends a request with an error status. */
    public static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A status and a JSON body. */
    public static final class Response {
        public final int status;
        public final String body;

        private Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Response ok(JsonElement body) {
            return new Response(200, body.toString());
        }

        public static Response error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("error", message);
            return new Response(status, body.toString());
        }

        /** Any status with a JSON body, for endpoints whose errors the app reads by other keys. */
        public static Response status(int status, JsonElement body) {
            return new Response(status, body.toString());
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

    private static final String PORT_PROPERTY = "clubserver.port";
    private static ClubServer instance;

    private final JsonObject data;
    private final String prefix;
    private final List<Route> routes = new ArrayList<>();

    private ClubServer(JsonObject data, String prefix) {
        this.data = data;
        this.prefix = prefix;
    }

    /**
     * Starts the server at api_base_url unless this process already serves it (a second call, or
     * a second class loader as under Robolectric, finds it running and does nothing).
     */
    public static synchronized void start() throws IOException {
        if (instance != null || System.getProperty(PORT_PROPERTY) != null) {
            return;
        }
        URI baseUrl = URI.create(readBaseUrl());
        JsonObject data = readData(projectFile("stubs/data/club.json"));
        File[] areaFiles = projectFile("stubs/data").listFiles((dir, name) -> name.endsWith(".json") && !name.equals("club.json"));
        for (File areaFile : areaFiles) {
            readData(areaFile).entrySet().forEach(entry -> data.add(entry.getKey(), entry.getValue()));
        }
        ClubServer clubServer = new ClubServer(data, baseUrl.getPath());

        CoreRoutes.register(clubServer);
        HomeRoutes.register(clubServer);
        LoginRoutes.register(clubServer);
        PushRoutes.register(clubServer);
        AspenRoutes.register(clubServer);
        ResortSuiteRoutes.register(clubServer);
        GuestRegistrationRoutes.register(clubServer);
        AmenityRoutes.register(clubServer);

        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), baseUrl.getPort()), 0);
        } catch (BindException e) {
            throw new IOException("Port " + baseUrl.getPort() + " of api_base_url is taken by another program", e);
        }
        server.createContext("/", clubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "club-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(baseUrl.getPort()));
        instance = clubServer;
    }

    /**
     * Adds an endpoint. The path is relative to the base URL and may hold {name} placeholders,
     * e.g. route("GET", "golfers/{golferId}/appcontext", handler).
     */
    public void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            regex.append(Pattern.quote(path.substring(last, matcher.start()))).append("([^/]+)");
            names.add(matcher.group(1));
            last = matcher.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method.toUpperCase(Locale.ROOT), Pattern.compile(regex.toString()), names, handler));
    }

    /** The golfer with this id, or null. */
    public static JsonObject findGolfer(JsonObject data, String golferId) {
        return find(data.getAsJsonArray("golfers"), "golfer_id", golferId);
    }

    /** The item whose key has this id, or null. */
    public static JsonObject find(JsonArray items, String key, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item whose key has this id; refused as not found (unknown) when there is none. */
    public static JsonObject find(JsonArray items, String key, String id, String unknown) throws Refused {
        JsonObject item = find(items, key, id);
        if (item == null) throw new Refused(404, unknown);
        return item;
    }

    /** The sum of the field over the rows (a statement's total). */
    static BigDecimal sum(JsonArray rows, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement row : rows) {
            sum = sum.add(row.getAsJsonObject().get(field).getAsBigDecimal());
        }
        return sum;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (Refused e) {
            response = Response.error(e.status, e.getMessage());
        } catch (Exception e) {
            response = Response.error(500, String.valueOf(e));
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Response dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(prefix)) {
            return Response.error(404, "Not found");
        }
        path = path.substring(prefix.length());
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(method) && matcher.matches()) {
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), URLDecoder.decode(matcher.group(i + 1), "UTF-8"));
                }
                Map<String, String> headers = new HashMap<>();
                exchange.getRequestHeaders().forEach((name, values) ->
                        headers.put(name.toLowerCase(Locale.ROOT), values.get(0)));
                Request request = new Request(method, path, params, parseQuery(exchange.getRequestURI().getRawQuery()),
                        headers, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), data);
                synchronized (data) {
                    return route.handler.handle(request);
                }
            }
        }
        return Response.error(404, "No endpoint " + method + " " + path);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            query.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return query;
    }

    private static JsonObject readData(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The api_base_url string of the app's resources. */
    private static String readBaseUrl() throws IOException {
        String strings = new String(Files.readAllBytes(projectFile("src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("<string name=\"api_base_url\">([^<]+)</string>").matcher(strings);
        if (!matcher.find()) {
            throw new IOException("api_base_url is missing from strings.xml");
        }
        return matcher.group(1).trim();
    }

    private static File projectFile(String path) {
        return new File(System.getProperty("user.dir"), path);
    }
}
