/*
 * Receives the result of one bind-status request sent by onScanFinished for a single scanned lock,
 * identified by the device ID and MAC given to the constructor. On success it copies the status,
 * rebind flag, master ID and pairs onto the matching BleLock entries; on failure it stores the
 * error message on them. Both paths decrement the fragment's shared pendingCount and start the
 * base-info lookup when it reaches zero, so that lookup runs once, after the last reply.
 */
package app.binding;

import android.text.TextUtils;

import com.elrifen.home.model.BindStatusBean;
import com.elrifen.home.model.BleLock;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.List;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class BindStatusCallback extends ResponseCallback<BindStatusBean> {
    public final String deviceId;
    public final String mac;
    public final BindingLockScanFragment scanFragment;

    public BindStatusCallback(BindingLockScanFragment bindingLockScanFragment, String str, String str2) {
        this.scanFragment = bindingLockScanFragment;
        this.deviceId = str;
        this.mac = str2;
    }

    @Override // app.http.response.ResponseCallback
    public final void onFail(ApiError obj) {
        ApiError apiError = (ApiError) obj;
        String message = apiError.message;
        Object[] args = new Object[3];
        int i = BindingLockScanFragment.defaultCode;
        BindingLockScanFragment bindingLockScanFragment = this.scanFragment;
        String targetId = this.deviceId;
        args[0] = targetId;
        String targetMac = this.mac;
        args[1] = targetMac;
        args[2] = message;
        bindingLockScanFragment.warn("We check bind status of {deviceID: %s, MAC: %s} failed!(%s)", args);
        List<BleLock> list = bindingLockScanFragment.bleLockList;
        for (BleLock bLeLock : list) {
            // Matching uses the device ID when both the list entry and this request have one, and
            // otherwise a case-insensitive MAC compare. The double negation means the message is
            // set exactly when those values match.
            if (!(TextUtils.isEmpty(bLeLock.getDeviceID()) || TextUtils.isEmpty(targetId) ? !bLeLock.getMac().equalsIgnoreCase(targetMac) : !TextUtils.equals(bLeLock.getDeviceID(), targetId))) {
                bLeLock.setMsg(apiError.message);
            }
        }
        // Each request decrements the count once, whether it succeeds or fails. With three scanned
        // locks, the third reply takes the count from 1 to 0 and triggers fetchBaseInfoByDeviceId.
        int remaining = bindingLockScanFragment.pendingCount - 1;
        bindingLockScanFragment.pendingCount = remaining;
        if (remaining == 0) {
            BindingLockScanFragment.fetchBaseInfoByDeviceId(bindingLockScanFragment);
        }
    }

    @Override // app.http.response.ResponseCallback
    public final void onSucc(BindStatusBean obj) {
        BindStatusBean bindStatusBean = (BindStatusBean) obj;
        Object[] args = new Object[3];
        args[0] = bindStatusBean.getDeviceID();
        args[1] = bindStatusBean.getMac();
        args[2] = bindStatusBean.isPairable() ? "" : "not ";
        int i = BindingLockScanFragment.defaultCode;
        BindingLockScanFragment bindingLockScanFragment = this.scanFragment;
        bindingLockScanFragment.trace("{deviceID: %s, MAC: %s} is %spairable", args);
        List<BleLock> list = bindingLockScanFragment.bleLockList;
        for (BleLock bLeLock : list) {
            // Here only the entry's device ID is checked for emptiness. The IDs compared against
            // come from the reply bean, not from the constructor fields.
            if (TextUtils.isEmpty(bLeLock.getDeviceID()) ? bLeLock.getMac().equalsIgnoreCase(bindStatusBean.getMac()) : TextUtils.equals(bLeLock.getDeviceID(), bindStatusBean.getDeviceID())) {
                bLeLock.setStatus(bindStatusBean.getStatus());
                // isPairable is read after setStatus, so the binded tip reflects the status just
                // copied.
                if (!bLeLock.isPairable()) {
                    bLeLock.setMsg(MiscUtils.getStringRes(R.string.binding_lock_scanning_binded_tips));
                }
                bLeLock.setRebindable(bindStatusBean.isRebindable());
                bLeLock.setMasterID(bindStatusBean.getMasterID());
                bLeLock.setPairs(bindStatusBean.getPairs());
            }
        }
        int remaining = bindingLockScanFragment.pendingCount - 1;
        bindingLockScanFragment.pendingCount = remaining;
        if (remaining == 0) {
            BindingLockScanFragment.fetchBaseInfoByDeviceId(bindingLockScanFragment);
        }
    }
}
