package com.p2p;

import androidx.activity.AppUtils;

import java.util.Arrays;

/**
 * Builds a video quality change request: the new quality as a little-endian int at offset 0 of
 * an 8-byte message.
 */
public class MSG_CHG_VIDEO_QUALITY_REQ {

    public static final int MY_LEN = 8;

    public static byte[] getBytes(int nQuality) {
        byte[] tmpData = new byte[MY_LEN];
        Arrays.fill(tmpData, (byte) 0);
        System.arraycopy(AppUtils.intToBytesLE(nQuality), 0, tmpData, 0, 4);
        return tmpData;
    }
}
