/*
 * The shares this user sent for one device.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty and is filled by callers through the live list that getShares returns.
 */
public class DeviceShareOutSet {
    private final DeviceType deviceType;
    private final String deviceID;
    private final List<DeviceShareOut> shares = new ArrayList<>();

    public DeviceShareOutSet(DeviceType deviceType, String deviceID) {
        this.deviceType = deviceType;
        this.deviceID = deviceID;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public List<DeviceShareOut> getShares() {
        return shares;
    }

    /**
     * Matches on the share's user ID. The first match is returned, or null when none matches.
     */
    public DeviceShareOut findShare(String uid) {
        for (DeviceShareOut share : shares) {
            if (TextUtils.equals(share.getUID(), uid)) {
                return share;
            }
        }
        return null;
    }

    /**
     * The share to that account, or null.
     */
    public DeviceShareOut findAccount(String account) {
        for (DeviceShareOut share : shares) {
            if (TextUtils.equals(share.getAccount(), account)) {
                return share;
            }
        }
        return null;
    }

    /**
     * Only WAITING and RECEIVED shares count, as isValid decides. For example, shares in the
     * states WAITING, EXPIRED and RECEIVED give 2.
     */
    public int validShares() {
        int count = 0;
        for (DeviceShareOut share : shares) {
            if (share.isValid()) {
                count++;
            }
        }
        return count;
    }
}
