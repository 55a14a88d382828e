/*
 * Single app-wide entry point owning at most one plain TextSocket client and one encrypted-side
 * client. It turns caller strings into what each client sends and turns received data back into
 * strings for one ConnectionListener. connect picks the client type from port and isSecure, and
 * send encodes a message for every connected client. The inner callbacks decode incoming data and
 * clear their client field on disconnect. Callbacks reach the listener on the clients' background
 * threads, and each public method swallows its own exceptions.
 */
package app.socket;

import android.text.TextUtils;
import android.util.Base64;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.iot.jni.JNIUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/** Alfred Server Socket管理器
 *
 */
public final class SocketManager extends BaseTaskObject{

    public static volatile SocketManager instance;

    /**
     * Holds a SecureSocket or a BinarySocket; both fields are cast back to SocketClient wherever
     * they are used.
     */
    public SocketEvents<byte[]> secureSocket;
    public SocketEvents<String> plainSocket;
    public ConnectionListener listener;

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: port 8601 with isSecure false builds a TextSocket, port 28602 builds a BinarySocket
     * whatever isSecure is, and any other case builds a SecureSocket. If the plain client, or any
     * secure-side client, is already connected, onConnected is called again and no new connection
     * is made.
     */
    public final void connect(String host, int port, boolean isSecure) {
        try {
            trace("========== socket connect start ==========");
            SocketClient client;
            if (port == 8601 && !isSecure) {
                // isConnected is false while a connect is still in progress, so a repeated call at
                // that point disconnects the pending client and stores a new one.
                if (plainSocket != null && ((SocketClient) plainSocket).isConnected()) {
                    trace("========== plain socket was connected ==========");
                    if (listener != null) {
                        listener.onConnected();
                    }
                    return;
                }
                if (plainSocket != null) {
                    ((SocketClient) plainSocket).disconnect();
                }
                PlainCallback callback = new PlainCallback();
                plainSocket = (client = new TextSocket(callback));
                callback.owner = plainSocket;
            } else {
                // The old plain client is disconnected before its reference is dropped.
                if (plainSocket != null) {
                    ((SocketClient) plainSocket).disconnect();
                    plainSocket = null;
                }
                if (secureSocket != null && ((SocketClient) secureSocket).isConnected()) {
                    trace("========== security socket was connected ==========");
                    if (listener != null) {
                        listener.onConnected();
                    }
                    return;
                }
                if (secureSocket != null) {
                    ((SocketClient) secureSocket).disconnect();
                }
                SecureCallback callback = new SecureCallback();
                if (port == 28602) {
                    secureSocket = (client = new BinarySocket(callback));
                } else {
                    secureSocket = (client = new SecureSocket(callback));
                }
                callback.owner = secureSocket;
            }
            client.connect(host, port);
        } catch (Exception e) {

        }
    }

