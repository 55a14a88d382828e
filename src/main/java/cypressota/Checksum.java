/*
 * Checksums of the Cypress bootloader host protocol. A packet checksum covers the packet from its
 * start-of-packet byte through its data: checksum type 0 is the two's complement of the byte sum,
 * type 1 is CRC-16-CCITT. Program-data commands also carry a CRC-32C of the whole block, computed
 * a nibble at a time with CrcTable.
 */
package cypressota;

public final class Checksum {

    public static int compute(int checksumType, int length, byte[] data) {
        if (checksumType == 1) {
            int crc = 0xFFFF;
            for (int i = 0; i < length; i++) {
                crc ^= data[i] & 0xFF;
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
                }
            }
            crc = ~crc & 0xFFFF;
            return ((crc << 8) | (crc >>> 8)) & 0xFFFF;
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return (1 + ~sum) & 0xFFFF;
    }

    /**
     * CRC-32C (reflected polynomial 0x82F63B78) for one nibble of input.
     */
    public static final class CrcTable {
        public static final long[] values = new long[16];

        static {
            for (int i = 0; i < 16; i++) {
                long crc = i;
                for (int bit = 0; bit < 4; bit++) {
                    crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x82F63B78L : crc >>> 1;
                }
                values[i] = crc;
            }
        }
    }
}
