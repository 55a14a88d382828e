/*
 * Checks whether a host accepts TCP connections on a port. connect opens a new socket on a
 * background thread, tries ip:port with a one-second limit and reports the outcome through the
 * callback. disconnected closes that socket.
 */
package net.jalvinex.wansviewplus.support.core.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.jalvinex.wansviewplus.support.tools.WLog;

public class LanDetectionUnit {

    private static final String TAG = "LanDetectionUnit";

    private Socket socket;
    private int socketTimeout = 1000;

    public void connect(final String ip, final String port, final LanDetectionCallback callback){
        final Socket socket = new Socket();
        this.socket = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WLog.d(TAG,"address:"+ip+":"+port);
                    // socketTimeout is in milliseconds, so a host that does not answer within 1000
                    // ms ends in the catch block and fail.
                    socket.connect(new InetSocketAddress(ip, Integer.valueOf(port)),socketTimeout);
                    // Both callback methods run on the worker thread, not on the thread that
                    // called connect.
                    callback.success();
                } catch (IOException e) {
                    WLog.d(TAG,e.getMessage());
                    callback.fail();
                }
            }
        }).start();
    }

    public void disconnected(){
        if(socket != null){
            try {
                socket.close();
            } catch (IOException e) {
            }finally {
                // Clearing the field makes a second call to disconnected do nothing.
                socket = null;
            }
        }
    }

    public interface LanDetectionCallback{
        void success();
        void fail();
    }
}
