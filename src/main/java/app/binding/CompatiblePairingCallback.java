/*
 * Receives the lock's software revision during compatible pairing and stores it on the lock, then
 * either hands off to the update flow or schedules one of the owner's pairing tasks.
 */
package app.binding;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class CompatiblePairingCallback implements Callback2 {
    public final BindingCheckBase owner;

    public CompatiblePairingCallback(BindingCheckBase owner) {
        this.owner = owner;
    }

    @Override public final void onFail(Object data) {
        var error = (AlfredError) data;

        owner.trace("[Compatible pairing] checkSoftwareRev failed!(%s)", error.toDescription());
        owner.showError(MiscUtils.getStringRes(R.string.binding_lock_error_softwarerev));
    }

    @Override public final void onSucc(Object data) {
        var softwareRev = (byte[]) data;
        var softwareRevString = MiscUtils.bytesToAscii(softwareRev);

        owner.trace("[Compatible pairing] Got SoftwareRev \"%s\"", softwareRevString);

        var lock = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());
        // Keeps the text from the first "V" on, so "ABC V1.2" stores "V1.2"; a reply without "V"
        // is stored whole.
        int index = softwareRevString.indexOf("V");
        lock.getExt().setSoftwareVer(softwareRevString.substring(Math.max(index, 0)));

        if (lock.needForceUpdate()) {
            owner.trace("[Compatible pairing] Should update immediately!");

            // The wait dialog is closed before the host moves on to the update.
            owner.wait.dismissDialog();
            owner.addDeviceUi.postTask(true);
        } else {
            owner.trace("[Compatible pairing] No need to update, continue to pairing ...");

            // Both pairing tasks start after 500 ms; needCompatible picks which one runs.
            if (lock.getExt().needCompatible()) {
                BaseTaskFragment.runDelayed(500, owner.initialCodeBind);
            } else {
                BaseTaskFragment.runDelayed(500, owner.defaultCodeBind);
            }
        }
    }
}
