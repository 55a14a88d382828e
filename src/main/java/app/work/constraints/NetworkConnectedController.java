/*
 * Applies the connected-network requirement using the networkStateTracker from the object that
 * QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import work.trackers.QrCodeInfo;

public final class NetworkConnectedController extends ConstraintController {
	public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
		super(QrCodeInfo.getInstance(context, taskExecutor).getNetworkStateTracker());
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		// Only specs asking for NetworkType.CONNECTED are tracked here.
		return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		NetworkState state = (NetworkState) constraint;
		// Met only when the state is both connected and validated; a connection that is not
		// validated still counts as constrained.
		if (!state.isConnected() || !state.isValidated()) {
			return true;
		}
		return false;
	}
}
