/*
 * Holds one 48-byte audio/video frame header. setData, which the byte constructor also runs,
 * parses it from received bytes, and toBytes writes it back out. Both use the same offsets:
 * version flag at 0, codec at 6, the packed sPARAM word at 8, payload size at 12, a 64-bit
 * timestamp at 16, and flag and frame rate at 24 and 25. sPARAM is read through either the audio
 * getters or the video getters, and its setters only OR bits into it.
 */
package com.p2p;

import androidx.activity.AppUtils;

import java.util.Arrays;

import net.jalvinex.wansviewplus.support.tools.WLog;

/**
 * 音视频帧头
 */
public class AV_HEAD {

    /**
     * Size of the header: setData resets on shorter arrays, and toBytes always returns exactly
     * this many bytes.
     */
    public static final int MY_LEN = 48;

    private static final int FIX_AV_VER_FLAG = 842025032;
    private static final int FIX_PB_VER_FLAG = 858802248;

    /**
     * 编码类型
     */
    public static final int E_CODECID_UNKNOWN = 0;                    // 未知类型

    /**
     * 视频编码类型
     */
    public static final int E_CODECID_VIDEO_MJPEG = 1;      // mjpeg
    public static final int E_CODECID_VIDEO_H264 = 2;      // h264
    public static final int E_CODECID_VIDEO_H265 = 3;      // h265

    /**
     * 音频编码类型
     */
    public static final int E_CODECID_AUDIO_ADPCM = 0x0100;  // ADPCM
    public static final int E_CODECID_AUDIO_G726 = 0x0101;   // G.726
    public static final int E_CODECID_AUDIO_G711A = 0x0102;
    public static final int E_CODECID_AUDIO_AAC = 0x0103;

    /**
     * 视频质量的索引
     */
    public static final int E_VQUALITY_UNKNOWN = 0;      // 未知
    public static final int E_VQUALITY_HD = 1;
    public static final int E_VQUALITY_FHD = 5;
    public static final int E_VQUALITY_2K = 6;

    /**
     * I / P / B 帧类型
     */
    public static final int E_VIDEO_FRAME_FLAG_I = 0;
    public static final int E_VIDEO_FRAME_FLAG_P = 1;
    public static final int E_VIDEO_FRAME_FLAG_B = 2;

    /**
     * 子设备索引号未知
     */
    public static final int SUBDEV_INDEX_UNKN = 127;

    /**
     * 校验字
     */
    int nVerFlag;
    /**
     * 子设备索引号
     */
    int nSubDevIDIndex;
    /**
     * 编码类型
     */
    int nCodecType;
    /**
     * 音视频参数
     */
    int sPARAM;
    /**
     * 数据大小
     */
    int nSize;
    /**
     * 时间戳
     */
    long nTimeStamp;
    byte nFlag;
    byte nFPSOfVideo;
    /**
     * 子设备ID
     */
    public String sSubDevID;

    {
        nVerFlag = FIX_AV_VER_FLAG;
        nSubDevIDIndex = SUBDEV_INDEX_UNKN;
        nCodecType = 0;
        sPARAM = 0;
        nSize = 0;
        nTimeStamp = 0;
        nFlag = 0;
        nFPSOfVideo = 0;
        sSubDevID = "";
    }

    public AV_HEAD() {

    }

    public AV_HEAD(byte[] data) {
        setData(data);
    }

    private void reset() {
        nVerFlag = FIX_AV_VER_FLAG;
        nSubDevIDIndex = SUBDEV_INDEX_UNKN;
        nCodecType = 0;
        sPARAM = 0;
        nSize = 0;
        nTimeStamp = 0;
        nFlag = 0;
        nFPSOfVideo = 0;
        sSubDevID = "";
    }

    public int getAudioChn() {
        // Channel count is the top byte of sPARAM, bit depth the next byte and sample rate the low
        // 16 bits, so 0x01101F40 gives 1 channel, 16 bits and 8000 Hz.
        return (sPARAM & 0xff000000) >> 24;
    }

    public int getAudioDataBit() {
        return (sPARAM & 0xff0000) >> 16;
    }

    public int getAudioSampleRate() {
        return (sPARAM & 0x00ffff);
    }

    public int getCamIndex() {
        return nSubDevIDIndex;

    }

    public int getCodeType() {
        return nCodecType;
    }

    public int getFPSOfVideo() {
        return nFPSOfVideo;
    }

    public int getFlag() {
        return nFlag;
    }

    public int getParam() {
        return sPARAM;
    }

    public int getSize() {
        return nSize;
    }

    public long getTimestamp() {
        return nTimeStamp;
    }

    public int getVerFlag() {
        return nVerFlag;
    }

    /**
     * The video packing puts height in the high 16 bits and width in the low 16, so 1920 by 1080
     * is stored as 0x04380780.
     */
    public int getVideoHeigh() {
        return (sPARAM >> 16) & 0xffff;
    }

