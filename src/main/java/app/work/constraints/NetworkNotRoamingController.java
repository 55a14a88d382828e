/*
 * Applies the NOT_ROAMING network requirement using the networkStateTracker from the object that
 * QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.l_2;

import work.NetworkState;
import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.trackers.NetworkStateTracker;
import work.trackers.QrCodeInfo;

public final class NetworkNotRoamingController extends ConstraintController {
	static {
		l_2.e("NetworkNotRoamingCtrlr");
	}

	public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
		super((NetworkStateTracker) QrCodeInfo.getInstance(context, taskExecutor).networkStateTracker);
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		return workSpec.constraints.networkType == NetworkType.NOT_ROAMING;
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		NetworkState state = (NetworkState) constraint;
		// Met only when isConnected and isNotRoaming are both true, so a connected state with
		// isNotRoaming false still counts as constrained.
		if (!state.isConnected || !state.isNotRoaming) {
			return true;
		}
		return false;
	}
}
