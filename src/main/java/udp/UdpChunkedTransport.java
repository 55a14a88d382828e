/*
 * Reassembles responses that arrive split over several datagrams and sends queued requests
 * unchanged. A datagram ending in END_MARKER is a middle chunk, and its bytes without the marker
 * are appended to assembleBuffer. Any other datagram is the last chunk: it is appended, the whole
 * message goes to the callback, and assembledLength is reset. assembledLength carries this state
 * between receiveOnce calls on the read thread.
 */
package udp;

import com.elrifen.home.util.MiscUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Arrays;

// ====================================================================================================
/**
 * UDP 分段收发协议实现.
 */
public final class UdpChunkedTransport extends UdpTransport {

    /**
     * Eight-byte suffix that marks a datagram as a middle chunk; it is compared byte for byte with
     * the datagram's last eight bytes.
     */
    public static final byte[] END_MARKER = {
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,
        (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA
    };

    /**
     * Holds one datagram of up to 16 KiB; assembleBuffer holds the joined message of up to 64 KiB,
     * with assembledLength bytes filled so far.
     */
    public final byte[] receiveBuffer = new byte[1024 * 16];
    public final byte[] assembleBuffer = new byte[1024 * 64];
    public int assembledLength;

    {
        // 初始化缓冲区
        Arrays.fill(receiveBuffer, (byte) 0x00);
        Arrays.fill(assembleBuffer, (byte) 0x00);
        assembledLength = 0;
    }

    public UdpChunkedTransport(UdpClient.ResponseCallback callback) {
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
            byte[] receivedData = Arrays.copyOf(
                packet.getData(),
                dataLength
            );

            trace("### ========== Input data start ==========");
            trace(MiscUtils.toHexString(receivedData));
            trace("### ========== Input data end ==========");

            // 以标志结尾的数据包表示后面还有数据
            if (receivedData.length >= END_MARKER.length) {
                // A datagram shorter than the marker skips this check and always counts as the
                // last chunk; for example, a 20-byte datagram ending in the marker adds 12 content
                // bytes.
                byte[] readedMarker = Arrays.copyOfRange(
                    receivedData,
                    receivedData.length - END_MARKER.length,
                    receivedData.length
                );
                if (Arrays.equals(
                    readedMarker,
                    END_MARKER
                )) {
                    // 写入去掉标志后的数据
                    int contentLength = receivedData.length - readedMarker.length;
                    // On overflow the partial message is dropped and assembly restarts from empty,
                    // so the following chunks begin a new message.
                    if (contentLength > assembleBuffer.length - assembledLength) {
                        trace("### Recived data exceeds %dbytes, discarding ...", assembleBuffer.length);
                        assembledLength = 0;
                        return;
                    }
                    System.arraycopy(
                        receivedData,
                        0,
                        assembleBuffer,
                        assembledLength,
                        contentLength
                    );
                    assembledLength += contentLength;
                    trace("### Recived data is not ended, continue to reading ...");
                    return;
                }
            }

            // 写入最后一段数据，接收完成
            if (dataLength > assembleBuffer.length - assembledLength) {
                trace("### Recived data exceeds %dbytes, discarding ...", assembleBuffer.length);
                assembledLength = 0;
                return;
            }
            // The last chunk is copied whole because it carries no marker; a message that fits in
            // one datagram needs no marker at all.
            System.arraycopy(
                receivedData,
                0,
                assembleBuffer,
                assembledLength,
                dataLength
            );
            assembledLength += receivedData.length;
            trace("### Recived data is ended, total %dbytes", assembledLength);

            // Arrays.copyOf passes a copy trimmed to assembledLength, so resetting the counter and
            // reusing assembleBuffer afterwards does not change what the callback received.
            var cb = callback;
            if (cb != null) {
                ((UdpClient.ResponseCallback) cb).onReceive(Arrays.copyOf(assembleBuffer, assembledLength));
            }
            assembledLength = 0;
        }
    }

    @Override
    public final void sendOnce() throws IOException, InterruptedException {
        // 解析目标地址
        var address = InetAddress.getByName(host);

        // 从发送队列取出数据 ...
        trace("### udpWriteTask taking output data from queue ...");
        // take blocks until connectAndSend queues data, so each run sends exactly one datagram;
        // the host address is resolved before this wait.
        byte[] sendingData = sendQueue.take();

        trace("### ========== Output data start ==========");
        trace(MiscUtils.toHexString(sendingData));
        trace("### ========== Output data end ==========");

        // 发送数据
        trace("### udpWriteTask writing ...");
        var packet = new DatagramPacket(
            sendingData,
            sendingData.length,
            address,
            port
        );
        socket.send(packet);
    }
}
// ====================================================================================================
