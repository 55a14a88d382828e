/*
 * Non-cancelable dialog shown when binding fails, with an ignore link that only closes it and a
 * restart button. Unlike DisconnectedDialog, restart dismisses first and then runs the optional
 * listener, so the listener runs after the dialog is gone.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

/**
 * Binding lock failed dialog.
 */

public final class BindingFailedDialog extends AppCompatDialog {
    public final View.OnClickListener restartListener;

    public BindingFailedDialog(FragmentActivity context,
                               View.OnClickListener restartListener) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.restartListener = restartListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_binding_lock_failed);
        setCancelable(false);
        // Together with setCancelable(false), this leaves the two actions as the only way to close
        // the dialog.
        setCanceledOnTouchOutside(false);

        // Ignore listener.
        final TextView txt_ignore = findViewById(R.id.txt_binding_failed_ignore);
        txt_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Restart listener.
        Button btn_restart = findViewById(R.id.btn_binding_failed_restart);
        btn_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // A null listener makes restart only close the dialog.
                if (restartListener != null) {
                    restartListener.onClick(v);
                }
            }
        });
    }
}
