/*
 * Shows one camera's live and replay view. initData reads the device id, mode and bottom-bar flag
 * from the launching Intent and looks the Camera up in the application's device cache. It then
 * either shows a cached cover picture with the offline state, or builds the player, tabs, control
 * bar, bottom bar and camera view. initListener sends every button click to this activity's
 * onClick and wires the touch, slide and radio listeners, so the views must be bound before it
 * runs. Talkback, buffering and the Orientation flag are shared between these listeners and the
 * playback callbacks.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import org.videolan.libvlc.util.VLCUtil;

/**
 * Acts as the click, video-change, link-message, video-touch and swipe-refresh listener for its
 * own views, so all of these callbacks run on this one instance.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener,
        LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Starts at 1; the value 0 is treated as fullscreen by onBackPressed and by the fit/fill radio
     * listener.
     */
    public int Orientation = 1;
    private VideoView4to3 layout_video;
    private LinearLayout ll_offline;
    private TextView tv_offline_help;
    private LottieAnimationView lav_scale;

    private RelativeLayout rl_top_hint_speak;

    private FrameLayout fl_back;
    private FrameLayout fl_setting;
    private FrameLayout fl_share;
    private FrameLayout fl_refresh;
    private FrameLayout fl_refresh_off;
    private FrameLayout fl_lan_refresh;

    private ImageView iv_play_landscape;
    private ImageView iv_no_wifi_close;

    private Button btn_hibernate;

    private CloudDirectionLayout cdl_fullscreen;

    private FrameLayout layout_bottom;
    private TextView tv_quality;
    private ImageView iv_middle_play;
    private ImageView iv_middle_voice;
    private ImageView iv_middle_speak;
    private ImageView iv_middle_video;
    private ImageView iv_middle_snapshot;
    private LinearLayout ll_middle_date;
    private TextView tv_speed;

    private LinearLayout ll_replay;
    private FrameLayout fl_delete;
    private FrameLayout fl_download;
    private ImageView iv_middle_voice_replay;
    private ImageView iv_middle_snapshot_replay;

    private BottomNavigationBar bottomNavigationBar;
    private LinearLayout ll_download;
    private Button btn_download;
    private LinearLayout ll_delete;
    private Button btn_delete_day;
    private Button btn_delete;

    private RadioGroup rg_adapter;
    private RadioButton rb_100;
    private RadioButton rb_full;

    private ImageView iv_fullscreen;
    private ImageView iv_fullscreen_snapshot;
    private ImageView iv_fullscreen_voice;
    private ImageView iv_fullscreen_speak;
    private ImageView iv_fullscreen_video;
    private ImageView iv_fullscreen_replay;
    private ImageView iv_fullscreen_voice_replay;
    private ImageView iv_fullscreen_snapshot_replay;
    private ReplayTimeAxisView replay_time;
    private ImageView iv_back_full;

    private ImageView16To9 iv_cover;

    private TextView tv_cloud_introduction;
    private Button btn_cloud_buy;
    private Button btn_cloud_buy_direct;
    private Button btn_cloud_join;

    /**
     * Taken from the application's device cache by deviceId; initData finishes the activity when
     * it is missing.
     */
    private Camera camera;
    /**
     * True while talkback is active; forceOffAudio is the path shown here that clears it and
     * resets both microphone icons.
     */
    private boolean isRealTimeSpeechOn = false;
    private String deviceId;
    /**
     * showYear, showMonth and showDay hold the date picked on the time axis, with a zero-based
     * month because onSlide subtracts one from the parsed month; onActivityResult uses them as
     * defaults.
     */
    private int showYear;
    private int showMonth;
    private int showDay;
    /**
     * Set to true by onSlide whenever a new segment starts; seeking within the current segment
     * only happens while it is true.
     */
    public boolean needAdjust = true;

    private List<GroupListBean.GroupInfo> records;
    /**
     * Comes from the "mode" extra, default 0; in mode 0 a back press always leaves the screen.
     */
    private int currentMode;
    private boolean isShowBottom = true;
    private DeviceApiUnit deviceApiUnit;
    private StorageApiUnit storageApiUnit;
    private CloudStorageApiUnit cloudStorageApiUnit;
    /**
     * Set by the first buffer callback so that later callbacks don't stack more loading hints and
     * delayed refreshes.
     */
    private boolean hasBuffering = false;
    private PtzHandler ptzHandler;

    /**
     * Whether operations are blocked because the device is offline or not playing, without a hint.
     */
    public static boolean cannotOperateQuietly(DeviceDetailActivity activity) {
        // Passes false so that no hint is shown; true means the caller should not proceed.
        return activity.cannotOperateWhenOfflineOrNoplay(false, 2000);
    }

    /**
     * Returns false so the base activity's swipe-back gesture is off for this screen.
     */
    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * 强行退出对讲
     */
    public void forceOffAudio(){
        // Does nothing unless talkback is on; the flag is cleared before the talk stream is
        // stopped, and a refresh runnable with argument 1 is posted one second later.
        if(isRealTimeSpeechOn){
            iv_middle_speak.setImageResource(R.mipmap.ic_microphone_normal);
            iv_fullscreen_speak.setImageResource(R.mipmap.ic_microphone_dark);
            rl_top_hint_speak.setVisibility(View.GONE);
            isRealTimeSpeechOn = false;
            // The video view or its media may not exist, so talk is stopped only when both do; the
            // icons and the flag are reset either way.
            if (layout_video != null && layout_video.getCustomMedia() != null) {
                layout_video.getCustomMedia().stopTalk();
            }
            rl_top_hint_speak.setVisibility(View.GONE);
            // new Handler() binds to the calling thread's looper, so this must run on a looper
            // thread such as the UI thread.
            new Handler().postDelayed(new DeviceDetailRefreshRunnable(this, 1), 1000);
        }
    }


    @Override
    public void onBufferChanged(float cache) {
        // Any buffering first ends talkback, so a weak network also stops the microphone stream.
        forceOffAudio();
        // Only the first buffer callback shows the poor-network loading hint and schedules a
        // refresh runnable with argument 0 after 5 × 1000 = 5000 ms.
        if (!hasBuffering) {
            hasBuffering = true;
            showLoading(true, getString(R.string.play_poor_network_condition));
            Handler delay = new Handler();
            delay.postDelayed(new DeviceDetailRefreshRunnable(this, 0), 5 * 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, Back only leaves fullscreen and never finishes the activity.
        if (Orientation == 0) {
            exitFullscreen();
        } else {
            // The screen finishes when in mode 0, when the bottom navigation is shown, or when the
            // bottom layout is hidden; otherwise the delete and download panels close, the time
            // axis returns to Play mode and refreshUI(1, 1) redraws the bars.
            if (currentMode == 0 || bottomNavigationBar.isShown() || !layout_bottom.isShown()) {
                super.onBackPressed();
            } else {
                ll_delete.setVisibility(View.GONE);
                ll_download.setVisibility(View.GONE);
                replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
                refreshUI(1, 1);
            }
        }
    }

    public void initData() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        currentMode = intent.getIntExtra("mode", 0);
        isShowBottom = intent.getBooleanExtra("isShowBottom", true);
        // Looked up before the null check, so a device id missing from the cache ends in the error
        // toast and finish.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // Allocated before the null check, so records is never null even on the early-finish path.
        records = new ArrayList<>();
        // Returns straight after finish so no later step dereferences a null camera.
        if (camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        deviceApiUnit = new DeviceApiUnit(this);
        storageApiUnit = new CloudStorageApiUnit(this);
        cloudStorageApiUnit = new CloudStorageApiUnit(this);
        ptzHandler = new PtzHandler(this);
        // On a CPU that LibVLC cannot use, setup stops here after logging, so the receiver, the
        // share button, the bottom bar and the player are never set up.
        if (!VLCUtil.hasCompatibleCPU(this)) {
            WLog.d(TAG, "LibVLC initialisation failed");
            return;
        }
        registerReceiver();
        // The hardware volume keys then adjust the music stream that carries the video's audio.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Sharing is hidden for shared cameras and whenever the bottom bar is suppressed.
        if (camera.isShare() || !isShowBottom) {
            fl_share.setVisibility(View.GONE);
        } else {
            fl_share.setVisibility(View.VISIBLE);
        }
        // A shared camera without PTZ loses the bottom layout entirely (GONE); otherwise a
        // suppressed bottom keeps its space (INVISIBLE). A shared camera with PTZ and isShowBottom
        // false therefore gets INVISIBLE.
        if (camera.isShare() && !camera.hasPtz()) {
            layout_bottom.setVisibility(View.GONE);
        } else if (!isShowBottom) {
            layout_bottom.setVisibility(View.INVISIBLE);
        }
        // Only refreshStatus values 1 and 2 take the full player path; any other value shows just
        // the cover, the bottom bar and the refresh dialog.
        if (camera.refreshStatus != 2 && camera.refreshStatus != 1) {
            initBottomBar();
            iv_cover.setVisibility(View.VISIBLE);
            // The cover comes from realtime_picture.jpg in the device's real-time picture
            // directory; the same path is built again for the blurred background.
            String imagePath = MainApplication.fileIO.getRealTimePictureDirectory(camera.deviceId) + "realtime_picture.jpg";
            File imageFile = new File(imagePath);
            // With a saved picture, the cover and the blurred background both use it; without one,
            // the default device image and the offline layout are shown instead.
            if (imageFile.exists()) {
                String imagePaths = imageFile.getPath();
                Bitmap bitmap = CameraUtil.getLoacalBitmap(imagePaths, false);
                iv_cover.setImageBitmap(bitmap);
                if (layout_video != null) {
                    layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(camera.deviceId) + "realtime_picture.jpg");
                }
            } else {
                iv_cover.setImageResource(R.mipmap.ic_device_default);
                ll_offline.setVisibility(View.VISIBLE);
            }
            showRefreshDialog();
        } else {
            // The bottom bar is initialized on both paths; on this path the player and its
            // controls are built first.
            initVirtualCamera();
            initPlayerView();
            initTab();
            initControlBar();
            initBottomBar();
            initCameraView();
        }

    }

    /**
     * Must run after the views are bound, because layout_video, replay_time and the other views
     * are used here without null checks.
     */
    public void initListener() {
        btn_hibernate.setOnClickListener(this);
        fl_back.setOnClickListener(this);
        fl_setting.setOnClickListener(this);
        fl_share.setOnClickListener(this);
        //底部工具条
        tv_quality.setOnClickListener(this);
        iv_fullscreen.setOnClickListener(this);
        iv_fullscreen_replay.setOnClickListener(this);
        tv_speed.setOnClickListener(this);
        //底部离线提示
        fl_refresh.setOnClickListener(this);
        fl_refresh_off.setOnClickListener(this);
        tv_offline_help.setOnClickListener(this);
        //底部播放时相关控件
        iv_middle_voice.setOnClickListener(this);
        iv_fullscreen_voice.setOnClickListener(this);
        iv_middle_video.setOnClickListener(this);
        iv_fullscreen_video.setOnClickListener(this);
        iv_middle_snapshot.setOnClickListener(this);
        iv_fullscreen_snapshot.setOnClickListener(this);
        ll_middle_date.setOnClickListener(this);
        //底部回放相关控件
        iv_middle_voice_replay.setOnClickListener(this);
        iv_fullscreen_voice_replay.setOnClickListener(this);
        iv_middle_play.setOnClickListener(this);
        iv_middle_snapshot_replay.setOnClickListener(this);
        iv_fullscreen_snapshot_replay.setOnClickListener(this);
        fl_delete.setOnClickListener(this);
        fl_download.setOnClickListener(this);
        btn_download.setOnClickListener(this);
        btn_delete_day.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        //横屏播放和结束
        iv_play_landscape.setOnClickListener(this);
        ll_replay.setOnClickListener(this);
        fl_lan_refresh.setOnClickListener(this);
        //云存储介绍
        tv_cloud_introduction.setOnClickListener(this);
        //去购买
        btn_cloud_buy.setOnClickListener(this);
        //直接购买
        btn_cloud_buy_direct.setOnClickListener(this);
        //加入购物车
        btn_cloud_join.setOnClickListener(this);
        //横屏时控件监听
        iv_back_full.setOnClickListener(this);
        rb_100.setOnClickListener(this);
        rb_full.setOnClickListener(this);
        //关闭4G提示
        iv_no_wifi_close.setOnClickListener(this);
        //四向控件打点监听
        cdl_fullscreen.setListener(directionControlerListener);
        //视频左右滑动监听
        layout_video.setOnVideoTouchListener(this);
        //时间轴监听
        replay_time.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onSelected(long startTime, long endTime) {
                // In play mode 0 a selection longer than 10 × 60 × 1000 = 600000 ms sets both
                // times to -1: a 9-minute range is stored and an 11-minute range is cleared. In
                // other modes any range is stored.
                if (getPlayMode(DeviceDetailActivity.this) == 0){
                    if (endTime - startTime > (10 * 60 * 1000)) {
                        setCurrentStartTime(DeviceDetailActivity.this, -1);
                        setCurrentEndTime(DeviceDetailActivity.this, -1);
                        return;
                    }else {
                        setCurrentStartTime(DeviceDetailActivity.this, startTime);
                        setCurrentEndTime(DeviceDetailActivity.this, endTime);
                        return;
                    }
                }
                setCurrentStartTime(DeviceDetailActivity.this, startTime);
                setCurrentEndTime(DeviceDetailActivity.this, endTime);
            }

            @Override
            public void onSlide(final long midTime, final long startTime, final float position) {
                // A new segment is detected when either start time is 0 or the start differs from
                // the previous callback; otherwise the slide only seeks within the playing
                // segment.
                long lastStartTime = getLastSlideStartTime(DeviceDetailActivity.this);
                if (lastStartTime == 0 || startTime == 0 || lastStartTime != startTime) {
                    needAdjust = true;
                    WLog.d("position---test", "midTime:" + midTime + "\t\tstartTime:" + startTime + "\t\tposition:" + position);
                    final String showDate = DateUtil.getFormatDate(DateUtil.getCDate(midTime));
                    // The date string from DateUtil.getCDate is cut by position: characters 0 to 3
                    // give the year, 4 to 5 the month and 6 to 7 the day. The month has one
                    // subtracted, so "03" is stored as 2.
                    setShowYear(DeviceDetailActivity.this, Integer.parseInt(DateUtil.getCDate(midTime).substring(0, 4)));
                    setShowMonth(DeviceDetailActivity.this, Integer.parseInt(DateUtil.getCDate(midTime).substring(4, 6)) - 1);
                    setShowDay(DeviceDetailActivity.this, Integer.parseInt(DateUtil.getCDate(midTime).substring(6, 8)));
                    DeviceDetailActivity.getMiddleDateText(DeviceDetailActivity.this).setText(showDate);
                    getReplayLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                    // Playback is stopped and both play icons are reset before a new source is
                    // chosen, so a segment change always needs a fresh play.
                    stopMediaPlay(DeviceDetailActivity.this);
                    getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                    getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);
                    // The lookup uses startTime multiplied by 1000, so a startTime of 1500 is
                    // looked up as 1500000.
                    GroupListBean.GroupInfo m3u8GroupInfo = getM3u8GroupInfo(DeviceDetailActivity.this, 1000L * startTime);

                    getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                    // When a segment is found, its m3u8Url becomes the play location and its
                    // intraPicture the cover and blur. When none is found, the location is cleared
                    // and the default image shown.
                    if (m3u8GroupInfo != null) {
                        setLocation(DeviceDetailActivity.this, m3u8GroupInfo.m3u8Url);
                        setIsFirstPlay(DeviceDetailActivity.this);
                        DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setImageUrl(DeviceDetailActivity.this, m3u8GroupInfo.intraPicture);
                        if (getLayoutVideo(DeviceDetailActivity.this) != null) {
                            getLayoutVideo(DeviceDetailActivity.this).setBlurFromUrl(m3u8GroupInfo.intraPicture);
                        }
                    } else {
                        setLocation(DeviceDetailActivity.this, null);
                        setIsFirstPlay(DeviceDetailActivity.this);
                        getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                    }
                    // The replay list is restarted only when the slide crosses into a different
                    // day; movement within the same day reuses the loaded records.
                    if (!DateUtil.isSameDay(getCurrentDateTime(DeviceDetailActivity.this), midTime)) {
                        setCurrentDateTime(DeviceDetailActivity.this, midTime);
                        startReplayAt(DeviceDetailActivity.this, midTime);
                    }
                    updateReplayState(DeviceDetailActivity.this);
                    // Speed returns to 1.0 on every segment change, so a faster speed never
                    // carries into the next segment.
                    setPlaySpeed(DeviceDetailActivity.this, 1.0F);
                } else if (needAdjust && getLayoutVideo(DeviceDetailActivity.this).isPlaying()) {
                    getLayoutVideo(DeviceDetailActivity.this).setposition(position);
                }
                // Saved after both branches, so the next onSlide compares against this callback's
                // start.
                setLastSlideStartTime(DeviceDetailActivity.this, startTime);
            }

            @Override
            public void onScale(int type) {
                getLavScale(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                // Type 0 loads the shrink animation and type 1 the enlarge animation; any other
                // type keeps whichever animation was loaded last.
                if (type == 0) {
                    getLavScale(DeviceDetailActivity.this).setAnimation("shrink.json");
                } else if (type == 1) {
                    getLavScale(DeviceDetailActivity.this).setAnimation("enlarge.json");
                }
                if (!getLavScale(DeviceDetailActivity.this).e()) {
                    getLavScale(DeviceDetailActivity.this).f();
                }
            }

        });
        lav_scale.e.b.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the scale view again when its animation ends, undoing the VISIBLE set in
                // onScale.
                getLavScale(DeviceDetailActivity.this).setVisibility(View.GONE);
            }
        });
        //实时监听控件
        iv_middle_speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // The blocked check runs only on the press-down event; returning false there
                // leaves the gesture unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isOperationBlocked(DeviceDetailActivity.this)) {
                        return false;
                    }
                }
                final String[] deniedPermission = new String[]{
                        Manifest.permission.RECORD_AUDIO};
                // Only with RECORD_AUDIO granted is the event passed to onSpeakTouch, whose result
                // decides whether the touch is consumed.
                if ((z.a_2.checkSelfPermission(DeviceDetailActivity.this, deniedPermission[0]) == PackageManager.PERMISSION_GRANTED)) {
                    boolean b = onSpeakTouch(DeviceDetailActivity.this, event);
                    return b;
                }
                DeviceDetailActivity.this.checkPermissions(deniedPermission, new OnPermissionResultListener() {
                    @Override
                    public void onAllow() {

                    }

                    @Override
                    public void onReject(boolean showRejectDialog) {
                        Toast.makeText(DeviceDetailActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        // When the reject dialog is wanted, the app's system settings page opens
                        // and this screen finishes.
                        if (showRejectDialog) {
                            toAppDetailSetting();
                            finish();
                        }
                    }
                });
                // Returning false while permission is pending leaves the touch unconsumed.
                return false;
            }
        });
        iv_fullscreen_speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Unlike the portrait microphone, the fullscreen one first removes every
                    // pending message on press-down, including the delayed message 11 queued by
                    // the fit/fill listener.
                    getMessageHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
                    if (isOperationBlocked(DeviceDetailActivity.this)) {
                        return false;
                    }
                }
                final String[] deniedPermission = new String[]{
                        Manifest.permission.RECORD_AUDIO};
                if ((z.a_2.checkSelfPermission(DeviceDetailActivity.this, deniedPermission[0]) == PackageManager.PERMISSION_GRANTED)) {
                    boolean b = onSpeakTouch(DeviceDetailActivity.this, event);
                    return b;
                }
                DeviceDetailActivity.this.checkPermissions(deniedPermission, new OnPermissionResultListener() {
                    @Override
                    public void onAllow() {

                    }

                    @Override
                    public void onReject(boolean showRejectDialog) {
                        Toast.makeText(DeviceDetailActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        if (showRejectDialog) {
                            toAppDetailSetting();
                            finish();
                        }
                    }
                });
                return false;
            }
        });
        rg_adapter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // In fullscreen each choice removes all pending messages and queues message 11
                // again 5 × 1000 = 5000 ms later, so the delay restarts on every change.
                if (Orientation == 0) {
                    getMessageHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
                    getMessageHandler(DeviceDetailActivity.this).sendEmptyMessageDelayed(11, 5 * 1000);
                }
                switch (checkedId) {
                    // rb_100 sets full-adapter 0 on both the video view and the cover, and rb_full
                    // sets 1. Each is set only when it differs, and the checked button gets the
                    // primary colour.
                    case R.id.rb_100:
                        getRb100(DeviceDetailActivity.this).setTextColor(getResources().getColor(R.color.colorPrimary));
                        getRbFull(DeviceDetailActivity.this).setTextColor(getResources().getColor(R.color.gray_first));
                        if (getLayoutVideo(DeviceDetailActivity.this) != null && getLayoutVideo(DeviceDetailActivity.this).getFullAdapter() != 0) {
                            getLayoutVideo(DeviceDetailActivity.this).setFullAdapter(0);
                        }
                        if (getIvCover(DeviceDetailActivity.this) != null && getIvCover(DeviceDetailActivity.this).getFullAdapter() != 0) {
                            getIvCover(DeviceDetailActivity.this).setFullAdapter(0);
                        }
                        break;
                    case R.id.rb_full:
                        getRb100(DeviceDetailActivity.this).setTextColor(getResources().getColor(R.color.gray_first));
                        getRbFull(DeviceDetailActivity.this).setTextColor(getResources().getColor(R.color.colorPrimary));
                        if (getLayoutVideo(DeviceDetailActivity.this) != null && getLayoutVideo(DeviceDetailActivity.this).getFullAdapter() != 1) {
                            getLayoutVideo(DeviceDetailActivity.this).setFullAdapter(1);
                        }
                        if (getIvCover(DeviceDetailActivity.this) != null && getIvCover(DeviceDetailActivity.this).getFullAdapter() != 1) {
                            getIvCover(DeviceDetailActivity.this).setFullAdapter(1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 carries a picked date; missing extras fall back to the shown date.
        if (resultCode == RESULT_OK && requestCode == 10) {
            int year = data.getIntExtra("year", showYear);
            int month = data.getIntExtra("month", showMonth);
            int day = data.getIntExtra("day", showDay);
            // A future day is ignored, so the current playback is not paused.
            if (DateUtil.isFutureDay(year, month, day)) {
                return;
            }
            // Playback is paused before pickDate so the old stream stops before the new day's
            // replay is chosen.
            onMediaPause();
            pickDate(year, month, day);
        }
    }
}
