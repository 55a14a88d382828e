/*
 * Ties work that needs storage that is not low to the storage-not-low tracker, taken from the
 * object that QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import work.trackers.QrCodeInfo;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;

public final class StorageNotLowController extends ConstraintController {
	public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
		super((StorageNotLowTracker) QrCodeInfo.getInstance(context, taskExecutor).getStorageNotLowTracker());
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		return workSpec.constraints.requiresStorageNotLow();
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		// The tracker value is a Boolean: true means the condition is met, and false keeps the
		// matching work constrained.
		return !((Boolean) constraint).booleanValue();
	}
}
