/*
 * Runs one tile of a multi-tile live view: it binds a device id, finds its Camera, shows exactly
 * one state panel (add, offline, sleeping, error or video content) and drives connection and
 * playback in a LandscapeVideoView. getView must run before init, because init calls refreshUi,
 * which touches the inflated views. init then calls initData to set up the player and a
 * VirtualCamera, and videoPlay to ask the channel helper for a stream. onConnectSuccess or
 * onConnectFail then decides between a new-protocol play and a PoliceHelper-built URL. Player
 * callbacks update the loading overlay, retry failed streams and, for multi or single cameras,
 * start a 32 s countdown that stops playback.
 */
package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import account.AccountManager;

import app.prisavio.CommonUtils;

import app.net.util.MainThreadExecutor;

import java.io.File;
import java.util.Arrays;

import kotlinx.coroutines.internal.d_2;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.PoliceHelper;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class QuadLiveView implements View.OnClickListener, LinkInfo.MessageCallback, VideoChangeLitener {

    /**
     * getView joins this with the slot position to tag the root view; position 2 gives
     * "QuadLiveView2".
     */
    private final String TAG = getClass().getSimpleName();
    private LinearLayout add_camera;
    private LinearLayout ll_offline, ll_off;
    private FrameLayout fl_offline_refresh, fl_off_refresh;
    private TextView tv_offline;
    private LinearLayout ll_error;
    private FrameLayout fl_error_refresh;
    private ImageView iv_error_refresh;
    private TextView tv_error;
    private FrameLayout fl_content;
    private LandscapeVideoView layout_video;
    private ImageView iv_cover;
    private LinearLayout ll_progress;
    private TextView tv_progress;
    private RelativeLayout ll_action;
    private ImageView iv_play;
    private ImageView iv_delete;
    private RelativeLayout ll_detail;
    private TextView tv_name;
    private LinearLayout ll_replay;
    private Activity mActivity;
    /**
     * Assigned only by getView; refreshUi sets its touch listener, so calling init before getView
     * would fail.
     */
    public View view;
    /**
     * Slot index: used as the saved-device key on delete, passed to onAdd and onDataErrorHint, and
     * the only slot allowed to report to onBackStateListener is 0.
     */
    private int position;
    private String deviceId;
    private Camera camera;
    private DeviceApiUnit deviceApiUnit;
    private OnQuadClickListener listener;
    private LinearLayout ll_time_out_layout;
    private LinearLayout ll_start_play;
    private TextView tv_show_time_out_tips;
    /**
     * Created lazily by upDateTime and then reused; each start() runs again from the full 32 s.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout rl_battery_time_item;
    private TextView tv_battery_time;
    private TextView tv_battery_time_continue;
    private OnBackStateListener onBackStateListener;
    //定时隐藏
    private Handler hHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideAction();
        }
    };
    /**
     * Attaches the animation from d_2.fadeAnimation(1f, 0f, 200) and sets the bar GONE at once; showAction
     * uses (0f, 1f, 200) and sets it VISIBLE before starting.
     */
    private void hideAction() {
        Animation hideAnim = d_2.fadeAnimation(1f, 0f, 200);
        ll_action.setAnimation(hideAnim);
        hideAnim.start();
        ll_action.setVisibility(View.GONE);
    }
    private void showAction() {
        Animation showAnim = d_2.fadeAnimation( 0f, 1f, 200);
        ll_action.setAnimation(showAnim);
        ll_action.setVisibility(View.VISIBLE);
        showAnim.start();
    }
    /**
     * Built by initData from the Camera; onMediaPlay and onMediaStart read its mQuality, so
     * initData must have built it before either runs.
     */
    private VirtualCamera virtualCamera;
    /**
     * Read by the start-play click: when empty, that click falls through to videoPlay instead of
     * replaying a stored URL.
     */
    private String playUrl;
    /**
     * Time in ms of the last stop that onVideoStop acted on; stops closer than 1000 ms to it are
     * ignored.
     */
    private long lastStopTime = 0;
    /**
     * Runs only while the activity is alive. It shows a failure toast only when arg1 is non-zero;
     * every sender here uses sendEmptyMessage, so arg1 is 0 and only the replay overlay and play
     * icon appear.
     */
    private Handler p2pErrorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!mActivity.isDestroyed()) {
                if (msg.arg1 != 0) {
                    MessageUtil.single(mActivity.getResources().getString(R.string.play_connected_failed) + "(" + msg.arg1 + ")");
                }
                refreshPlayState(2, null);
                iv_play.setImageResource(R.mipmap.ic_play_white);
            }
        }
    };
    /**
     * Set to 2 when the new-protocol connect method is 1 or 2, otherwise 0; the old path stores
     * PoliceHelper's method unchanged.
     */
    private int playMethod;
    /**
     * onVideoStop retries while this is at most 3; videoPlay and onLoadComplet set it back to 1.
     */
    private int retryTime = 1;
    /**
     * Set when the countdown finishes, so onVideoStop does not treat that deliberate stop as a
     * failure; timeCancel clears it.
     */
    private boolean isBatteryTimeoutStop = false;

    /**
     * Receives the tile actions the tile does not handle itself; every call is null-checked, so
     * with no listener set those clicks do nothing.
     */
    public interface OnQuadClickListener {
        /**
         * 添加设备
         */
        void onAdd(int position);

        /**
         * 离线提示
         */
        void onOfflineHint();

        /**
         * 获取设备信息错误提示
         */
        void onDataErrorHint(int position);

        /**
         * 查看设备详情
         */
        void onDetail(String deviceId);
    }

    /**
     * Told whether the tile shows an online, playing device; refreshUi reports only for slot 0.
     */
    public interface OnBackStateListener{
        void onState(boolean isPlaying);
    }

    /**
     * Only stores the activity and slot and creates the API helper; no views exist until getView.
     */
    public QuadLiveView(Activity mActivity, int position) {
        this.mActivity = mActivity;
        this.position = position;
        this.deviceApiUnit = new DeviceApiUnit(mActivity);
    }

    /**
     * Inflates a fresh layout on every call and rebinds all view fields, so handlers refer to the
     * last inflated view; every click goes to onClick.
     */
    public View getView() {
        view = View.inflate(mActivity, R.layout.view_quad_live, null);
        view.setTag(TAG + position);
        add_camera = view.findViewById(R.id.add_camera);
        ll_offline = view.findViewById(R.id.ll_offline);
        ll_off = view.findViewById(R.id.ll_off);
        fl_offline_refresh = view.findViewById(R.id.fl_offline_refresh);
        fl_off_refresh = view.findViewById(R.id.fl_off_refresh);
        tv_offline = view.findViewById(R.id.tv_offline);
        ll_error = view.findViewById(R.id.ll_error);
        fl_error_refresh = view.findViewById(R.id.fl_error_refresh);
        iv_error_refresh = view.findViewById(R.id.iv_error_refresh);
        tv_error = view.findViewById(R.id.tv_error);
        fl_content = view.findViewById(R.id.fl_content);
        layout_video = view.findViewById(R.id.layout_video);
        iv_cover = view.findViewById(R.id.iv_cover);
        ll_progress = view.findViewById(R.id.ll_progress);
        tv_progress = view.findViewById(R.id.tv_progress);
        ll_action = view.findViewById(R.id.ll_action);
        iv_play = view.findViewById(R.id.iv_play);
        iv_delete = view.findViewById(R.id.iv_delete);
        ll_detail = view.findViewById(R.id.ll_detail);
        tv_name = view.findViewById(R.id.tv_name);
        ll_replay = view.findViewById(R.id.ll_replay);
        ll_time_out_layout = view.findViewById(R.id.ll_time_out_layout);
        ll_start_play = view.findViewById(R.id.ll_start_play);
        tv_show_time_out_tips = view.findViewById(R.id.tv_show_time_out_tips);
        rl_battery_time_item = view.findViewById(R.id.rl_battery_time_item);
        tv_battery_time = view.findViewById(R.id.tv_battery_time_stop);
        tv_battery_time_continue = view.findViewById(R.id.tv_battery_time_continue);
        //点击监听
        tv_battery_time.setOnClickListener(this);
        tv_battery_time_continue.setOnClickListener(this);
        ll_start_play.setOnClickListener(this);
        add_camera.setOnClickListener(this);
        fl_offline_refresh.setOnClickListener(this);
        fl_off_refresh.setOnClickListener(this);
        tv_offline.setOnClickListener(this);
        fl_error_refresh.setOnClickListener(this);
        tv_error.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        ll_detail.setOnClickListener(this);
        ll_replay.setOnClickListener(this);
        return view;
    }

    /**
     * Clears camera first so a null or empty id leaves it null and refreshUi shows the add panel.
     * Order matters: refreshUi needs camera, initData prepares player and virtualCamera, and
     * videoPlay then connects. Also called after a successful refresh and with null on delete.
     */
    public void init(String deviceId) {
        this.camera = null;
        this.deviceId = deviceId;
        if (!TextUtils.isEmpty(this.deviceId)) {
            camera = CommonUtils.findCamera(deviceId);
        }
        refreshUi();
        initData();
        videoPlay();
    }

    /**
     * Returns early without capability or unless refreshStatus is 1 or 2, leaving layout_video
     * uninitialised and virtualCamera as it was. Multi cameras pass camera.master plus the id;
     * others pass the id and null.
     */
    private void initData() {
        if (camera == null) return;
        if(camera.capability != null){
            if (camera.refreshStatus != 1 && camera.refreshStatus != 2) {
                return;
            }
            if (camera.isMultipleCamera()) {
                this.layout_video.init(camera.master, deviceId, camera.capability.isSupportPrivateLive());
            } else {
                this.layout_video.init(deviceId, null, camera.capability.isSupportPrivateLive());
            }
            this.layout_video.setOnChangeListener(this);
            //初始化虚拟设备数据
            virtualCamera = new VirtualCamera(mActivity);
            virtualCamera.streamPolicies = camera.livePolicy;
            virtualCamera.cid = camera.deviceId;
            virtualCamera.gwMac = camera.networkConfig.wlanMac;
            virtualCamera.rmtAddr = camera.networkConfig.wanIp;
            virtualCamera.isAutoTrace = camera.capability.autoTrack != 0;
            virtualCamera.ethMac = camera.networkConfig.ethMac;
            virtualCamera.state = camera.onlineStatus;
            virtualCamera.localDirectProbeUrl = camera.networkConfig.localDirectProbeUrl;
            virtualCamera.localIp = camera.networkConfig.localIp;
            virtualCamera.wanIp = camera.remoteAddr;
            virtualCamera.capabilityBean = camera.capability;
            // Starts at 1 and keeps the smallest quality value: {3, 1, 0} gives 0, {2, 4} stays 1.
            // Multi and single cameras then always get 5. If reading the qualities throws, this
            // method leaves mQuality unset.
            int resolution = 1;
            try {
                for (Integer value : camera.capability.getVideoQualities().values()) {
                    if (value < resolution) resolution = value;
                }
                //多目或单目设备使用固定画质
                virtualCamera.mQuality = camera.isMultipleCamera() || camera.isSingleCamera() ? 5 : resolution;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows exactly one of the add, offline, sleep, error or content panels and tells slot 0's
     * back-state listener whether the device is online. A missing id, unknown camera or invalid
     * share shows the add panel, removes the touch listener and stops here.
     */
    private void refreshUi() {
        // 不存在，不可见、不可用
        if (TextUtils.isEmpty(deviceId) || camera == null || (camera.isShare() && !camera.isVaild())) {
            //设备不存在
            fl_content.setVisibility(View.GONE);
            ll_offline.setVisibility(View.GONE);
            ll_off.setVisibility(View.GONE);
            ll_error.setVisibility(View.GONE);
            add_camera.setVisibility(View.VISIBLE);
            ll_action.setVisibility(View.GONE);
            view.setOnTouchListener(null);
            if (onBackStateListener != null && position == 0) {
                onBackStateListener.onState(false);
            }
            return;
        }
        //设备存在
        showAction();
        // Shows the action bar, then hides it after 5 s unless a touch restarts the timer.
        hHandler.sendEmptyMessageDelayed(1, 5000);
        // Down toggles the bar and cancels the pending hide; up restarts the 5 s hide. Returning
        // true consumes every touch on the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hHandler.removeCallbacksAndMessages(null);
                        if (ll_action.isShown()) {
                            hideAction();
                        } else {
                            showAction();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        hHandler.removeCallbacksAndMessages(null);
                        hHandler.sendEmptyMessageDelayed(1, 5000);
                        break;
                }
                return true;
            }
        });
        // Any refreshStatus other than 1 or 2 takes the error panel, whose refresh button calls
        // doFetchInfo(1).
        if (camera.refreshStatus == 1 || camera.refreshStatus == 2) {
            tv_name.setText(DeviceInfoDictionary.getNameByDevice(camera));
            // Only onlineStatus 2 shows the video content and cover; 8 shows the panel refreshed
            // by doFetchInfo(2), and every other value shows the panel refreshed by
            // doFetchInfo(0).
            if (camera.onlineStatus == 2) {
                //设备在线
                iv_play.setImageResource(R.mipmap.ic_stop_white);
                fl_content.setVisibility(View.VISIBLE);
                ll_offline.setVisibility(View.GONE);
                ll_off.setVisibility(View.GONE);
                ll_error.setVisibility(View.GONE);
                add_camera.setVisibility(View.GONE);
                if (onBackStateListener != null && position == 0) {
                    onBackStateListener.onState(true);
                }
                showCover(true);
            } else {
                if (camera.onlineStatus == 8) {
                    //设备休眠
                    iv_play.setImageResource(R.mipmap.ic_play_white);
                    fl_content.setVisibility(View.GONE);
                    ll_offline.setVisibility(View.GONE);
                    ll_off.setVisibility(View.VISIBLE);
                    ll_error.setVisibility(View.GONE);
                    add_camera.setVisibility(View.GONE);
                    if (onBackStateListener != null && position == 0) {
                        onBackStateListener.onState(false);
                    }
                } else {
                    //设备中断
                    iv_play.setImageResource(R.mipmap.ic_play_white);
                    fl_content.setVisibility(View.GONE);
                    ll_offline.setVisibility(View.VISIBLE);
                    ll_off.setVisibility(View.GONE);
                    ll_error.setVisibility(View.GONE);
                    add_camera.setVisibility(View.GONE);
                    if (onBackStateListener != null && position == 0) {
                        onBackStateListener.onState(false);
                    }
                }
            }
        } else {
            //设备未获取详情
            iv_play.setImageResource(R.mipmap.ic_play_white);
            fl_content.setVisibility(View.GONE);
            ll_offline.setVisibility(View.GONE);
            ll_off.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            add_camera.setVisibility(View.GONE);
            if (onBackStateListener != null && position == 0) {
                onBackStateListener.onState(false);
            }
        }
    }

    /**
     * Guarded because layout_video stays null until getView has run.
     */
    public void changeSurfaceSize() {
        if (layout_video != null)
            layout_video.changeSurfaceSize();
    }

    /**
     * Shows the stored snapshot for this device when the file at the built path exists, and the
     * default icon otherwise; hiding only changes visibility.
     */
    private void showCover(boolean visible) {
        if (visible) {
            iv_cover.setVisibility(View.VISIBLE);
            //实时封面图片路径
            StringBuilder builder = new StringBuilder();
            String path = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO, deviceId, builder,
                    "realtime_picture.jpg");
            File file = new File(path);
            if (file.exists()) {
                Bitmap bitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
                iv_cover.setImageBitmap(bitmap);
            } else {
                iv_cover.setImageResource(R.mipmap.ic_device_default);
            }
        } else
            iv_cover.setVisibility(View.GONE);
    }

    /**
     * 获取设备信息
     *
     * @param action 1.拉取未获取详情设备详情
     */
    public void doFetchInfo(int action) {
        // action chooses which refresh icon spins, matching onClick: 0 offline, 1 error, 2 sleep.
        // The spin starts before the camera check.
        if (action == 0) {
            startRotate(fl_offline_refresh);
        } else if (action == 1) {
            startRotate(iv_error_refresh);
        } else if (action == 2) {
            startRotate(fl_off_refresh);
        }
        if (camera == null) return;
        String gwUrl = camera.getGatewayUrl();
        // The response body is not read; on success init runs again with the same id, so the
        // Camera is looked up anew, the UI rebuilt and playback restarted, and then a refresh
        // event goes out.
        deviceApiUnit.getDeviceInfo(gwUrl, Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean data) {
                if (action == 0) {
                    fl_offline_refresh.clearAnimation();
                } else if (action == 1) {
                    iv_error_refresh.clearAnimation();
                } else if (action == 2) {
                    fl_off_refresh.clearAnimation();
                }
                init(camera.deviceId);
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int code, String msg) {
                if (action == 0) {
                    fl_offline_refresh.clearAnimation();
                } else if (action == 1) {
                    iv_error_refresh.clearAnimation();
                } else if (action == 2) {
                    fl_off_refresh.clearAnimation();
                }
            }
        });
    }

    /**
     * 截取实时画面作为设备封面
     */
    public void getImageForReview() {
        // Does nothing unless media exists and the player state is 3. When more than 2 real-time
        // images are stored, they are reset first. The snapshot result is only logged; rename and
        // the refresh event run even when it returns false.
        if (layout_video.getCustomMedia() == null || layout_video.getPlayerState() != 3)
            return;
        // 图片过多时，删除旧图片
        if (CameraUtil.getRealImageNum(deviceId) > 2) {
            CameraUtil.resetRealTimeImage(deviceId);
        }
        boolean t = layout_video.getCustomMedia().takeSnapShot(MainApplication.fileIO.getRealTimePictureDirectory(deviceId),
                1280,
                720);
        WLog.d(TAG, "takeSnapShot----:" + t);
        // 重命名
        CameraUtil.renameImage(deviceId);
        //通知刷新设备
        EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
    }

    /**
     * True whenever an id is bound, even if no Camera was found for it.
     */
    public boolean enable() {
        return !TextUtils.isEmpty(deviceId);
    }

    /**
     * Order: cancel the hide timer, stop and destroy the player, disconnect the channel for single
     * cameras, then clear id and camera so later play or detail clicks return early. Returns at
     * once if nothing is bound.
     */
    public void onStop() {
        if (TextUtils.isEmpty(deviceId) || camera == null) return;
        hHandler.removeCallbacksAndMessages(null);
        onMediaStop();
        if (layout_video != null)
            layout_video.destroy();
        if(camera.isSingleCamera()){
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
        }
        timeCancel();
        camera = null;
        deviceId = null;
    }

    @Override
    public void onTimeChange(long time) {

    }

    /**
     * Brings the cover back over the surface; onLoadComplet hides it again.
     */
    @Override
    public void onSurfaceChange() {
        showCover(true);
    }

    @Override
    public void onBufferChanged(float buffer) {
        // 100 or more clears the overlay; below that shows the spinner with no text, since a null
        // title hides tv_progress.
        refreshPlayState(buffer >= 100 ? 0 : 1, null);
    }

    @Override
    public void onFirstBufferChanged(float buffer) {
        // Same threshold as onBufferChanged, but the first buffering shows the preparing text.
        if (buffer >= 100) {
            refreshPlayState(0, null);
        } else {
            refreshPlayState(1, mActivity.getResources().getString(R.string.play_preraring));
        }
    }

    /**
     * Back battery camera need show time remaining
     */
    private void upDateTime() {
        // 32000 ms in 1000 ms ticks. Seconds are shown only from 10 down, for example l = 9800
        // gives 9, and the panel fades in once on entering that range. On finish it sets the
        // timeout flag, pauses and stops, shows the timeout tips only if no loading overlay is
        // visible, and hides the counter.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(32000, 1000) {
                @Override
                public void onTick(long l) {
                    int time = (int) (l / 1000);
                    if (time <= 10) {
                        if (rl_battery_time_item.getVisibility() != View.VISIBLE) {
                            showOrHideTime(true);
                        }
                        tv_battery_time.setText(String.format(mActivity.getString(R.string.play_stop_after), time));
                    }
                }

                @Override
                public void onFinish() {
                    isBatteryTimeoutStop = true;
                    onMediaPause();
                    onMediaStop();
                    //executes only when no loading pattern is visible
                    if (ll_progress.getVisibility() == View.GONE)
                        showOrHideTips(true);
                    showOrHideTime(false);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * No-op without a camera or a timer yet; only multi or single cameras have the countdown,
     * which is cancelled and its flag and panels cleared.
     */
    private void timeCancel() {
        if (camera == null || countDownTimer == null) {
            return;
        }
        //多目或单目设备才有倒计时
        if (camera.isMultipleCamera() || camera.isSingleCamera()) {
            isBatteryTimeoutStop = false;
            countDownTimer.cancel();
            showOrHideTips(false);
            showOrHideTime(false);
        }
    }

    /**
     * Hiding returns early when already GONE, so no fade-out runs on a hidden view; showing always
     * animates.
     */
    private void showOrHideTips(boolean isShow) {
        if (!isShow && ll_time_out_layout.getVisibility() == View.GONE) {
            return;
        }
        AlphaAnimation anim;
        if (isShow) {
            anim = new AlphaAnimation(0, 1);
        } else {
            anim = new AlphaAnimation(1, 0);
        }
        anim.setDuration(200);
        anim.start();
        ll_time_out_layout.setAnimation(anim);
        ll_time_out_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Show or hide the remaining play time
     * @param isShow 是否显示
     */
    private void showOrHideTime(boolean isShow) {
        // Same rule as showOrHideTips, applied to the remaining-time panel.
        if (!isShow && rl_battery_time_item.getVisibility() == View.GONE) {
            return;
        }
        AlphaAnimation anim;
        if (isShow) {
            anim = new AlphaAnimation(0, 1);
        } else {
            anim = new AlphaAnimation(1, 0);
        }
        anim.setDuration(200);
        anim.start();
        rl_battery_time_item.setAnimation(anim);
        rl_battery_time_item.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVideoStop() {
        // Stops caused by the countdown on multi or single cameras are ignored. Otherwise stops
        // within 1000 ms of the last handled one are dropped: stops at 0 and 600 ms act once, but
        // one at 1200 ms acts again.
        if (!(camera != null && (camera.isMultipleCamera() || camera.isSingleCamera()) && isBatteryTimeoutStop)) {
            //避免在短时间内重试多次
            if ((System.currentTimeMillis() - lastStopTime) > 1000) {
                lastStopTime = System.currentTimeMillis();
                if (retryTime <= 3) {
                    // Clears the overlay and schedules a reconnect 500 ms later; past 3 tries the
                    // error handler shows the replay button instead.
                    refreshPlayState(0, null);
                    retry();
                } else {
                    p2pErrorHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    @Override
    public void onLoadComplet() {
        // A successful load resets the retry count, hides the cover and clears the overlay; only
        // multi or single cameras start the countdown.
        retryTime = 1;
        showCover(false);
        refreshPlayState(0, null);
        if (camera != null && (camera.isMultipleCamera() || camera.isSingleCamera())) {
            upDateTime();
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_camera:
                // 添加设备
                if (listener != null) listener.onAdd(position);
                break;
            case R.id.fl_offline_refresh:
                //拉取详情
                doFetchInfo(0);
                break;
            case R.id.fl_off_refresh:
                //拉取详情
                doFetchInfo(2);
                break;
            case R.id.tv_offline:
                // 离线提示
                if (listener != null) listener.onOfflineHint();
                break;
            case R.id.fl_error_refresh:
                //拉取详情
                doFetchInfo(1);
                break;
            case R.id.tv_error:
                //查看错误提示
                if (listener != null) listener.onDataErrorHint(position);
                break;
            // Toggles by isPlaying: pause rather than stop, so play resumes with the same quality
            // from virtualCamera.
            case R.id.iv_play:
                if (TextUtils.isEmpty(deviceId) || camera == null) return;
                if (layout_video.isPlaying()) {
                    onMediaPause();
                    iv_play.setImageResource(R.mipmap.ic_play_white);
                } else {
                    onMediaStart();
                    iv_play.setImageResource(R.mipmap.ic_stop_white);
                }
                break;
            case R.id.iv_delete:
                // Clears this slot's saved device, stored under a key from the decrypted username
                // and position (slot 1 gives "FOUR_DEVICES_<user>_1"), then stops and destroys the
                // player; init(null) shows the add panel.
                SPUtil.getSPUtil(mActivity, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s"
                        , AccountManager.getInstance().getDecryptedUsername(), position), "");
                onMediaStop();
                if (layout_video != null) {
                    layout_video.destroy();
                }
                timeCancel();
                init(null);
                break;
            case R.id.ll_detail:
                // 查看设备详情
                if (TextUtils.isEmpty(deviceId) || camera == null) return;
                if (listener != null) listener.onDetail(deviceId);
                break;
            // Cancels the countdown and replays the stored URL when one exists; with no URL there
            // is no break, so control falls into the replay case and reconnects.
            case R.id.ll_start_play:
                timeCancel();
                if (!TextUtils.isEmpty(playUrl)) {
                    onMediaPlay(playUrl);
                    layout_video.changeSurfaceSize();
                    break;
                }
                //无播放地址时重新连接
            case R.id.ll_replay:
                videoPlay();
                break;
            // timeCancel hides the panels, then the countdown starts again from the full 32 s.
            case R.id.tv_battery_time_continue:
                timeCancel();
                //倒计时重新开始
                countDownTimer.start();
                break;
        }
    }

    /**
     * Only runs once details are fetched (refreshStatus 1 or 2). It shows the establishing text,
     * resets the retry count and asks the channel helper for a play URL; the answer arrives
     * through onConnectSuccess or onConnectFail.
     */
    private void videoPlay() {
        if (camera != null && (camera.refreshStatus == 1 || camera.refreshStatus == 2)) {
            refreshPlayState(1, mActivity.getResources().getString(R.string.play_establishing_channel));
            retryTime = 1;
            MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, this);
        }
    }

    /**
     * The work is handed to MainThreadExecutor rather than done in the callback, so view updates stay out
     * of the caller's thread.
     */
    @Override
    public void onConnectSuccess(String did, int method) {
        MainThreadExecutor.post(() -> handleConnectSuccess(method, did));
    }

    /**
     * The deviceId parameter hides the field and the Camera is looked up again from it. Connect
     * method 1 or 2 stores playMethod 2, any other (3 for example) stores 0. New-protocol cameras
     * play with a null path; all others go through PoliceHelper.
     */
    private void handleConnectSuccess(int method, String deviceId) {
        if (mActivity.isDestroyed()) return;
        playMethod = (method == 1 || method == 2) ? 2 : 0;
        layout_video.changeSurfaceSize();
        if (TextUtils.isEmpty(deviceId)) return;
        camera = CommonUtils.findCamera(deviceId);
        //设备存在且支持新协议
        if (camera != null && camera.capability != null && camera.capability.isSupportPrivateLive()
        ) {
            WLog.d("CameraChannelHelper", "-----Play--new--deviceId:" + deviceId + "\tconnectType:" + method);
            onMediaPlay(null);
        } else {
            handleOldCameraPlay(deviceId);
        }
    }

    @Override
    public void onConnectFail(String did, int method) {
        MainThreadExecutor.post(() -> handleConnectFail(did, method));
    }

    /**
     * Shows the failure code from method in a toast, then the empty message to p2pErrorHandler
     * switches to the replay button without a second toast.
     */
    private void handleConnectFail(String did, int method) {
        if (mActivity.isDestroyed()) return;
        WLog.d("CameraChannelHelper", "-----PlayFail--new--deviceId:" + did + "\tresultCode:" + method);
        MessageUtil.single(mActivity.getResources().getString(R.string.play_connected_failed) + "(" + method + ")");
        p2pErrorHandler.sendEmptyMessage(1);
    }

    /**
     * Every overlay change goes through MainThreadExecutor; handleRefreshPlayState takes 0 to clear, 1 for
     * the spinner with an optional title, 2 for the replay button, and ignores other values.
     */
    private void refreshPlayState(int action, String title) {
        MainThreadExecutor.post(() -> handleRefreshPlayState(action, title));
    }

    private void handleRefreshPlayState(int action, String title) {
        switch (action) {
            case 0:
                ll_progress.setVisibility(View.GONE);
                ll_replay.setVisibility(View.GONE);
                break;
            case 1:
                ll_replay.setVisibility(View.GONE);
                if (ll_progress.getVisibility() != View.VISIBLE) {
                    ll_progress.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(title)) {
                    tv_progress.setVisibility(View.VISIBLE);
                    tv_progress.setText(title);
                } else {
                    tv_progress.setVisibility(View.GONE);
                }
                break;
            case 2:
                ll_progress.setVisibility(View.GONE);
                ll_replay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Waits 500 ms before reconnecting, so a failing stream is not hammered.
     */
    private void retry() {
        new Handler().postDelayed(() -> handleRetry(), 500);
    }

    /**
     * Shows the establishing text and counts the attempt before reconnecting through videoPlay.
     */
    private void handleRetry() {
        refreshPlayState(1, mActivity.getString(R.string.play_establishing_channel));
        int nextRetryTime = retryTime + 1;
        videoPlay();
        retryTime = nextRetryTime;
    }

    /**
     * A linear interpolator keeps the spin speed constant; the doFetchInfo callbacks clear the
     * animation.
     */
    private void startRotate(View view) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        view.startAnimation(animation);
    }

    public void setListener(OnQuadClickListener listener) {
        this.listener = listener;
    }

    public void setOnBackStateListener(OnBackStateListener onBackStateListener) {
        this.onBackStateListener = onBackStateListener;
    }

    private void handleOldCameraPlay(String deviceId) {
        new PoliceHelper(this.mActivity, virtualCamera, new PoliceHelper.PoliceControlListener() {
            @Override
            public void onCannotPlay() {
                WLog.d("CameraChannelHelper", "-----PlayFail--old--deviceId:" + deviceId);
                p2pErrorHandler.sendEmptyMessage(1);
            }

            @Override
            public void onPlay(int method, String ip) {
                playMethod = method;
                layout_video.changeSurfaceSize();
                StringBuilder stringBuilder = new StringBuilder();
                if (method == 2) {
                    ip = ip.split("live")[1];
                    stringBuilder.append("rtsp://127.0.0.1:")
                            .append(((VlcMedia) layout_video.getCustomMedia()).getPort()).append("/live");
                }
                stringBuilder.append(ip);
                WLog.d("CameraChannelHelper", "-----Play--old--deviceId:" + deviceId + "\tmethod:" + method + "\turl:" + stringBuilder);
                onMediaPlay(stringBuilder.toString());
            }
        }).getUrlAndPlay();
    }

    /**
     * Does nothing when the player has no media; otherwise it shows the preparing text, loads the
     * path (null for new-protocol cameras) and plays at virtualCamera's quality.
     */
    private void onMediaPlay(String path) {
        layout_video.changeSurfaceSize();
        if (layout_video.getCustomMedia() != null) {
            refreshPlayState(1, mActivity.getResources().getString(R.string.play_preraring));
            layout_video.initPlayer(path);
            layout_video.play(virtualCamera.mQuality);
        }
    }

    /**
     * Safe before getView: a null player is skipped.
     */
    private void onMediaPause() {
        if (layout_video != null) {
            layout_video.pause();
        }
    }

    /**
     * Only stops a playing player; a paused one is left as it is.
     */
    public void onMediaStop() {
        if (layout_video != null &&
                layout_video.isPlaying()) {
            layout_video.stop();
        }
    }

    /**
     * Resumes at virtualCamera's quality, so virtualCamera must already exist.
     */
    private void onMediaStart() {
        if (layout_video != null) {
            layout_video.play(virtualCamera.mQuality);
        }
    }

    /**
     * Targets of ViewActionRunnable and DetailActionRunnable (kind 0).
     */
    public static void connectSuccessTask(int method, String did, QuadLiveView view) {
        view.handleConnectSuccess(method, did);
    }

    public static void connectFailTask(int method, String did, QuadLiveView view) {
        view.handleConnectFail(did, method);
    }

    /**
     * Target of androidx.activity.j_2 (kind 23): a delayed retry of the stream.
     */
    public static void retryTask(QuadLiveView view) {
        view.handleRetry();
    }
}
