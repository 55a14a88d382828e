/*
 * Stand-in for SE_MP4, the device maker's native MP4 muxer (recording and TS to MP4), which no
 * registry serves; not the real library. A recording's file is made at the path it is opened with,
 * but no frame is muxed into it (frames answer -1), so it stays empty. TS2MP4 does no muxing: it
 * joins the listed segment files, in order, into the output file (so a download runs to its end),
 * answering 0, or -1 when there is no segment or a file cannot be read or written.
 */
package com.utility;

public class SE_MP4 {

    public static int SEMP4_Open(int[] handle, String path, int flag1, int flag2, int videoType, int sampleRate,
                                 int channels, int audioType, int rotate) {
        try {
            new java.io.FileOutputStream(path).close();
            handle[0] = 0;
            return 0;
        } catch (java.io.IOException e) {
            handle[0] = -1;
            return -1;
        }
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
        if (tsPaths == null || tsPaths.isEmpty()) {
            return -1;
        }
        try (java.io.OutputStream out = new java.io.FileOutputStream(mp4Path)) {
            for (String path : tsPaths.split(",")) {
                java.nio.file.Files.copy(java.nio.file.Paths.get(path), out);
            }
            return 0;
        } catch (java.io.IOException e) {
            return -1;
        }
    }
}
