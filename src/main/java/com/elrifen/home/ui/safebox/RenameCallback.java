/*
 * Completes a rename after the device API answers. On success, the cached device list gets the new
 * name and the lock's push token is updated. In both cases progress is hidden and the rename
 * screen closes, so a failure shows no message.
 */
package com.elrifen.home.ui.safebox;

import app.http.response.ApiError;
import com.google.gson.JsonObject;
import app.http.response.ResponseCallback;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.ObvaRia;

public final class RenameCallback extends ResponseCallback<JsonObject> {

    public final SafeboxRenameActivity activity;
    public final ObvaRia lock;

    public RenameCallback(SafeboxRenameActivity activity, ObvaRia lock) {
        this.activity = activity;
        this.lock = lock;
    }

    @Override
    public final void onSucc(JsonObject base) {
        DeviceListBean bean = DelegatingDeviceManager.getInstance().getDeviceList();
        bean.rename(lock.getDeviceID(), activity.getInputName());
        lock.updatePushToken();

        activity.waitingDialog.dismissDialog();
        activity.finish();
    }

    @Override
    public final void onFail(ApiError base) {
        activity.waitingDialog.dismissDialog();
        activity.finish();
    }

}
