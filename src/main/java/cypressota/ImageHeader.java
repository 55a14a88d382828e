/*
 * The header line of a .cyacd2 firmware file: file version, silicon ID and revision, the packet
 * checksum type, the application ID and the product ID, in that byte order.
 */
package cypressota;

public final class ImageHeader {
    public byte fileVersion;
    public final byte[] siliconId = new byte[4];
    public byte siliconRev;
    public byte checksumType;
    public byte appId;
    public final byte[] productId = new byte[4];

    public ImageHeader(byte[] bytes) {
        fileVersion = bytes[0];
        System.arraycopy(bytes, 1, siliconId, 0, 4);
        siliconRev = bytes[5];
        checksumType = bytes[6];
        appId = bytes[7];
        System.arraycopy(bytes, 8, productId, 0, 4);
    }
}
