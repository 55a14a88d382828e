/*
 * The cloud clients' cookie jar (CookieJarAdapter over PrefsCookieStore, as the network start-up
 * step builds it) against a local server in the test: a cookie set by one answer goes out with the
 * next request, survives a restart (a new store over the same preferences), stays with its host,
 * and one the server expires is dropped from memory and preferences alike.
 */
package app.cookie;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cookies.CookieJarAdapter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CookieStoreTest {
    private HttpServer server;
    /** The Cookie header of each request the server got ("" when none). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            sent.add(cookie == null ? "" : cookie);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/signin")) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Max-Age=3600; Path=/");
                exchange.getResponseHeaders().add("Set-Cookie", "lang=en; Path=/");
            } else if (path.equals("/signout")) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=; Max-Age=0; Path=/");
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** A client over a new store, as the app builds it at each start. */
    private static OkHttpClient appClient() {
        return new OkHttpClient.Builder()
                .cookieJar(new CookieJarAdapter(new PrefsCookieStore(ActivityTrackingApplication.instance)))
                .build();
    }

    private void get(OkHttpClient client, String host, String path) throws Exception {
        try (Response ignored = client.newCall(new Request.Builder()
                .url("http://" + host + ":" + server.getAddress().getPort() + path).build()).execute()) {
        }
    }

    @Test
    public void cookiesGoBackToTheirHostAndSurviveARestart() throws Exception {
        OkHttpClient client = appClient();
        get(client, "127.0.0.1", "/signin");
        get(client, "127.0.0.1", "/list");
        assertEquals(2, sent.size());
        assertTrue(sent.get(1), sent.get(1).contains("sid=abc") && sent.get(1).contains("lang=en"));

        // another host of the same server gets none of them
        get(client, "localhost", "/list");
        assertEquals("", sent.get(2));

        // the app starts again: the store is rebuilt from its preferences
        get(appClient(), "127.0.0.1", "/list");
        assertTrue(sent.get(3), sent.get(3).contains("sid=abc") && sent.get(3).contains("lang=en"));
    }

    @Test
    public void aCookieTheServerExpiresIsGoneAfterARestartToo() throws Exception {
        OkHttpClient client = appClient();
        get(client, "127.0.0.1", "/signin");
        get(client, "127.0.0.1", "/signout");
        get(client, "127.0.0.1", "/list");
        assertEquals("lang=en", sent.get(2));

        get(appClient(), "127.0.0.1", "/list");
        assertEquals("lang=en", sent.get(3));
        String keys = ActivityTrackingApplication.instance.getSharedPreferences("okgo_cookie", 0).getString("127.0.0.1", "");
        assertFalse(keys, keys.contains("sid@"));
    }
}
