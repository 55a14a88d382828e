/*
 * One data row of a .cyacd2 firmware file: the 4-byte flash address (as sent in the packet) and
 * the row's data.
 */
package cypressota;

public final class ImageBlock {
    public final byte[] address;
    public final byte[] data;

    public ImageBlock(byte[] address, byte[] data) {
        this.address = address;
        this.data = data;
    }
}
