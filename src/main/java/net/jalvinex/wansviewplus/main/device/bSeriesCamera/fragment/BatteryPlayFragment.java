/*
 * Hosts the live view for one battery camera inside a BatteryPlayActivity. The device id from the
 * arguments selects a cached Camera; init builds the play view and three side panels from it once,
 * and initView stacks those panels under the player. changeChildView switches which panel shows.
 * Lifecycle callbacks and main-thread event handlers pause, resume, stop or hang up the player,
 * and drop the device channel for single cameras. The audio-recording permission flow starts from
 * the play view's callback and falls back to the system app settings on a fatal refusal.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraUnlockView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraVoiceView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.DynamicBellView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.DynamicCommonView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.VoiceType;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.HangUpEvent;
import net.jalvinex.wansviewplus.support.event.NetWorkChangeEvent;
import net.jalvinex.wansviewplus.support.event.SubDevWakeUpTimeoutEvent;
import net.jalvinex.wansviewplus.support.event.WindowChangeEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

import org.greenrobot.eventbus.ThreadMode;

public class BatteryPlayFragment extends Fragment {


    /**
     * Root taken from the inflated layout. initView rebuilds its children, with the player at
     * index 0 and the panel stack at index 1.
     */
    LinearLayout mRoot;
    /**
     * Stack that overlays the dynamic, unlock and voice panels; changeChildView chooses which one
     * is visible.
     */
    FrameLayout mChildContent;
    private Camera camera;
    /**
     * Set to null in onDestroy, which is why the handlers check it before use.
     */
    public CameraPlayView cameraPlayView;
    private DynamicBellView dynamicView;
    private DynamicCommonView dynamicCommonView;
    /**
     * Root view of whichever dynamic panel init built, bell or common, so later code treats both
     * the same way.
     */
    private View dynamicBellView;
    private CameraUnlockView cameraUnlockView;
    private CameraVoiceView cameraVoiceView;
    /**
     * Assigned in onAttach, so the host must be a BatteryPlayActivity.
     */
    private BatteryPlayActivity activity;
    /**
     * Read from the arguments in onViewCreated. It is used to match incoming events and to close
     * the device channel.
     */
    private String deviceId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmPushEvent event) {
        // Refreshes only once the bell panel exists and has a view. For devices other than type
        // 16, dynamicView stays null and the event is ignored.
        if (dynamicView != null && dynamicView.view != null) {
            dynamicView.updateAlarmList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubDevWakeUpTimeoutEvent event) {
        // Wake-up timeouts for other devices are ignored. TextUtils.equals accepts a null id on
        // either side.
        if (TextUtils.equals(event.getDeviceId(), deviceId)) {
            if(cameraPlayView != null)
                cameraPlayView.doWhenFail();
        }
    }

    /**
     * Forwards the voice panel's selected mode to the player's media. It does nothing until a
     * custom media exists.
     */
    private void changeSound(VoiceType voiceType) {
        if(cameraPlayView.getmLayoutVideo()!= null && cameraPlayView.getmLayoutVideo().getCustomMedia() != null)
            ((PrivateMedia) cameraPlayView.getmLayoutVideo().getCustomMedia()).changeSound(voiceType);
    }

    /**
     * Asks the host activity for RECORD_AUDIO. The result arrives through the listener below, not
     * as a return value.
     */
    private void permissions() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        activity.checkPermissions(permissions, new PermissionBaseActivity.OnPermissionResultListener() {
            @Override
            public void onAllow() {
                // Accepting continues only when the player's media is ready; otherwise a granted
                // permission has no effect here.
                if(cameraPlayView.getmLayoutVideo() != null &&
                        cameraPlayView.getmLayoutVideo().getCustomMedia() != null)
                    cameraPlayView.acceptAfterPermission();
            }

            @Override
            public void onReject(boolean isFatalReject) {
                Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                // On a fatal reject the app settings page opens and the host activity finishes. A
                // plain reject only shows the toast.
                if (isFatalReject) {
                    toAppDetailSetting();
                    activity.finish();
                }
            }
        });

    }

    /**
     * Looks up the Camera by id and returns without building anything if the id or the camera is
     * missing. The null check on cameraPlayView makes repeat calls keep the existing views. Device
     * type 16 gets a DynamicBellView and any other type a DynamicCommonView; both feed the same
     * dynamicBellView field.
     */
    private void init() {
        if (deviceId != null)
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null)
            return;
        if (cameraPlayView == null) {
            // isCall is read from the hosting BatteryPlayActivity, cast from getActivity().
            cameraPlayView = new CameraPlayView(activity, camera, ((BatteryPlayActivity) getActivity()).isCall);
            if (this.camera.deviceType == 16) {
                dynamicView = new DynamicBellView(activity, deviceId);
                if (dynamicBellView == null) {
                    dynamicBellView = dynamicView.getView();
                    dynamicView.initData();
                }
            } else {
                dynamicCommonView = new DynamicCommonView(activity, deviceId);
                if (dynamicBellView == null) {
                    dynamicBellView = dynamicCommonView.getView();
                    dynamicCommonView.initData();
                }
            }
            cameraUnlockView = new CameraUnlockView(deviceId, activity);
            // This onCreate is paired with the cameraUnlockView.onDestroy call in this fragment's
            // onDestroy.
            cameraUnlockView.onCreate();

            cameraVoiceView = new CameraVoiceView(activity);
            // Wired to changeSound, so picking a voice type applies it to the live media.
            cameraVoiceView.setOnCheckedChangeListener(this::changeSound);
        }

    }

    /**
     * Needs init to have built the views first. Clearing mRoot keeps a second call from stacking
     * duplicate children. The -1, -1 params make the panel stack fill its parent in both
     * directions. Shared cameras open on the voice panel (1), owned ones on the unlock panel (0).
     */
    private void initView() {
        mRoot.removeAllViews();
        mRoot.addView(cameraPlayView.getView(), 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mChildContent = new FrameLayout(activity);
        mChildContent.addView(dynamicBellView);
        mChildContent.addView(cameraUnlockView);
        mChildContent.addView(cameraVoiceView);
        mRoot.addView(mChildContent, 1, params);
        if (camera.isShare()) {
            changeChildView(1);
        } else {
            changeChildView(0);
        }

        // Fullscreen changes are handed to the activity, and permission requests are routed back
        // into permissions(). The replay time-change callback does nothing here.
        cameraPlayView.setOnCallback(new CameraPlayView.OnCallback() {
            @Override
            public void onFull() {
                activity.full();
            }

            @Override
            public void onExitFull() {
                activity.exitFull();
            }

            @Override
            public void onTimeChangeReplay() {

            }

            @Override
            public void checkPermissions() {
                permissions();
            }
        });
    }

    /**
     * Stores the device id under the key "deviceId", which onViewCreated reads back.
     */
    public static BatteryPlayFragment newInstall(String deviceId) {
        BatteryPlayFragment fragment = new BatteryPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the activity content view's top margin to 48 dp when b is true and to 0 otherwise,
     * changing the params object in place.
     */
    private void showOrHide(boolean b) {
        FrameLayout.LayoutParams layoutParams;
        if (b) {
            layoutParams = (FrameLayout.LayoutParams) activity.getContentView().getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2Pix(activity, 48);
        } else {
            layoutParams = (FrameLayout.LayoutParams) activity.getContentView().getLayoutParams();
            layoutParams.topMargin = 0;
        }
    }


    /**
     * Index 0 shows the unlock panel, 1 the voice panel and 2 the dynamic panel, and each hides
     * the other two. Any other index changes nothing. For example, 1 makes the voice panel visible
     * and returns before the final line, which would otherwise hide it again.
     */
    public void changeChildView(int index) {
        if (index == 0) {
            dynamicBellView.setVisibility(View.GONE);
            cameraUnlockView.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            dynamicBellView.setVisibility(View.GONE);
            cameraUnlockView.setVisibility(View.GONE);
            cameraVoiceView.setVisibility(View.VISIBLE);
            return;
        } else if (index != 2) {
            return;
        } else {
            dynamicBellView.setVisibility(View.VISIBLE);
            cameraUnlockView.setVisibility(View.GONE);
        }
        cameraVoiceView.setVisibility(View.GONE);
    }

    /**
     * Resizes both the live video surface and the cover image so the two stay in step.
     */
    public void changeSize() {
        cameraPlayView.getmLayoutVideo().changeSurfaceSize();
        cameraPlayView.getCoverImage().changeSurfaceSize();
    }

    public void exitFullscreen() {
        cameraPlayView.exitFullscreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        activity = (BatteryPlayActivity) context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallBusy(HangUpEvent e) {
        // A hang-up matches either the camera's own id or a sub-device id. It relies on camera
        // having been set by init.
        if (e != null && (camera.deviceId.equals(e.getDeviceId()) || camera.deviceId.equals(e.getSubDeviceId()))) {
            WLog.e("onCallBusy", "---HangUpEvent---" + e.getEnable());
            cameraPlayView.hangup(e.getEnable());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the call on the same object in onDestroyView.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_battery_play, null);
        mRoot = view.findViewById(R.id.play_root_group);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the rest of the teardown, so the later null-checked handlers skip the
        // player.
        cameraPlayView = null;
        if (cameraUnlockView != null) {
            cameraUnlockView.onDestroy();
        }
        // Only single cameras close their channel on teardown.
        if (camera != null && camera.isSingleCamera()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
        }
        MainApplication.getApplication().removeActivity(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent event) {
        if (event == null)
            return;
        if (TextUtils.equals(deviceId, event.deviceId)) {
            // For a device X, the path is X's realtime picture directory followed by
            // /realtime_picture.jpg. The player uses it as its blurred background.
            String path = MainApplication.fileIO.getRealTimePictureDirectory(event.deviceId) +
                    "/realtime_picture.jpg";
            cameraPlayView.setBlurBgFromUri(path);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses playback and, for single cameras, closes the channel. Showing again only
        // resumes the player.
        if (hidden) {
            if (cameraPlayView != null) {
                cameraPlayView.onPause();
            }
            if (camera.isSingleCamera()) {
                MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
            }
        } else {
            if (cameraPlayView != null) {
                cameraPlayView.onResume();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetWorkChangeEvent event) {
        if (event == null)
            return;
        // Only the DISCONNECTED state stops the media; other network states are ignored here.
        if (event.state == NetworkInfo.State.DISCONNECTED) {
            if (cameraPlayView != null) {
                cameraPlayView.onMediaStop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraPlayView != null) {
            cameraPlayView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraPlayView != null) {
            cameraPlayView.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // deviceId must be read before init, and init must run before initView, which uses the
        // views init builds.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        init();
        if (camera != null)
            initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWindowChange(WindowChangeEvent event) {
        // Any window change closes a single camera's channel.
        if (camera.isSingleCamera()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
        }
    }

    public void toAppDetailSetting() {
        //启动当前App的设置界面，方便开启录音权限，或者进行其他设置
        try {
            Intent intent = new Intent();
            // NEW_TASK is set so the settings screen starts in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null); // 注意就是"package",不用改成自己的包名
            intent.setData(uri);
            // Failures to start the settings screen are swallowed, and the caller still finishes
            // the activity on a fatal reject.
            startActivity(intent);
        } catch (Exception e) {

        }
    }
}
