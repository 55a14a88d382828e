/*
 * Ties work that requires charging to the battery-charging tracker taken from the object that
 * QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import work.trackers.QrCodeInfo;

public final class ChargingController extends ConstraintController {
	public ChargingController(Context context, TaskExecutor taskExecutor) {
		super((BatteryChargingTracker) QrCodeInfo.getInstance(context, taskExecutor).getBatteryChargingTracker());
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		return workSpec.constraints.requiresCharging();
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		// The tracker value is a Boolean: true means the condition is met, and false keeps the
		// matching work constrained.
		return !((Boolean) constraint).booleanValue();
	}
}
