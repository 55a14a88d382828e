/*
 * Sends each queued request wrapped in a 16-byte header and rebuilds responses whose header
 * declares the payload length. The first datagram of a response allocates payload using the length
 * in header bytes 14 and 15. Every datagram then contributes the bytes after its own 16-byte
 * header until receivedLength reaches that length. The payload then goes to the callback and the
 * state is cleared, and both fields persist between receiveOnce calls on the read thread.
 */
package udp;

import com.elrifen.home.util.MiscUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Arrays;

// ====================================================================================================
/**
 * UDP 定长收发协议实现.
 */
public final class UdpFramedTransport extends UdpTransport {

    public final byte[] receiveBuffer = new byte[1024 * 16];
    /**
     * Between messages payload is null and receivedLength is zero; a zero receivedLength is what
     * marks the next datagram as the start of a message.
     */
    public byte[] payload = null;
    public int receivedLength = 0;

    public UdpFramedTransport(UdpClient.ResponseCallback callback) {
        super(callback);
    }

    @Override
    public final void receiveOnce() throws IOException {
        // 读线程在等待输入数据 ...
        trace("### udpReadTask waiting input data ...");
        var packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        socket.receive(packet);
        int dataLength = packet.getLength();

        // 读取响应数据
        trace("### udpReadTask got %dbytes data", dataLength);
        if (dataLength > 0) {
            // A datagram under 16 bytes is ignored and leaves any partial message untouched.
            if (dataLength < 16) {
                trace("### Recived frame is shorter than header, discarding ...");
                return;
            }
            byte[] readedFrame = Arrays.copyOf(
                receiveBuffer,
                dataLength
            );

            trace("### ========== Input data start ==========");
            trace(MiscUtils.toHexString(readedFrame));
            trace("### ========== Input data end ==========");

            // 解析包长度
            if (receivedLength == 0) {
                byte[] lenBytes = Arrays.copyOfRange(readedFrame, 14, 16);
                short totalLen = MiscUtils.bytesToShort(lenBytes);

                trace("### TotalLen: %d (%s)",
                    totalLen,
                    MiscUtils.toHexString(lenBytes)
                );

                // Masking reads the short as unsigned, so lengths up to 65535 work; for example,
                // header bytes that decode to -1 give a 65535-byte payload.
                payload = new byte[totalLen & 0xFFFF];
                Arrays.fill(payload, (byte) 0x00);
            }

            // 写入已接收的数据
            byte[] readedPayload = Arrays.copyOfRange(readedFrame, 16, readedFrame.length);
            debug("### ========== Payload data start ==========");
            debug(MiscUtils.toHexString(readedPayload));
            debug("### ========== Payload data end ==========");

            // Bytes beyond the declared length are dropped; for example, with a 100-byte payload
            // and 90 bytes received, only 10 bytes of a 50-byte remainder are taken.
            int copyLength = Math.min(
                readedPayload.length,
                payload.length - receivedLength
            );
            System.arraycopy(
                readedPayload,
                0,
                payload,
                receivedLength,
                copyLength
            );
            receivedLength += copyLength;
            trace("### Recived data progress [%d / %d bytes]", receivedLength, payload.length);

            // 检查接收是否已完成
            if (receivedLength != payload.length) {
                trace("### Recived data is not ended, continue to reading ...");
            }
            else {
                trace("### Recived data is ended");

                var cb = callback;
                if (cb != null) {
                    ((UdpClient.ResponseCallback) cb).onReceive(payload);
                }
                // These are cleared only after delivery; the callback receives this same array,
                // and the next message allocates a fresh one.
                payload = null;
                receivedLength = 0;
            }
        }
    }

    @Override
    public final void sendOnce() throws IOException, InterruptedException {
        // UDP发送线程启动 ...
        trace("### udpWriteTask running ...");
        var address = InetAddress.getByName(host);

        trace("### udpWriteTask taking output data from queue ...");
        // take blocks until a request is queued; the header is added just before sending, so the
        // queue holds bare payloads.
        byte[] sendingData = wrapFrame(sendQueue.take());

        trace("### ========== Output data start ==========");
        trace(MiscUtils.toHexString(sendingData));
        trace("### ========== Output data end ==========");

        // 发送数据
        trace("### udpWriteTask writing ...");
        socket.send(new DatagramPacket(
            sendingData,
            sendingData.length,
            address,
            this.port
        ));
    }

    /**
     * Builds a 16-byte header followed by input. Bytes 0 to 7 are fixed, 8 to 13 stay zero, and 14
     * and 15 hold input.length from shortToBytes. A null input yields a header alone with length
     * zero; for example, a 40-byte input gives a 56-byte frame.
     */
    public final byte[] wrapFrame(byte[] input) {
        debug("### ========== Payload data start ==========");
        debug(MiscUtils.toHexString(input));
        debug("### ========== Payload data end ==========");

        // 数据结构：16 字节包头 + 包数据
        final int FRAME_LENGTH = 16 + (input == null ? 0 : input.length);
        var frame = new byte[FRAME_LENGTH];
        Arrays.fill(frame, (byte) 0x00);

        // 按协议设置字段值
        frame[0] = (byte) 0xAC;
        frame[1] = (byte) 0xAC;
        frame[2] = (byte) 0xAE;
        frame[3] = (byte) 0xAE;
        frame[4] = (byte) 0x00;
        frame[5] = (byte) 0x01;
        frame[6] = (byte) 0x01;
        frame[7] = (byte) 0x00;

        // 字段 08-13 保持 0x00
        if (input != null) {
            // 包长度
            System.arraycopy(
                MiscUtils.shortToBytes((short) input.length),
                0,
                frame,
                14,
                2
            );

            // 包数据
            System.arraycopy(
                input,
                0,
                frame,
                16,
                input.length
            );
        }

        return frame;
    }
}
// ====================================================================================================
