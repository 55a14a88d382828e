/*
 * Stand-in for the app's cloud (not the real service): a plain local HTTP server that the start
 * command and the tests run on this machine, where the app's portal setting (uac_portal_url)
 * points. It answers in the cloud's reply envelope {status, code, message, result}. The start-up
 * queries are answered here: the account-node queries name this server as both account server and
 * device-data server, the certificate-pinning list is empty, and the app update check offers
 * {@link #latestAppVersion} when it is newer than the version the app sends.
 * The areas of the cloud register
 * their own routes (AccountRoutes, DeviceRoutes, LockRoutes, CameraRoutes, PairingRoutes,
 * LockScreenRoutes, CameraDeviceRoutes, CameraMoreRoutes); a request no route
 * serves is refused with a failed envelope.
 */
package standin;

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
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class CloudServer {
    /** Answers one request with the whole reply body (use {@link #ok} and {@link #fail}). */
    public interface Handler {
        String handle(Call call) throws Exception;
    }

    /** One request: its method, path, query and form parameters, headers and body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final String body;
        /** The body as sent (a file put here, say). */
        public final byte[] bytes;
        /** A picture (JPEG bytes) a handler answers with instead of its text, or null. */
        public byte[] picture;
        private final HttpExchange exchange;

        Call(HttpExchange exchange, byte[] bytes) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int at = pair.indexOf('=');
                String key = at < 0 ? pair : pair.substring(0, at);
                String value = at < 0 ? "" : pair.substring(at + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object (an empty one when there is no body). */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement parsed = JsonParser.parseString(body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        /** A parameter from the query, the form or the JSON body, in that order. */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonObject json = json();
            return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }
    }

    private final HttpServer server;
    private final String base;
    /** Exact paths, and prefixes (registered ending in "*"), longest prefix first. */
    private final Map<String, Handler> routes = new HashMap<>();
    private final TreeMap<String, Handler> prefixes = new TreeMap<>((a, b) -> b.length() != a.length() ? b.length() - a.length() : a.compareTo(b));

    public final AccountRoutes accounts;
    public final DeviceRoutes devices;
    public final LockRoutes locks;
    public final CameraRoutes cameras;
    public final PairingRoutes pairing;
    public final LockScreenRoutes lockScreens;
    public final CameraDeviceRoutes cameraDevices;
    public final CameraMoreRoutes cameraMore;
    /** The newest version of the app this cloud knows (tests may set it). */
    public volatile String latestAppVersion = "1.0.0";

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + port;
        route("/v1/base-node-query", call -> nodes());
        route("/v1/account-node-query", call -> nodes());
        route("/v1/pinner-ssl", call -> ok("{\"configs\":[]}"));
        route("/v1/fws/appfwcheck", this::appUpdate);
        accounts = new AccountRoutes(this);
        devices = new DeviceRoutes(this);
        locks = new LockRoutes(this);
        cameras = new CameraRoutes(this);
        pairing = new PairingRoutes(this);
        lockScreens = new LockScreenRoutes(this);
        cameraDevices = new CameraDeviceRoutes(this);
        cameraMore = new CameraMoreRoutes(this);
        server.createContext("/", this::answer);
        server.start();
    }

    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's address, as the replies that name a server give it. */
    public String base() {
        return base;
    }

    /** Serves path; a path ending in "*" serves every path that starts with what comes before. */
    public void route(String path, Handler handler) {
        if (path.endsWith("*")) {
            prefixes.put(path.substring(0, path.length() - 1), handler);
        } else {
            routes.put(path, handler);
        }
    }

    private String nodes() {
        return ok("{\"accountExisted\":0,\"crCode\":\"US\",\"ctCode\":\"NA\",\"sdcUrl\":\"" + base
                + "\",\"uacNodeUrl\":\"" + base + "\"}");
    }

    /** The latest app version, its download and release notes, when newer than the app's; else no version. */
    private String appUpdate(Call call) {
        String version = AccountRoutes.data(call, "versionCode");
        String latest = latestAppVersion;
        if (version != null && latest.compareTo(version) <= 0) {
            return ok("{}");
        }
        JsonObject update = new JsonObject();
        update.addProperty("lastVersion", latest);
        update.addProperty("fwUrl", base + "/app/" + latest + ".apk");
        update.addProperty("memoUrl", "");
        update.addProperty("priority", 0);
        return ok(update.toString());
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : prefixes.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return handler;
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        Handler handler = find(path);
        Call call = new Call(exchange, body);
        String reply;
        if (handler == null) {
            reply = fail(404, "Not served by the cloud stand-in: " + path);
        } else {
            try {
                reply = handler.handle(call);
            } catch (Exception e) {
                reply = fail(500, String.valueOf(e));
            }
        }
        byte[] bytes = call.picture != null ? call.picture : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", call.picture != null ? "image/jpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A successful reply carrying result (JSON text). */
    public static String ok(String result) {
        return "{\"status\":\"ok\",\"code\":0,\"message\":\"\",\"result\":" + result + "}";
    }

    /** A failed reply with the cloud's error code and message. */
    public static String fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "fail");
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply.toString();
    }
}
