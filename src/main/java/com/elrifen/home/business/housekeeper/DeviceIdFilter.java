/*
 * Matches devices whose getDeviceID equals the stored id. Both mode branches run the same test, so
 * the result depends only on deviceId.
 */
package com.elrifen.home.business.housekeeper;

import android.text.TextUtils;

import com.elrifen.home.model.AbstractDevice;

import java.util.function.Predicate;

public final class DeviceIdFilter implements Predicate {
    public final int mode;
    public final String deviceId;

    public DeviceIdFilter(String deviceId, int mode) {
        this.mode = mode;
        this.deviceId = deviceId;
    }

    @Override
    public boolean test(Object o) {
        switch (mode) {
            case 0:
                // TextUtils.equals lets a null id match a device whose id is null. A
                // non-AbstractDevice argument throws ClassCastException.
                return TextUtils.equals(((AbstractDevice) o).getDeviceID(), deviceId);
            default:
                return TextUtils.equals(((AbstractDevice) o).getDeviceID(), deviceId);
        }
    }
}
