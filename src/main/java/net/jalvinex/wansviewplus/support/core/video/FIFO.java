package net.jalvinex.wansviewplus.support.core.video;

import java.util.LinkedList;

/**
 * A thread-safe first-in first-out queue of byte blocks (audio and video frames, socket data).
 */
public class FIFO {
    private final LinkedList<byte[]> queue = new LinkedList<>();

    /** Appends a copy of the first length bytes of data. */
    public synchronized void addLast(byte[] data, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        queue.addLast(copy);
    }

    /** Takes the oldest block, or null when empty. */
    public synchronized byte[] removeHead() {
        return queue.isEmpty() ? null : queue.removeFirst();
    }

    public synchronized void removeAll() {
        queue.clear();
    }

    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }

    public synchronized int getNum() {
        return queue.size();
    }
}
