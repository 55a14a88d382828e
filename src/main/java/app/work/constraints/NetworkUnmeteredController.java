/*
 * Applies the unmetered network requirements using the networkStateTracker from the object that
 * QrCodeInfo.getInstance returns.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import work.NetworkState;
import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.trackers.NetworkStateTracker;
import work.trackers.QrCodeInfo;

public final class NetworkUnmeteredController extends ConstraintController {
	public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
		super((NetworkStateTracker) QrCodeInfo.getInstance(context, taskExecutor).networkStateTracker);
	}

	@Override
	public final boolean isConstrained(WorkSpec workSpec) {
		NetworkType networkType = workSpec.constraints.networkType;
		// UNMETERED always matches. TEMPORARILY_UNMETERED matches only on API 30 and above, so on
		// API 29 such a spec is not tracked here.
		if (networkType != NetworkType.UNMETERED) {
			return Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
		}
		return true;
	}

	@Override
	public final boolean hasConstraint(Object constraint) {
		NetworkState state = (NetworkState) constraint;
		// Met only when the state is connected and isNotMetered is false. A disconnected state, or
		// one with isNotMetered true, counts as constrained.
		if (!state.isConnected || state.isNotMetered) {
			return true;
		}
		return false;
	}
}
