/*
 * Handles the result of a bind requested with the stored device ID. On failure it logs and resets
 * the flow with an error message. On success it stores the returned key on the lock record, marks
 * or updates the lock by software version, and ends the Bluetooth session.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class PasswordCallback implements Callback2 {
    public final BindingCheckBase owner;

    public PasswordCallback(BindingCheckBase owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(Object o) {
        final AlfredError error = (AlfredError) o;

        owner.trace("[Compatible pairing] doRequestBindCompatible failed!(%s)",
                error.toDescription());

        owner.resetWithMessage(MiscUtils.getStringRes(R.string.binding_lock_error_request_bind));
    }

    @Override
    public void onSucc(Object o) {
        final byte[] password2 = (byte[]) o;
        owner.debug("We got password2 (%d bytes)", password2.length);

        final ObvaRia obvaRia = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());
        obvaRia.getExt().setPassword2(password2);

        // This is a case-insensitive string compare, not a numeric one. "V2.01.019" sorts at or
        // below "V2.01.020" and gets the initial-admin-codes flag, while "V2.01.021" goes to
        // updateBleLock. The result is only meaningful when versions share this fixed-width form.
        if (obvaRia.getExt().getSoftwareVer().compareToIgnoreCase("V2.01.020") <= 0) {
            obvaRia.getExt().setInitialAdminCodes(true);
        } else {
            owner.smartLockManager.setBleLock(obvaRia.getBleLock());
        }

        // Update password2 to cloud if device is already in database.
        if (obvaRia.isBound()) {
            // An already bound lock also pushes its new key to the cloud, so the stored data
            // matches the lock.
            owner.warn("Current device is rebinding, update password2 data!");
            BaseLockBindFragment.setPassword2(obvaRia, obvaRia.getExt().getPassword2String());
        }

        // We're good.
        owner.wait.dismissDialog();

        // Must disconnect device immediately before next critical operation.
        owner.addDeviceUi.disconnect();
    }
}
