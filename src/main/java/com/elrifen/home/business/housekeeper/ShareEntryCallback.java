/*
 * Handles the server's answer to an add-share request. On success, for BLE and camera locks, it
 * starts an AddScheduleTask on the cached lock, passing the new share's UID and alias, the lock's
 * alias and the schedule given when the share was requested. The caller is then told of success.
 * Server failures pass straight through as ApiError.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.util.MiscUtils;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.AddScheduleTask;
import app.obvaria.DeviceOperation;

public final class ShareEntryCallback extends ResponseCallback<DeviceShareOut> {
    public final Schedule schedule;
    public final ResultCallback callback;

    public ShareEntryCallback(final Schedule schedule, final ResultCallback callback) {
        this.schedule = schedule;
        this.callback = callback;
    }

    @Override
    public final void onSucc(final DeviceShareOut obj) {
        DeviceShareOut info;

        info = (DeviceShareOut) obj;

        MiscUtils.formatWithLocale("# Creating share info of %s \"%s\" on Dev ...", info.getDeviceType(), info.getDeviceID());

        switch (info.getDeviceType()) {
            case BLE_LOCK, CAMERA_LOCK -> {
                ObvaRia localLock = (ObvaRia) DelegatingDeviceManager
                        .getInstance().findDevice(info.getDeviceType(), info.getDeviceID());
                // A lock missing from the cache skips the device step, yet the caller still gets
                // success.
                if (null == localLock) {
                    MiscUtils.formatWithLocale("# Missing local cache data of %s \"%s\"!!!", info.getDeviceType(), info.getDeviceID());
                    break;
                }

                DeviceOperation operation = (DeviceOperation) localLock.callServer();
                operation.prepareTask(new AddScheduleTask(operation), info.getUID(), info.getAlias(),
                        localLock.getAlias(), this.schedule);
                // Started with a null callback, so the device step is not waited on and its result
                // never reaches this.callback.
                operation.startTask(null);
            }
        }

        if (null != this.callback) {
            this.callback.onSucc(info);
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
