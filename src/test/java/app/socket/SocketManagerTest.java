/*
 * The soft-AP pairing's TCP link to a device (SocketManager and its clients), against a local
 * server in the test: a sealed request and a sealed reply that comes in chunks, a refused
 * connection, and the binary client's length-prefixed frames.
 */
package app.socket;

import com.elrifen.home.model.AlfredError;
import com.elrifen.iot.jni.JNIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private SocketManager manager;

    /**
     * Besides closing both ends, clears the singleton so the next test's getInstance builds a new
     * manager.
     */
    @After
    public void close() throws Exception {
        if (manager != null) manager.disconnect();
        if (server != null) server.close();
        SocketManager.instance = null;
    }

    private SocketManager manager() {
        // Clearing instance first makes getInstance build a new manager; its listener field is
        // replaced so that every callback becomes a string in events.
        SocketManager.instance = null;
        manager = SocketManager.getInstance();
        manager.listener = new ConnectionListener() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onError(AlfredError error) {
                events.add("error");
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }

            @Override
            public void onMessage(String msg) {
                events.add("message:" + msg);
            }
        };
        return manager;
    }

    /**
     * Polls every 20 ms for up to 8 seconds and throws on timeout; it only sleeps, so the
     * condition has to become true from other threads.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 8000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    @Test
    public void secureLinkSendsSealedRequestsAndJoinsChunkedReplies() throws Exception {
        // Backlog 1 on the loopback address, with a port the system chooses.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        SocketManager m = manager();
        m.connect("127.0.0.1", server.getLocalPort(), true);
        try (Socket device = server.accept()) {
            await(() -> events.contains("connected"));
            assertTrue(m.isConnected());

            m.send("{\"cmd\":\"scan\"}");
            InputStream in = device.getInputStream();
            byte[] buf = new byte[4096];
            // A single read is expected to hold the whole sealed request; exactly n bytes are
            // decrypted.
            int n = in.read(buf);
            assertEquals("{\"cmd\":\"scan\"}", new String(JNIUtils.decryptText(Arrays.copyOf(buf, n)), StandardCharsets.UTF_8));

            byte[] sealed = JNIUtils.encryptText("{\"ssids\":[\"Home\",\"Office\"]}".getBytes(StandardCharsets.UTF_8));
            OutputStream out = device.getOutputStream();
            // The first chunk is the first 10 sealed bytes followed by END_MARKER: copyOf pads the
            // array with zeros to the final length, and arraycopy then overwrites that padding
            // with the marker.
            byte[] first = Arrays.copyOf(Arrays.copyOf(sealed, 10), 10 + SecureSocket.END_MARKER.length);
            System.arraycopy(SecureSocket.END_MARKER, 0, first, 10, SecureSocket.END_MARKER.length);
            out.write(first);
            out.flush();
            // The pause makes the two writes arrive as separate reads; the wait below expects the
            // full decrypted text, so the pieces must be joined into one message.
            Thread.sleep(300);
            out.write(Arrays.copyOfRange(sealed, 10, sealed.length));
            out.flush();
            await(() -> events.contains("message:{\"ssids\":[\"Home\",\"Office\"]}"));

            // the device closes the link
            device.close();
            await(() -> events.contains("disconnected"));
            assertFalse(m.isConnected());
        }
    }

    @Test
    public void refusedConnectionIsReported() throws Exception {
        // Binding and then closing yields a port that nothing listens on, so the connect is
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        SocketManager m = manager();
        m.connect("127.0.0.1", port, true);
        await(() -> events.contains("error"));
        assertFalse(m.isConnected());
        assertFalse(events.contains("connected"));
    }

    @Test
    public void binaryClientFramesWithBigEndianLength() throws Exception {
        SocketManager m = manager();
        // An inner-class instance bound to m, so frames the client reads are passed on to m's
        // listener and end up in events.
        BinarySocket client = new BinarySocket(m.new SecureCallback());
        // 280 x's plus 13 other characters give 293 bytes before sealing, more than one byte of
        // length can carry.
        String text = "{\"result\":\"" + "x".repeat(280) + "\"}";
        byte[] body = JNIUtils.encryptText(text.getBytes(StandardCharsets.UTF_8));
        byte[] frame = client.buildFrame(body);
        // The frame is a 16-byte header plus the body, with the length big-endian in bytes 14 and
        // 15; a 304-byte body, for example, would give 1 and 48.
        assertEquals(16 + body.length, frame.length);
        assertEquals(body.length >> 8, frame[14]);
        assertEquals((byte) body.length, frame[15]);

        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        client.socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        try (Socket device = server.accept()) {
            OutputStream out = device.getOutputStream();
            // the body comes in two reads, each behind a 16-byte header
            out.write(Arrays.copyOf(frame, 216));
            out.flush();
            client.readSocket();
            assertTrue(events.isEmpty());
            // The second header's 16 bytes are left zero; the test expects the body bytes after it
            // to be joined to the first 200.
            byte[] rest = new byte[16 + frame.length - 216];
            System.arraycopy(frame, 216, rest, 16, frame.length - 216);
            out.write(rest);
            out.flush();
            client.readSocket();
            // Exactly one message, carrying the whole text.
            assertEquals(List.of("message:" + text), events);
        } finally {
            // Runs even when an assertion fails, so the client's socket is not left open.
            client.clean();
        }
    }
}
