/*
 * Continues an admin code change after the first Bluetooth request succeeds. It builds a second
 * Bluetooth operation that carries the new password and queues it on the activity, with a
 * ChangeAdminCodeCallback to handle its result. A Bluetooth failure at this stage is shown as an
 * incorrect old password on the old password field. Both remote callbacks do nothing.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaChangeAdminCodesActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;

public final class AdminCodesCallback
    implements ObvaRiaRequestCallback {
  public final ObvaRiaChangeAdminCodesActivity activity;

  public AdminCodesCallback(ObvaRiaChangeAdminCodesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
    ObvaRia currentLock = activity.currentLock;
    // The operation comes from the activity's current lock rather than the lock passed in, and is
    // cast to ObvaRiaOperation so that submit can be called on it.
    ObvaRiaOperation operation = (ObvaRiaOperation) currentLock.callBluetoothRequest();
    String code = activity.getNewPassword();
    operation.submit(4, 255, code);
    activity.addUpdateTask(currentLock,
        false,
        null,
        operation,
        new ChangeAdminCodeCallback(activity));
  }

  @Override
  public final void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
    activity.mMaskDialog.dismissDialog();
    activity.oldPasswordLayout.setError(MiscUtils.getStringRes(R.string.lock_admin_codes_reset_incorrect));
  }
  
  @Override
  public final void onRequestRemoteSucc(ObvaRia lock) {
  }

  @Override
  public final void onRequestRemoteFail(ObvaRia lock, ApiError error) {
  }
}
