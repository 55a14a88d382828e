/*
 * One video lock of a status query: its ID, its video unit's ID and its type.
 */
package com.elrifen.home.model;

public class CameraLockStateRequest {
    private final String deviceID;
    private final String videoID;
    private final DeviceType deviceType;

    public CameraLockStateRequest(String deviceID, String videoID, DeviceType deviceType) {
        this.deviceID = deviceID;
        this.videoID = videoID;
        this.deviceType = deviceType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getVideoID() {
        return videoID;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
