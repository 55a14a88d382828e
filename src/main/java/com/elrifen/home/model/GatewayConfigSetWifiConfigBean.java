/*
 * The "wifi-config" request telling a gateway in AP mode which hotspot to join and the bind token
 * to register with.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class GatewayConfigSetWifiConfigBean extends APConfigRequestBean {
    @SerializedName("type")
    private int type;
    @SerializedName("ssid")
    private String ssid;
    @SerializedName("bssid")
    private String bssid;
    @SerializedName("password")
    private String password;
    @SerializedName("token")
    private String token;

    public GatewayConfigSetWifiConfigBean(int type, String ssid, String bssid, String token) {
        super("wifi-config");
        this.type = type;
        this.ssid = ssid;
        this.bssid = bssid;
        this.token = token;
    }

    public GatewayConfigSetWifiConfigBean(String bssid, String ssid, String password, String token) {
        super("wifi-config");
        this.bssid = bssid;
        this.ssid = ssid;
        this.password = password;
        this.token = token;
    }
}
