/*
 * Handles the reply to a bind request made with initial admin codes. Success stores the returned
 * codes as password2, sends them on when the lock is already bound, resets the cloud retry count
 * and advances the host. Failure asks the cloud whether the lock is frozen and lets
 * AdminCodeRetryQueryCallback decide what follows.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AlfredError;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.view.AppHelper;

public final class AdminCodeCallback implements Callback2 {
    public final BindingUpdateFragment owner;

    public AdminCodeCallback(BindingUpdateFragment owner) {
        this.owner = owner;
    }

    @Override public final void onFail(Object data) {
        var error = (AlfredError) data;

        owner.logDeviceEvent("Try request bind with initial admin codes failed!");

        CloudApiImpl cloudApi = AppHelper.deviceApi;
        String deviceID = owner.lock.getDeviceID();
        var callback = new AdminCodeRetryQueryCallback(this);
        JSONObject body = new JSONObject();
        try {
            body.put("retryId", deviceID);
        } catch (JSONException ignored) {
            // a string value cannot make put fail
        }
        cloudApi.requestAsync("/v1/retryquery", body, callback);
    }

    @Override public final void onSucc(Object data) {
        var codes = (byte[]) data;

        owner.logDeviceFormatted("We got password2");
        owner.lock.getExt().setPassword2(codes);
        owner.lock.getExt().setInitialAdminCodes(true);

        // Only an already bound lock has its password2 sent on via setPassword2; a first binding
        // just keeps it on the lock.
        if (owner.lock.isBound()) {
            owner.logDeviceFormatted("Current device is rebinding, update password2 data!");

            BaseLockBindFragment.setPassword2(owner.lock, owner.lock.getExt().getPassword2String());
        }

        owner.logDeviceEvent("Restore cloud retry counts ...");
        // The null callback means the reset's outcome is not awaited before nextStep.
        AppHelper.deviceApi.retryCount(0, owner.lock.getDeviceID(), null);

        owner.addDeviceUi.postTask();
    }
}
