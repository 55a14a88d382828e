/*
 * Parses the reply to a video quality change: quality from byte 0 and result from byte 1, both
 * unsigned. Null arrays or ones under 4 bytes keep the defaults, unknown quality and -1000, which
 * no parsed byte can produce, so a default stays distinguishable from a real result.
 */
package com.p2p;

public class  MSG_CHG_VIDEO_QUALITY_RESP {

    public final static int MY_LEN = 4;
    private int eVideoQuality = AV_HEAD.E_VQUALITY_UNKNOWN;    //< 实际码流对应的编号
    private int nResult = -1000;      //< 切换码流的结果

    public MSG_CHG_VIDEO_QUALITY_RESP() {

    }

    public MSG_CHG_VIDEO_QUALITY_RESP(byte[] data) {
        reset();
        setData(data);
    }

    private void reset() {
        eVideoQuality = AV_HEAD.E_VQUALITY_UNKNOWN;
        nResult = -1000;
    }

    public int getResult() {
        return nResult;
    }

    public int getVideoQuality() {
        return eVideoQuality;
    }

    public void setData(byte[] data) {
        //check data
        if (data == null || data.length < MY_LEN) {

        } else {
            eVideoQuality = data[0] & 0xff;
            nResult = data[1] & 0xff;
        }
    }
}
