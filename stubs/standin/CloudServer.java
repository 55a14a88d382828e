/*
 * Stand-in for the app's cloud (not the real service): a plain local HTTP server that the start
 * command and the tests run on this machine, where the app's portal setting (uac_portal_url)
 * points. It answers the requests of the app's start-up in the cloud's reply envelope
 * {status, code, message, result}: the account-node queries name this server as both account
 * server and device-data server, and the certificate-pinning list is empty. Every other request is
 * refused with a failed envelope.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class CloudServer {
    private final HttpServer server;
    private final String base;

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + port;
        server.createContext("/", this::answer);
        server.start();
    }

    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        String reply;
        switch (path) {
            case "/v1/base-node-query":
            case "/v1/account-node-query":
                reply = ok("{\"accountExisted\":0,\"crCode\":\"US\",\"ctCode\":\"NA\",\"sdcUrl\":\"" + base
                        + "\",\"uacNodeUrl\":\"" + base + "\"}");
                break;
            case "/v1/pinner-ssl":
                reply = ok("{\"configs\":[]}");
                break;
            default:
                reply = "{\"status\":\"fail\",\"code\":404,\"message\":\"Not served by the cloud stand-in: " + path + "\"}";
                break;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String ok(String result) {
        return "{\"status\":\"ok\",\"code\":0,\"message\":\"\",\"result\":" + result + "}";
    }
}
