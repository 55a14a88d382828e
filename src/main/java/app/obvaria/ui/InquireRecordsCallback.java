/*
 * Handles the remote request that stops the records inquiry, and Bluetooth results are ignored. On
 * success it marks the inquiry stopped and posts a follow-up task on the activity after 5000 ms.
 * On failure it closes the progress dialog and shows the error text in a snackbar.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

public final class InquireRecordsCallback implements ObvaRiaRequestCallback {

    public final ObvaRiaRecordsActivity activity;

    public InquireRecordsCallback(ObvaRiaRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestBluetoothSucc(final ObvaRia obvaRia, final byte[] data) {
    }

    @Override
    public void onRequestBluetoothFail(final ObvaRia obvaRia, final AlfredError error) {
    }

    @Override
    public void onRequestRemoteSucc(final ObvaRia l) {
        activity.inquiryStopped = true;
        BaseTaskActivity.postTask(5000L, new androidx.activity.d_2(this.activity, 20));
    }

    @Override
    public void onRequestRemoteFail(final ObvaRia l, final ApiError error) {
        // The dialog is closed here only on failure; on success it stays open through the delay.
        activity.mMaskDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }
}
