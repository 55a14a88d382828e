/*
 * Handles the cloud reply to an access check made before operating a lock. If the result says the
 * user may still use the lock, the fragment's toggleLock runs. Otherwise a BLE lock's Bluetooth
 * link is dropped and the optional shared-key callback is told of the denial.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

import com.elrifen.home.model.AccessResult;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;

public final class AccessCheckCallback
    implements CloudCallback {
    public final ObvaRiaBaseFragment operation;
    public final ObvaRiaBaseFragment.SharedKeyCallback callback;

    public AccessCheckCallback(ObvaRiaBaseFragment operation,
                        ObvaRiaBaseFragment.SharedKeyCallback callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public void onCloudSuccess(ObvaRia lock, Object data) {
        AccessResult result = (AccessResult) data;
        // A missing grant and an expired grant both count as denial, so a result that is
        // accessible but expired still reaches onDenied.
        if (!result.isAccessible() || result.isExpire()) {
            if (lock.getType() == DeviceType.BLE_LOCK) {
                operation.smartLockManager.disconnect();
            }
            if (callback != null) {
                callback.onDenied();
            }
        } else {
            operation.toggleLock(lock);
        }
    }

    @Override
    public void onCloudError(ObvaRia lock, ApiError error) {
        // A cloud error also releases a BLE connection before calling the callback, so the lock is
        // not toggled on this path.
        if (lock.getType() == DeviceType.BLE_LOCK) {
            operation.smartLockManager.disconnect();
        }
        if (callback != null) {
            callback.onGranted(error);
        }
    }
}
