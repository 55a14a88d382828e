/*
 * Matches the cloud's base-info records to the owner's BLE locks by MAC, ignoring case. On the
 * first match it attaches the record to the lock and builds a new ObvaRia using the server URLs of
 * the repository lock for the current product. It sets channel 1 and status 7, saves the binding,
 * posts firmwareRevCheck and returns at once, so any later matches are ignored. Having no match,
 * or a failed request, resets the owner with the serial-number error.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.BleLock;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.List;

public final class BaseInfoCallback extends ResponseCallback<List<ObvaRia>> {
    public final BindingCheckBase owner;
    public final String deviceId;
    public final String mac;

    public BaseInfoCallback(BindingCheckBase owner, String deviceId, String mac) {
        super();
        this.owner = owner;
        this.deviceId = deviceId;
        this.mac = mac;
    }

    @Override
    public void onFail(ApiError arg) {
        ApiError error = (ApiError) arg;
        owner.error("[Compatible pairing] Fetch baseinfo failed!(%s)", error.message);
        owner.resetWithMessage(MiscUtils.getStringRes(R.string.binding_lock_error_serialnumber));
    }

    @Override
    public void onSucc(List<ObvaRia> arg) {
        List<ObvaRia> response = (List<ObvaRia>) arg;
        BindingCheckBase owner = this.owner;

        // Each lock is compared against every record, so the order of bleLockList decides which
        // lock wins when several match.
        for (BleLock lock : owner.bleLockList) {
            for (ObvaRia baseinfo : response) {
                if (lock.getMac().equalsIgnoreCase(baseinfo.getMac())) {
                    owner.trace("We got baseinfo of {deviceID: %s, MAC: %s}", lock.getDeviceID(), lock.getMac());
                    lock.setDevice(baseinfo);

                    // The repository lock for the current product contributes only its two server
                    // URLs to the new lock.
                    ObvaRia commonLock = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());
                    ObvaRia newLock = new ObvaRia(lock, commonLock.getAppSdcServerURL(), commonLock.getAppLockServerURL());
                    newLock.setChannel(1);
                    newLock.setStatus(7);
                    owner.saveLockBinding(newLock);

                    BaseTaskFragment.post(owner.firmwareRevCheck);
                    return;
                }
            }
        }

        // Reached only when no lock and record pair matched, which includes an empty response
        // list.
        owner.error("[Compatible pairing] Fetch baseinfo failed!(Missing baseinfo of {deviceID: %s, MAC: %s})", deviceId, mac);
        owner.resetWithMessage(MiscUtils.getStringRes(R.string.binding_lock_error_serialnumber));
    }
}
