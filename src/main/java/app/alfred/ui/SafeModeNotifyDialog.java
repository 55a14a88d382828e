/*
 * Shows a fixed safe-mode notice that closes only through its confirm button, because onCreate
 * disables back presses and outside touches.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.philips.home.R;

public final class SafeModeNotifyDialog extends Dialog {

    public SafeModeNotifyDialog(Context context) {
        super(context, R.style.Theme_Alfred_Dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_safe_mode_notify_dialog);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The confirm button only dismisses the dialog; nothing is reported back to the code that
        // showed it.
        Button confirm = findViewById(R.id.btn_notify_dialog_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
