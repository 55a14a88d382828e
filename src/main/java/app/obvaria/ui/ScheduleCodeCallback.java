/*
 * Reacts to the user type change that comes before a key schedule, whether it went over Bluetooth
 * or the remote path. Success sends the schedule list through sendScheduleList. Failure logs the
 * reason, closes the progress dialog and shows a schedule error.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaKeyScheduleActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

public final class ScheduleCodeCallback implements ObvaRiaRequestCallback {
    public final ObvaRiaKeyScheduleActivity activity;

    public ScheduleCodeCallback(ObvaRiaKeyScheduleActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress dialog is left open here; only the failure paths dismiss it.
     */
    @Override
    public void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
        activity.trace("doSetUserType success");
        ObvaRiaKeyScheduleActivity.sendScheduleList(activity);
    }

    @Override
    public void onRequestBluetoothFail(ObvaRia lock, AlfredError err) {
        activity.warn("doSetUserType failed!(%s)", err.toDescription());
        activity.mMaskDialog.dismissDialog();
        SnackbarUtils.showLong(activity.getRootView(), R.string.lock_key_schedule_error);
    }

    @Override
    public void onRequestRemoteSucc(ObvaRia lock) {
        activity.trace("doSetUserType success");
        ObvaRiaKeyScheduleActivity.sendScheduleList(activity);
    }

    @Override
    public void onRequestRemoteFail(ObvaRia lock, ApiError apiError) {
        activity.warn("doSetUserType failed!(%s)", apiError.message);
        activity.mMaskDialog.dismissDialog();
        SnackbarUtils.showLong(activity.getRootView(), R.string.lock_key_schedule_error);
    }
}
