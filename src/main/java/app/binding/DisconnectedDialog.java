/*
 * Non-cancelable dialog shown when the lock disconnects during binding, offering reconnect and
 * restart actions. Each action runs its optional listener first and then dismisses, so the
 * listener sees the dialog still showing.
 */
package app.binding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.philips.home.R;

/**
 * Binding lock disconnected dialog.
 */

public final class DisconnectedDialog extends AppCompatDialog {
    public final View.OnClickListener reconnectListener;
    public final View.OnClickListener restartListener;

    public DisconnectedDialog(Context context, View.OnClickListener reconnectListener,
                              View.OnClickListener restartListener) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.reconnectListener = reconnectListener;
        this.restartListener = restartListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_binding_lock_disconnected);
        setCancelable(false);
        // Together with setCancelable(false), this leaves the two actions as the only way to close
        // the dialog; back presses and outside taps do nothing.
        setCanceledOnTouchOutside(false);

        // Re-connect listener.
        TextView txt_reconnect = findViewById(R.id.txt_binding_disconnected_reconnect);
        txt_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the action only close the dialog.
                if (reconnectListener != null) {
                    reconnectListener.onClick(v);
                }

                dismiss();
            }
        });

        // Restart listener.
        Button btn_restart = findViewById(R.id.btn_binding_disconnected_restart);
        btn_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restartListener != null) {
                    restartListener.onClick(v);
                }

                dismiss();
            }
        });
    }
}
