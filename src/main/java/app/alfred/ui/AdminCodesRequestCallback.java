/*
 * Routes the result of the lock request started by ResetAdminCodesDialog back into that dialog.
 * Success over the remote or Bluetooth path runs the same static resetAdminCodes step. Failure
 * over either path puts an AlfredError into the dialog's errorCallback and posts it to the
 * dialog's main-thread handler. A remote failure first converts its ApiError code with
 * CommandResultBean.convertErrorCode.
 */
package app.alfred.ui;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.CommandResultBean;
import com.elrifen.home.model.ObvaRia;

public final class AdminCodesRequestCallback implements ObvaRiaRequestCallback {

    public final ResetAdminCodesDialog dialog;

    public AdminCodesRequestCallback(ResetAdminCodesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRequestRemoteSucc(ObvaRia obvaRia) {
        ResetAdminCodesDialog.resetAdminCodes(dialog);
    }

    @Override
    public void onRequestRemoteFail(ObvaRia obvaRia, ApiError error) {
        AlfredError node = CommandResultBean.convertErrorCode(error.code);

        // The value is set before posting so the runnable sees this error when it runs.
        dialog.errorCallback.value = node;
        dialog.handler.post(dialog.errorCallback);
    }

    @Override
    public void onRequestBluetoothSucc(ObvaRia obvaRia, byte[] data) {
        // The Bluetooth payload is ignored; only the fact of success matters.
        ResetAdminCodesDialog.resetAdminCodes(dialog);
    }

    @Override
    public void onRequestBluetoothFail(ObvaRia obvaRia, AlfredError error) {
        dialog.errorCallback.value = error;
        dialog.handler.post(dialog.errorCallback);
    }
}
