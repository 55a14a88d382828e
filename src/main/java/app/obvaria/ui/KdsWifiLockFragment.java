/*
 * Main screen fragment for a Wi-Fi lock, built on ObvaRiaMainBaseFragment. onMyCreateView inflates
 * the layout, fills the shared battery, action, animation, status and channel fields, and wires
 * the record, share and settings buttons to their click listeners. The overridden update hooks
 * then keep the status labels in step with the lock. They also keep the action button visible but
 * disabled, with a drawable chosen by status. The share row is shown only when the lock supports
 * temporary keys.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.homepage.MainActivity;
import com.philips.home.R;

public class KdsWifiLockFragment extends ObvaRiaMainBaseFragment {

    public Button recordButton;
    public Button shareButton;
    public Button settingsButton;

    @Override
    public final void performLockAction() {
    }

    // WIFI门锁不支持远程控制，操作按钮始终禁用
    @Override
    public final void updateButtonState(ObvaRia obvaRia, boolean isSafe) {
        // Brings the button back into view if it was hidden, before its look is set.
        if(actionButton.getVisibility() != View.VISIBLE) {
            showButton();
        }
        int resId;
        // Status 6 picks the "open" variant of the unavailable drawable; every other status uses
        // the plain one.
        if (obvaRia.getStatus() == 6) {
            resId = R.drawable.operating_unavailable_open;
        } else {
            resId = R.drawable.operating_unavailable;
        }
        actionButton.setBackgroundResource(resId);
        actionButton.setEnabled(false);
    }

    @Override
    public final void updateStatusLabels(ObvaRia obvaRia) {
        // status 4: close every activity except MainActivity
        if(obvaRia.getStatus() == 4) {
            // Returning here leaves the labels untouched for this status.
            ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);
            return;
        }
        // status 3: lock is in factory state
        if (obvaRia.getStatus() == 3) {
            statusText.setText(R.string.wifi_lock_status_factory);
        } else {
            statusText.setText(obvaRia.printStatus());
        }
        channelIcon.setImageResource(obvaRia.showChannelIconWhite());
        channelText.setText(obvaRia.printChannelStatus());
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kds_wifi_lock_main, container, false);

        batteryIcon = (ImageView) view.findViewById(R.id.view_dev_battery);
        batteryText = (TextView) view.findViewById(R.id.txt_dev_battery);
        actionButton = (Button) view.findViewById(R.id.btn_dev_operate);
        animationView = (LottieAnimationView) view.findViewById(R.id.animation_dev_operate);
        // Called only after the battery, action and animation fields are filled, so it runs with
        // them set.
        super.initButtons();

        statusText = (TextView) view.findViewById(R.id.txt_dev_status);
        channelIcon = (ImageView) view.findViewById(R.id.img_dev_channel);
        channelText = (TextView) view.findViewById(R.id.txt_dev_channel);

        recordButton = view.findViewById(R.id.btn_dev_record);
        recordButton.setOnClickListener(new WifiLockRecordsClickListener(this));

        ConstraintLayout shareLayout = view.findViewById(R.id.lyt_dev_share);
        // Reads obvaRia here, so the lock must be set before the view is created.
        shareLayout.setVisibility(obvaRia.isSupportTemporaryKey() ? View.VISIBLE: View.GONE);
        shareButton = view.findViewById(R.id.btn_dev_share);
        shareButton.setOnClickListener(new WifiLockTemporaryKeyClickListener(this));

        settingsButton = view.findViewById(R.id.btn_dev_setting);
        settingsButton.setOnClickListener(new OpenSettingsClickListener(this));

        return view;
    }

}
