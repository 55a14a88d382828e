/*
 * Passes a FragmentActivity and a TransparentDialog built from that same activity to
 * DialogBaseTask. The dialog only inflates view_transparent with the transparent theme and ignores
 * back presses and outside touches, so it closes only when dismissed in code.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.base.DialogBaseTask;
import com.philips.home.R;

/**
 * Holds a transparent dialog that cannot be cancelled by the user.
 */
public final class TransparentDialogHolder extends DialogBaseTask<TransparentDialogHolder.TransparentDialog> {

    public TransparentDialogHolder(FragmentActivity activity) {
        super(activity, new TransparentDialog(activity));
    }

    public void showLoading() {
        showDialog();
    }

    public void hideLoading() {
        dismissDialog();
    }

    public static final class TransparentDialog extends Dialog {

        public TransparentDialog(FragmentActivity context) {
            super(context, R.style.Theme_Alfred_TransparentDialog);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_transparent);

            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
