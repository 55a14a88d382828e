/*
 * Reads a device ID from a BLE advertisement: the manufacturer-specific record of the maker's
 * company ID (2074) carries it as ASCII text after the two ID bytes.
 */
package com.elrifen.home.model;

import java.nio.charset.StandardCharsets;

public class BleBridgeScanResult {
    private static final int MANUFACTURER_ID = 2074;
    private static final int TYPE_MANUFACTURER_DATA = 0xFF;

    private final String deviceID;

    public BleBridgeScanResult(byte[] scanRecord) {
        this.deviceID = parseDeviceID(scanRecord);
    }

    /**
     * Empty when the advertisement has no such record.
     */
    public String getDeviceID() {
        return deviceID;
    }

    private static String parseDeviceID(byte[] scanRecord) {
        if (scanRecord == null) {
            return "";
        }
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos] & 0xff;
            if (length == 0 || pos + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[pos + 1] & 0xff;
            if (type == TYPE_MANUFACTURER_DATA && length >= 3) {
                int company = (scanRecord[pos + 2] & 0xff) | ((scanRecord[pos + 3] & 0xff) << 8);
                if (company == MANUFACTURER_ID) {
                    return new String(scanRecord, pos + 4, length - 3, StandardCharsets.US_ASCII).trim();
                }
            }
            pos += length + 1;
        }
        return "";
    }
}
