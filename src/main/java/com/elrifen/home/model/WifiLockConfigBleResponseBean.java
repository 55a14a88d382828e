/*
 * A Wi-Fi lock's reply, in AP mode, to a relayed BLE frame: the BLE reply plus the lock's
 * encrypted payload, hex-encoded as text.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;

public class WifiLockConfigBleResponseBean extends APConfigBleResponseBean {
    @SerializedName("data")
    private String payload;

    public WifiLockConfigBleResponseBean(AlfredError error) {
        super(error);
    }

    /**
     * Null when the reply carries no payload.
     */
    public byte[] getEncrypted() {
        return payload == null ? null : MiscUtils.hexToBytes(payload);
    }
}
