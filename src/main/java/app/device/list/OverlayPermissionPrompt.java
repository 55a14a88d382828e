/*
 * Shows a dialog that cannot be cancelled, asking the user to let the app draw over other apps.
 * The outer task wraps a single dialog built for the given context. Cancel only dismisses it,
 * while confirm dismisses it and then opens the system overlay-permission screen for this package.
 */
package app.device.list;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.elrifen.home.base.DialogBaseTask;
import com.philips.home.R;

public final class OverlayPermissionPrompt extends DialogBaseTask<OverlayPermissionPrompt.OverlayPermissionDialog> {
    public OverlayPermissionPrompt(Context context) {
        super(context, new OverlayPermissionDialog(context));
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static final class OverlayPermissionDialog extends Dialog {
        public final Context context;

        public OverlayPermissionDialog(Context context) {
            super(context, R.style.Theme_Alfred_Dialog);
            this.context = context;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_manage_overlays_alert_dialog);
            // Back presses and outside touches are both disabled, so the user can leave only
            // through one of the two buttons.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            findViewById(R.id.txt_alert_dialog_cancel).setOnClickListener(v -> dismiss());
            findViewById(R.id.btn_alert_dialog_confirm).setOnClickListener(v -> {
                dismiss();
                try {
                    // Open the overlay permission settings of this app
                    final var intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package: URI makes the settings screen open for this app rather than for
                    // the full app list. Any failure to start it, such as no activity handling the
                    // action, is swallowed, so the tap then just closes the dialog.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                } catch (Exception ignored) { }
            });
        }
    }
}
