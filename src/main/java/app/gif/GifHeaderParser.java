/*
 * Parses a GIF stream's header and walks every block to collect the logical screen size, the
 * global color table and one record per frame: position, size, palette, interlace, disposal,
 * delay, transparency and data offset. Pixel data is never decoded; it is only skipped. All
 * readers consume the one shared buffer in sequence, so block order in the stream drives the call
 * order. header is both the result and the error channel: readByte, readBlock and readColorTable
 * set its status to 1 on failure, and the loops stop once it is non-zero.
 */
package app.gif;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {
    /**
     * This must be set before parseHeader, and every read advances its position.
     */
    public ByteBuffer buffer;
    /**
     * Holds the parse result; a non-zero status means the stream failed to parse.
     */
    public GifHeader header;
    /**
     * 256 bytes hold any data sub-block, because a sub-block's size byte is at most 255.
     */
    public final byte[] block = new byte[256];
    /**
     * Size of the last block read; zero means the block terminator was reached.
     */
    public int blockSize = 0;

    public final boolean hasError() {
        return this.header.status != 0;
    }

    /**
     * When status is already non-zero, the stored header is returned unchanged. Otherwise parsing
     * starts at the buffer's current position.
     */
    public final GifHeader parseHeader() {
        if (this.buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        } else if (hasError()) {
            return this.header;
        } else {
            // The first six bytes are the signature and version. Only the "GIF" prefix is checked,
            // so any version passes.
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                content.append((char) readByte());
            }
            int flag;
            if (content.toString().startsWith("GIF")) {
                // The logical screen width and height follow as two 16-bit values.
                this.header.width = readShort();
                this.header.height = readShort();
                flag = readByte();
                GifHeader gifHeader = this.header;
                boolean hasGlobalColorTable = true;
                // Bit 7 of the packed byte flags a global color table, and bits 0 to 2 give its
                // size as 2^(n+1). For example, n = 7 gives 256 colors and n = 0 gives 2.
                if ((flag & 128) == 0) {
                    hasGlobalColorTable = false;
                }
                gifHeader.globalColorTableFlag = hasGlobalColorTable;
                this.header.globalColorTableSize = (int) Math.pow(2.0d, (double) ((flag & 7) + 1));
                this.header.backgroundColorIndex = readByte();
                // pixel aspect ratio, not used
                readByte();
                if (this.header.globalColorTableFlag && !hasError()) {
                    this.header.globalColorTable = readColorTable(this.header.globalColorTableSize);
                    // The background color is looked up by index in the table just read.
                    if (this.header.globalColorTable != null) {
                        this.header.backgroundColor = this.header.globalColorTable[this.header.backgroundColorIndex];
                    }
                }
            } else {
                this.header.status = 1;
            }
            if (!hasError()) {
                boolean done = false;
                // Each pass reads one block introducer: 0x21 (33) for an extension, 0x2C (44) for
                // an image descriptor or 0x3B (59) for the trailer. Any other byte marks the
                // stream as malformed and ends the loop.
                while (!done && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                    flag = readByte();
                    if (flag != 33) {
                        if (flag != 44) {
                            if (flag != 59) {
                                this.header.status = 1;
                            } else {
                                // trailer
                                done = true;
                            }
                        } else {
                            // image descriptor
                            if (this.header.currentFrame == null) {
                                // Reuses the frame started by a preceding graphic control
                                // extension, and creates a new one only when none exists yet.
                                this.header.currentFrame = new GifFrame();
                            }
                            this.header.currentFrame.left = readShort();
                            this.header.currentFrame.top = readShort();
                            this.header.currentFrame.width = readShort();
                            this.header.currentFrame.height = readShort();
                            int packed = readByte();
                            // In the image packed byte, bit 7 flags a local color table, bit 6
                            // flags interlace, and bits 0 to 2 give the table size as for the
                            // global table.
                            boolean localColorTableFlag = (packed & 128) != 0;
                            int localColorTableSize = (int) Math.pow(2.0d, (double) ((packed & 7) + 1));
                            this.header.currentFrame.interlace = (packed & 64) != 0;
                            if (localColorTableFlag) {
                                this.header.currentFrame.localColorTable = readColorTable(localColorTableSize);
                            } else {
                                this.header.currentFrame.localColorTable = null;
                            }
                            // Records the offset of the code size byte that starts the frame's
                            // image data. The next two calls step over that byte and its
                            // sub-blocks without decoding them.
                            this.header.currentFrame.dataPosition = this.buffer.position();
                            readByte();
                            skip();
                            if (!hasError()) {
                                // A frame is counted and kept only if its data was skipped without
                                // error.
                                this.header.frameCount++;
                                this.header.frames.add(this.header.currentFrame);
                            }
                        }
                    } else {
                        // extension block
                        flag = readByte();
                        // After 0x21 comes the label. Label 1 (plain text) and any unmatched
                        // label, such as 254 (comment), are skipped whole; labels 249 and 255 are
                        // read.
                        if (flag == 1) {
                            skip();
                        } else if (flag == 249) {
                            // graphic control extension
                            this.header.currentFrame = new GifFrame();
                            // Skips the block size byte.
                            readByte();
                            int packed2 = readByte();
                            // The disposal method sits in bits 2 to 4, and 0 (unspecified) is
                            // stored as 1. Bit 0 flags transparency.
                            this.header.currentFrame.disposalMethod = (packed2 & 28) >> 2;
                            if (this.header.currentFrame.disposalMethod == 0) {
                                this.header.currentFrame.disposalMethod = 1;
                            }
                            GifFrame gifFrame = this.header.currentFrame;
                            gifFrame.transparentColorFlag = (packed2 & 1) != 0;
                            // The delay is given in hundredths of a second. Values below 2 become
                            // 10, and the stored value is in milliseconds: for example, 0 gives
                            // 100 ms and 5 gives 50 ms.
                            int delay = readShort();
                            if (delay < 2) {
                                delay = 10;
                            }
                            this.header.currentFrame.delay = delay * 10;
                            this.header.currentFrame.transparentColorIndex = readByte();
                            // Consumes the block terminator.
                            readByte();
                        } else if (flag != 254 && flag == 255) {
                            // application extension
                            readBlock();
                            // The application identifier fills the first 11 bytes of the block
                            // just read.
                            content = new StringBuilder();
                            for (int i = 0; i < 11; i++) {
                                content.append((char) this.block[i]);
                            }
                            if (content.toString().equals("NETSCAPE2.0")) {
                                // Reads the NETSCAPE2.0 sub-blocks until a zero-size terminator or
                                // an error.
                                do {
                                    readBlock();
                                    if (this.block[0] == (byte) 1) {
                                        byte first = this.block[1];
                                        byte second = this.block[2];
                                    }
                                    if (this.blockSize <= 0) {
                                        break;
                                    }
                                } while (!hasError());
                            } else {
                                skip();
                            }
                        } else {
                            skip();
                        }
                    }
                }
                if (this.header.frameCount < 0) {
                    this.header.status = 1;
                }
            }
            return this.header;
        }
    }

    /**
     * Returns the next byte as a value from 0 to 255. On any failure, such as underflow, it sets
     * status to 1 and returns 0, which also stops skip and readBlock.
     */
    public final int readByte() {
        try {
            return this.buffer.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
            return 0;
        }
    }

    /**
     * Reads a size byte and then that many bytes into block. A failed read sets status to 1.
     */
    public final void readBlock() {
        this.blockSize = readByte();
        if (this.blockSize > 0) {
            int offset = 0;
            try {
                // A single bulk get reads the whole remainder, so the loop runs once unless that
                // get throws.
                while (offset < this.blockSize) {
                    int count = this.blockSize - offset;
                    this.buffer.get(this.block, offset, count);
                    offset += count;
                }
            } catch (Exception e) {
                Log.isLoggable("GifHeaderParser", 3);
                this.header.status = 1;
            }
        }
    }

    /**
     * Converts ncolors RGB triples into opaque ARGB ints in a 256-entry table, and entries past
     * ncolors stay 0. If fewer than ncolors × 3 bytes remain, status becomes 1 and null is
     * returned.
     */
    public final int[] readColorTable(int ncolors) {
        int[] tab = null;
        byte[] c = new byte[(ncolors * 3)];
        try {
            this.buffer.get(c);
            tab = new int[256];
            int index = 0;
            for (int i = 0; i < ncolors; i++) {
                int r = c[index++] & 255;
                int g = c[index++] & 255;
                int b = c[index++] & 255;
                // 0xFF000000 (-16777216) sets full alpha. For example, r = 0x12, g = 0x34 and b =
                // 0x56 give 0xFF123456.
                tab[i] = ((r << 16) | -16777216) | (g << 8) | b;
            }
            return tab;
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
            return tab;
        }
    }

    /**
     * Reads two bytes in the buffer's configured byte order.
     */
    public final int readShort() {
        return this.buffer.getShort();
    }

    /**
     * Walks a chain of data sub-blocks: each size byte moves the position forward by that many
     * bytes, capped at the limit, until a zero-size terminator is read. A failed read yields 0 and
     * also ends the walk.
     */
    public final void skip() {
        int blockSize;
        do {
            blockSize = readByte();
            ((Buffer) this.buffer).position(Math.min(this.buffer.position() + blockSize, this.buffer.limit()));
        } while (blockSize > 0);
    }
}
