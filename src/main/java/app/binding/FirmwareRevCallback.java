/*
 * Handles the firmware revision read during compatible pairing. It decodes the bytes as ASCII and
 * stores the version on the repository lock for the current product. It then marks that lock as
 * compatible or not according to the version's format and schedules modelNumberCheck after 500 ms.
 * A failed read resets the owner with the firmware-revision error.
 */
package app.binding;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class FirmwareRevCallback implements Callback2 {
    public final BindingCheckBase owner;

    public FirmwareRevCallback(BindingCheckBase owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(Object arg) {
        AlfredError error = (AlfredError) arg;
        BaseLockBindFragment owner = this.owner;
        owner.logDeviceFormatted("[Compatible pairing] checkFirmwareRev failed!(%s)", error.toDescription());
        owner.resetWithMessage(MiscUtils.getStringRes(R.string.binding_lock_error_firmwarerev));
    }

    @Override
    public void onSucc(Object data) {
        byte[] bytes = (byte[]) data;
        BindingCheckBase owner = this.owner;
        String firmwareRev = MiscUtils.bytesToAscii(bytes);

        owner.logDeviceFormatted("[Compatible pairing] Got FirmwareRev \"%s\"", firmwareRev);
        ObvaRiaCommonDevice lock = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());
        lock.getExt().setFirmwareVer(firmwareRev);

        // a three-part firmware version marks a lock that needs no compatible mode
        String[] versions = firmwareRev.split("\\.");
        if (versions.length == 3) {
            owner.trace("# This is a new lock!!!");
            lock.getExt().setCompatible(false);
        } else {
            owner.trace("# This is an old lock!!!");
            lock.getExt().setCompatible(true);
        }
        // Both branches go on to the model-number check, which reads the compatible flag just set.
        BaseTaskFragment.postDelayed(500L, owner.modelNumberCheck);
    }
}
