/*
 * A safebox's status report: on top of the lock status, its battery power and the code of the
 * last alarm it raised (0 for none).
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class SafeboxStatus extends DoorLockStatus {
    @SerializedName("batteryPower")
    private int batteryPower;
    @SerializedName("alarm")
    private int lastAlarm;

    public int getBatteryPower() {
        return batteryPower;
    }

    public int getLastAlarm() {
        return lastAlarm;
    }
}
