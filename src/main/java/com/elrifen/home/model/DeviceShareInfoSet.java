/*
 * The shares one lock keeps, read in the lock's time zone.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceShareInfoSet {
    private final DeviceType deviceType;
    private final String deviceID;
    private TimeZone timeZone = TimeZone.getDefault();
    private final List<DeviceShareInfo> shareInfos = new ArrayList<>();

    public DeviceShareInfoSet(DeviceType deviceType, String deviceID) {
        this.deviceType = deviceType;
        this.deviceID = deviceID;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public List<DeviceShareInfo> getShareInfos() {
        return shareInfos;
    }

    /**
     * Replaces the shares in place, so holders of the list see the new ones.
     */
    public void setShareInfos(TimeZone timeZone, List<DeviceShareInfo> shareInfos) {
        this.timeZone = timeZone;
        if (this.shareInfos != shareInfos) {
            this.shareInfos.clear();
            this.shareInfos.addAll(shareInfos);
        }
    }

    /**
     * The share to that user, or null.
     */
    public DeviceShareInfo findShareInfo(String uid) {
        for (DeviceShareInfo info : shareInfos) {
            if (TextUtils.equals(info.getUid(), uid)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The schedule of the share to that user, or null when the lock keeps none for them.
     */
    public Schedule findSchedule(String uid) {
        DeviceShareInfo info = findShareInfo(uid);
        return info == null ? null : info.getSchedule(timeZone);
    }

    public int validShares() {
        int count = 0;
        for (DeviceShareInfo info : shareInfos) {
            if (info.isEnable()) {
                count++;
            }
        }
        return count;
    }
}
