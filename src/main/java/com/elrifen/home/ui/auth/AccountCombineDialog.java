/*
 * Confirmation dialog about combining accounts, shown through DialogBaseTask with the given
 * activity as owner. The inner dialog is built in the constructor, but its views are set up only
 * in onCreate. There it is made non-cancellable, its text is filled with the account name, and the
 * cancel text and confirm button get their click routers.
 */
package com.elrifen.home.ui.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.DialogBaseTask;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.init.ClickRouter;
import app.init.ClickRouterSecondary;

public final class AccountCombineDialog extends DialogBaseTask<AccountCombineDialog.AccountCombineAlertDialog>
{

    public AccountCombineDialog(AccountBoundActivity accountboundactivity, String accountName, AccountBoundActivity accountboundactivity1)
    {
        // The first activity is the owner and the dialog's context; the second becomes the
        // dialog's listener.
        super(accountboundactivity, new AccountCombineAlertDialog(accountboundactivity, accountName, accountboundactivity1));
    }

    public static final class AccountCombineAlertDialog extends Dialog
    {

        public static final int NO_VALUE;
        public final String accountName;
        /**
         * Assigned from an AccountBoundActivity, so that class must implement
         * AccountCombineListener.
         */
        public final AccountCombineListener listener;

        @Override
        public final void onCreate(Bundle bundle)
        {
            super.onCreate(bundle);
            setContentView(R.layout.view_account_combine_alert_dialog);
            // Back presses and outside taps are both blocked, so leaving the dialog takes the
            // cancel or confirm control.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            ((TextView)findViewById(R.id.txt_alert_description_content)).setText(MiscUtils.getFormattedString(R.string.me_account_security_combine_account_content, accountName));
            ((TextView)findViewById(R.id.txt_alert_dialog_cancel)).setOnClickListener(new ClickRouter(this, 10));
            ((Button)findViewById(R.id.btn_alert_dialog_confirm)).setOnClickListener(new ClickRouterSecondary(this, 12));
        }

        static 
        {
            NO_VALUE = 0;
        }

        public AccountCombineAlertDialog(AccountBoundActivity accountboundactivity, String accountName, AccountBoundActivity accountboundactivity1)
        {
            super(accountboundactivity, R.style.Theme_Alfred_Dialog);
            this.accountName = accountName;
            listener = accountboundactivity1;
        }

        public static interface AccountCombineListener
        {
        }

    }

}
