package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the handler of a request by method and path pattern ("login/getCheckTel/{tel}", relative
 * to /bmp/), checks its token, runs it and writes its reply. Handlers run one at a time, so the
 * Store needs no locking.
 */
public class Router implements HttpHandler {

    static final String BASE = "/bmp/";

    /** Does the work of one path. */
    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** The path variables when the path matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    /**
     * Paths outside /bmp/ (uploads, the files the seeds name, portraits, the APK, the protocol page),
     * by prefix.
     */
    private final Map<String, Handler> files = new HashMap<>();

    public Router(Store store) {
        this.store = store;
    }

    public Router get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
        return this;
    }

    public Router post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
        return this;
    }

    /** Serves GET requests under a prefix outside /bmp/ (e.g. "/upload/"). */
    public Router files(String prefix, Handler handler) {
        files.put(prefix, handler);
        return this;
    }

    /**
     * Paths the app calls before it has a session: login, registration, the password reset, the
     * update check and the open pages. A segment "ignore"/"ingore" marks a path the school's server
     * leaves open. Every other path needs the token of a session.
     */
    static boolean isOpen(String path) {
        if (path.startsWith("login/") || path.startsWith("register/") || path.equals("forget/updateParentPassword")
                || path.startsWith("api/open/")) {
            return true;
        }
        for (String segment : path.split("/")) {
            if (segment.equals("ignore") || segment.equals("ingore")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (store) {
                reply = route(exchange);
            }
        } catch (RuntimeException | IOException e) {
            store.log("error on " + exchange.getRequestURI() + ": " + e);
            reply = Reply.error(500, "Internal Server Error", exchange.getRequestURI().getPath());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String full = exchange.getRequestURI().getPath();
        store.log(method + " " + full);
        for (Map.Entry<String, Handler> entry : files.entrySet()) {
            if (method.equals("GET") && full.startsWith(entry.getKey())) {
                Map<String, String> params = new HashMap<>();
                params.put("name", full.substring(entry.getKey().length()));
                return entry.getValue().handle(new Call(exchange, full, params, null));
            }
        }
        if (!full.startsWith(BASE)) {
            return Reply.error(404, "Not Found", full);
        }
        String path = full.substring(BASE.length());
        String[] segments = path.split("/");
        for (Route route : routes) {
            Map<String, String> params = route.match(method, segments);
            if (params == null) {
                continue;
            }
            JsonObject parent = store.parentOf(exchange.getRequestHeaders().getFirst("token"));
            if (parent == null && !isOpen(path)) {
                return Reply.tokenUnknown();
            }
            return route.handler.handle(new Call(exchange, path, params, parent));
        }
        return Reply.error(404, "Not Found", full);
    }
}
