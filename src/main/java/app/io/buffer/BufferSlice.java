/*
 * Reads 16-bit values from a ByteBuffer at positions counted from offset and bounded by size.
 */
package app.io.buffer;

import app.ui.view.AppHelper;

import java.nio.ByteBuffer;

public class BufferSlice {
    public ByteBuffer buffer;
    public int offset;
    public int size;
    public int value;

    public BufferSlice() {
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper();
        }
    }

    public final int readShort(int index) {
        // Indexes whose two bytes do not both fit before size return 0 instead of reading the buffer.
        return index < size - 1 ? (int) buffer.getShort(offset + index) : 0;
    }
}
