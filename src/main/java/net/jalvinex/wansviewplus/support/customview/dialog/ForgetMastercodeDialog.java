/*
 * Shows a non-cancellable alert. Its confirm button only closes the dialog, while its cancel text
 * closes the dialog and then tells the listener to interrupt pairing.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import net.jalvinex.wansviewplus.R;

public class ForgetMastercodeDialog extends AppCompatDialog {
    private IListener listener;
    public ForgetMastercodeDialog(Context context, IListener listener) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forget_mastercode_alert);

        // The back key and outside taps are disabled, so one of the two controls must be used to
        // leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Button btn = findViewById(R.id.btn_forget_mastercode_alert_confirm);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetMastercodeDialog.this.dismiss();
            }
        });

        TextView txt = findViewById(R.id.txt_forget_mastercode_alert_cancel);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and a null listener just skips
                // the notification.
                ForgetMastercodeDialog.this.dismiss();
                if (listener != null) {
                    listener.onInterruptPairing();
                }
            }
        });
    }

    // Interfaces
    public interface IListener {

        void onInterruptPairing();

    }
}
