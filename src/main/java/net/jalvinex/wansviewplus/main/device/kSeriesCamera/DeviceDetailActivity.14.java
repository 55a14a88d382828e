/*
 * Drives a single camera's detail screen, which shows either a live view or a recorded replay
 * depending on currentMode. Creation builds the screen in code: a title bar is layered over a
 * content layout, views are bound, and data setup and listeners go to initData and initListener.
 * Player callbacks (onLoadComplet, onError, onEnd, onFirstBufferChanged) update loading hints,
 * play icons and usage events, and mode 1 additionally resets the replay controls. Main-thread
 * event subscribers react to device on/off, picture refresh, alarm and network-loss events.
 * onResume restarts live play or resets replay controls, onPause stops audio, recording and media,
 * and onDestroy drains handlers and releases the video view.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import account.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.task.ConnectFailTask;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.DetailActionRunnable;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.event.DeviceOnOffEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.NetWorkChangeEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.AudioUtils;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the click, video-change, link-message, video-touch and swipe-refresh
 * listener, so all of those callbacks share the fields below.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private View tittleView;
    private View contentView;
    /**
     * Holds contentView at child index 0 and tittleView above it, so the title bar draws on top of
     * the content.
     */
    private FrameLayout rootView;
    private FrameLayout fl_back;
    private TextView tv_tittle;
    private View view_dot;
    private FrameLayout fl_setting;
    private FrameLayout fl_share;
    private LinearLayout layout_content;
    private FrameLayout fl_content_top;
    private VideoView4to3 layout_video;
    private ImageView16To9 iv_cover;
    private RelativeLayout rl_top_hint_busy;
    private RelativeLayout rl_top_hint_record;
    private RelativeLayout rl_top_hint_speak;
    private RelativeLayout rl_cover_hibernate;
    private TextView tv_record_time;
    private LinearLayout ll_progress;
    private TextView tv_progress_hint;
    private ImageView iv_play_landscape;

    private RelativeLayout rl_live_top;
    private ImageView iv_back_full;
    private RadioGroup rg_adapter;
    private RadioButton rb_100;
    private RadioButton rb_full;
    private RelativeLayout rl_live_portrait;
    private RelativeLayout rl_replay_portrait;
    private LinearLayout ll_replay_fullscreen;
    private TextView tv_quality;
    private ImageView iv_fullscreen;
    private ImageView iv_fullscreen_replay;
    private LinearLayout ll_replay;
    private LinearLayout ll_offline;
    private LinearLayout ll_off;
    private LinearLayout ll_live_fullscreen;
    private TextView tv_speed;
    private FrameLayout fl_content_middle;
    private LinearLayout ll_middle_action;
    private LinearLayout ll_middle_action_replay;


    private ImageView iv_middle_voice;
    private ImageView iv_fullscreen_voice;
    private ImageView iv_middle_speak;
    private ImageView iv_fullscreen_speak;
    private ImageView iv_middle_video;
    private ImageView iv_fullscreen_video;
    private ImageView iv_middle_snapshot;
    private ImageView iv_fullscreen_snapshot;
    private ImageView iv_middle_voice_replay;
    private ImageView iv_fullscreen_voice_replay;
    private ImageView iv_middle_play;
    private ImageView iv_middle_snapshot_replay;
    private ImageView iv_fullscreen_snapshot_replay;


    private TextView tv_middle_date;
    private LinearLayout ll_middle_date;
    private FrameLayout fl_content_bottom;
    private BottomNavigationBar bottomNavigationBar;
    private LinearLayout ll_bottom_view;
    private LinearLayout ll_download;
    private LinearLayout ll_delete;
    private Button btn_download;
    private Button btn_delete_day;

    private ConstraintLayout ll_bottom_replay;
    private ReplayTimeAxisView replay_time;
    private FrameLayout fl_delete;
    private FrameLayout fl_download;
    private TextView tv_replay_bottom_hint;
    private ConstraintLayout rl_bottom_normal;

    private Button btn_delete;
    private FrameLayout layout_bottom;
    private LottieAnimationView lav_scale;

    private Button btn_hibernate;

    private DynamicView dynamicView;
    private CloudDirectionLayout cdl_fullscreen;
    private FrameLayout fl_refresh;
    private FrameLayout fl_refresh_off;
    private TextView tv_offline_help;
    private LinearLayout ll_no_wifi;
    private ImageView iv_no_wifi_close;
    /**
     * Compared against incoming refresh events so that only this device's picture updates are
     * applied.
     */
    private String deviceId;
    /**
     * Replaced from the application's device cache on every on/off event; the cache lookup may
     * leave it null.
     */
    private Camera camera;
    /**
     * Every callback branches on this value: 0 takes the videoPlay and play-or-fail reporting
     * path, and 1 takes the replay-control reset path.
     */
    private int currentMode;
    /**
     * Set back to true when a replay ends, so the next replay starts from the same state as the
     * first.
     */
    public boolean needAdjust = true;
    private boolean isFirstPlay;
    private TabLayout tl_tittle;



    /**
     * Both handlers are built during construction on the creating thread's looper; this one
     * carries PlayVlcAudioRunnable and is cleared in onPause.
     */
    private Handler hPlayVlcAudioHandler = new Handler();
    /**
     * Carries playingStateMonitorRunnable, which onDestroy removes so the monitor cannot run
     * against a destroyed screen.
     */
    private Handler hHandler = new Handler();


    /**
     * True from onPause until the next onResume.
     */
    private boolean isPause = false;
    /**
     * Set back to 1 whenever a stream loads successfully.
     */
    private int retryTime = 1;


    /**
     * Wall-clock milliseconds stamped when a stream first renders in onLoadComplet.
     */
    private long playingStartTime;


    //云存储时移
    private TextView tv_cloud_note_title;
    private TextView tv_cloud_note_content;
    private Button btn_cloud_buy;
    private Button btn_cloud_join;
    private Button btn_cloud_buy_direct;
    private TextView tv_cloud_introduction;
    private LinearLayout ll_cloud_empty;
    private LinearLayout ll_cloud_not_join;

    private LinearLayout ll_tf_empty;
    private TextView tv_tf_error;
    private LinearLayout ll_tf_not_lan;


    private FrameLayout fl_lan_refresh;



    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // Adds the activity to the application's activity list; onDestroy removes it again.
        MainApplication.getApplication().pushActivity(this);
        // The theme is set before any inflation, so views inflated through this context pick it
        // up.
        setTheme(R.style.Theme_Alfred_Dark);

        // The root is built in code so the title and content can be stacked in one FrameLayout
        // instead of a linear flow.
        rootView = new FrameLayout(this);
        FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        rootView.setLayoutParams(paramsRoot);

        //layout_tittle
        tittleView = LayoutInflater.from(this).inflate(R.layout.activity_device_detail_tittle, null);
        // The title height of 48 dp must equal the content's top margin set below, or the content
        // will slide under the title or leave a gap.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2Pix(this, 48));
        rootView.addView(tittleView, params1);

        //layout_content
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_device_detail, null);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params2.topMargin=DisplayUtil.dip2Pix(this, 48);
        // Inserting at index 0 puts the content beneath the title in drawing order, even though it
        // is added second.
        rootView.addView(contentView,0, params2);
        // Views are looked up only after setContentView, but on the inflated views themselves, so
        // lookups do not depend on the window.
        setContentView(rootView);


        //tittle
        fl_back = (FrameLayout) tittleView.findViewById(R.id.fl_back);
        fl_setting = (FrameLayout) tittleView.findViewById(R.id.fl_setting);
        fl_share = (FrameLayout) tittleView.findViewById(R.id.fl_share);
        view_dot = tittleView.findViewById(R.id.view_dot);
        tv_tittle = (TextView) tittleView.findViewById(R.id.tv_tittle);
        tl_tittle = (TabLayout) tittleView.findViewById(R.id.tl_tittle);

        ll_cloud_empty = (LinearLayout) contentView.findViewById(R.id.ll_cloud_empty);
        tv_cloud_note_title = (TextView) contentView.findViewById(R.id.tv_cloud_note_title);
        tv_cloud_note_content = (TextView) contentView.findViewById(R.id.tv_cloud_note_content);
        ll_cloud_not_join = (LinearLayout) contentView.findViewById(R.id.ll_cloud_not_join);
        tv_cloud_introduction = (TextView) contentView.findViewById(R.id.tv_cloud_introduction);
        btn_cloud_buy = (Button) contentView.findViewById(R.id.btn_cloud_buy);
        btn_cloud_buy_direct = (Button) contentView.findViewById(R.id.btn_cloud_buy_direct);
        btn_cloud_join = (Button) contentView.findViewById(R.id.btn_cloud_join);
        ll_tf_empty = (LinearLayout) contentView.findViewById(R.id.ll_tf_empty);
        tv_tf_error = (TextView) contentView.findViewById(R.id.tv_tf_error);
        ll_tf_not_lan = (LinearLayout) contentView.findViewById(R.id.ll_tf_not_lan);
        fl_lan_refresh = (FrameLayout) contentView.findViewById(R.id.fl_lan_refresh);




        layout_content = (LinearLayout) contentView.findViewById(R.id.layout_content);
        fl_content_top = (FrameLayout) contentView.findViewById(R.id.fl_content_top);

        layout_video = (VideoView4to3) contentView.findViewById(R.id.layout_video);
        layout_video.setSurfaceViewer16To9();
        iv_cover = (ImageView16To9) contentView.findViewById(R.id.iv_cover);
        rl_top_hint_busy = (RelativeLayout) contentView.findViewById(R.id.rl_top_hint_busy);

        rl_live_top = (RelativeLayout) contentView.findViewById(R.id.rl_live_top);
        iv_back_full = (ImageView) contentView.findViewById(R.id.iv_back_full);
        rg_adapter = (RadioGroup) contentView.findViewById(R.id.rg_adapter);
        rb_100 = (RadioButton) contentView.findViewById(R.id.rb_100);
        rb_full = (RadioButton) contentView.findViewById(R.id.rb_full);
        rl_live_portrait = (RelativeLayout) contentView.findViewById(R.id.rl_live_portrait);
        rl_replay_portrait = (RelativeLayout) contentView.findViewById(R.id.rl_replay_portrait);
        ll_replay_fullscreen = (LinearLayout) contentView.findViewById(R.id.ll_replay_fullscreen);
        ll_live_fullscreen = (LinearLayout) contentView.findViewById(R.id.ll_live_fullscreen);
        tv_quality = (TextView) contentView.findViewById(R.id.tv_quality);
        iv_fullscreen = (ImageView) contentView.findViewById(R.id.iv_fullscreen);
        iv_fullscreen_replay = (ImageView) contentView.findViewById(R.id.iv_fullscreen_replay);
        tv_speed = (TextView) contentView.findViewById(R.id.tv_speed);
        cdl_fullscreen = (CloudDirectionLayout) contentView.findViewById(R.id.cdl_fullscreen);
        rl_top_hint_record = (RelativeLayout) contentView.findViewById(R.id.rl_top_hint_record);
        rl_top_hint_speak = (RelativeLayout) contentView.findViewById(R.id.rl_top_hint_speak);
        tv_record_time = (TextView) contentView.findViewById(R.id.tv_record_time);
        ll_progress = (LinearLayout) contentView.findViewById(R.id.ll_progress);
        tv_progress_hint = (TextView) contentView.findViewById(R.id.tv_progress_hint);
        iv_play_landscape = (ImageView) contentView.findViewById(R.id.iv_play_landscape);
        ll_replay = (LinearLayout) contentView.findViewById(R.id.ll_replay);
        ll_offline = (LinearLayout) contentView.findViewById(R.id.ll_offline);
        ll_off = (LinearLayout) contentView.findViewById(R.id.ll_off);
        fl_refresh = (FrameLayout) contentView.findViewById(R.id.fl_refresh);
        fl_refresh_off = (FrameLayout) contentView.findViewById(R.id.fl_refresh_off);
        tv_offline_help = (TextView) contentView.findViewById(R.id.tv_offline_help);

        fl_content_middle = (FrameLayout) contentView.findViewById(R.id.fl_content_middle);
        ll_middle_action = (LinearLayout) contentView.findViewById(R.id.ll_middle_action);
        iv_middle_voice = (ImageView) contentView.findViewById(R.id.iv_middle_voice);
        iv_fullscreen_voice = (ImageView) contentView.findViewById(R.id.iv_fullscreen_voice);
        iv_middle_speak = (ImageView) contentView.findViewById(R.id.iv_middle_speak);
        iv_fullscreen_speak = (ImageView) contentView.findViewById(R.id.iv_fullscreen_speak);
        iv_middle_video = (ImageView) contentView.findViewById(R.id.iv_middle_video);
        iv_fullscreen_video = (ImageView) contentView.findViewById(R.id.iv_fullscreen_video);
        iv_middle_snapshot = (ImageView) contentView.findViewById(R.id.iv_middle_snapshot);
        iv_fullscreen_snapshot = (ImageView) contentView.findViewById(R.id.iv_fullscreen_snapshot);
        ll_middle_date = (LinearLayout) contentView.findViewById(R.id.ll_middle_date);
        iv_middle_voice_replay = (ImageView) contentView.findViewById(R.id.iv_middle_voice_replay);
        iv_fullscreen_voice_replay = (ImageView) contentView.findViewById(R.id.iv_fullscreen_voice_replay);
        iv_middle_play = (ImageView) contentView.findViewById(R.id.iv_middle_play);
        iv_middle_snapshot_replay = (ImageView) contentView.findViewById(R.id.iv_middle_snapshot_replay);
        iv_fullscreen_snapshot_replay = (ImageView) contentView.findViewById(R.id.iv_fullscreen_snapshot_replay);
        tv_middle_date = (TextView) contentView.findViewById(R.id.tv_middle_date);
        ll_middle_action_replay = (LinearLayout) contentView.findViewById(R.id.ll_middle_action_replay);

        fl_content_bottom = (FrameLayout) contentView.findViewById(R.id.fl_content_bottom);
        ll_bottom_view = (LinearLayout) contentView.findViewById(R.id.ll_bottom_view);
        bottomNavigationBar = (BottomNavigationBar) contentView.findViewById(R.id.bottom_bar);
        ll_download = (LinearLayout) contentView.findViewById(R.id.ll_download);
        ll_delete = (LinearLayout) contentView.findViewById(R.id.ll_delete);
        btn_download = (Button) contentView.findViewById(R.id.btn_download);
        btn_delete_day = (Button) contentView.findViewById(R.id.btn_delete_day);
        btn_delete = (Button) contentView.findViewById(R.id.btn_delete);


        ll_bottom_replay = (ConstraintLayout) contentView.findViewById(R.id.ll_bottom_replay);
        replay_time = (ReplayTimeAxisView) contentView.findViewById(R.id.replay_time);
        fl_delete = (FrameLayout) contentView.findViewById(R.id.fl_delete);
        fl_download = (FrameLayout) contentView.findViewById(R.id.fl_download);
        tv_replay_bottom_hint = (TextView) contentView.findViewById(R.id.tv_replay_bottom_hint);
        rl_bottom_normal = (ConstraintLayout) contentView.findViewById(R.id.rl_bottom_normal);



        layout_bottom = (FrameLayout) contentView.findViewById(R.id.layout_bottom);
        lav_scale = (LottieAnimationView) contentView.findViewById(R.id.lav_scale);
        lav_scale.d(true);
        rl_cover_hibernate = (RelativeLayout) contentView.findViewById(R.id.rl_cover_hibernate);
        btn_hibernate = (Button) contentView.findViewById(R.id.btn_hibernate);

        ll_no_wifi = (LinearLayout) contentView.findViewById(R.id.ll_no_wifi);
        iv_no_wifi_close = (ImageView) contentView.findViewById(R.id.iv_no_wifi_close);




        // initData runs before initListener, so listeners are attached to views that are already
        // populated.
        initData();
        initListener();
        // post defers the toggle runnable until the current creation pass is done and the root
        // view is attached.
        rootView.post(new DeviceDetailToggleRunnable(this, 1));

        // The flag lives in the "ACCOUNT" preference store under a per-user key: the format fills
        // %1$s with the decrypted username. It defaults to TRUE when nothing has been stored yet.
        boolean isCloseNoWifiTip = (Boolean) SPUtil.getSPUtil(this, "ACCOUNT").get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.getInstance().getDecryptedUsername()), Boolean.TRUE);
        // The banner appears only when the current network type is not TYPE_WIFI and the stored
        // flag is true.
        if (NetworkUtil.getNetworkState(this) != ConnectivityManager.TYPE_WIFI && isCloseNoWifiTip) {
            ll_no_wifi.setVisibility(View.VISIBLE);
            // The interval equals the duration, so onTick does no work; only onFinish matters, and
            // it hides the banner after 8 seconds.
            CountDownTimer timer = new CountDownTimer(8000, 8000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    getNoWifiLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                }
            };
            timer.start();
        }
    }

    @Override
    public void onSurfaceChange() {

    }

    @Override
    public void onConnectSuccess(String deviceId, int tag) {
        // Connection callbacks can arrive off the main thread, so the follow-up work is posted to
        // the UI thread with the tag that came back.
        runOnUiThread(new DetailActionRunnable(tag, deviceId, this));
    }

    @Override
    public void onConnectFail(String deviceId, int errCode) {
        // The failure is handled on the UI thread, passing the device id, the error code and a
        // fixed 3 to ConnectFailTask.
        runOnUiThread(new ConnectFailTask(this, deviceId, errCode, 3));
    }

    @Override
    public void onDestroy() {
        WLog.d("testtttaaa", "B:onDestroy");
        // Queued callbacks and messages are removed before media and views are torn down, so none
        // of them can fire against released objects.
        EventBus.getDefault().unregister(this);
        hHandler.removeCallbacks(playingStateMonitorRunnable);
        onOffRefreshHandler.removeCallbacksAndMessages(null);
        // The stream is stopped before layout_video.destroy(), so the view is not released while
        // it still plays.
        onMediaStop();
        if(layout_video != null){
            layout_video.destroy();
        }
        TurnOffPlayAudio();
        forceOffAudio();

        // Unmutes the audio stream, so a mute set during playback does not outlive the screen.
        AudioUtils.setStreamMute(this, false);
        // Context.unregisterReceiver throws if the receiver is not registered; the exception is
        // swallowed so the rest of teardown still runs.
        try {
            unregisterReceiver(mScreenReceiver);
        } catch (Exception e) {
        }

        super.onDestroy();
        MainApplication.getApplication().removeActivity(this);
        // The replay-duration upload runs after super.onDestroy and removal from the activity
        // list.
        upLoadEventReplayDurationTime();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both surfaces are resized for the new configuration before the framework handles it.
        layout_video.changeSurfaceSize();
        iv_cover.changeSurfaceSize();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLoadComplet() {
        WLog.d("p2p_debug", "------vout-----");
        // The first rendered frame marks the stream as playing; only in replay mode does this also
        // hide the loading hint.
        refreshPlayState(0);
        if (currentMode == 1) {
            showLoading(false, null);
        }
        // A successful load resets the retry counter to 1, so later failures count up from the
        // start again.
        retryTime = 1;
        logEventNetType();
        // The start time is stamped here, at first render, rather than when play was requested, so
        // connection time is not counted.
        playingStartTime = System.currentTimeMillis();
        WLog.i(TAG, "onLoadComplet :" + playingStartTime);
        upLoadEventPlayOrFailNetType("success");
    }

    @Override
    public void onError() {
        WLog.d(TAG, "onError");

        // 播放失败，此处播放失败，可以是时候退出或取别的操作，总之和onEnd一个道理
        if (currentMode == 0) {
            upLoadEventPlayOrFailNetType("fail");
        } else {
            ll_replay.setVisibility(View.GONE);
            showLoading(false, null);
            iv_middle_play.setImageResource(R.mipmap.ic_play_normal);
            iv_play_landscape.setImageResource(R.mipmap.ic_play_color);
            onMediaStop();
            setRate(1);
        }
    }

    @Override
    public void onEnd() {
        WLog.d(TAG, "onEnd");
        // Only replay mode reacts to end-of-stream; in this method a live stream ending changes
        // nothing.
        if (currentMode == 1) {
            ll_replay.setVisibility(View.GONE);
            showLoading(false, null);
            iv_middle_play.setImageResource(R.mipmap.ic_play_normal);
            iv_play_landscape.setImageResource(R.mipmap.ic_play_color);
            // needAdjust and isFirstPlay are reset, so the next replay behaves like a first play,
            // and the elapsed replay time is added up.
            needAdjust = true;
            isFirstPlay = true;
            onMediaStop();
            setRate(1);
            sumForReplayDurationTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // The UI is refreshed for the current mode with 1 as the second argument before any
        // playback starts.
        refreshUI(currentMode, 1);
        // Pending messages are cleared before message 11 is queued again, so the 5-second delay
        // always counts from this resume and never stacks.
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        mHandler.sendEmptyMessageDelayed(11, 5000);
        // Live mode restarts the stream automatically on resume; replay mode instead shows the
        // play controls and waits for the user.
        if (currentMode == 0) {
            videoPlay();
        } else {
            ll_replay.setVisibility(View.GONE);
            showLoading(false, null);
            iv_middle_play.setImageResource(R.mipmap.ic_play_normal);
            iv_play_landscape.setImageResource(R.mipmap.ic_play_color);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // The playing duration is uploaded first, while playingStartTime still belongs to the
        // session that is being paused.
        upLoadPlayingDurationTime();
        // The review image is taken only in live mode and before onMediaPause runs.
        if (currentMode == 0) {
            GetImageForReview();
        }
        forceOffAudio();
        // Audio is forced off and recording stopped with (true, false) before media pauses, so
        // neither outlives the visible screen.
        stopRecord(true, false);
        onMediaPause();
        hPlayVlcAudioHandler.removeCallbacks(PlayVlcAudioRunnable);
        // Drops queued on/off refresh messages, such as what=20 from onDeviceOnOff, so they do not
        // run while paused.
        onOffRefreshHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOnOff(DeviceOnOffEvent event) {
        // Events without a device id are ignored; otherwise the camera field is reloaded from the
        // device cache.
        if (!TextUtils.isEmpty(event.deviceId)) {
            camera = MainApplication.getApplication().getDeviceCache().get(event.deviceId);
            if (camera != null) {
                // With onOff == 1 the refresh is delayed 2 seconds by a timer with a 1-second
                // tick; any other value rebuilds the virtual camera and its view at once.
                if (event.onOff == 1){

                    new CountDownTimer(2000,1000){

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // millisUntilFinished / 1000 logs whole seconds left; for example,
                            // 1999 ms logs 1.
                            WLog.d("onTick", millisUntilFinished / 1000);
                        }

                        @Override
                        public void onFinish() {
                            // When the timer finishes it sends message what=20 to the on/off
                            // refresh handler, whose queue onPause and onDestroy clear.
                            Message message = new Message();
                            message.what = 20;
                            getOnOffRefreshHandler(DeviceDetailActivity.this).sendMessage(message);

                        }
                    }.start();

                }else {
                    initVirtualCamera();
                    initCameraView();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent event) {
        // Events for other devices are skipped; the blurred background loads realtime_picture.jpg
        // from this device's real-time picture directory.
        if (event != null && TextUtils.equals(deviceId, event.deviceId)) {
            layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(event.deviceId) + "realtime_picture.jpg");
        }
    }



    //告警刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmPushEvent event) {
        // Only type-1 alarm events refresh the list, and only when dynamicView and its inner view
        // both exist.
        if (event != null && event.type == 1) {
            if (dynamicView != null && dynamicView.view != null) {
                dynamicView.updateAlarmList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetWorkChangeEvent event) {
        if (event != null) {
            NetworkInfo.State state = event.state;
            // Only DISCONNECTED stops playback; any other network state, including reconnection,
            // leaves it untouched.
            if (state != null && state == NetworkInfo.State.DISCONNECTED) {
                if(layout_video != null){
                    onMediaStop();
                }
            }
        }
    }

    @Override
    public void onFirstBufferChanged(float buffer) {
        // Audio is forced off on every buffer update, so sound stays off while buffering.
        forceOffAudio();
        // A buffer of 100 or more counts as ready: for example, 60 shows the "preparing" hint and
        // 100 hides it and marks the stream as playing.
        if (buffer >= 100) {
            refreshPlayState(0);
            showLoading(false, null);
        } else {
            showLoading(true, getResources().getString(R.string.play_preraring));
        }
    }


    @Override
    public void onRefresh() {
    }
}
