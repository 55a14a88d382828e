/*
 * A fixed-size byte ring buffer for PCM audio: one thread appends decoded frames, another takes
 * them out in equal blocks. Callers synchronise on their own monitor around every call.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

public class QueueByCustom {
    private static final int CAPACITY = 32000;

    private final byte[] buffer = new byte[CAPACITY];
    private int head;
    private int length;

    /**
     * Free space in bytes.
     */
    public int QueueLeft() {
        return CAPACITY - length;
    }

    /**
     * Bytes waiting to be taken.
     */
    public int GetQueueLength() {
        return length;
    }

    /**
     * Appends the first len bytes of data; returns false and appends nothing when they don't fit.
     */
    public boolean EnQueue(byte[] data, int len) {
        if (len > QueueLeft()) {
            return false;
        }
        int tail = (head + length) % CAPACITY;
        for (int i = 0; i < len; i++) {
            buffer[(tail + i) % CAPACITY] = data[i];
        }
        length += len;
        return true;
    }

    /**
     * Takes the next len bytes out of the queue, or returns null when fewer are waiting.
     */
    public byte[] PopQueue(int len) {
        if (len > length) {
            return null;
        }
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = buffer[(head + i) % CAPACITY];
        }
        head = (head + len) % CAPACITY;
        length -= len;
        return out;
    }
}
