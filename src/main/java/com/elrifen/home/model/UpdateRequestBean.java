/*
 * One device or module of a firmware query or upgrade request: its ID, type, update model and
 * firmware version.
 */
package com.elrifen.home.model;

public class UpdateRequestBean {
    private final String deviceID;
    private final DeviceType deviceType;
    private final String model;
    private final String version;

    public UpdateRequestBean(String deviceID, DeviceType deviceType, String model, String version) {
        this.deviceID = deviceID;
        this.deviceType = deviceType;
        this.model = model;
        this.version = version;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }
}
