/*
 * Reacts to a remote request made from the records screen. Success marks the inquiry as stopped
 * and schedules a follow-up step; failure dismisses the progress dialog and shows the server
 * message.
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

public final class RecordsRemoteCallback implements ObvaRiaRequestCallback {
    public final ObvaRiaRecordsActivity activity;

    public RecordsRemoteCallback(ObvaRiaRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestRemoteSucc(ObvaRia lock) {
        ObvaRiaRecordsActivity activity = this.activity;
        activity.inquiryStopped = true;
        // A d_2 built from the activity and the value 20 is posted through
        // BaseTaskActivity.postTask with a delay of 5000 ms.
        BaseTaskActivity.postTask(5000L, new androidx.activity.d_2(activity, 20));
    }

    @Override
    public final void onRequestRemoteFail(ObvaRia lock, ApiError error) {
        ObvaRiaRecordsActivity activity = this.activity;
        activity.mMaskDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public final void onRequestBluetoothSucc(ObvaRia lock, byte[] data) {

    }

    @Override
    public final void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {

    }
}
