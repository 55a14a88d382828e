/*
 * Runs when a records sync reports an error: it dismisses the loading indicator of the activity
 * that owns the InquiryCallback and shows the sync error snackbar on its root view.
 */
package com.elrifen.home.ui.obvaria;

import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

public final class RecordsSyncErrorOnErrorRunnable implements Runnable {

	// 成员变量
	public final ObvaRiaRecordsActivity.InquiryCallback syncTask;
	
	public RecordsSyncErrorOnErrorRunnable(ObvaRiaRecordsActivity.InquiryCallback syncTask) {
		this.syncTask = syncTask;
	}

	@Override
	public final void run() {
		syncTask.outer.mMaskDialog.dismissDialog();
		SnackbarUtils.showLong(syncTask.outer.getRootView(), R.string.device_records_sync_err);
	}
}
