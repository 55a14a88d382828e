/*
 * A lock's status report: on top of the device status, its lock state and Bluetooth signal with
 * the time it was read.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class DoorLockStatus extends DeviceStatus {
    @SerializedName("lockStatus")
    private int lockStatus;
    @SerializedName("bleSignal")
    private int bleSignal;
    @SerializedName("bleSignalTime")
    private long bleSignalTime;

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getBleSignal() {
        return bleSignal;
    }

    public long getBleSignalTime() {
        return bleSignalTime;
    }
}
