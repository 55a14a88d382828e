/*
 * Handles the result of re-reading the lock's model number during compatible pairing on a
 * BindingUpdateFragment. On success it decodes the bytes as ASCII, strips whitespace and stores
 * the result on the lock's ext. If the lock still needs compatible mode, it converts the number to
 * a Philips model and schedules recheckDeviceTask; otherwise it schedules retryAdminCodesTask,
 * both after 500 ms. On failure it posts a ModelNumberErrorTask.
 */
package app.binding;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.util.MiscUtils;

public final class CompatibleRecheckCallback implements Callback2 {

    public final BindingUpdateFragment pairingView;

    public CompatibleRecheckCallback(BindingUpdateFragment pairingView) {
        this.pairingView = pairingView;
    }

    @Override
    public void onFail(Object arg) {
        AlfredError error = (AlfredError) arg;

        pairingView.logDeviceFormatted("[Compatible pairing] recheckModelNumber failed!(%s)", error.toDescription());
        BaseTaskFragment.post(new ModelNumberErrorTask(this));
    }

    @Override
    public void onSucc(Object arg) {
        BindingUpdateFragment pairingView = this.pairingView;
        byte[] bytes = (byte[]) arg;
        String modelNumber = MiscUtils.bytesToAscii(bytes);

        pairingView.logDeviceFormatted("[Compatible pairing] Rechecking got ModelNumber \"%s\"", modelNumber);
        // The pattern removes every whitespace character, so "AB 12 " is stored as "AB12". The raw
        // value is logged on the line above, before stripping.
        modelNumber = modelNumber.replaceAll("\\s*", "");
        pairingView.lock.getExt().setModelNumber(modelNumber);

        if (pairingView.lock.getExt().needCompatible()) {
            // The converted model replaces the lock's model, while the ext keeps the stripped
            // original number.
            String philipsModel = PhilipsProduct.convertOldModel(modelNumber);
            pairingView.logDeviceFormatted("[Compatible pairing] Rechecking modelNumber \"%s\" convert to \"%s\"", modelNumber, philipsModel);
            pairingView.lock.setModel(philipsModel);
            BaseTaskFragment.postDelayed(500L, pairingView.recheckDeviceTask);
        } else {
            BaseTaskFragment.postDelayed(500L, pairingView.retryAdminCodesTask);
        }
    }
}
