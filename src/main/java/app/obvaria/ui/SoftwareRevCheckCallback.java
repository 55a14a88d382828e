/*
 * Handles the software revision read during compatible connecting. The raw bytes become ASCII
 * text, the part from the first 'V' is stored as the software version, and markUpdateSuccess is
 * posted. A failed read logs the error and posts onUpdateError instead, and both outcomes run
 * through BaseTaskActivity.postTask rather than inline.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class SoftwareRevCheckCallback implements Callback2 {
	
	public final CompatibleLockActivity owner;

	public SoftwareRevCheckCallback(CompatibleLockActivity activity) {
		owner = activity;
	}

	@Override
	public void onSucc(Object content) {
		String doubtful = MiscUtils.bytesToAscii((byte[]) content);
		CompatibleLockActivity.logFormatted(owner, "[Compatible connecting] We got SoftwareRev \"%s\"",
				new Object[] {doubtful});
		
		// For example, the text 'abc V1.2' stores 'V1.2'.
		owner.lock.getExt().setSoftwareVer(doubtful.substring(Math.max(0, doubtful.indexOf("V"))));
		CompatibleLockActivity.logMessage(owner, "[Compatible connecting] Force to update ...");
		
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
		final AlfredError err = (AlfredError) error;
		
		CompatibleLockActivity.logFormatted(owner, "[Compatible connecting] checkSoftwareRev failed!(%s)",
				new Object[] {err.toDescription()});
		
		BaseTaskActivity.postTask(new Runnable() {
			@Override
			public void run() {
				owner.onUpdateError(owner.lock, err);
			}
		});
	}

}
