/*
 * Handles the second read of the lock's model number during compatible connecting. The bytes
 * become ASCII, all whitespace is stripped, and the result is stored in the lock's ext data.
 * convertOldModel then maps it to a base model, which is set on the lock before markUpdateSuccess
 * is posted.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.util.MiscUtils;

public final class ModelNumberRecheckCallback implements Callback2 {
	
	public final CompatibleLockActivity owner;

	public ModelNumberRecheckCallback(CompatibleLockActivity activity) {
		owner = activity;
	}

	@Override
	public void onSucc(Object content) {
		final String originModelNumber = MiscUtils.bytesToAscii((byte[]) content);
		CompatibleLockActivity.logFormatted(owner, "[Compatible connecting] Recheck got ModelNumber \"%s\"",
				new Object[] {originModelNumber});
		
		// The pattern removes every whitespace character, so ' A 12 B ' becomes 'A12B'.
		final String newModelNumber = originModelNumber.replaceAll("\\s*", "");
		owner.lock.getExt().setModelNumber(newModelNumber);
		
		final String baseModel = PhilipsProduct.convertOldModel(newModelNumber);
		CompatibleLockActivity.logFormatted(owner, "[Compatible connecting] Rechecking modelNumber \"%s\" convert to \"%s\"",
				new Object[] {newModelNumber, baseModel});
		owner.lock.setModel(baseModel);
		
		CompatibleLockActivity.logMessage(owner, "[Compatible connecting] Update done!");
		
		BaseTaskActivity.postTask(new Runnable() {
			@Override
			public void run() {
				owner.markUpdateSuccess(owner.lock);
			}
		});
		
		return;
	}

	@Override
	public void onFail(Object error) {
		// A failed recheck is only logged; it still posts markUpdateSuccess, so the update
		// completes with the model data already on the lock.
		final AlfredError err = (AlfredError) error;
		
		CompatibleLockActivity.logFormatted(owner, "[Compatible connecting] recheckModelNumber failed!(%s)",
				new Object[] {err.toDescription()});
		
		BaseTaskActivity.postTask(new Runnable() {
			@Override
			public void run() {
				owner.markUpdateSuccess(owner.lock);
				return;
			}
		});
	}

}
