/*
 * Runs after a failed legacy records sync: it dismisses the records activity's loading indicator
 * and shows a long snackbar with the sync error text on that activity's root view.
 */
package com.elrifen.home.ui.obvaria;

import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

public final class RecordsSyncErrorOnFailRunnable implements Runnable {
	// 成员变量
	public final ObvaRiaRecordsActivity.LegacyInquiryCallback syncTask;

	public RecordsSyncErrorOnFailRunnable (ObvaRiaRecordsActivity.LegacyInquiryCallback syncTask) {
		this.syncTask = syncTask;
	}

	@Override
	public final void run() {
		syncTask.outer.mMaskDialog.dismissDialog();
		SnackbarUtils.showLong(syncTask.outer.getRootView(), R.string.device_records_sync_err);
	}
}
