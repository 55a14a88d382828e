/*
 * Finishes the alias step after the second name update. Whether the request succeeds or fails, the
 * owning AliasFragment's progress indicator is hidden and the add-device flow moves on, so a
 * failed rename never blocks setup. Only the failure path writes a log line.
 */
package app.binding;

import app.http.response.ApiError;
import com.google.gson.JsonObject;
import app.http.response.ResponseCallback;

public final class UacNameUpdateCallback extends ResponseCallback<JsonObject> {
    public final DeviceNameUpdateListener parent;

    public UacNameUpdateCallback(DeviceNameUpdateListener parent) {
        this.parent = parent;
    }

    @Override // app.http.response.ResponseCallback
    public final void onSucc(JsonObject obj) {
        AliasFragment aliasFragment = this.parent.flow;
        int i = AliasFragment.REQUEST_CODE;
        aliasFragment.wait.dismissDialog();
        aliasFragment.addDeviceUi.postTask();
    }

    @Override // app.http.response.ResponseCallback
    public final void onFail(ApiError obj) {
        AliasFragment aliasFragment = this.parent.flow;
        int i = AliasFragment.REQUEST_CODE;
        aliasFragment.error("# Try to update uac device name failed!");
        aliasFragment.wait.dismissDialog();
        aliasFragment.addDeviceUi.postTask();
    }
}
