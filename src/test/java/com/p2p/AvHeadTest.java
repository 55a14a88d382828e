/*
 * The 48-byte frame header of the camera's audio/video packets: what the app writes in front of
 * its talk audio is read back field for field, as the camera and the app's own player read it.
 */
package com.p2p;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AvHeadTest {
    @Test
    public void headerWrittenIsTheHeaderRead() {
        AV_HEAD head = new AV_HEAD();
        head.setCodecType(AV_HEAD.E_CODECID_AUDIO_G711A);
        head.setAudioChn(1);
        head.setAudioDataBit(16);
        head.setAudioSampleRate(8000);
        head.setCamIndex(3);
        head.setSize(640);
        head.setTimestamp(0x0123456789ABCDEFL);
        byte[] bytes = head.toBytes();
        assertEquals(AV_HEAD.MY_LEN, bytes.length);

        AV_HEAD read = new AV_HEAD(bytes);
        assertEquals(head.getVerFlag(), read.getVerFlag());
        assertEquals(3, read.getCamIndex());
        assertEquals(AV_HEAD.E_CODECID_AUDIO_G711A, read.getCodeType());
        assertEquals(1, read.getAudioChn());
        assertEquals(16, read.getAudioDataBit());
        assertEquals(8000, read.getAudioSampleRate());
        assertEquals(640, read.getSize());
        assertEquals(0x0123456789ABCDEFL, read.getTimestamp());
        assertEquals(AV_HEAD.SUBDEV_INDEX_UNKN, new AV_HEAD(new AV_HEAD().toBytes()).getCamIndex());
    }

    @Test
    public void videoHeaderFromTheCamera() {
        byte[] bytes = new AV_HEAD().toBytes();
        bytes[6] = (byte) AV_HEAD.E_CODECID_VIDEO_H265;
        // 1920 x 1080: height in the high half, width in the low half, little-endian
        int param = (1080 << 16) | 1920;
        for (int i = 0; i < 4; i++) bytes[8 + i] = (byte) (param >> (8 * i));
        bytes[24] = AV_HEAD.E_VIDEO_FRAME_FLAG_I;
        bytes[25] = 15;
        byte[] id = "CAM-2".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, bytes, 26, id.length);

        AV_HEAD read = new AV_HEAD(bytes);
        assertEquals(AV_HEAD.E_CODECID_VIDEO_H265, read.getCodeType());
        assertEquals(1920, read.getVideoWidth());
        assertEquals(1080, read.getVideoHeigh());
        assertEquals(15, read.getFPSOfVideo());
        assertEquals("CAM-2", read.sSubDevID);
        // a short packet leaves a blank header
        assertEquals(0, new AV_HEAD(new byte[20]).getSize());
    }
}
