/*
 * Screen that deletes the signed-in account. onMyCreate builds the toolbar and picks the deletion
 * fragment by account type, and the fragment reports completion through onDone. onDone closes
 * every other tracked activity, then asks the message handler to remove the push token, handing
 * finishCallback on inside an AccountDeleteRunnable. When that callback runs, it dismisses the
 * progress helper and finishes this activity.
 */
package com.elrifen.home.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.AccountDeleteRunnable;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.ValueRunnable;
import com.elrifen.home.business.emc.DefaultEmcMessageHandler;
import com.elrifen.home.model.AccountType;
import com.philips.home.R;

import account.AccountManager;

import app.account.auth.AccountDeleteFragment;
import app.account.auth.ChinaAllyAccountDeleteFragment;
import app.account.auth.DeleteAccountFragment;
import app.account.auth.DoneListener;

public class AccountDeleteActivity extends BaseTaskActivity implements DoneListener {

    ///////////////////////////////////////////////////////////////////////////

    public static final int resultCode = 0;

    ///////////////////////////////////////////////////////////////////////////

    public final void replaceFragment(AccountDeleteFragment fragment) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.view_account_delete, fragment, null);
        transaction.commit();
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void done() {

        // Other activities are closed first, so only this screen remains while the deletion
        // completes.
        ActivityTrackingApplication.instance.finishOtherActivity(this);

        ValueRunnable callback = this.finishCallback;
        callback.value = this;

        ActivityTrackingApplication app = ActivityTrackingApplication.instance;
        AccountDeleteRunnable task = new AccountDeleteRunnable(app, callback);
        DefaultEmcMessageHandler.getInstance().removePushToken(task, null);
    }

    ///////////////////////////////////////////////////////////////////////////

    public final ValueRunnable finishCallback = new ValueRunnable() {
        @Override
        public final void process(Object value) {
            Activity parent = (Activity) value;
            waitingDialog.dismissDialog();
            finish();
        }
    };

    @Override public final void onMyCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_delete_account);
        setSupportActionBar(findViewById(R.id.toolbar_main));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.me_account_security_log_off_account);

        AccountDeleteFragment fragment = null;
        AccountManager accountManager = AccountManager.getInstance();

        AccountType accountType = accountManager.getAccountType();
        // Ally accounts get ChinaAllyAccountDeleteFragment; every other type, including a null
        // type, gets DeleteAccountFragment.
        if (accountType == AccountType.ally) {
            fragment = new ChinaAllyAccountDeleteFragment();
        } else {
            fragment = new DeleteAccountFragment();
        }

        replaceFragment(fragment);
    }
}
