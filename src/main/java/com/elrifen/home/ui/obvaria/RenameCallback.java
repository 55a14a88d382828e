/*
 * Receives the device API reply to a shared-lock rename. On success it writes the activity's
 * current input text as the new alias into the cached device list and into Locksmith, refreshes
 * the lock's push token and closes the page. On failure it only closes the page.
 */
package com.elrifen.home.ui.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.model.DeviceListBean;
import com.google.gson.JsonObject;

public final class RenameCallback extends ResponseCallback<JsonObject> {

	// 成员变量
	public final KdsSharedLockRenameActivity activity;
	
	public RenameCallback(KdsSharedLockRenameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public final void onSucc(JsonObject result) {
        final JsonObject respBody = (JsonObject)result;
        // 修改成功，更新本地缓存的alias
        final DeviceListBean deviceListBean = DelegatingDeviceManager.getInstance().getDeviceList();
        // getInputText() is read again when the reply arrives, so the cached name follows whatever
        // the field holds at that moment.
        deviceListBean.rename(activity.lock.getDeviceID(), activity.getInputName());
        Locksmith.getInstance().setAlias(activity.lock.getDeviceID(), activity.getInputName());
        activity.lock.updatePushToken();
        activity.exitWithoutSaving();
    }

    @Override
    public final void onFail(ApiError error) {
        final ApiError apiError = (ApiError)error;
        // On failure, the alias already set on the lock in onCloudSuccess stays as it is.
        activity.exitWithoutSaving();
    }
}
