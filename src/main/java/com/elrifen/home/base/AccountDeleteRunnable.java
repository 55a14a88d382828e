/*
 * Runs the local cleanup after an account is deleted. It disconnects the smart lock, cleans the
 * device managers, deletes the recent sign-in record from its DAO rather than marking it logged
 * out, clears the account and opens SignInActivity. Last, the ValueRunnable callback is posted to
 * the UI thread of the activity held in its value field; this step is skipped when the callback or
 * activity is null.
 */
package com.elrifen.home.base;

import android.app.Activity;
import android.content.Intent;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.library.model.SigninAccountInfo;

import account.AccountManager;

public final class AccountDeleteRunnable implements Runnable {
    public final ActivityTrackingApplication app;
    public final ValueRunnable deleteCallback;

    public AccountDeleteRunnable(final ActivityTrackingApplication app, final ValueRunnable deleteCallback) {
        this.app = app;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public final void run() {
        final ActivityTrackingApplication app = this.app;
        SmartLockManager.getInstance().disconnect();
        DelegatingDeviceManager.getInstance().clean();
        AccountManager.getInstance();
        final SigninAccountInfo recentSignin = AccountManager.findRecentSignin();
        if (recentSignin != null) {
            AccountManager.getSigninAccountInfoDao().delete(recentSignin);
        }
        AccountManager.clearAccount();
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an
        // activity, starts the screen.
        final Intent intent = new Intent(app, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
        final ValueRunnable deleteCallback = this.deleteCallback;
        if (deleteCallback != null) {
            final Activity activity = (Activity)deleteCallback.value;
            if (activity != null) {
                activity.runOnUiThread(deleteCallback);
            }
        }
    }
}
