/*
 * One device of a dev-config request: its ID and type.
 */
package com.elrifen.home.model;

public class DeviceConfigRequest {
    private final String deviceID;
    private final int deviceType;

    public DeviceConfigRequest(String deviceID, int deviceType) {
        this.deviceID = deviceID;
        this.deviceType = deviceType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return DeviceType.valueFrom(deviceType);
    }
}
