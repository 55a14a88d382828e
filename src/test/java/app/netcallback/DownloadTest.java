/*
 * Saving a picture or clip the app downloads (alert images, snapshots: a GET on the app's shared
 * HttpClientManager with a FileCallback naming the folder and file), against a local server in
 * the test: the folder is made, the whole body lands in the named file and replaces an earlier
 * copy, progress reaches the full size, and an answer the server refuses ends in onError. The live
 * view's cover image (a BitmapCallback) comes back scaled to fit 1000x1000 with its shape kept.
 */
package app.netcallback;

import android.graphics.Bitmap;
import android.os.Looper;

import com.elrifen.home.core.net.okgo.model.Progress;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net2.HttpResult;
import app.network.HttpClientManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric lets fetch drive the main looper through shadowOf, while the HTTP server answers on
 * its own threads.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A fresh root for each test, so a file found under it can only come from the same test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Filled from a Random seeded with 7 in serve, so every run serves the same 50,000 bytes;
     * saved files are compared against this array.
     */
    private final byte[] image = new byte[50_000];
    /**
     * Gets one entry per saved file, error or cover; fetch ends its wait as soon as this list
     * grows. It is a concurrent list because the test thread reads it while callbacks append to
     * it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Each progress report's currentSize, in arrival order; the last one should be the full
     * 50,000.
     */
    private final List<Long> progress = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        new Random(7).nextBytes(image);
        // Port 0 makes the system pick a free port, which fetch reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // For /cover?WxH the query is split on "x", so "1920x1080" gives 1920 and 1080; a
            // blank RGB PNG of that size is encoded in memory first, so its exact length can go
            // into the headers.
            if (exchange.getRequestURI().getPath().startsWith("/cover")) {
                String[] size = exchange.getRequestURI().getQuery().split("x");
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(Integer.parseInt(size[0]),
                        Integer.parseInt(size[1]), java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
                exchange.sendResponseHeaders(200, png.size());
                try (OutputStream out = exchange.getResponseBody()) {
                    png.writeTo(out);
                }
            } else if (exchange.getRequestURI().getPath().equals("/alert.png")) {
                // A fixed content length of 50,000, which is the total that the last progress
                // value is checked against.
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(image);
                }
            } else {
                // A length of -1 sends no body; any other path, /gone.png included, gets a 404.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void download(String path, File dir, String name) {
        // The success handler records the name of the File in the result, so the assertion checks
        // the file the callback actually wrote, not the name that was asked for.
        fetch(path, new FileCallback(dir.getPath(), name) {
            @Override
            public void onSuccess(HttpResult<File> response) {
                events.add("saved " + response.value.getName());
            }

            @Override
            public void onError(HttpResult<File> response) {
                events.add("error");
            }

            @Override
            public void downloadProgress(Progress p) {
                progress.add(p.currentSize);
            }
        });
    }

    /**
     * Issues the GET on the shared client, then idles the main looper in 20 ms steps until events
     * grows or 5 seconds pass. A timeout does not fail here; the assertions that follow catch it.
     */
    private void fetch(String path, ResponseCallback<?> callback) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        HttpClientManager.Holder.instance.get(url).execute(callback);
        long end = System.currentTimeMillis() + 5000;
        int before = events.size();
        while (events.size() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One last idle runs whatever the callbacks left queued after their event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theImageLandsInTheNamedFileAndReplacesAnEarlierOne() throws Exception {
        // Neither level of user/images exists yet, so the download has to create both folders.
        File dir = new File(tmp.getRoot(), "user/images");
        download("/alert.png", dir, "front door.png");
        assertEquals("saved front door.png", events.get(0));
        File saved = new File(dir, "front door.png");
        // The failure message lists the folder's contents, showing what was written if the bytes
        // differ.
        assertArrayEquals(Arrays.toString(dir.list()), image, Files.readAllBytes(saved.toPath()));
        assertFalse(progress.isEmpty());
        assertEquals(Long.valueOf(image.length), progress.get(progress.size() - 1));

        // a second download of the same alert overwrites the file, not appends to it
        events.clear();
        download("/alert.png", dir, "front door.png");
        assertEquals("saved front door.png", events.get(0));
        // An appended copy would measure 100,000 bytes; an overwrite keeps it at 50,000.
        assertEquals(image.length, saved.length());
    }

    @Test
    public void coverImagesAreScaledToFitWithTheirShapeKept() {
        List<String> sizes = new CopyOnWriteArrayList<>();
        // Worked sizes: 1920x1080 scales by 1000/1920, so the height becomes 562.5 and is cut to
        // 562; 1080x2400 scales by 1000/2400, giving a width of 450; 640x360 already fits and is
        // not enlarged.
        for (String size : new String[]{"1920x1080", "1080x2400", "640x360"}) {
            // Only onSuccess is overridden, so a failed cover adds no event: fetch then waits out
            // its 5 seconds and sizes comes up short at the final check.
            fetch("/cover?" + size, new BitmapCallback() {
                @Override
                public void onSuccess(HttpResult<Bitmap> response) {
                    events.add("cover");
                    sizes.add(response.value.getWidth() + "x" + response.value.getHeight());
                }
            });
        }
        assertEquals(Arrays.asList("1000x562", "450x1000", "640x360"), sizes);
    }

    @Test
    public void aMissingImageEndsInOnErrorAndLeavesNoFile() {
        File dir = new File(tmp.getRoot(), "images");
        // The server has no such path and answers 404.
        download("/gone.png", dir, "gone.png");
        assertEquals("error", events.get(0));
        assertTrue(events.toString(), !events.contains("saved gone.png"));
        // Neither a partial nor an empty file may be left behind after the refusal.
        assertFalse(new File(dir, "gone.png").exists());
    }
}
