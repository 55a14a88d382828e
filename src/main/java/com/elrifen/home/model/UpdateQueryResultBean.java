/*
 * The newest version the cloud offers for a lock's firmware or for the app: the version, the
 * firmware file and its MD5, the release note and the priority (9 forces the upgrade).
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class UpdateQueryResultBean {
    @SerializedName("lastVersion")
    private String lastVersion;
    @SerializedName("fwUrl")
    private String fwURL;
    @SerializedName("md5")
    private String md5;
    @SerializedName("memoUrl")
    private String memoURL;
    @SerializedName("priority")
    private int priority;

    /**
     * Empty rather than null when the cloud has no version.
     */
    public String getLastVersion() {
        return lastVersion == null ? "" : lastVersion;
    }

    public String getFwURL() {
        return fwURL;
    }

    public String getMd5() {
        return md5;
    }

    public String getMemoURL() {
        return memoURL;
    }

    public int getPriority() {
        return priority;
    }
}
