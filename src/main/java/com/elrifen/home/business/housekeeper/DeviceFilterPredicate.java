/*
 * Bundles three stream predicates in one class, picked by mode: device-ID equality for any
 * AbstractDevice, the same test for a Gateway, or a check delegated to
 * AddDeviceSuccessActivity.belongsToAddedDevice on a DevCmpts element.
 */
package com.elrifen.home.business.housekeeper;

import android.text.TextUtils;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Gateway;

import java.util.function.Predicate;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.support.core.bean.device.DevCmpts;

public final class DeviceFilterPredicate implements Predicate {
    // Selects which of the bundled predicates to run
    public final int mode;
    /**
     * A device ID string for modes 0 and 1, or the activity instance for any other mode; the casts
     * in test throw if the type does not match the mode.
     */
    public final Object target;

    public DeviceFilterPredicate(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // TextUtils.equals treats two nulls as equal, so a device with a null ID matches a
                // null target.
                return TextUtils.equals(((AbstractDevice) obj).getDeviceID(), (String) this.target);
            case 1:
                return TextUtils.equals(((Gateway) obj).getDeviceID(), (String) this.target);
            default:
                return AddDeviceSuccessActivity.belongsToAddedDevice((AddDeviceSuccessActivity) this.target, (DevCmpts) obj);
        }
    }
}
