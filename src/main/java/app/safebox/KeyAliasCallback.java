/*
 * Applies a successful key rename locally and redraws the list, or shows the error on failure. On
 * success it sets the alias on the matching key in the device's stored keys and rebuilds
 * KeyListActivity.keys for the same lock type. It then posts notifyDataSetChanged. Both paths
 * dismiss the progress dialog.
 */
package app.safebox;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

import java.util.List;

public final class KeyAliasCallback implements CloudCallback {

    public final KeyListActivity activity;

    public final ObvaRiaKey key;

    public final String alias;

    public KeyAliasCallback(KeyListActivity activity, ObvaRiaKey key, String alias) {
        this.activity = activity;
        this.key = key;
        this.alias = alias;
    }

    @Override
    public final void onCloudSuccess(ObvaRia device, Object value) {
        @SuppressWarnings("unused") JsonObject response = (JsonObject) value;

        // Only the first stored key equal to the renamed key is updated, and the server's
        // JsonObject is not inspected.
        for (ObvaRiaKey key : activity.device.getExt().getKeys())
            if (key.equals(this.key)) {
                key.setAlias(alias);
                break;
            }

        activity.keys.clear();
        // Refilling the same list object keeps KeyListAdapter, which holds that reference, in step
        // with the device data.
        List<ObvaRiaKey> keys = ((SafeBox) activity.device).pickUpKeys(activity.getLockType() & 0xfF);
        activity.keys.addAll(keys);

        // The adapter refresh and the error snackbar go through BaseTaskActivity.postTask, while
        // the dialog is dismissed directly.
        BaseTaskActivity.postTask(() -> activity.keyAdapter.notifyDataSetChanged());
        activity.waitingDialog.dismissDialog();
    }

    @Override
    public final void onCloudError(ObvaRia device, ApiError error) {
        BaseTaskActivity.postTask(() -> SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT));
        activity.waitingDialog.dismissDialog();
    }
}
