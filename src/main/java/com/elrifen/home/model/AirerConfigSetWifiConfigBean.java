/*
 * The "wifi-config" request telling an airer rack in AP mode which hotspot to join and the bind
 * token to register with.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class AirerConfigSetWifiConfigBean extends APConfigRequestBean {
    @SerializedName("type")
    private int type;
    @SerializedName("index")
    private int index;
    @SerializedName("ssid")
    private String ssid;
    @SerializedName("bssid")
    private String bssid;
    @SerializedName("token")
    private String token;

    public AirerConfigSetWifiConfigBean(int type, int index, String ssid, String bssid, String token) {
        super("wifi-config");
        this.type = type;
        this.index = index;
        this.ssid = ssid;
        this.bssid = bssid;
        this.token = token;
    }
}
