/*
 * Handles the reply to the device-ID base-info request made by fetchBaseInfoByDeviceId, touching
 * only BleLock entries that have a device ID. On success each such entry gets the ObvaRia with the
 * same ID; on failure each is marked UNKNOWN and given the error message. Either way control
 * passes to fetchBaseInfoByMac, which handles the entries without an ID, so the lookup chain
 * always continues.
 */
package app.binding;

import android.text.TextUtils;

import com.elrifen.home.model.BindStatus;
import com.elrifen.home.model.BleLock;
import com.elrifen.home.model.ObvaRia;

import java.util.List;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class DeviceIdBaseInfoCallback extends ResponseCallback<List<ObvaRia>> {
    public final BindingLockScanFragment scanFragment;

    public DeviceIdBaseInfoCallback(BindingLockScanFragment bindingLockScanFragment) {
        this.scanFragment = bindingLockScanFragment;
    }

    @Override // app.http.response.ResponseCallback
    public final void onFail(ApiError apiError) {
        BindingLockScanFragment bindingLockScanFragment = this.scanFragment;
        bindingLockScanFragment.warn("We fetch the baseinfo failed!(%s)", apiError.message);
        List<BleLock> list = bindingLockScanFragment.bleLockList;
        for (BleLock bLeLock : list) {
            if (!TextUtils.isEmpty(bLeLock.getDeviceID())) {
                bLeLock.setStatus(BindStatus.UNKNOWN);
                bLeLock.setMsg(apiError.message);
            }
        }
        bindingLockScanFragment.fetchBaseInfoByMac();
    }

    @Override // app.http.response.ResponseCallback
    public final void onSucc(List<ObvaRia> list) {
        BindingLockScanFragment bindingLockScanFragment = this.scanFragment;
        List<BleLock> list2 = bindingLockScanFragment.bleLockList;
        for (BleLock bLeLock : list2) {
            if (!TextUtils.isEmpty(bLeLock.getDeviceID())) {
                for (ObvaRia obvaRia : list) {
                    // The inner loop stops at the first ObvaRia with an equal device ID, so later
                    // duplicates in the reply are ignored.
                    if (TextUtils.equals(bLeLock.getDeviceID(), obvaRia.getDeviceID())) {
                        bindingLockScanFragment.trace("We got baseinfo of {deviceID: %s, MAC: %s}", bLeLock.getDeviceID(), bLeLock.getMac());
                        bLeLock.setDevice(obvaRia);
                        break;
                    }
                }
                // An entry whose ID the reply did not include keeps a null device and is marked
                // UNKNOWN. The check reads getDevice, so an entry that already held a device is
                // not flagged.
                if (bLeLock.getDevice() == null) {
                    bindingLockScanFragment.error("We missing baseinfo of {deviceID: %s, MAC: %s}!!", bLeLock.getDeviceID(), bLeLock.getMac());
                    bLeLock.setStatus(BindStatus.UNKNOWN);
                }
            }
        }
        bindingLockScanFragment.fetchBaseInfoByMac();
    }
}
