/*
 * Notification half of a request that waits for a notification: the lock's frame, or the error
 * it reported, goes to the caller's callback.
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

public final class BaseInfoNotifyCallback extends SmartLockDevice.NotifyCallback {

    public final Callback2 callback;

    public BaseInfoNotifyCallback(SmartLockManager manager, Callback2 callback) {
        manager.super();
        this.callback = callback;
    }

    @Override
    public final void onAbnormal2(AlfredError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    @Override
    public final void onReceive(byte[] data) {
        if (callback != null) {
            callback.onSucc(data);
        }
    }
}
