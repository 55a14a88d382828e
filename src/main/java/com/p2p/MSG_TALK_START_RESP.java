/*
 * Parses the reply to a talk start into a result and the audio format to use. Result, bit depth
 * and channels come from bytes 0 to 2, codec from offset 4 and sample rate from offset 6; byte 3
 * is never read. Null or under-8-byte arrays keep the defaults of G.711A, 16 bits and one channel
 * at 8000 Hz.
 */
package com.p2p;

import androidx.activity.AppUtils;

public class MSG_TALK_START_RESP {

    public final static int MY_LEN = 8;

    int nResult;
    int nDataBit;
    int nChannel;
    int nCodecType;
    int nSampleRate;

    {
        nResult = 0;
        nDataBit = 16;
        nChannel = 1;
        nCodecType = AV_HEAD.E_CODECID_AUDIO_G711A;
        nSampleRate = 8000;
    }

    public MSG_TALK_START_RESP() {

    }

    public MSG_TALK_START_RESP(byte[] data) {
        // The byte constructor resets first, so an unparsed reply reports result 2, whereas the
        // no-argument constructor leaves result 0.
        reset();
        setData(data);
    }

    private void reset() {
        nResult = 2;
        nDataBit = 16;
        nChannel = 1;
        nCodecType = AV_HEAD.E_CODECID_AUDIO_G711A;
        nSampleRate = 8000;
    }

    public int getChannel() {
        return nChannel;
    }

    public int getCodecType() {
        return nCodecType;
    }

    public int getDataBit() {
        return nDataBit;
    }

    public int getResult() {
        return nResult;
    }

    public int getSampleRate() {
        return nSampleRate;
    }

    public void setData(byte[] data) {
        // check data
        if (data == null || data.length < MY_LEN) {

        } else {
            nResult = data[0] & 0xff;
            nDataBit = data[1] & 0xff;
            nChannel = data[2] & 0xff;
            // Masking to 16 bits keeps codec and sample rate non-negative, at most 65535.
            nCodecType = AppUtils.readShortLE(4, data) & 0xffff;
            nSampleRate = AppUtils.readShortLE(6, data) & 0xffff;
        }
    }

    @Override
    public String toString() {
        return "MSG_TALK_START_RESP{" +
                "nResult=" + nResult +
                ", nDataBit=" + nDataBit +
                ", nChannel=" + nChannel +
                ", nCodecType=" + nCodecType +
                ", nSampleRate=" + nSampleRate +
                '}';
    }
}
