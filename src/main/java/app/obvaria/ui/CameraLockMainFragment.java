/*
 * Main screen for a lock with a camera, built on ObvaRiaMainBaseFragment. It inflates its own layout,
 * fills the inherited battery, action and status views, adds camera, share, records and settings
 * controls, and overrides the status, button and resume hooks. updateButtonState always leaves the
 * action button disabled and performLockAction has an empty body, so this screen shows lock state
 * without operating the lock. Resume reloads the lock, may show the overlay-permission prompt once
 * per device, and then starts state polling.
 */
package app.obvaria.ui;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import app.alfred.ui.BottomMenuDialog;
import app.device.list.OverlayPermissionPrompt;

import java.util.ArrayList;

public class CameraLockMainFragment extends ObvaRiaMainBaseFragment {
    public TextView livePlayTipsView;
    public Button livePlayButton, shareButton, settingsButton, recordButton;
    public ImageView insideLockIcon, autoLockIcon, securityModeIcon, awayModeIcon, energySavingIcon;

    public BottomMenuDialog shareMenu;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inherited fields such as batteryIcon, actionButton and animationView are bound to this
        // layout's views, so the base update code draws into them.
        View view = inflater.inflate(R.layout.fragment_kds_camera_lock_main, container, false);

        // battery status
        batteryIcon = view.findViewById(R.id.view_dev_battery);
        batteryText = view.findViewById(R.id.txt_dev_battery);

        // open door button
        actionButton = view.findViewById(R.id.btn_dev_operate);

        // open door animation
        animationView = view.findViewById(R.id.animation_dev_operate);

        // other buttons
        super.initButtons();

        // device state
        this.statusText = view.findViewById(R.id.txt_dev_status);
        this.channelText = view.findViewById(R.id.txt_dev_channel);
        this.channelIcon = view.findViewById(R.id.img_dev_channel);

        this.insideLockIcon = view.findViewById(R.id.img_dev_inside_lock);
        this.autoLockIcon = view.findViewById(R.id.img_dev_auto_lock);

        this.securityModeIcon = view.findViewById(R.id.img_dev_security_mode);
        this.awayModeIcon = view.findViewById(R.id.img_dev_away_mode);
        this.energySavingIcon = view.findViewById(R.id.img_dev_energy_saving);

        // add button click listener
        this.recordButton = view.findViewById(R.id.btn_dev_record);
        this.recordButton.setOnClickListener(new RecordsClickListener(this));

        this.livePlayButton = view.findViewById(R.id.btn_live_play);
        this.livePlayButton.setOnClickListener(new VideoLockClickListener(this));
        this.livePlayTipsView = view.findViewById(R.id.txt_dev_live_play_tips);
        this.livePlayTipsView.setOnClickListener(new BatteryInfoClickListener(this));

        // share button
        ConstraintLayout shareLayout = view.findViewById(R.id.lyt_dev_share);
        // Shared locks hide the whole share area, and owners see it.
        shareLayout.setVisibility(obvaRia.isShared() ? View.GONE : View.VISIBLE);

        // share list
        ArrayList<BottomMenuDialog.MenuItem> items = new ArrayList<>();
        items.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.home_lock_share_videolock), new CameraLockInviteMemberClickListener(this)));
        items.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.home_lock_temporary_password_share), new TemporaryKeyClickListener(this)));

        shareMenu = new BottomMenuDialog(getActivity(), items);

        // share menu
        this.shareButton = view.findViewById(R.id.btn_dev_share);
        this.shareButton.setOnClickListener(new MoreOptionsClickListener(this));

        // settings button
        this.settingsButton = view.findViewById(R.id.btn_dev_setting);
        this.settingsButton.setOnClickListener(new CameraLockSettingsClickListener(this));

        return view;
    }

    @Override
    public final void updateStatusLabels(ObvaRia obvaRia) {
        // return to home page
        if (obvaRia.getStatus() == 4) {
            ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);

            return;
        }

        // device state
        if (obvaRia.getStatus() == 3) {
            // Status 3 uses a fixed string resource; every other status uses printStatus().
            this.statusText.setText(R.string.wifi_lock_status_factory);
        } else {
            this.statusText.setText(obvaRia.printStatus());
        }

        // device wifi signal
        this.channelIcon.setImageResource(obvaRia.showChannelIconWhite());
        // An offline lock shows the offline text instead of the channel text, but the channel icon
        // is still set from showChannelIconWhite().
        this.channelText.setText(obvaRia.isOnline() ? obvaRia.printWifiChannelText() : MiscUtils.getStringRes(R.string.home_offline));

        // state icons
        this.insideLockIcon.setVisibility(obvaRia.getExt().isInsideLock() ? View.VISIBLE : View.GONE);
        this.autoLockIcon.setVisibility(obvaRia.getExt().isAutoLock() ? View.VISIBLE : View.GONE);

        this.securityModeIcon.setVisibility(obvaRia.getExt().isSafeMode() ? View.VISIBLE : View.GONE);
        this.awayModeIcon.setVisibility(obvaRia.getExt().isAwayMode() ? View.VISIBLE : View.GONE);
        this.energySavingIcon.setVisibility(obvaRia.getExt().isEnergySave() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void updateButtonState(ObvaRia obvaRia, boolean shared) {
        // showButton() is called only when the button is not already VISIBLE.
        if (actionButton.getVisibility() != View.VISIBLE) {
            showButton();
        }

        // Status 6 selects the open-style unavailable background and any other status the plain
        // one; in both cases the button is disabled.
        actionButton.setBackgroundResource(obvaRia.getStatus() == 6 ? R.drawable.operating_unavailable_open : R.drawable.operating_unavailable);
        actionButton.setEnabled(false);
    }

    @Override
    public final void performLockAction() {

    }

    @Override
    public final void onMyResume() {
        // reload current lock
        reloadLock();

        // check overlay permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!Settings.canDrawOverlays(requireContext())) {
                Boolean manageOverlay = SharedPrefs.getFrom("alfred-manage-overlay", obvaRia.getDeviceID(), Boolean.FALSE);

                // When permission is missing, the prompt is shown only once; state polling starts
                // below either way.
                if (!manageOverlay) {
                    // The flag is written before the dialog opens, so dismissing it without
                    // granting permission still stops it from appearing again.
                    SharedPrefs.putTo("alfred-manage-overlay", obvaRia.getDeviceID(), Boolean.TRUE);

                    new OverlayPermissionPrompt(requireContext()).showDialog();
                }
            }
        }
        // query lock state
        scheduleStateQuery(500);
    }

    @Override
    public final void onUpdateView(ObvaRia obvaRia) {
        // After the base update, isCameraAvailable() drives the live-play controls. When the
        // camera is available, the button is enabled and activated and the tip becomes INVISIBLE
        // while keeping its space. When it is not, the button is disabled and the tip, whose click
        // opens battery info, is shown.
        super.onUpdateView(obvaRia);

        this.livePlayButton.setActivated(obvaRia.isCameraAvailable());
        this.livePlayButton.setEnabled(obvaRia.isCameraAvailable());
        this.livePlayTipsView.setVisibility(obvaRia.isCameraAvailable() ? View.INVISIBLE : View.VISIBLE);
    }
}
