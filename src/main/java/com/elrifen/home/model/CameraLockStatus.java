/*
 * A video lock's status report: on top of the lock status, its battery level and power and its
 * Wi-Fi signal.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class CameraLockStatus extends DoorLockStatus {
    @SerializedName("batteryLevel")
    private int batteryLevel;
    @SerializedName("batteryPower")
    private int batteryPower;
    @SerializedName("wifiSignal")
    private int wifiSignal;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryPower() {
        return batteryPower;
    }

    public int getWifiSignal() {
        return wifiSignal;
    }
}
