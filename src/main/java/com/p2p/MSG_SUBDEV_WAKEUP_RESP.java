/*
 * Reads a sub-device wakeup reply whose result is the first byte, unsigned; it stays 127
 * (SUBDEV_INDEX_UNKN) for a null array or when setData is never called.
 */
package com.p2p;

public class MSG_SUBDEV_WAKEUP_RESP {

    public static final int MY_LEN = 4;

    private int nResult;

    {
        nResult = AV_HEAD.SUBDEV_INDEX_UNKN;
    }

    public MSG_SUBDEV_WAKEUP_RESP() {

    }

    public MSG_SUBDEV_WAKEUP_RESP(byte[] data) {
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
