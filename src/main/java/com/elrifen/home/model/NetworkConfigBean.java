/*
 * A device's network settings as the cloud reports them: the hotspot it joined, its signal, and
 * its IP and MAC addresses.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetworkConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("ssid")
    private String ssid;
    @SerializedName("signal")
    private int wifiSignal;
    @SerializedName("ip")
    private String ip;
    @SerializedName("mac")
    private String mac;

    public String getSsid() {
        return ssid;
    }

    public int getWifiSignal() {
        return wifiSignal;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }
}
