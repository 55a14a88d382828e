/*
 * The cloud's answer to a bind check: 0 once bound (with the device's ID), 2015 when the device
 * is in unexpected selling, 7 when another account holds it, other codes while the bind is not
 * settled; a video lock also gets its key.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class TripartiteBindCheckResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("deviceId")
    public String deviceID;
    @SerializedName("key")
    public String key;
    @SerializedName("account")
    public Account account;

    /**
     * The account a device is already bound to (code 7).
     */
    public static class Account {
        @SerializedName("username")
        public String username;
    }
}
