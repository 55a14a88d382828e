/*
 * A safebox's "wifi-list" reply in AP mode: the hotspots (in the result) with its model
 * and the serial numbers and versions of the safebox (its lock) and its Wi-Fi module.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class SafeboxConfigResponseBean extends APConfigWifiResponseBean {
    @SerializedName("model")
    private String model;
    @SerializedName("lockSn")
    private String lockSerialNum;
    @SerializedName("lockSw")
    private String lockSoftwareVer;
    @SerializedName("lockHw")
    private String lockHardwareVer;
    @SerializedName("wifiSn")
    private String wifiSerialNum;
    @SerializedName("wifiSw")
    private String wifiSoftwareVer;
    @SerializedName("wifiHw")
    private String wifiHardwareVer;

    public String getModel() {
        return model;
    }

    public String getLockSerialNum() {
        return lockSerialNum;
    }

    public String getLockSoftwareVer() {
        return lockSoftwareVer;
    }

    public String getLockHardwareVer() {
        return lockHardwareVer;
    }

    public String getWifiSerialNum() {
        return wifiSerialNum;
    }

    public String getWifiSoftwareVer() {
        return wifiSoftwareVer;
    }

    public String getWifiHardwareVer() {
        return wifiHardwareVer;
    }
}
