/*
 * One device of a status query, with the sub-devices whose status is wanted with it.
 */
package com.elrifen.home.model;

import java.util.List;

/**
 * Requests form a tree: each device can carry nested requests for its sub-devices.
 */
public class DeviceStatusRequest {
    private final String deviceID;
    private final DeviceType deviceType;
    private final List<DeviceStatusRequest> subDevices;

    /**
     * A request built without sub-devices keeps a null list, not an empty one.
     */
    public DeviceStatusRequest(String deviceID, DeviceType deviceType) {
        this(deviceID, deviceType, null);
    }

    public DeviceStatusRequest(String deviceID, DeviceType deviceType, List<DeviceStatusRequest> subDevices) {
        this.deviceID = deviceID;
        this.deviceType = deviceType;
        this.subDevices = subDevices;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * This may be null. It is the same list the constructor was given.
     */
    public List<DeviceStatusRequest> getSubDevices() {
        return subDevices;
    }
}
