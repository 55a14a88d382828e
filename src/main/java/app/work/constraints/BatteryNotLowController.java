/*
 * Ties work that needs a battery that is not low to the battery-not-low tracker, taken from the
 * object that QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import work.trackers.QrCodeInfo;

public final class BatteryNotLowController extends ConstraintController {
	public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
		super((BatteryNotLowTracker) QrCodeInfo.getInstance(context, taskExecutor).getBatteryNotLowTracker());
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		return workSpec.constraints.requiresBatteryNotLow();
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		// The tracker value is a Boolean: true means the condition is met, and false keeps the
		// matching work constrained.
		return !((Boolean) constraint).booleanValue();
	}
}
