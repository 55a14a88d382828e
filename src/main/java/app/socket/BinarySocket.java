/*
 * Sends and receives length-prefixed binary frames: a 16-byte header whose bytes 14 and 15 hold
 * the body length in big-endian order, then the body. readSocket gathers bodies from successive
 * reads into payload until the announced length is reached, then hands payload to the listener.
 * writeSocket wraps each queued array with buildFrame before writing it. payload and
 * receivedLength carry a partial message across readSocket calls.
 */
package app.socket;

import com.elrifen.home.util.MiscUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * 二进制流Socket客户端
 */
public final class BinarySocket extends SocketClient<byte[]> {

    public final byte[] readBuffer = new byte[16384];

    /**
     * Null between messages; it is allocated at the announced length when the first chunk of a
     * message arrives.
     */
    public byte[] payload = null;

    public int receivedLength = 0;

    public BinarySocket(SocketManager.SecureCallback listener) {
        super(listener);
    }

    @Override
    public final void readSocket() throws InterruptedException {
        final byte[] readBuffer = this.readBuffer;
        byte[] readData;

        try {
            trace("### socketReadTask running ...");
            final int numReadBytes = socket.getInputStream().read(readBuffer);
            trace("### socketReadTask got %dbytes data", numReadBytes);
            if (numReadBytes > 0) {
                readData = Arrays.copyOf(readBuffer, numReadBytes);

                trace("### ========== Input data start ==========");
                trace(MiscUtils.toHexString(readData));
                trace("### ========== Input data end ==========");

                // Every chunk must be at least 16 bytes, including continuation chunks, and its
                // first 16 bytes are always skipped as a header. The length is read only when no
                // message is in progress.
                if (readData.length < 16) {
                    trace("### Recived frame is too short, discarded");
                    return;
                }

                if (receivedLength == 0) {
                    // 解析帧头
                    byte[] frame = Arrays.copyOfRange(readData, 14, 16);
                    // Unsigned big-endian read: bytes 0x01 0x2C give 256 + 44 = 300.
                    int bodyLength = frame[0] & 0xFF;
                    bodyLength <<= 8;
                    bodyLength |= frame[1] & 0xFF;
                    trace("### TotalLen: %d (%s)", bodyLength, MiscUtils.toHexString(frame));
                    payload = new byte[bodyLength];
                    Arrays.fill(payload, (byte) 0);
                }
                // 从第16字节开始是数据body
                byte[] body = Arrays.copyOfRange(readData, 16, readData.length);
                debug("### ========== Payload data start ==========");
                debug(MiscUtils.toHexString(body));
                debug("### ========== Payload data end ==========");
                // 避免越界，只从body复制剩余长度的数据到payload
                int min = Math.min(body.length, payload.length - receivedLength);
                System.arraycopy(body, 0, payload, receivedLength, min);
                receivedLength += min;
                trace("### Recived data progress [%d / %d bytes]", receivedLength, payload.length);
                if (receivedLength == payload.length) {
                    trace("### Recived data is ended");
                    if (listener != null) {
                        // The payload array itself is handed over, and the field is then nulled,
                        // so the next message gets a new array.
                        listener.onReceive(payload);
                    }
                    payload = null;
                    receivedLength = 0;
                } else {
                    trace("### Recived data is not ended, continue to reading ...");
                }

            } else if (numReadBytes == -1) {
                trace("### socketReadTask reading failed!");
                disconnect();
            }
        } catch (Exception e) {
            // Only an interrupt is rethrown, which ends the client through readRunnable; an I/O
            // error other than a read timeout disconnects, other errors leave the next read to carry on.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            if (e instanceof IOException && !(e instanceof SocketTimeoutException)) {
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
            byte[] data = sendQueue.take();
            writeData = buildFrame(data);
            trace("### ========== Output data start ==========");
            trace(MiscUtils.toHexString(writeData));
            trace("### ========== Output data end ==========");
            trace("### socketWriteTask writing ...");
            socket.getOutputStream().write(writeData);
            socket.getOutputStream().flush();
        } catch (Exception e) {
            disconnect();
        }
    }

    /**
     * A null body gives a bare 16-byte header with length 0. Bytes 8 to 13 always stay zero.
     */
    public final byte[] buildFrame(byte[] body) {
        debug("### ========== Payload data start ==========");
        debug(MiscUtils.toHexString(body));
        debug("### ========== Payload data end ==========");
        int payloadLen = ((body == null) ? 0 : body.length);
        int frameLen = payloadLen + 16;
        byte[] frame = new byte[frameLen];
        Arrays.fill(frame, (byte) 0);

        // 0~7: 帧头固定字节
        frame[0] = (byte) 0xAC;
        frame[1] = (byte) 0xAC;

        frame[2] = (byte) 0xAE;
        frame[3] = (byte) 0xAE;

        frame[4] = (byte) 0x00;

        frame[5] = (byte) 0x01;
        frame[6] = (byte) 0x01;
        frame[7] = (byte) 0x00;

        // 14~15: Length（大端）
        if (body != null) {
            // Only the low 16 bits of the length are written, so a header can describe bodies of
            // at most 65535 bytes, matching the unsigned read in readSocket.
            short bodyLength = (short) payloadLen;
            byte[] b = new byte[2];
            b[0] = (byte) ((bodyLength >> 8) & 0xFF);
            b[1] = (byte) (bodyLength & 0xFF);
            System.arraycopy(b, 0, frame, 14, b.length);
        }


        // 16: 数据body
        if (body != null) {
            System.arraycopy(body, 0, frame, 16, body.length);
        }

        return frame;
    }
}
