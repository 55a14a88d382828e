/*
 * Handles the lock's reply to a model-number read during compatible pairing. On failure it logs
 * and resets the owner with an error message. On success it decodes the bytes as ASCII and stores
 * the whitespace-free model number on the lock, which it fetches through the owner's device
 * manager. Old-format numbers are flagged compatible and given a converted model, and the owner's
 * software revision check is then posted half a second later.
 */
package app.binding;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class ModelNumberCallback implements Callback2 {

	public final BindingCheckBase owner;

	public ModelNumberCallback(BindingCheckBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(Object o) {
		AlfredError error = (AlfredError) o;

		owner.logDeviceFormatted("[Compatible pairing] checkModelNumber failed!(%s)",
				error.toDescription());

		owner.resetWithMessage(MiscUtils.getStringRes(R.string.binding_lock_error_modelnumber));
	}

	@Override
	public final void onSucc(Object object) {
		String rawModelNumber = MiscUtils.bytesToAscii((byte[]) object);

		owner.logDeviceFormatted("[Compatible pairing] Got ModelNumber \"%s\"", rawModelNumber);

		// strip all whitespace from the reported model number
		String modelNumber = rawModelNumber.replaceAll("\\s*", "");

		ObvaRiaCommonDevice lock = owner.housekeeperManager.getLock(owner.addDeviceUi.getProductId());

		lock.getExt().setModelNumber(modelNumber);

		if (PhilipsProduct.isIllegal(modelNumber)) {
			owner.debug("# This is an old lock!!!");

			lock.getExt().setCompatible(true);

			// map the old model number to its current product model
			String fixedModelNumber = PhilipsProduct.convertOldModel(modelNumber);

			owner.logDeviceFormatted("[Compatible pairing] Unexpected modelNumber \"%s\" convert to \"%s\"", modelNumber, fixedModelNumber);

			lock.setModel(fixedModelNumber);
		} else {
			owner.debug("# This is a new lock!!!");

			lock.getExt().setCompatible(false);
		}

		// The revision check is posted only after the model number and compatibility flag are
		// stored, whichever branch ran.
		BaseTaskFragment.postDelayed(500L, owner.softwareRevCheck);
	}
}
