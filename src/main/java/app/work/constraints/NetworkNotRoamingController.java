/*
 * Applies the NOT_ROAMING network requirement using the networkStateTracker from the object that
 * QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.Logger;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import work.trackers.QrCodeInfo;

public final class NetworkNotRoamingController extends ConstraintController {
	static {
		Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
	}

	public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
		super(QrCodeInfo.getInstance(context, taskExecutor).getNetworkStateTracker());
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		NetworkState state = (NetworkState) constraint;
		// Met only when isConnected and isNotRoaming are both true, so a connected state with
		// isNotRoaming false still counts as constrained.
		if (!state.isConnected() || !state.isNotRoaming()) {
			return true;
		}
		return false;
	}
}
