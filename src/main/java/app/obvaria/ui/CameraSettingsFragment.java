/*
 * Settings screen for the camera part of a video lock. The camera field stays null until
 * onUpdateLockData resolves it from the application's device cache by the lock's video ID; while
 * it is null, onUpdateView and onMyDestroyView skip it. onUpdateView greys the entry arrows when
 * the camera is offline and sets up the local-storage row from TF card support and tfcardConfig
 * status. TF card formatting starts only after a camera link connects successfully. It marks the
 * status as 5 locally and, on success, posts message 0 to messageHandler 5000 ms later.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import app.init.ClickRouter;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.widget.SwitchGrandeLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class CameraSettingsFragment extends BaseTaskFragment implements LockDataListener {
    public Camera camera;
    public ObvaRia lock;
    public String videoId;
    public SwitchGrandeLabelView cameraOnOffSwitch;
    public TallLabelView inviteFamilyView;
    public TallLabelView voiceView;
    public TallLabelView movementDetectionView;
    public TallLabelView movementAlertView;
    public TallLabelView duressAlertView;
    public TallLabelView localStorageView;
    public CommonDialog commonDialog;

    public final ClickRouter refreshTask = new ClickRouter(this, 16);
    /**
     * Messages go to MessageDispatcher; formatTfCard posts what-code 0 here after a successful
     * format.
     */
    public final Handler messageHandler = new Handler(new MessageDispatcher(this, 0));
    public static final int INITIAL_FLAG = 0;

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_camera_vl_setting, parent, false);
        cameraOnOffSwitch = rootView.findViewById(R.id.view_dev_setting_camera_off_on);
        inviteFamilyView = rootView.findViewById(R.id.view_dev_setting_invite_family);
        voiceView = rootView.findViewById(R.id.view_dev_setting_voice);
        movementDetectionView = rootView.findViewById(R.id.view_dev_setting_camera_movement_detection);
        movementAlertView = rootView.findViewById(R.id.view_dev_setting_camera_movement_alert);
        duressAlertView = rootView.findViewById(R.id.view_dev_setting_camera_duress_alert);
        localStorageView = rootView.findViewById(R.id.view_dev_setting_camera_local_storage);

        inviteFamilyView.setOnClickListener(new SharingMembersClickListener(this));
        voiceView.setOnClickListener(new ImageAudioClickListener(this));
        movementDetectionView.setOnClickListener(new MotionDetectClickListener(this));
        movementAlertView.setOnClickListener(new BatterySettingClickListener(this));
        duressAlertView.setOnClickListener(new DuressKeyClickListener(this));
        localStorageView.setOnClickListener(new TfCardClickListener(this));
        return rootView;
    }

    @Override
    public void onMyDestroyView() {
        // The channel is closed only for an online video-lock camera.
        if (camera != null && camera.isVideoLock() && camera.isOnline()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(camera.deviceId, true);
        }
    }

    @Override
    public void onUpdateLockData(ObvaRia obvaRia) {
        lock = obvaRia;
        videoId = lock.getVideoID();
        // The camera is looked up by the lock's video ID each time the lock data changes.
        camera = MainApplication.getApplication().getDeviceCache().get(videoId);
    }

    @Override
    public void onUpdateView(ObvaRia obvaRia) {
        // The on/off switch is always hidden on this screen.
        cameraOnOffSwitch.setVisibility(View.GONE);
        if (camera == null) return;
        // An offline camera gets gray arrows on the voice, motion, alert and storage rows; the
        // invite and duress rows are left as they are.
        voiceView.setTail(camera.isOnline() ? R.drawable.icon_next : R.drawable.icon_next_gray);
        movementDetectionView.setTail(camera.isOnline() ? R.drawable.icon_next : R.drawable.icon_next_gray);
        movementAlertView.setTail(camera.isOnline() ? R.drawable.icon_next : R.drawable.icon_next_gray);
        localStorageView.setTail(camera.isOnline() ? R.drawable.icon_next : R.drawable.icon_next_gray);
        // status 1: no TF card present
        if (!camera.supportTfCard() || (camera.tfcardConfig != null && camera.tfcardConfig.status == 1)) {
            // Reached when the camera has no TF card support or the status is 1.
            localStorageView.setVisibility(View.GONE);
        } else {
            localStorageView.setVisibility(View.VISIBLE);
            // With a storage config and no card, the row is disabled with "no card" text. With a
            // card, the row is enabled and shows on or off from enable "1". Without a config, it
            // shows off.
            if (null != camera.localStorConfig) {
                if (!camera.hasTfCard()) {
                    localStorageView.setEnabled(false);
                    localStorageView.setDescription(R.string.set_tfcard_no);
                    // The colors need a context, so they are skipped while the fragment is
                    // detached.
                    if (getActivity() != null) {
                        localStorageView.setDescriptionColor(ContextCompat.getColor(getActivity(), R.color.gray_third));
                        localStorageView.setTitleColor(ContextCompat.getColor(getActivity(), R.color.gray_second));
                    }
                } else {
                    localStorageView.setEnabled(true);
                    localStorageView.setDescription(TextUtils.equals(camera.localStorConfig.getEnable(), "1") ? R.string.set_on : R.string.set_off);
                }
            } else {
                localStorageView.setDescription(R.string.set_off);
            }
            // status 3: TF card error
            if (camera.tfcardConfig != null && camera.tfcardConfig.status == 3) {
                // Status 3 runs last, so the error text and red color override whichever
                // description was set above.
                localStorageView.setDescription(R.string.common_error);
                localStorageView.setDescriptionColor(getResources().getColor(R.color.red_dot));
            }
        }
    }

    /**
     * Dismisses the "LOADING" progress dialog on either outcome. Only a successful connection goes
     * on to formatting, so a format is never requested over a failed link.
     */
    public final class CameraLinkCallback implements LinkInfo.MessageCallback {
        public final ProgressDialogManager manager;

        public CameraLinkCallback(ProgressDialogManager manager) {
            this.manager = manager;
        }

        @Override
        public void onConnectFail(String msg, int count) {
            manager.dimissDialog("LOADING", -1);
        }

        @Override
        public void onConnectSuccess(String msg, int count) {
            manager.dimissDialog("LOADING", -1);
            formatTfCard();
        }
    }

    /**
     * Shows the formatting text in a snackbar and on the row at once, before the request is sent.
     * The status is set to 5 locally.
     */
    public final void formatTfCard() {
        MessageUtil.snackbar(localStorageView, R.string.set_tfcard_formatting);
        localStorageView.setDescription(R.string.set_tfcard_formatting);
        localStorageView.setDescriptionColor(getResources().getColor(R.color.gray_second));
        // status 5: formatting
        camera.tfcardConfig.status = 5;
        new DeviceApiUnit(getActivity()).doFormat(camera.deviceId, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                // 5000 ms after a successful format, message 0 is posted for MessageDispatcher to
                // handle.
                messageHandler.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onFail(int error, String msg) {
                // On failure only the server message is shown; the row text and status set above
                // are left as they are.
                MessageUtil.snackbar(localStorageView, msg);
            }
        });
    }
}
