/*
 * A non-cancelable dialog offers to repair a lock's Wi-Fi link. Confirm opens the add-lock flow
 * for that lock in network mode; cancel only closes the dialog.
 */
package app.obvaria.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.add.wifilock.AddWifiLockActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

final
public class WifiLockRepairDialog extends Dialog {
    public final Context context;
    public final ObvaRia lock;

    /**
     * Keeps the context used to launch the activity and the lock whose alias and ID the dialog
     * uses.
     */
    public WifiLockRepairDialog(Context context, ObvaRia device) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.context = context;
        this.lock = device;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_factory_reset_alert_dialog);
        // Back and outside taps are disabled, so the two buttons are the only ways to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final TextView dname = (TextView) findViewById(R.id.txt_alert_dialog_dname);
        dname.setText(MiscUtils.getFormattedString(R.string.wifi_lock_repair_dname_tmpl, lock.getAlias()));

        final Button doubleConfirm = (Button) findViewById(R.id.btn_alert_dialog_confirm);
        final TextView cancel = (TextView) findViewById(R.id.txt_alert_dialog_cancel);

        doubleConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Passes the constructor's context, not the dialog's own, so the launch goes
                // through the host that created the dialog.
                WifiLockRepairDialog.this.startActivity(WifiLockRepairDialog.this.context, lock);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WifiLockRepairDialog.this.dismiss();
            }
        });
    }

    /**
     * Sends AddWifiLockActivity the network-mode flag and the lock's did as LockID. It dismisses
     * only after the launch so the dialog stays up until the activity has been started.
     */
    private void startActivity(Context context, ObvaRia lock) {
        Intent intent = new Intent(context, AddWifiLockActivity.class);
        intent.putExtra("ComeForNetwork", true);
        intent.putExtra("LockID", lock.getDid());
        context.startActivity(intent);
        this.dismiss();
    }
}
