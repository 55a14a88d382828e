/*
 * Write half of a request that waits for a notification: a failed write goes to the caller's
 * callback; a sent write waits for the notification, which BaseInfoNotifyCallback handles.
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

public final class BaseInfoSendCallback extends SmartLockDevice.RequestCallback {

    public final Callback2 callback;

    public BaseInfoSendCallback(SmartLockManager manager, Callback2 callback) {
        manager.super();
        this.callback = callback;
    }

    @Override
    public final void onError(AlfredError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    @Override
    public final void onSuccess() {
    }
}
