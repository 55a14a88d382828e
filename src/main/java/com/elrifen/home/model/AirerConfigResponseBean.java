/*
 * An airer rack's "wifi-list" reply in AP mode: the hotspots (in the result) with its model
 * and the serial numbers and versions of the rack and its Wi-Fi module.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class AirerConfigResponseBean extends APConfigWifiResponseBean {
    @SerializedName("model")
    private String model;
    @SerializedName("rackSn")
    private String rackSerialNum;
    @SerializedName("rackSw")
    private String rackSoftwareVer;
    @SerializedName("rackHw")
    private String rackHardwareVer;
    @SerializedName("wifiSn")
    private String wifiSerialNum;
    @SerializedName("wifiSw")
    private String wifiSoftwareVer;
    @SerializedName("wifiHw")
    private String wifiHardwareVer;

    public String getModel() {
        return model;
    }

    public String getRackSerialNum() {
        return rackSerialNum;
    }

    public String getRackSoftwareVer() {
        return rackSoftwareVer;
    }

    public String getRackHardwareVer() {
        return rackHardwareVer;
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
