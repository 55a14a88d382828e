/*
 * Handles the cloud reply for a selected lock's configuration on the scan screen, and both paths
 * hide progress first. On success the lock is looked up by the add-device UI's device ID; if it is
 * absent, one is created from the BleLock and the reply's app URL and gateway server and
 * registered with the lock manager. A Bluetooth task is then queued for the lock. On failure the
 * error is shown as a dialog or a snackbar.
 */
package app.binding;

import com.elrifen.home.model.BleLock;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SdcLockConfigBean;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.alfred.ui.ErrorDialog;

public final class SdcConfigCallback extends ResponseCallback<SdcLockConfigBean> {
    public final BleLock lock;
    public final BindingLockScanFragment scanFragment;

    public SdcConfigCallback(BindingLockScanFragment bindingLockScanFragment, BleLock bLeLock) {
        this.scanFragment = bindingLockScanFragment;
        this.lock = bLeLock;
    }

    @Override // app.http.response.ResponseCallback
    public final void onFail(ApiError obj) {
        ApiError apiError = (ApiError) obj;
        int i = BindingLockScanFragment.defaultCode;
        BindingLockScanFragment bindingLockScanFragment = this.scanFragment;
        bindingLockScanFragment.wait.dismissDialog();
        // Error code 2015 alone opens an ErrorDialog for this lock's device ID. Every other code
        // shows the server message in a snackbar, passing 0 as the last argument.
        if (apiError.code == 2015) {
            new ErrorDialog(bindingLockScanFragment.requireContext(), null, this.lock.getDeviceID()).show();
        } else {
            SnackbarUtils.showSnackbar(bindingLockScanFragment.getView(), apiError.message, Snackbar.LENGTH_LONG);
        }
    }

    @Override // app.http.response.ResponseCallback
    public final void onSucc(SdcLockConfigBean obj) {
        SdcLockConfigBean sdcLockConfigBean = (SdcLockConfigBean) obj;
        int i = BindingLockScanFragment.defaultCode;
        BindingLockScanFragment bindingLockScanFragment = this.scanFragment;
        bindingLockScanFragment.wait.dismissDialog();
        String appSdcUrl = sdcLockConfigBean.getAppSdcUrl();
        String gatewayServer = sdcLockConfigBean.getGatewayServer();
        ObvaRia findLockById = bindingLockScanFragment.housekeeperManager.getLock(bindingLockScanFragment.addDeviceUi.getProductId());
        if (findLockById == null) {
            findLockById = new ObvaRia(this.lock, appSdcUrl, gatewayServer);
            // The new lock's Did becomes the add-device UI's device ID, so later lookups through
            // findLockById find it.
            bindingLockScanFragment.addDeviceUi.setProductId(findLockById.getDid());
            bindingLockScanFragment.housekeeperManager.addLock(findLockById);
        }
        bindingLockScanFragment.addBluetoothTask(findLockById, 1, true, true, null, null, null);
    }
}
