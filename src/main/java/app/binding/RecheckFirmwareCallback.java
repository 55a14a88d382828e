/*
 * Handles a re-read of the firmware revision. A failure posts FirmwareRevErrorTask. A success
 * records the revision for locks on the TI platform and classes them as new or old, then schedules
 * recheckModelTask.
 */
package app.binding;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.util.MiscUtils;

public final class RecheckFirmwareCallback implements Callback2 {
    public final BindingUpdateFragment owner;

    public RecheckFirmwareCallback(BindingUpdateFragment owner) {
        this.owner = owner;
    }

    // :::::::::: Overrides ::::::::::

    @Override
    public void onFail(Object o) {
        final AlfredError error = (AlfredError) o;
        owner.trace("[Compatible pairing] recheckFirmwareRev failed!(%s)", error.toDescription());

        BaseTaskFragment.post(new FirmwareRevErrorTask(
                RecheckFirmwareCallback.this));
    }

    @Override
    public void onSucc(Object data) {
        // The characteristic value arrives as raw bytes and is turned into ASCII text before it is
        // split.
        final String firmwareRev = MiscUtils.bytesToAscii((byte[]) data);
        owner.trace("[Compatible pairing] Rechecking got FirmwareRev \"%s\"", firmwareRev);

        final ObvaRiaCommonDevice device = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());
        // Other platforms skip the classification and keep their flags. Both paths still reach the
        // postDelayed call, which runs recheckModelTask 500 ms later.
        if (device.getExt().getBlePlatform() == DevicePlatform.TI) {
            // Here is part of the compatible code!!!
            device.getExt().setFirmwareVer(firmwareRev);

            // Firmware version of old locks might be divided by symbol "."
            final String[] paths = firmwareRev.split("\\.");
            if (paths.length == 3) {
                // New device with correct format.
                owner.warn("# This is a new lock!!!");
                device.getExt().setCompatible(false);
            } else {
                // Old device with no available of FirmwareRev char.
                owner.warn("# This is an old lock!!!");
                device.getExt().setCompatible(true);
                device.getExt().setBluetoothName("Acme");
            }
        }

        // Postaction!
        BaseTaskFragment.postDelayed(500L, owner.recheckModelTask);
    }
}
