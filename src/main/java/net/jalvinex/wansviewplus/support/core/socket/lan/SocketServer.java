/*
 * Relays bytes between a local TCP client and a P2P device. The server listens on a port supplied
 * by the camera channel helper. For each accepted connection it starts a ReadThread, which
 * forwards what the client sends to the device with AppAPI.APP_send. It also starts a WriteThread,
 * which drains writerFifo onto the socket; sendRtspDataWithData fills that queue. All threads
 * share the isAlive flag, and stopService clears it. startService blocks in its accept loop, so it
 * must run on its own thread.
 */
package net.jalvinex.wansviewplus.support.core.socket.lan;

import com.p2p.AppAPI;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.video.FIFO;
import net.jalvinex.wansviewplus.support.tools.WLog;

public class SocketServer {
    private static final String TAG = "SocketServer";
    private ServerSocket serverSocket;
    private FIFO writerFifo;
    private final int BUFFER_SIZE = 262144;
    private WriteThread writerThread;
    private ReadThread readerThread;
    private volatile boolean isAlive = false;
    private String deviceId;
    private int port;

    public SocketServer(String deviceId) {
        this.serverSocket = null;
        this.writerFifo = new FIFO();
        try {
            this.deviceId = deviceId;
            port = MainApplication.getApplication().getCameraChannelHelper().getPort();
            InetAddress localHost = InetAddress.getLocalHost();
            WLog.d(TAG, "local host:" + localHost + "\tport:" + port);
            // The listener binds to the local host address with a backlog of 50. If binding fails,
            // serverSocket stays null and startService tries again.
            this.serverSocket = new ServerSocket(port, 50, localHost);
        } catch (IOException e) {
        }
    }

    public int getPort() {
        return port;
    }

    /**
     * Data is only queued here; the running WriteThread sends it later.
     */
    public void sendRtspDataWithData(byte[] data, int length) {
        writerFifo.addLast(data,length);
    }

    public void startService() {
        try {
            WLog.d(TAG, "waiting...");
            while (true) {
                // A listener left null by a failed bind in the constructor is created here, with
                // the port read again.
                if (serverSocket == null) {
                    port = MainApplication.getApplication().getCameraChannelHelper().getPort();
                    InetAddress localHost = InetAddress.getLocalHost();
                    WLog.d(TAG, "local host:" + localHost + "\tport:" + port);
                    this.serverSocket = new ServerSocket(port, 50, localHost);
                }
                // accept blocks until a client connects. When stopService closes the listener,
                // accept throws, and the catch ends the loop.
                Socket accept = serverSocket.accept();
                WLog.d(TAG, "connect to" + accept.getInetAddress() + ":" + accept.getLocalPort());
                WriteThread previous = writerThread;
                if (previous != null) {
                    try {
                        previous.socket.close();
                        previous.join();
                    } catch (IOException | InterruptedException e) {
                    }
                }
                isAlive = true;
                // Each connection replaces the stored thread pair, so these fields refer only to
                // the latest client.
                readerThread = new ReadThread(accept);
                readerThread.start();
                writerThread = new WriteThread(accept);
                writerThread.start();
            }
        } catch (IOException e) {
        }
    }

    public void stopService(){
        WLog.w(TAG,"关闭socketClient");
        isAlive = false;
        if(writerFifo != null){
            // Queued data that has not been sent yet is discarded.
            writerFifo.removeAll();
        }
        if(serverSocket != null){
            try {
                serverSocket.close();
            } catch (IOException e) {
            }finally {
                serverSocket = null;
            }
        }
        if (readerThread != null && readerThread.isAlive()){
            // The interrupt wakes a sleeping writer. Both threads then stop when their loop sees
            // isAlive as false.
            readerThread.interrupt();
            readerThread = null;
        }
        if (writerThread != null && writerThread.isAlive()){
            writerThread.interrupt();
            writerThread = null;
        }
    }

    public class WriteThread extends Thread {
        Socket socket;

        public WriteThread(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            DataOutputStream writer = null;
            try {
                writer = new DataOutputStream(socket.getOutputStream());
                while (isAlive && !socket.isClosed()) {
                    if (writerFifo.isEmpty()) {
                        try {
                            // An empty queue is polled every 8 ms.
                            Thread.sleep(8);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        // removeHead can return null, so the result is checked before writing.
                        byte[] data = writerFifo.removeHead();
                        if(data != null){
                            WLog.d(TAG, "SN:" + deviceId + "\twrite to client:" + data.length);
                            writer.write(data);
                            // Flushing each chunk sends it at once instead of holding it in a
                            // buffer.
                            writer.flush();
                        }
                    }
                }
            } catch (IOException ex) {
            }finally {
                try {
                    if(writer != null){
                        writer.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    public class ReadThread extends Thread {
        Socket socket;

        public ReadThread(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            DataInputStream reader = null;
            try {
                reader = new DataInputStream(socket.getInputStream());
                while (isAlive) {
                    // Each pass allocates a new buffer and reads up to BUFFER_SIZE (262144) bytes
                    // into it.
                    byte[] readBuffer = new byte[BUFFER_SIZE + 1];
                    int numberRead = reader.read(readBuffer, 0, BUFFER_SIZE);
                    WLog.d(TAG, "SN:" + deviceId + "\tread from client:" + numberRead);
                    // Only positive counts are forwarded, so a zero count or an end-of-stream -1
                    // sends nothing to the device.
                    if (numberRead > 0)
                        AppAPI.APP_send(deviceId, null, 0, readBuffer, numberRead, 0);
                    if (numberRead < 0)
                        break;
                }
            } catch (IOException ex) {

            }finally {
                try {
                    if(reader != null){
                        reader.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }
}
