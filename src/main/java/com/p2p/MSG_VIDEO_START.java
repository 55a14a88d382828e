package com.p2p;

import androidx.activity.AppUtils;

import java.util.Arrays;

/**
 * Builds a video start request: the stream (quality) asked for, as a little-endian int at offset
 * 0 of an 8-byte message.
 */
public class MSG_VIDEO_START {

    public static final int MY_LEN = 8;

    public static byte[] getBytes(int nStreamType) {
        byte[] tmpData = new byte[MY_LEN];
        Arrays.fill(tmpData, (byte) 0);
        System.arraycopy(AppUtils.intToBytesLE(nStreamType), 0, tmpData, 0, 4);
        return tmpData;
    }
}
