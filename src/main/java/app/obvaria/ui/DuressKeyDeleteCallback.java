/*
 * Finishes deleting a duress key on the duress key list screen. After the cloud confirms, the key
 * is dropped from the lock's local duress list and the list is redrawn; on error, the server
 * message is shown. In both cases the progress dialog is dismissed.
 */
package app.obvaria.ui;

import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaDuressKeyListActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

public final class DuressKeyDeleteCallback implements CloudCallback {
    public final ObvaRiaDuressKeyListActivity activity;
    public final DuressKey key;

    public DuressKeyDeleteCallback(ObvaRiaDuressKeyListActivity activity, DuressKey key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onCloudSuccess(ObvaRia lock, Object data) {
        JsonObject obj = (JsonObject) data;

        final ObvaRiaDuressKeyListActivity activity = this.activity;
        // The local list changes only after the cloud succeeds, so a failed delete leaves the
        // shown keys as they were.
        activity.lock.getDuressKeys().remove(key);

        activity.duressKeyAdapter.refreshAllGroups();

        activity.waitingDialog.dismissDialog();
    }

    @Override
    public final void onCloudError(ObvaRia lock, ApiError err) {
        ObvaRiaDuressKeyListActivity activity = this.activity;
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.duressSwitch, err.message, Snackbar.LENGTH_SHORT);
    }
}
