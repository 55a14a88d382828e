/*
 * The device objects built from the device list, kept in memory and picked by type or ID.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceListCache {
    public final List<AbstractDevice<?>> data = new ArrayList<>();

    public List<AbstractDevice<?>> pick(DeviceType type) {
        List<AbstractDevice<?>> result = new ArrayList<>();
        for (AbstractDevice<?> device : data) {
            if (device.getType() == type) {
                result.add(device);
            }
        }
        return result;
    }

    /**
     * The camera lock whose video unit has this ID, or null.
     */
    public AbstractDevice<?> pickCameraLock(String videoID) {
        for (AbstractDevice<?> device : data) {
            if (device.getType() == DeviceType.CAMERA_LOCK && device instanceof ObvaRiaCommonDevice
                    && TextUtils.equals(((ObvaRiaCommonDevice<?>) device).getVideoID(), videoID)) {
                return device;
            }
        }
        return null;
    }

    public void removeDevice(DeviceType type, String deviceID) {
        data.removeIf(device -> device.getType() == type && TextUtils.equals(device.getDeviceID(), deviceID));
    }
}