    public int getVideoWidth() {
        return (sPARAM & 0xffff);
    }

    public void setAudioChn(int a_nChn) {
        // ORs the channel into the top byte without clearing it, so getAudioChn returns the given
        // value only if those bits were zero, as after construction; the other two audio setters
        // behave the same way.
        this.sPARAM = sPARAM | a_nChn << 24;
    }

    public void setAudioDataBit(int a_nDataBit) {
        this.sPARAM = sPARAM | a_nDataBit << 16;
    }

    public void setAudioSampleRate(int a_nSampleRate) {
        this.sPARAM = sPARAM | a_nSampleRate;
    }

    public void setCamIndex(int a_nCamIndex) {
        nSubDevIDIndex = (byte) a_nCamIndex;
    }

    public void setCodecType(int nCodecType) {
        this.nCodecType = nCodecType;
    }

    public void setData(byte[] data) {
        //check data
        if (data == null || data.length < MY_LEN) {
            reset();
            return;
        }
        nVerFlag = AppUtils.readIntLE(0, data);
        nSubDevIDIndex = (data[4] & 0xff);
        nCodecType = (AppUtils.readShortLE(6, data) & 0xffff);
        sPARAM = AppUtils.readIntLE(8, data);
        nSize = AppUtils.readIntLE(12, data);
        WLog.d("Convert", "" + (data[16] & 0xffL) + " " + ((data[17] & 0xffL) << 8) + " " + ((data[18] & 0xffL) << 16) + " " + ((data[19] & 0xffL) << 24) + " " +
                ((data[20] & 0xffL) << 32) + " " + ((data[21] & 0xffL) << 40) + " " + ((data[22] & 0xffL) << 48) + " " + ((data[23] & 0xffL) << 56));
        // Byte 16 is the least significant and byte 23 the most; masking each with 0xffL before
        // shifting stops sign extension, so a byte 0x80 adds 128 instead of a negative value.
        nTimeStamp = (long) (
                (data[16] & 0xffL)
                        | ((data[17] & 0xffL) << 8)
                        | ((data[18] & 0xffL) << 16)
                        | ((data[19] & 0xffL) << 24)
                        | ((data[20] & 0xffL) << 32)
                        | ((data[21] & 0xffL) << 40)
                        | ((data[22] & 0xffL) << 48)
                        | ((data[23] & 0xffL) << 56));
        nFlag = data[24];
        nFPSOfVideo = data[25];
        int i = 26;
        // Scans from offset 26 to the first zero byte or the end of the array: bytes 'A','B','C',0
        // leave i at 29 and give the id ABC.
        for (i = 26; i < data.length; i++) {
            if (data[i] == 0) {
                break;
            }
        }
        // An immediate zero at 26 gives the empty string; otherwise String decodes the bytes with
        // the platform default charset.
        sSubDevID = (i == 26 ? "" : new String(data, 26, i - 26));

    }

    public void setSize(int nSize) {
        this.nSize = nSize;
    }

    public void setTimestamp(long nTimeStamp) {
        this.nTimeStamp = nTimeStamp;
    }

    public byte[] toBytes() {
        // Starts from 48 zero bytes, so every offset not written below, including 26 onward, goes
        // out as zero and sSubDevID is not included.
        byte[] b_phead = new byte[MY_LEN];
        Arrays.fill(b_phead, (byte) 0);
        System.arraycopy(AppUtils.intToBytesLE(nVerFlag), 0, b_phead, 0, 4);
        b_phead[4] = (byte) (nSubDevIDIndex & 0xff);
        byte[] tmpShortData = new byte[2];
        // Codec type goes out low byte first: 0x0102 becomes 0x02 at offset 6 and 0x01 at offset
        // 7.
        tmpShortData[0] = (byte) (((short) nCodecType));
        tmpShortData[1] = (byte) (((short) nCodecType) >>> 8);
        System.arraycopy(tmpShortData, 0, b_phead, 6, 2);
        System.arraycopy(AppUtils.intToBytesLE(sPARAM), 0, b_phead, 8, 4);
        System.arraycopy(AppUtils.intToBytesLE(nSize), 0, b_phead, 12, 4);
        // 时间戳按小端序写入 8 字节
        long time = nTimeStamp;
        byte[] tmpTimeData = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Byte i carries bits 8i to 8i+7, the same order setData reassembles from offsets 16
            // to 23.
            tmpTimeData[i] = (byte) (time >>> (8 * i));
        }
        System.arraycopy(tmpTimeData, 0, b_phead, 16, 8);
        b_phead[24] = (byte) (nFlag & 0xff);
        b_phead[25] = (byte) (nFPSOfVideo & 0xff);
        return b_phead;
    }

}
