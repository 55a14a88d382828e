/*
 * A Wi-Fi safebox: a lock with its own Wi-Fi module that reports through its gateway server,
 * opened or closed like a lock, with battery power and the last alarm from its status reports.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.TimeZone;

import app.obvaria.UpdateApi;
import app.update2.GatewayRemoteServer;

public class SafeBox extends ObvaRia {
    private transient int lastAlarm;
    private transient boolean queriedNewVersion;

    public SafeBox(SafeBox src, DeviceBean device, DeviceGeneralBean general, DeviceComponentBean component) {
        super(src, device, general, component);
        this.lastAlarm = null == src ? 0 : src.lastAlarm;
    }

    /**
     * A safebox gets the gateway server of its Wi-Fi module, as a Wi-Fi lock does.
     */
    @Override
    public void buildServer() {
        super.buildServer();
        server = TextUtils.isEmpty(this.gatewayServerURL) ? null : new GatewayRemoteServer(getType(), getDeviceID(), this.gatewayServerURL);
    }

    public UpdateApi getSafeboxRemoteServer() {
        return getWifiLockRemoteServer();
    }

    public DeviceStatusRequest buildStatusRequest() {
        return new DeviceStatusRequest(getDeviceID(), getType());
    }

    @Override
    public boolean isSupportWifiModule() {
        return true;
    }

    public TimeZone getTimeZone() {
        return getExt() == null ? TimeZone.getDefault() : getExt().getTimeZone();
    }

    /**
     * Status 6 is open (unlocked), 7 closed.
     */
    public boolean isOpened() {
        return getStatus() == 6;
    }

    /**
     * Applies a status report and says whether anything shown changed.
     */
    public boolean changeSafeboxState(SafeboxStatus status) {
        boolean changed = false;
        if (status.getBatteryPower() > 0 && getBatteryPower() != status.getBatteryPower()) {
            setBatteryPower(status.getBatteryPower());
            changed = true;
        }
        if (lastAlarm != status.getLastAlarm()) {
            lastAlarm = status.getLastAlarm();
            changed = true;
        }
        return changeLockState(status) || changed;
    }

    public boolean hasQueriedNewVersion() {
        return queriedNewVersion;
    }

    public void setQueriedNewVersion(boolean queriedNewVersion) {
        this.queriedNewVersion = queriedNewVersion;
    }

    public String printOnlineStatus() {
        return MiscUtils.getStringRes(isOnline() ? R.string.device_status_online : R.string.device_status_offline);
    }

    public String printLastAlarmDescription() {
        return lastAlarm == 0 ? MiscUtils.getStringRes(R.string.safebox_no_alarm)
                : MiscUtils.getFormattedString(R.string.safebox_alarm_tmpl, lastAlarm);
    }
}
