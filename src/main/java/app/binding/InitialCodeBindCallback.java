/*
 * Handles the result of the default-code bind. On success the lock still had its initial admin
 * codes: the callback stores the returned key, marks the initial codes, pushes the key to the
 * cloud for bound locks, resets the cloud retry count to 0 and disconnects. On failure it asks the
 * cloud, keyed by device ID, whether bind retries are frozen, and RetryQueryCallback finishes the
 * flow.
 */
package app.binding;

import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.util.MiscUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.view.AppHelper;

public final class InitialCodeBindCallback implements Callback2 {
    public final BindingCheckBase owner;

    public InitialCodeBindCallback(BindingCheckBase owner) {
        this.owner = owner;
    }

    // :::::::::: Overrides ::::::::::

    @Override
    public void onFail(Object o) {
        final AlfredError error = (AlfredError) o;

        // (1) Request Bind failed!
        owner.trace("Try request bind with initial admin codes failed!");

        final ObvaRiaCommonDevice device = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());

        // (2) Send request bind retry query to cloud.
        final CloudApiImpl deviceApi = AppHelper.deviceApi;
        final String deviceID = device.getDeviceID();
        final RetryQueryCallback callback = new RetryQueryCallback(this);
        final JSONObject params = new JSONObject();
        // If put fails, the exception is ignored and the request is still sent.
        try {
            params.put("retryId", deviceID);
        } catch (JSONException ignored) {
        }
        // The callback gets this instance so it can reach the owner's waiter and add-device UI.
        deviceApi.requestAsync("/v1/retryquery", params, callback);
    }

    @Override
    public void onSucc(Object data) {
        final byte[] password2 = (byte[]) data;
        owner.debug("We got password2 (%d bytes)", password2.length);

        final ObvaRia obvaRia = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());
        obvaRia.getExt().setPassword2(password2);
        // Unlike PasswordCallback, this path always sets the initial-admin-codes flag, whatever
        // the software version.
        obvaRia.getExt().setInitialAdminCodes(true);

        // (3) Update password2 to cloud if device is already in database.
        if (obvaRia.isBound()) {
            owner.warn("Current device is rebinding, update password2 data!");
            BaseLockBindFragment.setPassword2(obvaRia, obvaRia.getExt().getPassword2String());
        }

        // (4) Reset retry counts.
        owner.trace("Reseting cloud retry counts ...");
        // With a null callback, the result of the reset is not handled here.
        AppHelper.deviceApi.retryCount(0, obvaRia.getDeviceID(), null);

        // (5) We're good.
        owner.wait.dismissDialog();

        // (6) Must disconnect device immediately before next critical operation.
        owner.addDeviceUi.disconnect();
    }
}
