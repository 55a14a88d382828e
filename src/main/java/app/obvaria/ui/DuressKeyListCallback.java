/*
 * Callback2 for a duress key operation on ObvaRiaDuressKeyListActivity. Success refreshes the list
 * adapter and hides the indicator; failure hides it and shows the error text in a snackbar
 * anchored on the duress switch.
 */
package app.obvaria.ui;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.obvaria.ObvaRiaDuressKeyListActivity;
import com.elrifen.home.util.SnackbarUtils;

public final class DuressKeyListCallback implements Callback2
{
	public final ObvaRiaDuressKeyListActivity activity;
	
	public DuressKeyListCallback(ObvaRiaDuressKeyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSucc(Object data)
	{
		final ObvaRiaDuressKeyListActivity activity = this.activity;
		activity.duressKeyAdapter.refreshAllGroups();
		activity.waitingDialog.dismissDialog();
	}
	
	@Override
	public final void onFail(Object o) {
		// onFail expects a String; any other type fails the cast.
		final String text = (String) o;
		final ObvaRiaDuressKeyListActivity activity = this.activity;
		activity.waitingDialog.dismissDialog();
		
		SnackbarUtils.showSnackbar(activity.duressSwitch,
			text, -1);
	}
}
