/*
 * Wraps a notice dialog for the startup screen in DialogBaseTask; the dialog cannot be cancelled.
 * The startup activity is both the dialog's context and its CombineNotifyListener. The dialog
 * wires its cancel text and confirm button to click handlers built from itself.
 */
package app.account.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.DialogBaseTask;
import com.philips.home.R;

import app.init.ClickRouter;
import app.prisavio.ClickDispatcher;
import app.startup.StartupActivity;

public final class CombineNotifyDialogFragment extends DialogBaseTask<CombineNotifyDialogFragment.CombineNotifyDialog> {

    public CombineNotifyDialogFragment(StartupActivity activity, StartupActivity listener) {
        super(activity, new CombineNotifyDialog(activity, listener));
    }

    public static final class CombineNotifyDialog extends Dialog {
        public final CombineNotifyDialog.CombineNotifyListener listener;

        public static final int DEFAULT_ARG = 0;

        public CombineNotifyDialog(StartupActivity context, StartupActivity listener) {
            super(context, R.style.Theme_Alfred_Dialog);
            this.listener = listener;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_account_combine_notify_dialog);
            // The back key and touches outside cannot dismiss the dialog, so the user must choose
            // cancel or confirm.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // The views exist only after setContentView, so the lookups must follow it or they
            // return null.
            TextView txtCancel = this.findViewById(R.id.txt_alert_dialog_cancel);
            txtCancel.setOnClickListener(new ClickDispatcher(this, 10));
            Button btnConfirm = this.findViewById(R.id.btn_alert_dialog_confirm);
            btnConfirm.setOnClickListener(new ClickRouter(this, 11));
        }

        public interface CombineNotifyListener {

        }
    }
}
