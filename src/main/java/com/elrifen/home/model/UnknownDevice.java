/*
 * A device in the user's list whose type this app does not handle: it is listed with its alias
 * and ID, but has no details, servers or push registration.
 */
package com.elrifen.home.model;

import android.widget.ImageView;

import com.elrifen.home.base.ResultCallback;

import app.http.response.ApiError;

/**
 * The device is always offline; its detail requests report REQUSET_NOT_SUPPORTED, and its config
 * and push calls do nothing.
 */
public class UnknownDevice extends AbstractDevice<UnknownDevice> {
    private final String deviceID;
    private final String alias;
    private final int type;

    public UnknownDevice(DeviceBean device, DeviceGeneralBean general) {
        // Guest status comes from the GUEST assoc type, and the device SDC URL is parsed from its
        // general info; the status is fixed at STATUS_OFFLINE.
        super(STATUS_OFFLINE, device.getAssocType() == DeviceAssocType.GUEST, device.getAssocStatus(), parseDevSDCUrl(general));
        this.deviceID = device.getDeviceID();
        this.alias = device.getAlias();
        // The raw type number is kept, so getType maps it through DeviceType.valueFrom on each
        // call.
        this.type = device.getDeviceTypeValue();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getDeviceID() {
        return deviceID;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.valueFrom(type);
    }

    /**
     * Ignores the other instance, so a refresh never changes this device.
     */
    @Override
    public void setDetails(UnknownDevice another) {
    }

    @Override
    public void setDevConfig(SdcDevConfig config) {
    }

    @Override
    public void showIcon(ImageView imageView) {
        // Shows the UNKNOWN icon whatever the stored type is.
        DeviceType.UNKNOWN.showIcon(imageView, null);
    }

    @Override
    public void fetchDetails(ResultCallback<UnknownDevice, ApiError> callback) {
        // Makes no request; the callback gets the not-supported error through onDetailsError, and
        // refreshDetails does the same.
        onDetailsError(callback, AlfredError.REQUSET_NOT_SUPPORTED);
    }

    @Override
    public void refreshDetails(ResultCallback<UnknownDevice, ApiError> callback) {
        onDetailsError(callback, AlfredError.REQUSET_NOT_SUPPORTED);
    }

    /**
     * The push token calls are accepted and ignored.
     */
    @Override
    public void removePushToken(String token) {
    }

    @Override
    public void removeInviteePushToken(String did) {
    }

    @Override
    public void updatePushToken() {
    }
}
