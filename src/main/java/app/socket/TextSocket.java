/*
 * Deprecated character client that gathers text until a read ends with '=' and then passes all the
 * gathered text to the listener as one String. reader and writer wrap the socket streams with the
 * platform default charset and are created lazily by the read and write threads on first use.
 * Queued strings are written unchanged, and clean closes the wrappers after the base class closes
 * the socket.
 */
package app.socket;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;

/**
 * 明文Socket客户端
 */
@Deprecated
public final class TextSocket extends SocketClient<String> {

    /**
     * Both buffers are sized in chars, not bytes, although the trace messages say bytes.
     */
    public final char[] readChars = new char[16384];

    public final char[] messageChars = new char[16384];

    /**
     * Chars gathered for the current message; the count is kept across readSocket calls.
     */
    public int receivedLength = 0;

    public BufferedReader reader = null;

    public BufferedWriter writer = null;

    public TextSocket(SocketManager.PlainCallback listener) {
        super(listener);
        Arrays.fill(readChars, (char) 0);
        Arrays.fill(messageChars, (char) 0);
        receivedLength = 0;
        reader = null;
        writer = null;
    }

    @Override
    public final void readSocket() throws InterruptedException {
        final char[] messageChars = this.messageChars;
        final char[] readChars = this.readChars;
        int numReadChars;

        try {
            trace("### socketReadTask reading ...");
            if (reader == null) {
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            }

            numReadChars = reader.read(readChars);
            trace("### socketReadTask got %dbytes data", numReadChars);
            if (numReadChars > 0) {

                trace("### ========== Input data start ==========");
                trace(new String(readChars, 0, numReadChars));
                trace("### ========== Input data end ==========");

                // Going past 16384 chars drops the gathered text plus this chunk, and gathering
                // restarts with the next read.
                if (numReadChars > messageChars.length - receivedLength) {
                    trace("### Recived data exceeds %dbytes, discarded", messageChars.length);
                    receivedLength = 0;
                    return;
                }

                System.arraycopy(readChars, 0, messageChars, receivedLength, numReadChars);
                receivedLength += numReadChars;
                // The end test looks only at the last char of this read. Example: reading "abc"
                // keeps 3 chars waiting, then "de=" brings the total to 6 and delivers "abcde=".
                if (readChars[numReadChars - 1] != '=') {
                    trace("### Recived data is not ended, continue to reading ...");
                    return;
                }

                trace("### Recived data is ended, total %dbytes", receivedLength);
                if (listener != null) {
                    listener.onReceive(new String(messageChars, 0, receivedLength));
                }
                receivedLength = 0;
            } else if (numReadChars == -1) {
                trace("### socketReadTask reading failed!");
                disconnect();
            }
        } catch (Exception e) {
            // An interrupt is rethrown; other read errors disconnect the socket.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            disconnect();
        }
    }

    @Override
    public final void writeSocket() {
        try {
            trace("### socketWriteTask running ...");
            // Created here on the write thread, once the socket exists.
            if (writer == null) {
                writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            }
            trace("### socketWriteTask taking output data from queue");
            String writeData = sendQueue.take();
            trace("### ========== Output data start ==========");
            trace(writeData);
            trace("### ========== Output data end ==========");
            trace("### socketWriteTask writing ...");
            writer.write(writeData);
            writer.flush();
        } catch (Exception e) {
            disconnect();
        }
    }

    @Override
    public final void clean() {
        super.clean();
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            } finally {
                writer = null;
            }
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ignored) {
            } finally {
                reader = null;
            }
        }
    }
}
