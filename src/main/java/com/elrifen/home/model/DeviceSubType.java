/*
 * Kinds of Wi-Fi lock that are added the same way: the original Wi-Fi lock and the one with
 * face recognition, each with a numeric value and a localized name.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public enum DeviceSubType {
    WIFI_LOCK_ORIGIN(0, R.string.device_type_wifi_lock),
    WIFI_LOCK_FACE(1, R.string.device_sub_type_wifi_face_lock),;
    private final int value;
    private final int description;

    DeviceSubType(int value, int description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any unknown value gives WIFI_LOCK_ORIGIN.
     */
    public static DeviceSubType valueFrom(int value) {
        for (DeviceSubType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return WIFI_LOCK_ORIGIN;
    }

    public String toDescription() {
        return MiscUtils.getStringRes(description);
    }

    public int toValue() {
        return value;
    }
}
