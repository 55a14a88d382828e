/*
 * Asks the cloud for a video lock's details, addressed by its lock ID and its video unit's ID.
 */
package com.elrifen.home.model;

public class CameraLockDetailRequest extends DeviceDetailRequest {
    private final String videoID;

    public CameraLockDetailRequest(String deviceID, String videoID, DeviceType type, String model, boolean share) {
        super(deviceID, type, model, share);
        this.videoID = videoID;
    }

    public String getVideoID() {
        return videoID;
    }
}
