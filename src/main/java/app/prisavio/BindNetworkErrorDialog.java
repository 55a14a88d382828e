/*
 * Shows a dialog the user must answer, saying that binding a named device hit a network problem,
 * and offers to open the system Wi-Fi settings. The outer class only hands an ErrorDialog to
 * DialogBaseTask; all layout and button wiring happen in ErrorDialog.onCreate.
 */
package app.prisavio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.DialogBaseTask;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class BindNetworkErrorDialog extends DialogBaseTask<BindNetworkErrorDialog.ErrorDialog> {

    public BindNetworkErrorDialog(Context context, String deviceName) {
        super(context, new ErrorDialog(context, deviceName));
    }

    public static final class ErrorDialog extends Dialog {
        public final Context context;
        public final String deviceName;

        public ErrorDialog(Context context, String deviceName) {
            super(context, R.style.Theme_Alfred_Dialog);
            this.context = context;
            this.deviceName = deviceName;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.view_network_alert_dialog);
            // Neither the back key nor a touch outside closes the dialog, so the user must press
            // one of its two buttons.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            TextView alertDialogContent = (TextView) findViewById(R.id.txt_alert_dialog_content);
            String appName = MiscUtils.getStringRes(R.string.app_name);
            // The message template is filled with the device name and then the app name, in that
            // order.
            String alertContent = MiscUtils.getFormattedString(R.string.binding_device_error_network_q, deviceName, appName);
            alertDialogContent.setText(alertContent);
            TextView alertDialogCancel = (TextView) findViewById(R.id.txt_alert_dialog_cancel);
            alertDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Button alertDialogConfirm = (Button) findViewById(R.id.btn_alert_dialog_confirm);
            alertDialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the launch, so it closes even when no
                    // settings screen opens.
                    dismiss();
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        // resolveActivity returns null when nothing handles ACTION_WIFI_SETTINGS,
                        // and then the launch is skipped rather than raising
                        // ActivityNotFoundException; any other exception from the launch is caught
                        // and ignored.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
