/*
 * One device of the user's device list in the cloud: identity, type, model, alias and how the
 * user is associated with it.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class DeviceBean {
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("mac")
    private String mac;
    @SerializedName("alias")
    private String alias;
    @SerializedName("mode")
    private String model;
    @SerializedName("imode")
    private String developModel;
    @SerializedName("assocType")
    private int assocType;
    @SerializedName("assocStatus")
    private int assocStatus;
    @SerializedName("powerSave")
    private int powerSave;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public DeviceAssocStatus getAssocStatus() {
        return DeviceAssocStatus.valueFrom(assocStatus);
    }

    public DeviceAssocType getAssocType() {
        return DeviceAssocType.valueFrom(assocType);
    }

    public String getDevelopModel() {
        return developModel;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return DeviceType.valueFrom(deviceType);
    }

    public int getDeviceTypeValue() {
        return deviceType;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    /**
     * A device in power-save mode answers its gateway only now and then.
     */
    public boolean isPowerSave() {
        return powerSave == 1;
    }

    /**
     * A device counts once its association is valid.
     */
    public boolean isBindSuccess() {
        return getAssocStatus() == DeviceAssocStatus.VALID;
    }
}
