/*
 * The "wifi-config" request telling a Wi-Fi lock in AP mode which hotspot to join (by its index
 * and channel in the list), with the password, the bind token and the key seed (hex).
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;

public class WifiLockConfigSetWifiConfigBean extends APConfigRequestBean {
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
    @SerializedName("seed")
    private String seed;

    public WifiLockConfigSetWifiConfigBean(int index, int channel, String ssid, String password, String token, byte[] seed) {
        super("wifi-config");
        this.index = index;
        this.channel = channel;
        this.ssid = ssid;
        this.password = password;
        this.token = token;
        this.seed = MiscUtils.toHexString(seed);
    }
}
