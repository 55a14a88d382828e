/*
 * Decodes a connection-state message that must be exactly 56 bytes: status from offset 0, compared
 * against AppAPI.E_CONN_STATUS values, and mode from byte 4. Any other length leaves the status at
 * E_CONN_STATUS_UNKNOWN and the mode at 0, which equals E_CONN_MODE_UNKNOWN.
 */
package com.p2p;

import androidx.activity.AppUtils;

public class MSG_CONNECT_STATE {

    public static final int MY_LEN = 56;
    public static final int E_CONN_MODE_UNKNOWN = 0;
    public static final int E_CONN_MODE_P2P = 1;
    public static final int E_CONN_MODE_RLY = 2;

    private int eConnectStatus;      //< 设备连接状态
    private byte nConnMode;

    {
        eConnectStatus = AppAPI.E_CONN_STATUS_UNKNOWN;
    }

    public MSG_CONNECT_STATE(byte[] data) {
        //check data
        if (data == null || MY_LEN != data.length) {

        } else {
            eConnectStatus = AppUtils.readIntLE(0, data);

            nConnMode = data[4];
        }
    }

    public int getConnMode() {
        return nConnMode;
    }

    public int getConnectStatus() {
        return eConnectStatus;
    }
}
