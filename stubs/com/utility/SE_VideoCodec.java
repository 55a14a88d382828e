/*
 * Stand-in for SE_VideoCodec, the device maker's native H.264/H.265 decoder, which no registry
 * serves; not the real library. Decoders can be created and destroyed, but no frame is decoded:
 * SEVideo_Decode2YUV answers -1 with no picture size, so the private player shows no video.
 */
package com.utility;

public class SE_VideoCodec {

    public static int SEVideo_Create(int type, int[] handle) {
        handle[0] = type;
        return 0;
    }

    public static int SEVideo_Destroy(int[] handle) {
        handle[0] = -1;
        return 0;
    }

    public static int SEVideo_Decode2YUV(int handle, byte[] in, int inOffset, int inLen, byte[] out, int outOffset,
                                        int[] outSize, int[] width, int[] height) {
        outSize[0] = 0;
        width[0] = 0;
        height[0] = 0;
        return -1;
    }
}
