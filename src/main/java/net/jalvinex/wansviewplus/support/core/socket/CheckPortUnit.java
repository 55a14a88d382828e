package net.jalvinex.wansviewplus.support.core.socket;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.support.tools.WLog;

public class CheckPortUnit {

    private static final String TAG = "CheckPortUnit";

    public interface checkPortCallback {

        void result(List<Integer> portNumbers);

    }

    /**
     * Returns at once; the callback later runs on the new worker thread, not on the caller's
     * thread.
     */
    public void check(final checkPortCallback callback) {
        final List<Integer> portNumbers = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // start 9500 end 65535
                CheckPortUnit.checkPorts(portNumbers, callback);
            }
        }).start();
    }

    /**
     * 扫描本机端口，收集无法连接的端口
     *
     * @param portNumbers 收集到的端口号
     */
    public static void checkPorts(List<Integer> portNumbers, checkPortCallback callback) {
        scanPorts(portNumbers, callback);
    }

    /**
     * 扫描本机端口，收集无法连接的端口，收集超过50个后停止
     *
     * @param portNumbers 收集到的端口号
     */
    private static void scanPorts(List<Integer> portNumbers, checkPortCallback callback) {

        // Any exception from a blocking connect adds that port to the list; the loop stops on an
        // exception that arrives when more than 50 ports are already stored, so at most 51 are
        // reported.
        for (int i = 9500; i < 65536; i++) {
            try {
                Socket s = new Socket("127.0.0.1", i);
                s.setSoTimeout(100);
                s.close();
            } catch (Exception e) {
                if (portNumbers.size() > 50) {
                    break;
                }
                WLog.d(TAG, "port:" + i);
                portNumbers.add(i);

                WLog.d(e.toString());
            }
        }
        // The callback receives the list as collected, which is empty when every probed port
        // accepted a connection.
        callback.result(portNumbers);
    }

}
