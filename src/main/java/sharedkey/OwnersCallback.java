/*
 * Receives the result of a cloud request for a lock's shared-key owners. On success, it replaces
 * the activity's owner entries, updates the ownership text with the new count and notifies the
 * adapter. Both outcomes stop the pull-to-refresh spinner, and an error also shows its message in
 * a snackbar.
 */
package sharedkey;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SharedKeyOwnership;
import com.elrifen.home.ui.sharedkey.SharedKeysActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

public final class OwnersCallback implements CloudCallback {
	public final SharedKeysActivity activity;
	public OwnersCallback(SharedKeysActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCloudSuccess(
	  ObvaRia l,
	  Object result)
	{
		final SharedKeyOwnership result2 = (SharedKeyOwnership) result;
		final SharedKeysActivity s = activity;
		// The existing owners list is cleared and refilled in place rather than swapped for the
		// result's list.
		s.ownership.getOwners().clear();
		s.ownership.getOwners().addAll(result2.getOwners());
		s.updateOwnershipText(s.ownership.getOwners().size());
		s.adapter.notifyDataSetChanged();
		s.refreshLayout.setRefreshing(false);
	}
	@Override
	public void onCloudError(ObvaRia l,
	                         ApiError e) {
		final SharedKeysActivity s = activity;
		s.refreshLayout.setRefreshing(false);
		SnackbarUtils.showSnackbar(s.getRootView(), e.message, Snackbar.LENGTH_SHORT);
	}
}
