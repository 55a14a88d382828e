/*
 * The cloud's answer to a bind check: 0 once bound (with the device's ID), 2015 when the device
 * is in unexpected selling, other codes while the bind is not settled; a video lock also gets its
 * key.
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
}
