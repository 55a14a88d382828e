/*
 * A person a lock is shared with through a shared key.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills all three fields from the cloud's keys; setSharedKey lets a caller swap in another
 * key after parsing.
 */
@Deprecated
public class SharedKeyOwner {
    @SerializedName("personid")
    private String pid;
    @SerializedName("name")
    private String name;
    @SerializedName("sharedkey")
    private SharedKey sharedKey;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public SharedKey getSharedKey() {
        return sharedKey;
    }

    public void setSharedKey(SharedKey sharedKey) {
        this.sharedKey = sharedKey;
    }
}