    /**
     * Plain clients get the Base64 of the message bytes with no line breaks. Secure-side clients
     * get JNIUtils.encryptText output, which BinarySocket frames and SecureSocket writes
     * unchanged. With both connected the message goes to both; with neither it is dropped.
     */
    public final void send(String message) {
        try {
            byte[] writeData;

            if (plainSocket != null && ((SocketClient) plainSocket).isConnected()) {
                trace("========== plain socket sending request start ==========");
                trace(TextUtils.isEmpty(message) ? "N/A" : message);
                trace("--------------------------------------------------");
                String toBase64 = Base64.encodeToString(message.getBytes(), Base64.NO_WRAP);
                trace(toBase64);
                ((SocketClient) plainSocket).sendQueue.offer(toBase64);
                trace("========== plain socket sending request end ==========");
            }
            if (secureSocket != null && ((SocketClient) secureSocket).isConnected()) {
                trace("========== security socket sending request start ==========");
                trace(TextUtils.isEmpty(message) ? "N/A" : message);
                trace("--------------------------------------------------");
                writeData = JNIUtils.encryptText(message.getBytes());
                trace(MiscUtils.toHexString(writeData));
                ((SocketClient) secureSocket).sendQueue.offer(writeData);
                trace("========== security socket sending request end ==========");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each connected client's disconnect reports back through its callback, which forwards
     * onDisconnected and clears the field. The listener is told directly only when no client was
     * connected, so it hears once per connected client, or once in total.
     */
    public final void disconnect() {
        try {
            boolean result = false;
            if (plainSocket != null && ((SocketClient) plainSocket).isConnected()) {
                trace("========== plain socket disconnecting ==========");
                ((SocketClient) plainSocket).disconnect();
                result = true;
            }
            if (secureSocket != null && ((SocketClient) secureSocket).isConnected()) {
                trace("========== security socket disconnecting ==========");
                ((SocketClient) secureSocket).disconnect();
                result = true;
            }
            if (result) {
                return;
            }

            trace("========== socket was disconnected ==========");
            if (listener != null) {
                listener.onDisconnected();
            }
        } catch (Exception e) {

        }
    }

    public final boolean isConnected() {
        return (plainSocket != null && ((SocketClient) plainSocket).isConnected()) ||
                (secureSocket != null && ((SocketClient) secureSocket).isConnected());
    }

    /**
     * The clients accept only these callbacks, which is what lets ConnectThread cast its listener
     * to reach this manager.
     */
    public abstract class BaseCallback<T> implements SocketEvents.Listener<T> {

        // 所属的管理器，供连接线程回调连接结果
        final SocketManager manager = SocketManager.this;

    }

    public final class PlainCallback extends BaseCallback<String> {

        // The plain client this callback was created for
        SocketEvents<String> owner;

        /**
         * @param plain 服务端返回的Base64编码数据
         */
        @Override
        public void onReceive(Serializable plain) {
            try {
                trace("========== plain socket onReceive start ==========");
                trace(TextUtils.isEmpty((String) plain) ? "N/A" : (String) plain);
                trace("--------------------------------------------------");
                // Decodes the Base64 text and reads the bytes as UTF-8; invalid input throws, and
                // the message is dropped silently.
                String base64 = new String(Base64.decode(((String) plain).getBytes(), Base64.NO_WRAP), StandardCharsets.UTF_8);
                trace(!TextUtils.isEmpty(base64) ? base64 : "N/A");
                trace("========== plain socket onReceive end ==========");
                if (listener != null) {
                    listener.onMessage(base64);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onDisconnected() {
            warn("========== socket onDisconnected ==========");
            try {
                if (listener != null) {
                    listener.onDisconnected();
                }
            } catch (Exception e) {

            }
            // Cleared after notifying when this is still the current client, so send, isConnected
            // and the next connect treat the plain side as absent.
            if (plainSocket == owner) {
                plainSocket = null;
            }
        }
    }

    public final class SecureCallback extends BaseCallback<byte[]> {

        // The secure-side client this callback was created for
        SocketEvents<byte[]> owner;

        @Override
        public void onReceive(Serializable encrypted) {
            try {
                trace("========== security socket onReceive start ==========");
                trace(MiscUtils.toHexString((byte[]) encrypted));
                trace("--------------------------------------------------");
                // The decrypted bytes are read as UTF-8 before forwarding; any failure here drops
                // the message silently.
                byte[] decrypt = JNIUtils.decryptText((byte[]) encrypted);
                trace(MiscUtils.toHexString(decrypt));
                trace("--------------------------------------------------");
                String fromJson = new String(decrypt, StandardCharsets.UTF_8);
                trace(TextUtils.isEmpty(fromJson) ? "N/A" : fromJson);
                trace("========== security socket onReceive end ==========");
                if (listener != null) {
                    listener.onMessage(fromJson);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onDisconnected() {
            warn("========== socket onDisconnected ==========");
            try {
                if (listener != null) {
                    listener.onDisconnected();
                }
            } catch (Exception e) {

            }
            // Cleared the same way for the secure side, so the next connect builds a new client.
            if (secureSocket == owner) {
                secureSocket = null;
            }
        }
    }
}
