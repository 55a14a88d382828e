/*
 * Shows a full-screen dialog in the app's dialog theme with a confirm button and a cancel text,
 * both of which close it. The Listener passed in is kept in a public field, and the confirm click
 * only null-checks it before dismissing.
 */
package app.obvaria.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

public final class WakeUpUpdateDialog extends Dialog {

    public final Listener listener;

    public WakeUpUpdateDialog(FragmentActivity activity, Listener listener) {
        super(activity, R.style.Theme_Alfred_Dialog);
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_wake_up_update_alert_dialog);
        // Back presses and touches outside the content cannot close the dialog, so within it only
        // the two controls bound below can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Button confirmBtn = findViewById(R.id.btn_alert_dialog_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.getClass();
                }

                dismiss();
            }
        });

        TextView cancelTxt = findViewById(R.id.txt_alert_dialog_cancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface Listener {
    }
}
