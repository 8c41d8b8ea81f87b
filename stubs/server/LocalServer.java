/*
 * Stand-in for the servers that the code names (rewards account and strategy host, privacy
 * COMMIT_ID and policy pages, ad info, ad config, identity check): one small local HTTP server.
 * Each area adds its paths in its own *Routes class. start() sets the setting "modoo.server",
 * which points the code's URLs at this machine.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalServer {

    /** One request as a route sees it. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> params = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public String body;
        public byte[] bytes;
    }

    /** One answer: status, headers and body. */
    public static class Response {
        public int status = 200;
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";

        public static Response of(int status, String body) {
            Response r = new Response();
            r.status = status;
            r.body = body;
            return r;
        }
    }

    public interface Route {
        Response handle(Request request) throws Exception;
    }

    private static LocalServer sServer;
    private final HttpServer httpServer;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private LocalServer() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/", this::dispatch);
    }

    /** Starts the server once, on a free port, and points the code's URLs at it. */
    public static synchronized LocalServer start() throws IOException {
        if (sServer == null) {
            sServer = new LocalServer();
            // each area adds its paths here
            RewardsRoutes.register(sServer);
            IdentityRoutes.register(sServer);
            AdInfoRoutes.register(sServer);
            PolicyRoutes.register(sServer);
            StrategyRoutes.register(sServer);
            AdRoutes.register(sServer);
            sServer.httpServer.start();
        }
        System.setProperty("modoo.server", "http://127.0.0.1:" + sServer.httpServer.getAddress().getPort());
        return sServer;
    }

    /** Takes the server off the setting, so that the code's requests find no answer. */
    public static void stopAnswering() {
        System.setProperty("modoo.server", "http://127.0.0.1:1");
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.headers = exchange.getRequestHeaders();
        request.bytes = readAll(exchange.getRequestBody());
        request.body = new String(request.bytes, StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            try {
                parse(request.body, request.params);
            } catch (IllegalArgumentException e) {
                // a raw body sent with the connection's default form type; the route reads its bytes
            }
        }
        requests.add(request.method + " " + request.path);
        System.out.println("[server] " + request.method + " " + exchange.getRequestURI());
        Response response;
        Route route = routes.get(request.path);
        try {
            response = route == null ? Response.of(404, "not found") : route.handle(request);
        } catch (Exception e) {
            response = Response.of(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        boolean empty = response.status == 304 || bytes.length == 0;
        exchange.sendResponseHeaders(response.status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
