/*
 * Passes a WaitingProgressDialog to DialogBaseTask. The dialog shows view_waiting_progress and
 * ignores back presses and outside touches, so only code can close it, typically once the awaited
 * work finishes.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.elrifen.home.base.DialogBaseTask;
import com.philips.home.R;

public final class WaitingProgressHolder extends DialogBaseTask<WaitingProgressHolder.WaitingProgressDialog> {

    public WaitingProgressHolder(Context context) {
        super(context, new WaitingProgressDialog(context));
    }

    public void show() {
        showDialog();
    }

    public void dismiss() {
        dismissDialog();
    }

    public static final class WaitingProgressDialog extends Dialog {

        public WaitingProgressDialog(Context context) {
            super(context, R.style.Theme_Alfred_Dialog);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_waiting_progress);

            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
