/*
 * Shows the model-number error on the owning callback's pairingView. As a Runnable, it can be
 * posted so the message shows from the posted task rather than from the Bluetooth callback.
 */
package app.binding;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class ModelNumberErrorTask implements Runnable {
    public final CompatibleRecheckCallback owner;

    public ModelNumberErrorTask(CompatibleRecheckCallback owner) {
        this.owner = owner;
    }

    // :::::::::: Overrides ::::::::::

    @Override
    public void run() {
        owner.pairingView.showUpdateFailure(MiscUtils.getStringRes(R.string.binding_lock_error_modelnumber));
    }
}
