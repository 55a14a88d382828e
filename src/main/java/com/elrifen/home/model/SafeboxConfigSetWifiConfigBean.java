/*
 * The "wifi-config" request telling a safebox in AP mode which hotspot to join (by its index and
 * channel in the list), with the password and the bind token.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class SafeboxConfigSetWifiConfigBean extends APConfigRequestBean {
    @SerializedName("index")
    private int index;
    @SerializedName("channel")
    private int channel;
    @SerializedName("ssid")
    private String ssid;
    @SerializedName("password")
    private String password;
    @SerializedName("token")
    private String token;

    public SafeboxConfigSetWifiConfigBean(int index, int channel, String ssid, String password, String token) {
        super("wifi-config");
        this.index = index;
        this.channel = channel;
        this.ssid = ssid;
        this.password = password;
        this.token = token;
    }
}
