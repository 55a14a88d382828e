/*
 * Runs a TCP text client: connect opens the socket on a new thread, then starts a reader thread
 * and two writer threads that share the socket, its streams and the isAlive flag. Outgoing strings
 * and byte arrays go into blocking queues that the writer threads drain in order. The reader
 * thread collects incoming characters into a 16K buffer until a read chunk ends with '=', then
 * hands the whole message to the listener's onReceive and to every registered receiver. End of
 * stream makes the reader disconnect and report onDisconnected; disconnect clears the flag first
 * and then closes everything, which is what makes the threads leave their loops.
 */
package net.jalvinex.wansviewplus.support.utils.socket;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.jalvinex.wansviewplus.support.tools.WLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class SocketClient {

    private static final String TAG = "SocketClient";

    private Socket socket;
    private OutputStream out;
    private BufferedReader reader;
    private BufferedWriter writer;
    private ReaderThread readerThread;
    private WriterThread writerThread;
    private ByteWriterThread byteWriterThread;
    /**
     * Unbounded, so offers never fail; strings sent before connect wait here and are written once
     * the writer thread starts.
     */
    private LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<byte[]> byteQueue = new LinkedBlockingQueue<>();
    /**
     * Loop condition of every worker thread; set true only after the streams are open and set
     * false first in disconnect.
     */
    private volatile boolean isAlive = false;

    public interface SocketClientListener{
        void onConnectSuccess();
        void onFail();
        void onDisconnected();
        void onReceive(final String response);
    }
    private SocketClientListener socketClientListener;
    /**
     * Emptied on every disconnect, including the one done on reconnect, so receivers must be
     * registered again after each connection.
     */
    private List<ISocketReceiver> receivers = new CopyOnWriteArrayList<>();

    private void trace(String msg, Object... arg) {
    }

    private void trace(String msg) {
        WLog.i(TAG, msg);
    }

    /**
     * The string is written exactly as given, with no delimiter added, so framing is up to the
     * caller.
     */
    public void send(String msg){
        queue.offer(msg);
    }

    public void send(byte[] bytes){
        byteQueue.add(bytes);
    }

    public SocketClient(SocketClientListener socketClientListener) {
        this.socketClientListener = socketClientListener;
    }

    /**
     * Runs on the thread created by connect, so listener callbacks arrive on that background
     * thread, not the caller's.
     */
    private void connectInternal(String ip, int port) {
        if (isAlive) {
            disconnect();
            WLog.i("disconnect--disconnect");
        }
        try {
            // Blocks until connected; any failure here or while opening the streams goes to
            // onFail, and no worker threads are started.
            socket = new Socket(ip, port);
            socket.setKeepAlive(true);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            out = socket.getOutputStream();
            // Must be set before the threads start, or their loops would see false and exit at
            // once.
            isAlive = true;
            readerThread = new ReaderThread();
            readerThread.start();
            writerThread = new WriterThread();
            writerThread.start();
            byteWriterThread = new ByteWriterThread();
            byteWriterThread.start();

            socketClientListener.onConnectSuccess();
        } catch (Exception e) {
            socketClientListener.onFail();
        }

    }

    /**
     * Disconnects before notifying, so the listener sees isAlive already false and the threads
     * stopping.
     */
    private void onInterrupted(){
        disconnect();
        if(socketClientListener != null){
            socketClientListener.onDisconnected();
        }
    }

    public void connect(final String ip, final int port) {
        // Returns at once; the outcome is reported only through onConnectSuccess or onFail.
        new Thread(() -> connectInternal(ip, port)).start();
    }

    public void disconnect() {
        WLog.w(TAG, "关闭socketClient");
        // Cleared before the threads are interrupted so that, once woken, they see false and leave
        // their loops.
        isAlive = false;
        queue.clear();
        receivers.clear();
        // Interrupt only ends the reader during its initial sleep; a reader blocked in read is
        // released when the reader and socket are closed below, after which its loop condition
        // fails.
        if (readerThread != null && readerThread.isAlive()) {
            readerThread.interrupt();
            readerThread = null;
        }

        if (writerThread != null && writerThread.isAlive()) {
            // Interrupting wakes the writer from queue.take; the InterruptedException is caught
            // and the loop then sees isAlive false.
            writerThread.interrupt();
            writerThread = null;
        }

        if (byteWriterThread != null && byteWriterThread.isAlive()) {
            byteWriterThread.interrupt();
            byteWriterThread = null;
        }

        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
            } finally {
                writer = null;
            }
        }

        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
            }
        }

        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
            } finally {
                reader = null;
            }
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            } finally {
                socket = null;
            }
        }

    }

    /**
     * The contains check keeps each receiver (by equals) in the list at most once.
     */
    public void registReceiver(ISocketReceiver receiver){
        if(!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregistReceiver(ISocketReceiver receiver){
        receivers.remove(receiver);
    }

    public class ReaderThread extends Thread {

        @Override
        public void run() {
            try {
                trace("### ReaderThread running ...");
                // An interrupt during this pause ends the thread through the outer catch.
                Thread.sleep(1000);
                int nSize;
                StringBuilder sb_result = new StringBuilder();
                // Holds the message being assembled, at most 16384 chars; bufferLen counts the
                // filled part.
                char buffer[] = new char[16 * 1024];
                int bufferLen = 0;
                // Stays true while the rest of an oversized message is being thrown away.
                boolean overflow = false;
                while (isAlive && socket != null && reader != null) {
                    // An IOException from read after disconnect just ends the loop; any other one
                    // disconnects and is reported through onInterrupted.
                    try {
                        trace("### ReaderThread reading ...");

                        char[] data = new char[1024 * 16];
                        nSize = reader.read(data);

                        if (nSize > 0) {
                            trace("### ========== Read data start ==========");
                            trace(new StringBuilder().append(data).toString().trim());
                            trace("### ========== Read data end ==========");

                            // Example: bufferLen 10000 plus nSize 8000 is 18000 > 16384, so the
                            // buffer and this chunk are dropped; if the chunk did not end with
                            // '=', overflow stays true and later chunks are dropped until one ends
                            // with '=', and the next chunk then starts a new message.
                            if (overflow || bufferLen + nSize > buffer.length) {
                                // message does not fit into the buffer, drop it up to its terminator
                                trace("### Recived data exceeds buffer size, discarding ...");
                                overflow = data[nSize - 1] != '=';
                                Arrays.fill(buffer, (char) 0x00);
                                bufferLen = 0;
                                continue;
                            }

                            // Appends the chunk right after the chars already collected.
                            System.arraycopy(data, 0, buffer, bufferLen, nSize);
                            bufferLen += nSize;

                            // a message is complete once the received data ends with '='
                            if (data[nSize - 1] != '=') {
                                trace("### Recived data is not ended, continue to reading ...");
                                continue;
                            } else {
                                trace("### Recived data is ended, parsing ...");

                                if (socketClientListener != null) {
                                    sb_result.delete(0, sb_result.length());
                                    // Appends all 16384 chars; the unused tail is NUL from the
                                    // earlier fill, and trim() strips it, so "abc=" plus zeros is
                                    // delivered as "abc=", terminator kept.
                                    socketClientListener.onReceive(sb_result.append(buffer).toString().trim());
                                }
                                for (ISocketReceiver receiver : receivers) {
                                    receiver.onReceive(SocketClient.this, new String(buffer, 0, bufferLen).trim());
                                }

                                //
                                // reset
                                //
                                Arrays.fill(buffer, (char) 0x00);
                                bufferLen = 0;
                            }

                        }
                        // -1 means the peer closed the stream; onInterrupted sets isAlive false,
                        // so this is the last pass of the loop.
                        if(nSize == -1){
                            trace("### ReaderThread reading failed!");
                            onInterrupted();
                        }
                    } catch (IOException e1) {
                        if (isAlive) {
                            onInterrupted();
                        }
                    }
                }
            } catch (InterruptedException e1) {
            }
        }

    }

    public class WriterThread extends Thread {

        @Override
        public void run() {
            while (isAlive) {
                String data = "";
                try {
                    if(socket != null){
                        // Blocks until a string is queued; an interrupt from disconnect lands in
                        // the catch below.
                        data = queue.take();
                    }
                    // Flushing after every message pushes it out right away; on an IOException
                    // that message is lost and the loop moves on to the next one.
                    BufferedWriter w = writer;
                    if (w != null) {
                        w.write(data);
                        w.flush();
                    }
                } catch (InterruptedException e) {
                }catch (IOException e){

                }
            }
        }
    }

    public class ByteWriterThread extends Thread {
        @Override
        public void run() {
            while (isAlive) {
                byte[] data;
                try {
                    // Takes byte arrays queued by send(byte[]) in order and writes each to out
                    // with a flush.
                    data = byteQueue.take();
                    out.write(data);
                    out.flush();
                    WLog.i("---length : " + data.length);
                } catch (InterruptedException e) {
                } catch (IOException e) {

                }
            }
        }
    }

}
