/*
 * Holds a firmware file's full bytes for an over-the-air update and can trace its header fields as
 * hex. The block fields start at zero and are filled in by the BLE notification handler: blockSize
 * and blockCount from the device's block size report, and blockIndex from each block request.
 */
package app.oad;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.util.MiscUtils;

import java.io.File;
import java.nio.file.Files;

public final class FirmwareImage extends BaseTaskObject {
    /**
     * Number of blocks needed, rounded up: data length divided by blockSize minus 4.
     */
    public int blockCount;
    /**
     * Highest block number the device has requested so far; requests at or below it are skipped.
     */
    public int blockIndex;
    /**
     * Block size reported by the device, including the 4-byte block number prefix.
     */
    public int blockSize;
    public final byte[] data;

    public FirmwareImage(File file) {
        int zero = MiscUtils.zero;
        // Stays empty when the file is absent or reading throws an Exception.
        byte[] bytes = new byte[0];
        if (file.exists()) {
            try {
                bytes = Files.readAllBytes(file.toPath());
            } catch (Exception ignored) {
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        this.data = bytes;
    }

    public final void printHeader() {
        // Fields are read at fixed adjacent offsets, covering bytes 0 to 75.
        trace("# Identification                : %s", MiscUtils.subBytesHex(0, 8, this.data));
        trace("# CRC                           : %s", MiscUtils.subBytesHex(8, 4, this.data));
        trace("# BIM Version                   : %s", MiscUtils.subBytesHex(12, 1, this.data));
        trace("# Image Header Version          : %s", MiscUtils.subBytesHex(13, 1, this.data));
        trace("# Wireless Technology           : %s", MiscUtils.subBytesHex(14, 2, this.data));
        trace("# Image Information             : %s", MiscUtils.subBytesHex(16, 4, this.data));
        trace("# Image Validation              : %s", MiscUtils.subBytesHex(20, 4, this.data));
        trace("# Image Length                  : %s", MiscUtils.subBytesHex(24, 4, this.data));
        trace("# Program Entry Address         : %s", MiscUtils.subBytesHex(28, 4, this.data));
        trace("# Image Software Version        : %s", MiscUtils.subBytesHex(32, 4, this.data));
        trace("# Image End Address             : %s", MiscUtils.subBytesHex(36, 2, this.data));
        trace("# Image Header Length           : %s", MiscUtils.subBytesHex(38, 2, this.data));
        trace("# Boundary Information          : %s", MiscUtils.subBytesHex(40, 24, this.data));
        trace("# Contiguous Image Information  : %s", MiscUtils.subBytesHex(64, 12, this.data));
    }
}
