/*
 * Builds a modal confirm/cancel alert and wraps it in DialogBaseTask. The outer constructor
 * forwards its two listeners, in the same order, to ConnectAlertDialogView, which inflates
 * view_connect_alert_dialog on creation. The dialog can't be closed with back or an outside touch,
 * so it closes only through its two controls. Each control runs its listener when one was given
 * and then dismisses.
 */
package app.obvaria.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.DialogBaseTask;
import com.philips.home.R;

public final class ConnectAlertDialog extends DialogBaseTask<ConnectAlertDialog.ConnectAlertDialogView>
{
    public ConnectAlertDialog(final Context context, final View.OnClickListener listener, final View.OnClickListener listener2) {
        super(context, new ConnectAlertDialogView(context, listener, listener2));
    }
    
    public static final class ConnectAlertDialogView extends Dialog
    {
        /**
         * Both listeners may be null; the click handlers check before calling, and the dialog
         * still dismisses.
         */
        public final View.OnClickListener cancelListener;
        public final View.OnClickListener confirmListener;
        
        public ConnectAlertDialogView(final Context context, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
            // Theme_Alfred_Dialog styles the window; the content layout is set later, in onCreate.
            super(context, R.style.Theme_Alfred_Dialog);
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
        }
        
        @Override
        public void onCreate(final Bundle bundle) {
            super.onCreate(bundle);
            this.setContentView(R.layout.view_connect_alert_dialog);
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
            ((Button)this.findViewById(R.id.btn_alert_dialog_confirm)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @Override
                public void onClick(final View onClickListener) {
                    if (ConnectAlertDialogView.this.confirmListener != null) {
                        // The listener runs before dismiss, while the dialog is still showing.
                        ConnectAlertDialogView.this.confirmListener.onClick(onClickListener);
                    }
                    ConnectAlertDialogView.this.dismiss();
                }
            });
            ((TextView)this.findViewById(R.id.txt_alert_dialog_cancel)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @Override
                public void onClick(final View onClickListener) {
                    if (ConnectAlertDialogView.this.cancelListener != null) {
                        ConnectAlertDialogView.this.cancelListener.onClick(onClickListener);
                    }
                    ConnectAlertDialogView.this.dismiss();
                }
            });
        }
    }
}
