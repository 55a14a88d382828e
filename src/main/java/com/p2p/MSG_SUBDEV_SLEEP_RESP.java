/*
 * Reads a sub-device sleep reply whose result is the first byte, unsigned; it stays 127
 * (SUBDEV_INDEX_UNKN) for a null array or when setData is never called.
 */
package com.p2p;

public class MSG_SUBDEV_SLEEP_RESP {

    public final static int MY_LEN = 4;

    private int nResult;

    {
        nResult = AV_HEAD.SUBDEV_INDEX_UNKN;
    }

    public MSG_SUBDEV_SLEEP_RESP() {

    }

    public MSG_SUBDEV_SLEEP_RESP(byte[] data) {
        setData(data);
    }

    public int getResult() {
        return nResult;
    }

    public void setData(byte[] data) {
        if (data != null) {
            nResult = data[0] & 0xff;
        }
    }
}
