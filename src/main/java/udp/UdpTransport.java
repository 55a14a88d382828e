/*
 * Runs one UDP socket with two repeating tasks on a shared scheduled executor. A read task calls
 * the subclass's receiveOnce, and a write task sends queued bytes through sendOnce. connectAndSend
 * opens the socket and starts the executor only when they are missing, then queues the data. An
 * exception in either task tears everything down through clean, so the next connectAndSend reopens
 * the socket and restarts both tasks.
 */
package udp;

import callback.Callbacks;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.io.IOException;
import java.net.DatagramSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// ====================================================================================================
/**
 * UDP 收发.
 */
public abstract class UdpTransport extends BaseTaskObject {

    public final Callbacks callback;
    public DatagramSocket socket;
    public final LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>();
    /**
     * Each run handles one receive, and scheduleWithFixedDelay reruns it one second after it
     * returns; a thrown exception calls clean, whose shutdownNow also ends the repeating schedule
     * of both tasks.
     */
    public final Runnable readTask = new Runnable() {

        @Override
        public final void run() {
            var s = socket;
            try {
                receiveOnce();
            }
            catch (Exception ex) {
                trace("### udpReadTask stopping ...");
                synchronized (UdpTransport.this) {
                    if (s != null && socket == s) {
                        clean();
                    }
                }
            }
        }
    };
    public final Runnable writeTask = new Runnable() {

        @Override
        public final void run() {
            var s = socket;
            try {
                sendOnce();
            }
            catch (Exception ex) {
                trace("### udpWriteTask stopping ...");
                synchronized (UdpTransport.this) {
                    if (s != null && socket == s) {
                        clean();
                    }
                }
            }
        }
    };
    public String host;
    public int port;
    public ScheduledExecutorService executor;

    public UdpTransport(UdpClient.ResponseCallback callback) {
        this.callback = callback;
        this.socket = null;
    }

    /**
     * 连接并发送数据.
     */
    public final synchronized void connectAndSend(int port, byte[] data) {
        try {
            // 保存地址、端口
            this.host = MiscUtils.getStringRes(R.string.device_ap_host);
            this.port = port;

            // 创建网络连接
            if (socket == null) {
                // The socket is bound locally to the given port and is reused on later calls until
                // clean sets it back to null.
                socket = new DatagramSocket(this.port);
            }
            // A null or shut-down executor means this is the first call or clean has run; two
            // threads let the blocking read and write tasks run at the same time, and the write
            // task starts one second after the read task.
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newScheduledThreadPool(2);
                executor.scheduleWithFixedDelay(readTask, 0, 1, TimeUnit.SECONDS);
                executor.scheduleWithFixedDelay(writeTask, 1, 1, TimeUnit.SECONDS);
            }

            // 将数据加入发送队列
            sendQueue.offer(data);
        }
        catch (Exception ex) {
            // pass
        }
    }

    /**
     * 接收响应.
     */
    public abstract void receiveOnce() throws IOException;

    /**
     * 发送请求.
     */
    public abstract void sendOnce() throws IOException, InterruptedException;

    /**
     * 清理资源.
     */
    public final synchronized void clean() {
        // 清空发送队列
        sendQueue.clear();

        // 关闭工作线程
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }

        // 关闭网络连接
        var s = socket;
        if (s != null) {
            try {
                s.close();
            }
            catch (Exception ex) {
                // pass
            }
            finally {
                socket = null;
            }
        }
    }
}
// ====================================================================================================
