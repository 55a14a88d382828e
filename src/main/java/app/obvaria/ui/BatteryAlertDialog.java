/*
 * Shows a blocking alert for a lock's battery level. The dialog wrapper hands a BatteryAlertView
 * to DialogBaseTask, and the view picks its icon and message from the level when it is created.
 * The user can leave only through the confirm button, which dismisses it.
 */
package app.obvaria.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.base.DialogBaseTask;
import com.elrifen.home.model.BatteryLevel;
import com.philips.home.R;

public final class BatteryAlertDialog extends DialogBaseTask<BatteryAlertDialog.BatteryAlertView> {
    
    public BatteryAlertDialog(FragmentActivity c, BatteryLevel level) {
        super(c, new BatteryAlertView(c, level));
    }

    public static final class BatteryAlertView extends Dialog {
        public final BatteryLevel level;

        public BatteryAlertView(FragmentActivity c, BatteryLevel level) {
            super(c, R.style.Theme_Alfred_Dialog);
            this.level = level;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Reuses the offline alert layout; only its icon and text change with the level.
            setContentView(R.layout.view_live_offline_dialog);
            // The back key and outside taps are both blocked, so the confirm button is the only
            // way to close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            ImageView iconView = (ImageView) findViewById(R.id.img_alert_dialog);
            TextView contentView = (TextView) findViewById(R.id.txt_alert_dialog_content);
            // Switching on an enum dereferences it, so level must not be null. ENERGY_SAVING and
            // MODULE_UNAVAILABLE each get their own icon and text, and every other level falls
            // back to the device-problem icon with the offline message.
            switch (level) {
                case ENERGY_SAVING:
                    iconView.setImageResource(R.drawable.energy_saving_notify);
                    contentView.setText(R.string.videolock_info_batLevel_2);
                    break;
                case MODULE_UNAVAILABLE:
                    iconView.setImageResource(R.drawable.camera_module_unavailable);
                    contentView.setText(R.string.videolock_info_batLevel_1);
                    break;
                default:
                    iconView.setImageResource(R.drawable.device_problem_3);
                    contentView.setText(R.string.videolock_info_offline_watch_video);
                    break;
            }
            
            Button confirmView = (Button) findViewById(R.id.btn_alert_dialog_confirm);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            });
        }
    }
}
