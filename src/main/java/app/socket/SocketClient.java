/*
 * Base for a TCP client that connects on its own thread and then runs the subclass's readSocket
 * and writeSocket repeatedly on a two-thread scheduler, one thread per direction. Outgoing data
 * waits in sendQueue. Received data and disconnection go to the listener, while connect success or
 * failure is reported through the listener's SocketManager. A null socket marks the client as
 * closed, and disconnect and clean rely on that.
 */
package app.socket;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AlfredError;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Socket客户端
 */
public abstract class SocketClient<T> extends BaseTaskObject implements SocketEvents<T> {

    /**
     * Also the route to the owning manager: ConnectThread casts it to SocketManager.BaseCallback,
     * which the constructor's parameter type guarantees.
     */
    public final Listener<T> listener;
    public Socket socket;
    private final Object disconnectLock = new Object();
    /**
     * Set by disconnect, so a connect still in progress closes its socket instead of starting.
     */
    private boolean closed;
    /**
     * Unbounded, and cleared by clean, so data queued but not yet written is lost on disconnect.
     */
    public final LinkedBlockingQueue<T> sendQueue = new LinkedBlockingQueue<>();
    public ScheduledExecutorService scheduler;
    public String host;
    public int port;
    /**
     * Only an InterruptedException from readSocket reaches this catch; it ends the client through
     * disconnect.
     */
    public final Runnable readRunnable = () -> {
        try {
            readSocket();
        } catch (InterruptedException e) {
            disconnect();
        }
    };
    public final Runnable writeRunnable = () -> writeSocket();

    /**
     * 一些状态和回调事件请查看 {@link Listener}
     *
     * @param listener
     */
    public SocketClient(SocketManager.BaseCallback<T> listener) {
        this.listener = listener;
        socket = null;
    }

    /**
     * 连接地址
     *
     * @param host host
     * @param port port
     */
    public final void connect(String host, int port) {
        this.host = host;
        this.port = port;
        // Returns at once; the outcome arrives later through the manager's listener as onConnected
        // or onError.
        new ConnectThread().start();
    }

    /**
     * 清理数据并执行断开连接
     */
    public final void disconnect() {
        // clean nulls socket, so after one disconnect a later call returns without notifying the
        // listener again.
        synchronized (disconnectLock) {
            closed = true;
            if (socket == null) {
                return;
            }
            clean();
        }
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    /**
     * 清空发送队列，关闭线程池和Socket
     */
    public void clean() {
        sendQueue.clear();
        if (scheduler != null) {
            // shutdownNow interrupts the read and write threads, which can wake a write thread
            // blocked in sendQueue.take.
            scheduler.shutdownNow();
            scheduler = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            } finally {
                socket = null;
            }
        }
    }

    /**
     * 实现从Socket中读取数据，并且把读取到的数据回调到{@link #listener}中
     * 实现类可以参考 {@link SecureSocket#readSocket()}
     *
     * @throws InterruptedException
     */
    public abstract void readSocket() throws InterruptedException;

    /**
     * 实现从Socket写入数据
     * 实现类可以参考 {@link SecureSocket#writeSocket()}
     */
    public abstract void writeSocket();

    public final boolean isConnected() {
        // Socket.isConnected stays true once a connection was ever made, so what actually marks a
        // closed client is socket being set to null by clean.
        return socket != null && socket.isConnected();
    }

    public final class ConnectThread extends Thread {
        @Override
        public final void run() {
            SocketManager manager;
            try {
                // This connect blocks the current thread; a failure here or while scheduling goes
                // to the catch below.
                Socket connected = new Socket(host, port);
                synchronized (disconnectLock) {
                    if (closed) {
                        connected.close();
                        return;
                    }
                    socket = connected;
                }
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
                scheduler = Executors.newScheduledThreadPool(2);
                // Reading starts at once and writing after one second; each task starts again one
                // second after its previous run returns.
                scheduler.scheduleWithFixedDelay(readRunnable, 0, 1, TimeUnit.SECONDS);
                scheduler.scheduleWithFixedDelay(writeRunnable, 1, 1, TimeUnit.SECONDS);
                if (listener == null) {
                    return;
                }
                manager = ((SocketManager.BaseCallback<T>) listener).manager;
                manager.trace("========== socket onConnectSuccess ==========");
            } catch (Exception e) {
                clean();
                if (listener != null) {
                    SocketManager failedManager = ((SocketManager.BaseCallback<T>) listener).manager;
                    failedManager.error("========== socket onConnectFail ==========");
                    try {
                        if (failedManager.listener != null) {
                            failedManager.listener.onError(AlfredError.INTERNAL_ERROR);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            // Kept outside the first try so that an exception from onConnected cannot clean up a
            // working connection.
            try {
                if (manager.listener != null) {
                    manager.listener.onConnected();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
