/*
 * A Runnable that makes one call on a stored activity, chosen by type. Type 0 calls
 * TimeZoneActivity.applyTimeZone and any other value calls
 * DeviceSettingInfoActivity.refreshDeviceInfo.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public final class ActivityCallTask implements Runnable {
    public final int type;
    public final BaseTittleActivity activity;

    public ActivityCallTask(final BaseTittleActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The stored activity must be of the class the chosen branch casts to, or run throws
        // ClassCastException.
        switch(this.type) {
            case 0:
                TimeZoneActivity.applyTimeZone((TimeZoneActivity) this.activity);
                return;
            default: DeviceSettingInfoActivity.refreshDeviceInfo((DeviceSettingInfoActivity) this.activity);
        }
    }
}
