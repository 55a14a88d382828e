/*
 * Parses a reply into a result byte and a control byte, both unsigned and read from a_nOffset and
 * the byte after it. A null array or one under 8 bytes keeps result 1000, a value no unsigned byte
 * can produce.
 */
package com.p2p;

public class MSG_APPT_RESP {

    public final static int MY_LEN = 8;

    private int nResult;
    private int eCtrl;

    {
        nResult = 1000;
        eCtrl = 0;
    }

    public MSG_APPT_RESP() {

    }

    public MSG_APPT_RESP(byte[] a_pData) {
        setData(a_pData, 0);
    }

    public int getCtrl() {
        return eCtrl;
    }

    public int getResult() {
        return nResult;
    }

    public void setData(byte[] a_pData, int a_nOffset) {
        // check data
        if (a_pData == null || a_pData.length < MY_LEN) {

        } else {
            nResult = a_pData[a_nOffset] & 0xff;
            eCtrl = a_pData[a_nOffset + 1] & 0xff;
        }
    }
}
