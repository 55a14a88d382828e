/*
 * Stand-in for SE_AudioCodec, the device maker's native audio codec (G.711/AAC) library, which no
 * registry serves; not the real library. Codecs can be created and destroyed, but nothing is
 * decoded or encoded: those calls answer -1, so the player plays no sound and sends no voice.
 */
package com.utility;

public class SE_AudioCodec {

    public static int SEAudio_GetSdkVer(byte[] buf, int len) {
        return 0;
    }

    public static int SEAudio_Create(short type, int[] handle) {
        handle[0] = type;
        return 0;
    }

    public static int SEAudio_Destroy(int[] handle) {
        handle[0] = -1;
        return 0;
    }

    public static int SEAudio_Decode2(int handle, int flag, int sampleRate, byte[] in, int inOffset, int inLen,
                                      byte[] out, int outOffset, int[] inOutLen) {
        inOutLen[0] = 0;
        return -1;
    }

    public static int SEAudio_Encode(int handle, byte[] in, int inLen, byte[] out, int[] outLen) {
        outLen[0] = 0;
        return -1;
    }
}
