/*
 * A certificate pin for one domain: the SHA-256 of the pinned key (Base64) and when the pin
 * expires, in epoch seconds.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class SSLConfig {
    @SerializedName("domain")
    public String domain;
    @SerializedName("pinner")
    public String pinner;
    @SerializedName("expire")
    public long expire;
}
