/*
 * One video lock of a dev-config request: its video unit's ID, the lock's ID and the type value.
 */
package com.elrifen.home.model;

public class CameraConfigRequest {
    private final String cameraLockID;
    private final String videoID;
    private final int deviceType;

    public CameraConfigRequest(String cameraLockID, String videoID, int deviceType) {
        this.cameraLockID = cameraLockID;
        this.videoID = videoID;
        this.deviceType = deviceType;
    }

    public String getCameraLockID() {
        return cameraLockID;
    }

    public String getVideoID() {
        return videoID;
    }

    public DeviceType getDeviceType() {
        return DeviceType.valueFrom(deviceType);
    }
}
