/*
 * A device's status report (from a status query or a pushed event): its ID, type, online status
 * and the raw reports of its sub-devices. Online status follows AbstractDevice's STATUS_* values.
 */
package com.elrifen.home.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeviceStatus {
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("onlineStatus")
    private int onlineStatus;
    @SerializedName("subDevices")
    private List<JsonObject> subDevices;

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return DeviceType.valueFrom(deviceType);
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isOnline() {
        return onlineStatus == AbstractDevice.STATUS_ONLINE;
    }

    /**
     * Never null: a report without sub-devices gives an empty list.
     */
    public List<JsonObject> getSubDevices() {
        return subDevices == null ? new ArrayList<>() : subDevices;
    }

    public <T> List<T> getSubDevices(Class<T> clazz) {
        List<T> result = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonObject sub : getSubDevices()) {
            result.add(gson.fromJson(sub, clazz));
        }
        return result;
    }

    /**
     * Null when there is no sub-device at that index.
     */
    public <T> T getSubDevice(int index, Class<T> clazz) {
        List<JsonObject> subs = getSubDevices();
        return index < subs.size() ? new Gson().fromJson(subs.get(index), clazz) : null;
    }
}
