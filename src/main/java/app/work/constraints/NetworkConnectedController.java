/*
 * Applies the connected-network requirement using the networkStateTracker from the object that
 * QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.NetworkType;

import work.NetworkState;
import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.trackers.NetworkStateTracker;
import work.trackers.QrCodeInfo;

public final class NetworkConnectedController extends ConstraintController {
	public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
		super((NetworkStateTracker) QrCodeInfo.getInstance(context, taskExecutor).networkStateTracker);
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		// Only specs asking for NetworkType.CONNECTED are tracked here.
		return workSpec.constraints.networkType == NetworkType.CONNECTED;
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		NetworkState state = (NetworkState) constraint;
		// Met only when the state is both connected and validated; a connection that is not
		// validated still counts as constrained.
		if (!state.isConnected || !state.isValidated) {
			return true;
		}
		return false;
	}
}
