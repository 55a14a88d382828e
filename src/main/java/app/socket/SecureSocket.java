/*
 * Rebuilds byte messages from a TCP stream. A read chunk that ends with the eight END_MARKER bytes
 * means more data follows, and a chunk without the marker completes the message. readSocket runs
 * repeatedly on the client's read thread, appending chunks to messageBuffer and passing a copy of
 * each whole message to the listener. writeSocket sends queued byte arrays unchanged.
 */
package app.socket;

import com.elrifen.home.util.MiscUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/** 安全Socket客户端
 */
public final class SecureSocket extends SocketClient<byte[]> {

    /**
     * Checked only at the end of each read chunk, never across chunk boundaries.
     */
    public static final byte[] END_MARKER = {-86, -86, -86, -86, -86, -86, -86, -86};
    public final byte[] readBuffer = new byte[16384];
    public final byte[] messageBuffer = new byte[65536];
    /**
     * Bytes gathered so far for the current message; the count persists between readSocket calls.
     */
    public int messageLength;

    public SecureSocket(SocketManager.SecureCallback listener) {
        super(listener);
        Arrays.fill(readBuffer, (byte)0);
        Arrays.fill(messageBuffer, (byte)0);
        messageLength = 0;
    }

    @Override
    public final void readSocket() throws InterruptedException {
        int numReadBytes;
        byte[] readData;
        final byte[] readBuffer = this.readBuffer;

        try {
            trace("### socketReadTask reading ...");
            // Blocks until data arrives and returns at most 16384 bytes; 0 triggers no action, and
            // -1 means the peer closed.
            numReadBytes = socket.getInputStream().read(readBuffer);
            trace("### socketReadTask got %dbytes data", numReadBytes);
            if (numReadBytes > 0) {
                readData = Arrays.copyOf(readBuffer, numReadBytes);

                trace("### ========== Input data start ==========");
                trace(MiscUtils.toHexString(readData));
                trace("### ========== Input data end ==========");

                // Example: a 100-byte chunk ending with the marker adds 92 bytes. If the next
                // 50-byte chunk lacks the marker, messageLength becomes 142 and those 142 bytes
                // are delivered.
                if (readData.length >= END_MARKER.length
                        && Arrays.equals(Arrays.copyOfRange(readData, readData.length - END_MARKER.length, readData.length), END_MARKER)) {

                    byte[] bytes = Arrays.copyOfRange(readData, readData.length - END_MARKER.length, readData.length);

                    // Going past 65536 bytes drops everything gathered plus this chunk, and
                    // gathering restarts with the next read.
                    if (readData.length - bytes.length > messageBuffer.length - messageLength) {
                        trace("### Recived data exceeds %dbytes, discarded", messageBuffer.length);
                        messageLength = 0;
                        return;
                    }

                    System.arraycopy(readData, 0, messageBuffer, messageLength, readData.length - bytes.length);

                    messageLength += readData.length - bytes.length;

                    trace("### Recived data is not ended, continue to reading ...");

                    return;
                } else {
                    if (numReadBytes > messageBuffer.length - messageLength) {
                        trace("### Recived data exceeds %dbytes, discarded", messageBuffer.length);
                        messageLength = 0;
                        return;
                    }

                    System.arraycopy(readData, 0, messageBuffer, messageLength, numReadBytes);

                    messageLength += readData.length;
                    trace("### Recived data is ended, total %dbytes", messageLength);
                    if (listener != null) {
                        // The listener gets a copy, so resetting messageLength and refilling the
                        // buffer cannot change data it holds.
                        listener.onReceive(Arrays.copyOf(messageBuffer, messageLength));
                    }
                    messageLength = 0;
                }
            } else if (numReadBytes == -1) {
                trace("### socketReadTask reading failed!");
                disconnect();
            }
        } catch (Exception e) {
            // An interrupt, such as the one shutdownNow delivers, is rethrown, and readRunnable then
            // disconnects; Thread.interrupted also clears the flag. An I/O error other than a read
            // timeout disconnects the client; other exceptions are swallowed, and the next
            // scheduled run reads again.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            if (e instanceof IOException && !(e instanceof SocketTimeoutException)) {
                trace("### socketReadTask reading failed!");
                disconnect();
            }
        }
    }

    @Override
    public final void writeSocket() {
        byte[] writeData;

        try {
            trace("### socketWriteTask running ...");
            trace("### socketWriteTask taking output data from queue");
            // take blocks this write thread until send queues data.
            writeData = sendQueue.take();
            trace("### ========== Output data start ==========");
            trace(MiscUtils.toHexString(writeData));
            trace("### ========== Output data end ==========");
            trace("### socketWriteTask writing ...");
            socket.getOutputStream().write(writeData);
            socket.getOutputStream().flush();
        } catch (Exception e) {
            // Any failure, including interruption while waiting, disconnects the client.
            disconnect();
        }
    }

}
