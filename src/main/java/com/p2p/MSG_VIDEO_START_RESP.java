/*
 * Parses a video start reply: result and channel are the unsigned bytes at 0 and 1, codec comes
 * from offset 2 and a packed size word from offset 4. Arrays under 12 bytes keep result 1000,
 * outside the 0 to 255 a parsed byte yields.
 */
package com.p2p;

import androidx.activity.AppUtils;

public class MSG_VIDEO_START_RESP {

    public final static int MY_LEN = 12;

    int nResult;
    int nChannel;
    int nCodecType;
    int sPARAM;

    {
        nResult = 1000;
        nChannel = 0;
        nCodecType = 0;
        sPARAM = 0;
    }

    public MSG_VIDEO_START_RESP() {

    }

    public MSG_VIDEO_START_RESP(byte[] data) {
        reset();
        setData(data);
    }

    private void reset() {
        nResult = 1000;
        nChannel = 0;
        nCodecType = 0;
        sPARAM = 0;
    }

    public int getChannel() {
        return nChannel;
    }

    public int getResult() {
        return nResult;
    }

    /**
     * This word holds height in the low 16 bits and width in the high 16, the reverse of the
     * packing AV_HEAD reads from its sPARAM.
     */
    public int getVideoHeigh() {
        return (sPARAM) & 0xffff;
    }

    public int getVideoWidth() {
        return (sPARAM >> 16) & 0xffff;

    }

    public void setData(byte[] data) {
        //check data
        if (data == null || data.length < MY_LEN) {

        } else {
            nResult = data[0] & 0xff;
            nChannel = data[1] & 0xff;
            nCodecType = AppUtils.readShortLE(2, data) & 0xffff;
            sPARAM = AppUtils.readIntLE(4, data);
        }
    }
}
