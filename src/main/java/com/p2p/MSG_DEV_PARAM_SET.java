/*
 * Holds device capabilities, three supported video sizes plus an audio format, which setData fills
 * from a message of at least 16 bytes. Before parsing, every size is 0 and the audio defaults are
 * 8000 Hz, 16 bits and 1 channel.
 */
package com.p2p;

import androidx.activity.AppUtils;

import java.util.Arrays;

public class MSG_DEV_PARAM_SET {

    public static final int MY_LEN = 32;

    int[] v_arrWidth = new int[3];
    int[] v_arrHeight = new int[3];
    int a_nSampleRate;
    byte a_nDataBit;
    byte a_nChn;

    public MSG_DEV_PARAM_SET() {
        super();
        reset();
    }

    private void reset() {
        Arrays.fill(v_arrWidth, 0);

        Arrays.fill(v_arrHeight, 0);

        a_nSampleRate = 8000;
        a_nDataBit = 16;
        a_nChn = 1;

    }

    public int getAudioChn() {
        return a_nChn;
    }

    public int getAudioDataBit() {
        return a_nDataBit;
    }

    public int getAudioSampleRate() {
        return a_nSampleRate;
    }

    public int getVideoHeightSupport(int index) {
        // Only indexes 0 to 2 exist; any other index returns -1 instead of throwing.
        if (index < 0 || index >= 3) {
            return -1;
        }
        return v_arrHeight[index];
    }

    public int getVideoWidthSupport(int index) {
        if (index < 0 || index >= 3) {
            return -1;
        }
        return v_arrWidth[index];
    }

    public void setData(byte[] data) {
        //check data
        if (data == null || data.length < 16) {

        } else {
            // Resetting first keeps nothing from an earlier message. The layout is widths at
            // offsets 0, 2 and 4, heights at 6, 8 and 10, sample rate at 12, bit depth at 14 and
            // channels at 15. Arrays under 16 bytes skip all of this and keep the old values.
            reset();
            int nOffset = 0;
            for (int i = 0; i < 3; i++) {
                v_arrWidth[i] = AppUtils.readShortLE(nOffset, data) & 0xffff;
                nOffset += 2;
            }
            for (int i = 0; i < 3; i++) {
                v_arrHeight[i] = AppUtils.readShortLE(nOffset, data) & 0xffff;
                nOffset += 2;
            }
            a_nSampleRate = AppUtils.readShortLE(nOffset, data) & 0xffff;
            nOffset += 2;
            a_nDataBit = data[nOffset];
            a_nChn = data[nOffset + 1];
        }

    }
}
