/*
 * Stand-in for SE_MP4, the device maker's native MP4 muxer (recording and TS to MP4), which no
 * registry serves; not the real library. Every call answers -1, so no recording file is opened
 * and no download is converted.
 */
package com.utility;

public class SE_MP4 {

    public static int SEMP4_Open(int[] handle, String path, int flag1, int flag2, int videoType, int sampleRate,
                                 int channels, int audioType, int rotate) {
        handle[0] = -1;
        return -1;
    }

    public static int SEMP4_Close(int[] handle) {
        handle[0] = -1;
        return 0;
    }

    public static int SEMP4_AddVideoFrame(int handle, byte[] buf, int offset, int size, long timestamp, int keyFrame) {
        return -1;
    }

    public static int SEMP4_AppendAACHead(int handle, byte[] out, int sampleRate, byte[] in, int offset, int size) {
        return -1;
    }

    public static int SEMP4_AddAudioFrame(int handle, byte[] buf, int offset, int size, long timestamp) {
        return -1;
    }

    public static int TS2MP4(String tsPaths, int flag, int audioType, int sampleRate, int channels, String mp4Path,
                             int rotate) {
        return -1;
    }
}
