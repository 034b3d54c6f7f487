// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (plain JDK), with real in-memory state,
// serving the endpoints the app calls. Each part of the app registers its endpoints from a class of its own
// (XxxEndpoints.register(server)). start() sets the system property "idol.server" to the base URL that the
// app's base-URL setting reads.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    /** One request: its method, the query and form parameters together, and the headers (lower-case names). */
    public static final class Request {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body;

        Request(String method) { this.method = method; }

        public String param(String name) { return params.get(name); }
        public String param(String name, String def) { return params.getOrDefault(name, def); }
        public String header(String name) { return headers.get(name.toLowerCase()); }
    }

    /** Answers a request with a JSON text. */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    private static StubServer instance;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private HttpServer http;
    public String baseUrl;

    /** Starts the server once per JVM (port chosen by the system) and points the app at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            StubServer s = new StubServer();
            register(s);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.http.createContext("/", s::serve);
            s.http.start();
            s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
            instance = s;
        }
        System.setProperty("idol.server", instance.baseUrl);
        return instance;
    }

    private static void register(StubServer s) {
        // each part's endpoints
        LoginEndpoints.register(s);
        MeEndpoints.register(s);
        TaskWallEndpoints.register(s);
        TaskEndpoints.register(s);
        DrawEndpoints.register(s);
        IdolEndpoints.register(s);
        UnionEndpoints.register(s);
        GameEndpoints.register(s);
    }

    /** Serves path (without the leading slash, e.g. "user/info") with handler. */
    public void on(String path, Handler handler) {
        handlers.put(path.startsWith("/") ? path.substring(1) : path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Request req = new Request(ex.getRequestMethod());
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        parse(ex.getRequestURI().getRawQuery(), req.params);
        try (InputStream in = ex.getRequestBody()) {
            req.body = in.readAllBytes();
        }
        String type = req.header("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        Handler h = handlers.get(path);
        int status = 200;
        String answer;
        if (h == null) {
            status = 404;
            answer = "{\"code\":404,\"msg\":\"no such endpoint: " + path + "\"}";
        } else {
            try {
                answer = h.handle(req);
            } catch (Exception e) {
                status = 500;
                answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
            }
        }
        System.out.println("[stub] " + req.method + " /" + path + " " + req.params + " -> " + status);
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
