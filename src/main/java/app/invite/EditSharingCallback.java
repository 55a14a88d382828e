/*
 * Handles the server reply to an alias edit on an outgoing share. On success it stores the new
 * alias in the activity's shareOut record. For lock device types it also sends the alias map to
 * the cached lock through a device task. It then hides progress and closes the screen with
 * RESULT_OK. On failure it hides progress and shows the ApiError message in a short snackbar,
 * leaving the screen open.
 */
package app.invite;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.share.EditSharingActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.Map;

import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class EditSharingCallback extends ResponseCallback<com.google.gson.JsonObject> {

    private final EditSharingActivity activity;

    public EditSharingCallback(EditSharingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(com.google.gson.JsonObject data) {
        activity.shareOut.setAlias(activity.getAliasText());
        // Only BLE_LOCK and CAMERA_LOCK get the lock-side update; any other device type goes
        // straight to closing the screen.
        switch (activity.shareOut.getDeviceType()) {
            case BLE_LOCK:
            case CAMERA_LOCK:
                ObvaRia lock = (ObvaRia) DelegatingDeviceManager.getInstance()
                        .findDevice(activity.shareOut.getDeviceType(), activity.shareOut.getDeviceID());
                // A missing cached lock only logs an error; the activity still finishes with
                // RESULT_OK, since this is the success path of the request.
                if (lock == null) {
                    activity.error("# Missing local cache data of %s \"%s\"!!!", activity.shareOut.getDeviceType(), activity.shareOut.getDeviceID());
                } else {
                    DeviceTaskContract task = lock.callServer();
                    String uid = activity.shareOut.getUID();
                    Map<String, Object> aliasMap = DeviceShareInfo.convertShareAlias(activity.getAliasText());
                    // The task from callServer is cast to DeviceOperation, and the user map is
                    // handed over before startTask runs it with a null argument.
                    DeviceOperation operation = (DeviceOperation) task;
                    operation.startWithUserMap(uid, aliasMap);
                    operation.startTask(null);
                }
                break;
        }
        activity.waitingDialog.dismissDialog();
        activity.setResult(EditSharingActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFail(ApiError data) {
        ApiError error = (ApiError) data;
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }

}
