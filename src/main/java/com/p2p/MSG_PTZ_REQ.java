package com.p2p;

import androidx.activity.AppUtils;

import java.util.Arrays;

/**
 * Builds a pan/tilt request: the command at offset 0 and the speed at offset 4, both
 * little-endian ints, in an 8-byte message.
 */
public class MSG_PTZ_REQ {

    public static final int MY_LEN = 8;

    public static byte[] getBytes(int nCmd, int nSpeed) {
        byte[] tmpData = new byte[MY_LEN];
        Arrays.fill(tmpData, (byte) 0);
        System.arraycopy(AppUtils.intToBytesLE(nCmd), 0, tmpData, 0, 4);
        System.arraycopy(AppUtils.intToBytesLE(nSpeed), 0, tmpData, 4, 4);
        return tmpData;
    }
}
