/*
 * Handles the result of changing admin codes over Bluetooth for ObvaRiaChangeAdminCodesActivity.
 * Success closes the screen; failure keeps it open and puts an error on the new password field.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaChangeAdminCodesActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

public final class ChangeAdminCodeCallback implements ObvaRiaRequestCallback {
    public final ObvaRiaChangeAdminCodesActivity activity;

    public ChangeAdminCodeCallback(ObvaRiaChangeAdminCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
        activity.mMaskDialog.dismissDialog();
        activity.finish();
    }

    @Override
    public void onRequestBluetoothFail(ObvaRia lock, AlfredError err) {
        activity.mMaskDialog.dismissDialog();
        activity.newPasswordLayout.setError(MiscUtils.getStringRes(R.string.home_change_admin_password_fail));
    }

    /**
     * Remote results are not handled, so on that path the progress dialog stays up and the screen
     * stays open.
     */
    @Override
    public void onRequestRemoteSucc(ObvaRia lock) {

    }

    @Override
    public void onRequestRemoteFail(ObvaRia lock, ApiError apiError) {

    }
}
