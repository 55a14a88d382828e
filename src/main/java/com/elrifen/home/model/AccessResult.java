/*
 * The cloud's answer to whether the user may operate a shared lock now: allowed by the share's
 * schedule, and whether the share has expired.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class AccessResult {
    @SerializedName("accessible")
    private int accessible;
    @SerializedName("expire")
    private int expire;

    public boolean isAccessible() {
        return accessible == 1;
    }

    public boolean isExpire() {
        return expire == 1;
    }
}
