/*
 * The user's device list from the cloud: devices with their general and component information,
 * looked up by device ID.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud sends devices, general records and component records as three separate arrays that are
 * joined only by device ID. Every lookup here scans one array and compares IDs with
 * TextUtils.equals, so a null ID matches an entry whose ID is null. When an ID repeats, the first
 * match wins.
 */
public class DeviceListBean {
    @SerializedName("devices")
    private List<DeviceBean> devices = new ArrayList<>();
    @SerializedName("devGenerals")
    private List<DeviceGeneralBean> deviceGenerals = new ArrayList<>();
    @SerializedName("devCmpts")
    private List<DeviceComponentBean> deviceComponents = new ArrayList<>();

    /**
     * This is the live list, so any change a caller makes to it changes this bean.
     */
    public List<DeviceBean> getDevices() {
        return devices;
    }

    public List<DeviceGeneralBean> getDeviceGenerals() {
        return deviceGenerals;
    }

    public DeviceBean getDevice(String deviceID) {
        for (DeviceBean device : devices) {
            if (TextUtils.equals(device.getDeviceID(), deviceID)) {
                return device;
            }
        }
        return null;
    }

    public DeviceGeneralBean getDeviceGeneral(String deviceID) {
        for (DeviceGeneralBean general : deviceGenerals) {
            if (TextUtils.equals(general.getDeviceID(), deviceID)) {
                return general;
            }
        }
        return null;
    }

    public DeviceComponentBean getDeviceComponent(String deviceID) {
        for (DeviceComponentBean component : deviceComponents) {
            if (TextUtils.equals(component.getDeviceID(), deviceID)) {
                return component;
            }
        }
        return null;
    }

    /**
     * All three arrays are emptied together so they stay in step with one another.
     */
    public void clear() {
        devices.clear();
        deviceGenerals.clear();
        deviceComponents.clear();
    }

    /**
     * Replaces this list's contents with another's.
     */
    public void rebuild(DeviceListBean other) {
        // The same element objects are added, not copies, so a later rename through either list
        // changes the one shared DeviceBean.
        clear();
        devices.addAll(other.devices);
        deviceGenerals.addAll(other.deviceGenerals);
        deviceComponents.addAll(other.deviceComponents);
    }

    /**
     * An ID that is not in the list is silently ignored.
     */
    public void rename(String deviceID, String alias) {
        DeviceBean device = getDevice(deviceID);
        if (device != null) {
            device.setAlias(alias);
        }
    }

    /**
     * A device is dropped only when both its type and its ID match, but general and component
     * entries are dropped by ID alone.
     */
    public void removeDevice(DeviceType type, String deviceID) {
        devices.removeIf(device -> device.getDeviceType() == type && TextUtils.equals(device.getDeviceID(), deviceID));
        deviceGenerals.removeIf(general -> TextUtils.equals(general.getDeviceID(), deviceID));
        deviceComponents.removeIf(component -> TextUtils.equals(component.getDeviceID(), deviceID));
    }
}
