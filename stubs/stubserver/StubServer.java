// Stand-in for the department's REST server (and its file tracker), which can't be had here: a small
// HTTP server on this machine that answers the calls the app makes from the data files in
// stubs/data, computing each answer from that data and the request.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One call of the API: its query parameters and its body. */
    public static class Request {
        public final Map<String, String> query;
        public final String body;

        Request(Map<String, String> query, String body) {
            this.query = query;
            this.body = body;
        }

        public String param(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }
    }

    /** An answer with an HTTP status other than 200. */
    public static class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Route {
        Object answer(Request request) throws IOException;
    }

    /** Calls answered without a bearer token. */
    static final List<String> OPEN = List.of("/token", "/Check_AppVersion");
    /** Tokens handed out by /token, with the user each belongs to. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        AuthApi.register(ROUTES);
        AccommodationApi.register(ROUTES);
        TransportApi.register(ROUTES);
        GuestHouseApi.register(ROUTES);
        OfficersApi.register(ROUTES);
        DashboardApi.register(ROUTES);
        EofficeApi.register(ROUTES);
    }

    /**
     * Starts the server on 127.0.0.1 at an unused port unless the app's settings already point
     * somewhere, then points both settings (gad.url, gad.filetracker) at it. Returns the base url.
     */
    public static synchronized String ensureStarted() throws IOException {
        if (System.getProperty("gad.url") == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("gad.url", base);
            System.setProperty("gad.filetracker", base);
        }
        return System.getProperty("gad.url");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = ROUTES.get(path);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (route == null) {
                answer = new Reply(404, Collections.singletonMap("message", "No such call: " + path));
            } else if (!OPEN.contains(path) && (auth == null || !auth.toLowerCase().startsWith("bearer ")
                    || !TOKENS.containsKey(auth.substring(7).trim()))) {
                answer = new Reply(401, Collections.singletonMap("message", "Authorization has been denied for this request."));
            } else {
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                answer = route.answer(new Request(parse(exchange.getRequestURI().getRawQuery()),
                        new String(body, StandardCharsets.UTF_8)));
            }
        } catch (RuntimeException | IOException e) {
            answer = new Reply(500, Collections.singletonMap("message", String.valueOf(e)));
        }
        int status = answer instanceof Reply ? ((Reply) answer).status : 200;
        Object body = answer instanceof Reply ? ((Reply) answer).body : answer;
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** {"data": rows} */
    public static Map<String, Object> data(Object rows) {
        return Collections.singletonMap("data", rows);
    }

    /** {"responseCode":"7"}: nothing found. */
    public static Map<String, Object> nothingFound() {
        return Collections.singletonMap("responseCode", "7");
    }

    /** A row of the answer, its keys in the order given: row("a", 1, "b", 2). */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
