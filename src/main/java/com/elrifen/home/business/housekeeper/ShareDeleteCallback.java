/*
 * Handles a successful delete of an outgoing share by tidying up everything tied to it. For locks
 * it starts a RenameLockTask with the invitee's UID, then removes the invitee's push token.
 * Finally it drops the share from sendingShares and from its device's out set before telling the
 * caller. Server failures pass straight through as ApiError.
 */
package com.elrifen.home.business.housekeeper;

import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;

import net.jalvinex.wansviewplus.support.core.device.Camera;

import camera.CameraHelper;
import app.home.housekeeper.HousekeeperTask;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.invite.SharingMembersCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.RenameLockTask;
import app.device.api.DeviceApiImpl;

public final class ShareDeleteCallback extends ResponseCallback<com.google.gson.JsonObject> {
    public final DeviceShareOut share;
    public final ResultCallback callback;

    public ShareDeleteCallback(final DeviceShareOut share, final SharingMembersCallback callback) {
        this.share = share;
        this.callback = callback;
    }

    @Override
    public final void onSucc(final com.google.gson.JsonObject obj) {
        MiscUtils.formatWithLocale("# Deleting share info of %s \"%s\" on Dev ...",
                this.share.getDeviceType(), this.share.getDeviceID());

        switch (this.share.getDeviceType()) {
            case BLE_LOCK, CAMERA_LOCK -> {
                ObvaRia localLock = (ObvaRia) DelegatingDeviceManager
                        .getInstance().findDevice(this.share.getDeviceType(), this.share.getDeviceID());
                if (null == localLock) {
                    MiscUtils.formatWithLocale("# Missing local cache data of %s \"%s\"!!!", this.share.getDeviceType(), this.share.getDeviceID());
                    break;
                }

                DeviceOperation operation = (DeviceOperation) localLock.callServer();
                operation.prepareTask(new RenameLockTask(operation), new String[]{this.share.getUID()});
                // Started with no callback, so the device step is not awaited; a lock missing from
                // the cache only skips this step.
                operation.startTask(null);
            }
        }

        final DeviceType deviceType = this.share.getDeviceType();
        final String deviceID = this.share.getDeviceID();
        final String uid = this.share.getUID();

        MiscUtils.formatWithLocale("# Deleting share push token of %s \"%s\" on EMC ...",
                deviceType, deviceID);

        // Both branches below report missing data through this logger rather than failing the
        // delete.
        BaseTaskObject activity = HousekeeperTask.getInstance();

        // Door rings and doorbells, kept as cameras only, keep their push tokens on the EMC server.
        switch (deviceType) {
            case DOOR_RING, DOOR_BELL -> {
                // Without a camera or with an empty EMC URL, the token is left in place and only
                // an error is reported.
                Camera camera = CameraHelper.findCamera(deviceID);
                if (null != camera && !TextUtils.isEmpty(camera.getEmcUrl())) {
                    new DeviceApiImpl(camera.getEmcUrl()).removeInviteePushToken(deviceID, uid);
                } else {
                    activity.error("# Missing EMC URL data of %s \"%s\"!!!", deviceType, deviceID);
                }
            }
            default -> {
                // Every other type removes the token through its own cached device object.
                AbstractDevice device = DelegatingDeviceManager.getInstance().findDevice(deviceType, deviceID);
                if (null == device) {
                    activity.error("# Missing local cache data of %s \"%s\"!!!", deviceType, deviceID);
                } else {
                    device.removeInviteePushToken(uid);
                }
            }
        }

        try {
            DeviceShareHelper.sendingShares.remove(this.share);
            // If no out set exists for this device, getOrCreateOutSet adds an empty one, which
            // getNonEmptyOutSets then hides.
            DeviceShareHelper.getOrCreateOutSet(this.share.getDeviceType(), this.share.getDeviceID())
                    .getShares()
                    .remove(this.share);
        } catch (Exception e) {
        }

        // Success is reported even when a device or push-token step above was skipped.
        if (null != this.callback) {
            this.callback.onSucc(null);
        }
    }

    @Override
    public final void onFail(final ApiError obj) {
        ApiError error = (ApiError) obj;
        if (null != this.callback) {
            this.callback.onFail(error);
        }
    }
}
