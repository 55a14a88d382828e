/*
 * A single process-wide client that encrypts text requests, sends them over UDP and turns the
 * responses back into text. sendRequest picks a framed or chunked transport by port, replacing the
 * current one only when the kind must change, and queues the encrypted bytes. The transport's read
 * thread calls responseCallback, which decrypts the bytes, decodes them as UTF-8 and passes the
 * text to listener.
 */
package udp;

import android.text.TextUtils;

import callback.Callbacks;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.iot.jni.JNIUtils;

import java.nio.charset.StandardCharsets;

// ====================================================================================================
/**
 * UDP 全双工客户端.
 */
public final class UdpClient extends BaseTaskObject {

    public static volatile UdpClient instance;
    public UdpTransport transport;
    public TextListener listener;
    /**
     * Runs on the transport's read thread; failures in decryption or in the listener are caught
     * here, so they never reach readTask and never trigger clean.
     */
    public final ResponseCallback responseCallback = new ResponseCallback() {

        @Override
        public final void onReceive(byte[] readedData) {
            try {
                trace("========== UDP onReceive start ==========");
                trace(MiscUtils.toHexString(readedData));
                trace("--------------------------------------------------");
                byte[] decrypt = JNIUtils.decryptText(readedData);
                trace(MiscUtils.toHexString(decrypt));

                trace("--------------------------------------------------");
                String readedText = new String(decrypt, StandardCharsets.UTF_8);
                trace(TextUtils.isEmpty(readedText) ? "N/A" : readedText);
                trace("========== UDP onReceive end ==========");

                var l = listener;
                if (l != null) {
                    l.onText(readedText);
                }
            }
            catch (Exception ex) {
                // pass
            }
        }
    };

    /**
     * The method-level lock together with the inner null check ensures only one instance is ever
     * created.
     */
    public static synchronized UdpClient getInstance() {
        if (instance == null) {
            synchronized (UdpClient.class) {
                if (instance == null) {
                    instance = new UdpClient();
                }
            }
        }
        return instance;
    }
    /**
     * 发送UDP请求.
     */
    public final void sendRequest(int port, String text) {
        try {
            // 字符串加密输出
            trace("========== UDP sending request start ==========");
            trace(TextUtils.isEmpty(text) ? "N/A" : text);
            trace("--------------------------------------------------");
            // getBytes uses the platform default charset, while responses are decoded as UTF-8.
            byte[] encrypt = JNIUtils.encryptText(text.getBytes());
            trace(MiscUtils.toHexString(encrypt));

            // 发送数据
            if (port == 58602) {
                if (!(transport instanceof UdpFramedTransport)) {
                    transport = new UdpFramedTransport(responseCallback);
                }
            }
            else {
                if (!(transport instanceof UdpChunkedTransport)) {
                    transport = new UdpChunkedTransport(responseCallback);
                }
            }

            transport.connectAndSend(port, encrypt);
            trace("========== UDP sending request end ==========");
        }
        catch (Exception ex) {
            // pass
        }
    }

    public interface ResponseCallback extends Callbacks {

        void onReceive(byte[] data);
    }
}
// ====================================================================================================
