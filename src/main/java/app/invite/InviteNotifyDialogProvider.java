/*
 * Supplies the invite notice dialog to DialogBaseTask, which receives the dialog built at
 * construction. The dialog ignores the back button and outside taps, and its confirm button is
 * routed through ClickRouterSecondary.
 */
package app.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import app.init.ClickRouterSecondary;

import com.elrifen.home.base.DialogBaseTask;
import com.philips.home.R;

public final class InviteNotifyDialogProvider extends DialogBaseTask<InviteNotifyDialogProvider.InviteNotifyDialog> {
    public InviteNotifyDialogProvider(Context context) {
        super(context, new InviteNotifyDialog(context));
    }

    public static final class InviteNotifyDialog extends Dialog {
        public InviteNotifyDialog(Context context) {
            super(context, R.style.Theme_Alfred_Dialog);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The content must be set before findViewById below, or the confirm button would not
            // be found.
            setContentView(R.layout.view_invite_member_notify_dialog);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            final Button confirButton = findViewById(R.id.btn_alert_dialog_confirm);
            confirButton.setOnClickListener(new ClickRouterSecondary(this, 18));
        }
    }
}
