/*
 * Handles the result of deleting an auto-unlock setting. Both outcomes refresh the activity's
 * config view, and a failure also shows the result, cast to String, as a snackbar message.
 */
package app.autounlock;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.autounlock.ObvaRiaAutoUnlockActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

public final class AutoUnlockDeleteCallback implements Callback2 {

    public final ObvaRiaAutoUnlockActivity activity;

    public AutoUnlockDeleteCallback(ObvaRiaAutoUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(Object result) {
        final String msg = (String) result;
        activity.refreshConfigView();
        SnackbarUtils.showSnackbar(activity.getRootView(), msg, Snackbar.LENGTH_LONG);
    }

    @Override
    public final void onSucc(Object result) {
        activity.refreshConfigView();
    }

}
