/*
 * Builds a 32-byte wakeup request from a 16-byte block followed by start and end values; any other
 * input length, or null, returns null.
 */
package com.p2p;

import androidx.activity.AppUtils;

import java.util.Arrays;

public class MSG_SUBDEV_WAKEUP {

    public static final int MY_LEN = 32;

    public static byte[] getBytes(byte[] data, long start, long end) {
        if (data == null || data.length != (MY_LEN / 2)) {
            return null;
        } else {
            byte[] tmpData = new byte[MY_LEN];
            Arrays.fill(tmpData, (byte) 0);
            System.arraycopy(data, 0, tmpData, 0, data.length);
            // start and end are narrowed to int first, so only their low 32 bits reach offsets 16
            // and 20, while bytes 24 to 31 stay zero.
            System.arraycopy(AppUtils.intToBytesLE((int) start), 0, tmpData, 16, 4);
            System.arraycopy(AppUtils.intToBytesLE((int) end), 0, tmpData, 20, 4);
            return tmpData;
        }

    }

}
