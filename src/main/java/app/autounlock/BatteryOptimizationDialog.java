/*
 * Non-cancelable dialog that asks the user to exempt the app from battery optimization. Both
 * actions work on the AutoUnlockBaseActivity passed as listener: one opens the system settings
 * screen, and the other dismisses the dialog and clears the activity's batteryOptimizationDialog
 * field. After the settings screen, AutoUnlockBaseActivity.onResume runs the check again and
 * closes the dialog once the exemption is in place.
 */
package app.autounlock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class BatteryOptimizationDialog extends Dialog {

    public final BatteryOptimizationListener listener;

    public BatteryOptimizationDialog(final Context ctx, final BatteryOptimizationListener listener) {
        super(ctx, R.style.Theme_Alfred_Dialog);
        this.listener = listener;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_battery_optimization_alert_dialog);
        // With cancelling off, the dialog closes only through its actions, the settings failure
        // path or the activity's check.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.txt_optimization_warning)).setText(MiscUtils.getFormattedString(
                R.string.lock_auto_unlock_battery_optimization_warning, MiscUtils.getStringRes(R.string.app_name),
                MiscUtils.getStringRes(R.string.app_name)));
        ((Button) findViewById(R.id.btn_optimization_go_settings)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    // The listener is cast to AutoUnlockBaseActivity, so a listener of any other
                    // type throws ClassCastException here.
                    final AutoUnlockBaseActivity activity = (AutoUnlockBaseActivity) listener;
                    try {
                        final Intent intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        // The dialog stays open while settings are shown; the activity's onResume
                        // check decides whether to close it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        activity.batteryOptimizationDialog.dismiss();
                        activity.batteryOptimizationDialog = null;
                        activity.popMessage(R.string.lock_auto_unlock_battery_optimization_set_fail);
                    }
                }
            }
        });
        ((TextView) findViewById(R.id.txt_optimization_ignore)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    final AutoUnlockBaseActivity activity = (AutoUnlockBaseActivity) listener;
                    final Dialog dialog = activity.batteryOptimizationDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        // Nulling the field lets startBatteryOptimizationCheck build a fresh
                        // dialog next time.
                        activity.batteryOptimizationDialog = null;
                    }
                }
            }
        });
    }

    /**
     * Empty marker type; the dialog relies only on the listener being an AutoUnlockBaseActivity.
     */
    public interface BatteryOptimizationListener {
    }

}
