/*
 * Component information of one device in the cloud's device list: the video unit a camera lock
 * carries.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class DeviceComponentBean {
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("vsn")
    private String videoID;

    public String getDeviceID() {
        return deviceID;
    }

    public String getVideoID() {
        return videoID;
    }
}
