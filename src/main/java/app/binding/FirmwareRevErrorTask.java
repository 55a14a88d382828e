/*
 * Shows the firmware-revision error on the update fragment, reached through its callback owner.
 * RecheckFirmwareCallback posts this task when the re-read fails, so the message is shown from the
 * posted task rather than inside the Bluetooth callback.
 */
package app.binding;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class FirmwareRevErrorTask implements Runnable {
    public final RecheckFirmwareCallback owner;

    public FirmwareRevErrorTask(RecheckFirmwareCallback owner) {
        this.owner = owner;
    }

    // :::::::::: Overrides ::::::::::

    @Override
    public void run() {
        owner.owner.showUpdateFailure(MiscUtils.getStringRes(R.string.binding_lock_error_firmwarerev));
    }
}
