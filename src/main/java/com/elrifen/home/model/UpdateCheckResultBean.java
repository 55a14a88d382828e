/*
 * The newest firmware the cloud has for one device or module: on top of its version, the device
 * it is for, its release note and its priority (9 forces the upgrade).
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class UpdateCheckResultBean extends NewVersionBean {
    private static final long serialVersionUID = 1L;

    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("noteUrl")
    private String noteURL;
    @SerializedName("priority")
    private int priority;

    public String getDeviceID() {
        return deviceID;
    }

    public String getNoteURL() {
        return noteURL;
    }

    public int getPriority() {
        return priority;
    }
}
