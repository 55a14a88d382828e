/*
 * The soft-AP pairing's UDP framing: the 16-byte header of the framed transport, the
 * reassembly of a framed reply over several datagrams, the chunked transport's end marker, and
 * the client's decoding of a sealed reply into text.
 */
package udp;

import com.elrifen.iot.jni.JNIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UdpTransportTest {
    private final List<byte[]> received = new ArrayList<>();
    private DatagramSocket sender;
    private UdpTransport transport;

    @After
    public void close() {
        if (sender != null) sender.close();
        if (transport != null) transport.clean();
    }

    /** Binds the transport to a local port, as connectAndSend would, without starting its tasks. */
    private DatagramSocket open(UdpTransport t) throws Exception {
        transport = t;
        t.socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        sender = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        return t.socket;
    }

    private void deliver(byte[] datagram) throws Exception {
        sender.send(new DatagramPacket(datagram, datagram.length, InetAddress.getLoopbackAddress(), transport.socket.getLocalPort()));
        transport.receiveOnce();
    }

    private static byte[] bytes(int n, int from) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (from + i);
        return b;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    public void framedTransportWrapsAndReassembles() throws Exception {
        UdpFramedTransport framed = new UdpFramedTransport(received::add);
        byte[] body = bytes(300, 1);
        byte[] frame = framed.wrapFrame(body);
        assertEquals(316, frame.length);
        assertArrayEquals(new byte[]{(byte) 0xAC, (byte) 0xAC, (byte) 0xAE, (byte) 0xAE, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0},
                Arrays.copyOf(frame, 14));
        assertArrayEquals(body, Arrays.copyOfRange(frame, 16, frame.length));
        assertEquals(16, framed.wrapFrame(null).length);

        // the reply comes in two datagrams, each with its own header; a runt datagram between is dropped
        open(framed);
        deliver(Arrays.copyOf(frame, 216));
        deliver(new byte[8]);
        assertEquals(0, received.size());
        deliver(concat(new byte[16], Arrays.copyOfRange(frame, 216, frame.length)));
        assertEquals(1, received.size());
        assertArrayEquals(body, received.get(0));

        // the next message starts afresh
        deliver(framed.wrapFrame(bytes(5, 9)));
        assertArrayEquals(bytes(5, 9), received.get(1));
    }

    @Test
    public void chunkedTransportJoinsUntilTheLastChunk() throws Exception {
        open(new UdpChunkedTransport(received::add));
        deliver(concat(bytes(20, 0), UdpChunkedTransport.END_MARKER));
        deliver(concat(bytes(10, 20), UdpChunkedTransport.END_MARKER));
        assertEquals(0, received.size());
        deliver(bytes(6, 30));
        assertEquals(1, received.size());
        assertArrayEquals(bytes(36, 0), received.get(0));

        // a reply that fits in one datagram needs no marker
        deliver(bytes(4, 50));
        assertArrayEquals(bytes(4, 50), received.get(1));
    }

    @Test
    public void clientOpensSealedRepliesAsText() {
        UdpClient client = UdpClient.getInstance();
        List<String> texts = new ArrayList<>();
        client.listener = texts::add;
        String reply = "{\"code\":0,\"ssid\":\"Home-5G\"}";
        client.responseCallback.onReceive(JNIUtils.encryptText(reply.getBytes(StandardCharsets.UTF_8)));
        assertEquals(List.of(reply), texts);
    }
}
