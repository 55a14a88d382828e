/*
 * Builds and runs the camera playback panel: it inflates a 16:9 layout, sends every button to one
 * click handler, and turns VideoView16to9 player callbacks into overlay, loading and progress
 * updates. The constructor copies the Camera into a VirtualCamera, then refreshUI chooses which
 * control bars are shown. In replay mode, playback starts from mLocation, so setLocation must be
 * called before the play button is tapped. Three handlers share the state: mHandler hides or shows
 * the control overlay after 5 seconds, timeHandler polls playback time every 500 ms into pb_time,
 * and recordHandler formats an elapsed counter. Nearly every method reads Orientation and
 * currentMode to choose between the portrait and landscape views and to decide whether replay
 * behaviour applies.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import account.AccountManager;
import org.greenrobot.eventbus.EventBus;
import app.prisavio.CommonUtils;
import app.net.util.MainThreadExecutor;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.PoliceHelper;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.ReplayPlayStatusEvent;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.AudioUtils;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

/**
 * This is a controller, not a View. Callers take getView() and attach it themselves. The instance
 * registers itself as the click, touch and player-change listener for the views it inflates, so
 * every callback arrives here and is told apart by view identity or by mode.
 */
public class CameraPlayView16To9 implements VideoView16to9.OnVideoTouchListener, VideoView16to9.OnChangeListener, View.OnClickListener {
    private final String TAG = "CameraPlayView";
    private Activity activity;
    /**
     * Records the orientation this object last requested, not the one the device currently has.
     * fullscreen and exitFullscreen are the only writers shown, and the overlay, voice, speed and
     * back handlers branch on this value.
     */
    public int Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private ImageView mFull, mMiddleVoice, mMiddleSpeak, mMiddleVideo, mMiddleSnapshot, mFullVoice, mFullSpeak,
            mFullVideo, mFullSnapshot, mFullBack;
    private VideoView16to9 mLayoutVideo;
    private TextView mQuality, mRate, mOfflineHelp;
    private LinearLayout mRefresh;
    private FrameLayout mFrameRefresh;
    private LinearLayout mWaitLayout, mOffLine;
    private LinearLayout mLayoutContent;
    private ProgressBar pb_time;
    private LinearLayout ll_no_wifi;
    private ImageView iv_no_wifi_close;
    private TextView mWaitNote;
    private LinearLayout mLinearFullAction;
    private RelativeLayout mRelativeFullActionReplay;
    private LinearLayout mLinearFullActionReplay;
    private RelativeLayout mLiveFullTop;
    private RelativeLayout mLivePortrait;
    private LinearLayout mLinearMiddleAction, mLinearMiddleActionReplay;
    private ImageView mMiddleVoiceReplay;
    private ImageView mMiddlePlayReplay;
    private ImageView mMiddleSnapshotReplay;
    private ImageView mFullVoiceReplay;
    private ImageView mFullPlayReplay;
    private ImageView mFullSnapshotReplay;
    private RelativeLayout mBatteryTimeItem;
    private View mRootView;

    private Camera camera = null;
    private VirtualCamera virtualCamera;
    private DeviceApiUnit deviceApiUnit;
    /**
     * When true, the next play tap starts a fresh stream from mLocation instead of toggling pause
     * and resume. A mode change in refreshUI, onEnd, and initCameraView in replay mode set it back
     * to true.
     */
    private boolean isFirstPlay;
    private int playMethod;
    /**
     * Stream address read by the public onMediaPlay(). While it is empty, that method returns
     * without touching the player.
     */
    private String playUrl;
    private String localUrl;
    private boolean isFirst = true;
    private TimeLock timeLock;
    /**
     * Message codes for mHandler only. timeHandler reuses the values 11 and 12 for its own codes,
     * which does not clash because each handler reads only its own queue.
     */
    private final static int HIDE_OVERLAY = 11;
    private final static int SHOW_OVERLAY = 12;
    /**
     * Minimum gap in milliseconds between accepted control taps. For example, if a tap is accepted
     * at t=1000, a tap at t=1500 is rejected (gap 500) and a tap at t=1800 is accepted (gap 800).
     */
    private static final int operateInterval = 700;
    private long lastClickTime = 0;
    /*
     * cover camera play video
     * */
    private String mLocation;
    private FrameLayout mContentTop;
    private RelativeLayout mSpeakAnimation;
    /*
     * battery camera play video
     * */
    private ImageView mStartPlay;
    private ImageView mImageTip;
    private LinearLayout mLayoutTimeOut;
    private TextView mContinueTip;
    private TextView mBatteryTime;
    private TextView mBatteryContinue;
    /**
     * Created lazily by upDateTime and reused afterwards. timeCancel checks it for null, but the
     * mBatteryContinue branch of onClick calls start() on it directly.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout mLayoutTopRecord;
    private TextView mRecordTime;
    private Timer recordTimer;
    /**
     * Static, so every instance of this class shares one counter, and the count carries over from
     * one instance to the next. recordHandler adds one to it per message.
     */
    private static int recordSecond = 0;
    /**
     * The only mode value this class tests for. Any other currentMode skips every replay branch,
     * and in showOperatingArea that leaves all control bars hidden.
     */
    public static final int MODE_REPLAY = 1;
    private int currentMode;
    private ImageView16To9 mCover;
    /**
     * Used only to delay snapshotRunnable by 200 ms after a snapshot tap. It is bound to the
     * looper of the thread that builds this object.
     */
    private Handler handler = new Handler();

    public boolean getIsStart() {
        return isStart;
    }

    public void setIsStart(boolean start) {
        isStart = start;
    }

    private Handler hHandler = new Handler();
    private PopupWindow pop_speed;
    private LinearLayout mLayoutContinueTip;
    private TextView mFullSpeedReplay;
    private ImageView mFullScreenReplay;
    private RadioGroup mFullRadioGroup;
    private RadioButton mFullR_100;
    private RadioButton mFullR_full;
    private PoliceHelper policeHelper = null;
    private int show_no_wifi_num = 0;

    /**
     * Bound to the main looper, so overlay changes run on the UI thread. Callers usually call
     * removeCallbacksAndMessages(null) before posting a new HIDE_OVERLAY. That restarts the 5
     * second hide countdown instead of queueing several hides.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDE_OVERLAY:
                    // Passing true makes hideOperatingArea and showOperatingArea start their fade
                    // right away. The direct calls elsewhere pass false.
                    hideOperatingArea(true);
                    break;
                case SHOW_OVERLAY:
                    showOperatingArea(true);
                    break;
            }
        }
    };

    private String videoPicPath;
    private ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();
    private OnCallback onCallback;
    private boolean isFullWindow = false;
    private boolean isChangeQuality = false;
    private int deviceType;
    /**
     * Last whole playback second reported by onTimeChange. It is used only to detect when the
     * second changes.
     */
    public int lastSecond = 0;
    private String deviceId;
    /**
     * True until the first replay tick after a reset. onTimeChange passes it to onTimeChangeReplay
     * and then clears it. onEnd, refreshCloudOrTfUi and setIsStart set it back.
     */
    public boolean isStart = true;
    private Handler p2pHandler = new Handler();

    /**
     * Each message adds one second and rewrites mRecordTime as mm:ss. The sender sets the pace,
     * because this handler never reposts itself.
     */
    private Handler recordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            recordSecond++;
            // Example: recordSecond 75 gives m=1, s=15, shown as "01:15", and 605 gives "10:05".
            // Minutes are not capped at 59, so 3600 gives "60:00".
            int m = recordSecond / 60;
            int s = recordSecond % 60;
            String time = "";
            time = time + (m < 10 ? "0" + m : "" + m) + ":";
            if (s < 10)
                time = time + "0" + s;
            else
                time = time + s;
            mRecordTime.setText(time);
        }
    };

    private void hideNavigationBar(View decorView) {
        // Writes a fixed system UI flag value to the decor view. showNavigationBar writes a
        // different single value, and together the two calls switch the window between these two
        // states.
        decorView.setSystemUiVisibility(5894);
    }

    private Runnable snapshotRunnable = () -> snapshot();
    /**
     * Reacts only to the iv_close view and dismisses offlineDialog if it is showing. Clicks from
     * any other id are ignored.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                if (offlineDialog != null && offlineDialog.isShowing()) {
                    offlineDialog.dismiss();
                }
            }
        }
    };
    private CommonDialog offlineDialog;

    private void GetImageForReview() {
        // Captures a frame only while the player reports state 3. In any other state nothing is
        // written and no event is posted.
        if (mLayoutVideo.getPlayerState() != 3) {
            return;
        }
        // When getRealImageNum reports more than two images for this cid, resetRealTimeImage runs
        // before the new capture is added.
        if (CameraUtil.getRealImageNum(virtualCamera.cid) > 2) {
            CameraUtil.resetRealTimeImage(virtualCamera.cid);
        }
        mLayoutVideo.takeSnapShot(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid), 1280, 720);
        try {
            // Waits 100 ms between the capture and renameImage, blocking the calling thread. An
            // interrupt is swallowed, so an interrupted sleep just reaches the rename sooner.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        CameraUtil.renameImage(virtualCamera.cid);
        // Tells listeners that this deviceId has new data once the renamed image exists.
        EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
    }

    public boolean getFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void onMediaPlay() {
        // Does nothing when the player is absent or playUrl is still empty, so the caller can call
        // it again after the address arrives.
        if (mLayoutVideo.getMediaPlayer() != null) {
            if (TextUtils.isEmpty(playUrl)) {
                // 没有得到本地流地址，等待获取
                return;
            }
            mLayoutVideo.initPlayer(playUrl);
            mLayoutVideo.play();
        }
    }

    private void onMediaPlay(String url) {
        // The Wi-Fi tip is checked even when the url turns out to be empty and playback is
        // skipped.
        showNoWifiTips();
        if (mLayoutVideo.getMediaPlayer() != null && !TextUtils.isEmpty(url)) {
            mLayoutVideo.initPlayer(url);
            mLayoutVideo.play();
            // Shows the "preparing" loader after play() is called. onFirstBufferChanged or
            // onLoadComplet clears it later.
            showLoading(true, activity.getResources().getString(R.string.play_preraring));
        }
    }

    private void showNoWifiTips() {
        // Runs at most once per instance, because show_no_wifi_num is incremented on the first
        // call whether or not the banner is shown.
        if (show_no_wifi_num < 1) {
            // The preference key is built from the decrypted username, so each account keeps its
            // own dismissal flag. A missing key defaults to TRUE, which allows the tip.
            boolean hasNoWifiClick = (Boolean) SPUtil.getSPUtil(activity, "ACCOUNT")
                    .get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.getInstance().getDecryptedUsername()), Boolean.TRUE);
            // The banner appears only when the network state is not 1 and this account still
            // allows the tip.
            if (NetworkUtil.getNetworkState(activity) != 1 && hasNoWifiClick) {
                ll_no_wifi.setVisibility(View.VISIBLE);
                // The tick interval equals the total time, so onTick has nothing to do and
                // onFinish hides the banner once, 8 seconds later.
                new CountDownTimer(8000, 8000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ll_no_wifi.setVisibility(View.GONE);
                    }
                }.start();
            }
            show_no_wifi_num++;
        }
    }

    public CameraPlayView16To9(Activity mContext, Camera camera, int mode) {
        // Order matters here. timeHandler must exist before any message is posted, and setView
        // must inflate and bind every view before initData reads them. The camera must be
        // non-null, because its fields are read here before initData's null check.
        timeHandler = new Handler(this::handleTimeMessage);
        this.activity = mContext;
        this.camera = camera;
        this.deviceId = camera.deviceId;
        this.currentMode = mode;
        deviceType = camera.deviceType;
        deviceApiUnit = new DeviceApiUnit(mContext);
        setView();
        initData();
    }

    private void setView() {
        // Inflated with no parent, so the caller decides where to attach the view returned by
        // getView().
        mRootView = LayoutInflater.from(activity).inflate(R.layout.view_camera_playing_16_9, null, false);
        initView(mRootView);
    }

    private void fullscreen() {
        // Hides the system bars, requests landscape, keeps the screen on and notifies onCallback.
        // It then resizes the video surface for the new shape.
        hideNavigationBar(activity.getWindow().getDecorView());
        Orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (onCallback != null) {
            onCallback.onFull();
        }
        mLayoutContent.setVisibility(View.VISIBLE);
        mContentTop.setVisibility(View.VISIBLE);
        // Clears any pending overlay messages, shows the bars, then schedules a single hide 5
        // seconds later.
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
        mFull.setImageResource(R.mipmap.ic_small_screen_white);
        mFullScreenReplay.setImageResource(R.mipmap.ic_small_screen_white);
        mLayoutVideo.setSensorAable(false);
        mLayoutVideo.changeSurfaceSize();
        // A stopped player leaves the cover visible, so the cover is resized too, to match the new
        // surface.
        if (!mLayoutVideo.isPlaying()) {
            mCover.changeSurfaceSize();
        }
    }

    public void exitFullscreen() {
        // The mirror of fullscreen. It restores the system bars, requests portrait, clears the
        // keep-on and fullscreen flags, and restarts the 5 second overlay countdown.
        showNavigationBar();
        if (onCallback != null) {
            onCallback.onExitFull();
        }
        Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContentTop.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.VISIBLE);
        camera.isShare();
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
        mFull.setImageResource(R.mipmap.ic_full_screen_white);
        mFullScreenReplay.setImageResource(R.mipmap.ic_full_screen_white);
        mLayoutVideo.changeSurfaceSize();
        if (!mLayoutVideo.isPlaying()) {
            mCover.changeSurfaceSize();
        }
    }

    private void showNavigationBar() {
        // Replaces the flags set by hideNavigationBar with a single different value instead of
        // clearing individual bits.
        activity.getWindow().getDecorView().setSystemUiVisibility(8192);
    }

    private void initVirtualCameraAndPoliceHelper() {
        // Builds a new VirtualCamera on every call, replacing the old one. Settings changed on the
        // previous instance, such as isMute toggled by setVoiceOnClick, are not copied across. The
        // PoliceHelper built with it plays the url it finds, or shows the retry button and starts
        // its policies over when none gives one.
        if (camera != null) {
            virtualCamera = new VirtualCamera(activity);

            virtualCamera.streamPolicies = camera.livePolicy;
            virtualCamera.cid = camera.deviceId;
            virtualCamera.gwMac = camera.networkConfig.wlanMac;
            virtualCamera.rmtAddr = camera.networkConfig.wanIp;
            // Any non-zero autoTrack capability counts as enabled.
            virtualCamera.isAutoTrace = camera.capability.autoTrack != 0;
            virtualCamera.ethMac = camera.networkConfig.ethMac;
            virtualCamera.state = camera.onlineStatus;
            virtualCamera.localDirectProbeUrl = camera.networkConfig.localDirectProbeUrl;
            virtualCamera.localIp = camera.networkConfig.localIp;
            virtualCamera.wanIp = camera.remoteAddr;
            virtualCamera.capabilityBean = camera.capability;
            // Picks the largest value in the capability's quality map. For example, values {1, 3,
            // 2} give 3. An empty map leaves 1. If anything inside the try throws, mQuality is not
            // assigned at all.
            int quality = 1;
            try {
                // use the highest quality the device supports
                for (int value : camera.capability.getVideoQualities().values()) {
                    if (value > quality) {
                        quality = value;
                    }
                }
                virtualCamera.mQuality = quality;
            } catch (Exception e) {
            }
            policeHelper = new PoliceHelper(activity, virtualCamera, new PoliceHelper.PoliceControlListener() {
                @Override
                public void onPlay(int method, String url) {
                    onMediaPlay(url);
                }

                @Override
                public void onCannotPlay() {
                    policeHelper.reset();
                    refreshPlayState(3);
                }
            });
        }
    }


    private void initListener() {
        /*
         * vertical top
         * */
        mMiddleVoice.setOnClickListener(this);
        mMiddleSpeak.setOnClickListener(this);
        mMiddleVideo.setOnClickListener(this);
        mMiddleSnapshot.setOnClickListener(this);
        /*
         * horizontal top
         * */
        mFullVoice.setOnClickListener(this);
        mFullVideo.setOnClickListener(this);
        mFullSnapshot.setOnClickListener(this);
        /*
         * switch horizontal & vertical
         * */
        mFull.setOnClickListener(this);
        mLayoutVideo.setOnChangeListener(this);
        mLayoutVideo.setOnVideoTouchListener(this);
        mQuality.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mFrameRefresh.setOnClickListener(this);
        mOfflineHelp.setOnClickListener(this);
        /*
         * Replay
         * vertical
         * */
        mMiddleVoiceReplay.setOnClickListener(this);
        mMiddlePlayReplay.setOnClickListener(this);
        mMiddleSnapshotReplay.setOnClickListener(this);
        /*
         * Replay
         * horizontal
         * */
        mFullVoiceReplay.setOnClickListener(this);
        mFullPlayReplay.setOnClickListener(this);
        mFullSnapshotReplay.setOnClickListener(this);
        /* it is shown when not on wifi */
        iv_no_wifi_close.setOnClickListener(this);
        mFullScreenReplay.setOnClickListener(this);
        mFullSpeedReplay.setOnClickListener(this);
        mFullBack.setOnClickListener(this);

        mFullR_100.setOnClickListener(this);
        mFullR_full.setOnClickListener(this);

        // The start-play, continue and tip controls are wired only when deviceType is 3. For other
        // types, taps on them do nothing.
        if (deviceType == 3) {
            mStartPlay.setOnClickListener(this);
            mBatteryContinue.setOnClickListener(this);
            mImageTip.setOnClickListener(this);
        }

        mFullRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // In landscape, choosing a fit mode restarts the 5 second hide, so the bar stays up
            // while the user picks.
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
            }
            // rb_100 selects adapter 0 and rb_full selects adapter 1. Both the video view and the
            // cover change, so the placeholder matches the live picture. The != checks skip
            // redundant calls, and the checked button's text turns to the primary colour.
            if (checkedId == R.id.rb_100) {
                mFullR_100.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                mFullR_full.setTextColor(activity.getResources().getColor(R.color.gray_first));
                if (mLayoutVideo != null && mLayoutVideo.getFullAdapter() != 0) {
                    mLayoutVideo.setFullAdapter(0);
                }
                if (mCover != null && mCover.getFullAdapter() != 0) {
                    mCover.setFullAdapter(0);
                }
            } else if (checkedId == R.id.rb_full) {
                mFullR_100.setTextColor(activity.getResources().getColor(R.color.gray_first));
                mFullR_full.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                if (mLayoutVideo != null && mLayoutVideo.getFullAdapter() != 1) {
                    mLayoutVideo.setFullAdapter(1);
                }
                if (mCover != null && mCover.getFullAdapter() != 1) {
                    mCover.setFullAdapter(1);
                }
            }
        });
    }

    private void initView(View mView) {
        // Binds every field from the inflated root. It must finish before initListener, which it
        // calls last, because initListener dereferences every one of these views.
        mLayoutVideo = (VideoView16to9) mView.findViewById(R.id.layout_video);
        mContentTop = (FrameLayout) mView.findViewById(R.id.fl_content_top);
        mWaitLayout = (LinearLayout) mView.findViewById(R.id.ll_progress);
        mWaitNote = (TextView) mView.findViewById(R.id.tv_progress_hint);
        mOffLine = mView.findViewById(R.id.ll_offline);
        mSpeakAnimation = mView.findViewById(R.id.rl_top_hint_speak);
        mCover = mView.findViewById(R.id.iv_cover);
        mStartPlay = mView.findViewById(R.id.iv_start_play);
        mImageTip = mView.findViewById(R.id.iv_battery_device_tip);
        mLayoutContinueTip = mView.findViewById(R.id.rl_battery_continue_tip);
        mLayoutTimeOut = mView.findViewById(R.id.ll_time_out_layout);
        mContinueTip = mView.findViewById(R.id.tv_show_time_out_tips);
        mLayoutContent = (LinearLayout) mView.findViewById(R.id.layout_content);
        mFull = mView.findViewById(R.id.iv_fullscreen);
        mLinearFullAction = (LinearLayout) mView.findViewById(R.id.ll_live_fullscreen);
        mFullVoice = mView.findViewById(R.id.iv_fullscreen_voice);
        mFullSpeak = mView.findViewById(R.id.iv_fullscreen_speak);
        mFullVideo = mView.findViewById(R.id.iv_fullscreen_video);
        mFullSnapshot = mView.findViewById(R.id.iv_fullscreen_snapshot);
        mLayoutTopRecord = mView.findViewById(R.id.rl_top_hint_record);
        mRecordTime = mView.findViewById(R.id.tv_record_time);
        mLivePortrait = mView.findViewById(R.id.rl_live_portrait);
        mRate = (TextView) mView.findViewById(R.id.tv_rate);
        mQuality = (TextView) mView.findViewById(R.id.tv_quality);
        mRefresh = (LinearLayout) mView.findViewById(R.id.ll_replay);
        mFrameRefresh = mView.findViewById(R.id.fl_refresh);
        mOfflineHelp = (TextView) mView.findViewById(R.id.tv_offline_help);
        //fullscrren
        mLiveFullTop = mView.findViewById(R.id.rl_live_top);
        mFullBack = mView.findViewById(R.id.iv_back_full);
        mFullRadioGroup = mView.findViewById(R.id.rg_adapter);
        mFullR_100 = mView.findViewById(R.id.rb_100);
        mFullR_full = mView.findViewById(R.id.rb_full);

        /*
         * vertical
         * */
        mLinearMiddleAction = mView.findViewById(R.id.ll_middle_action);
        mMiddleVoice = mView.findViewById(R.id.iv_middle_voice);
        mMiddleSpeak = mView.findViewById(R.id.iv_middle_speak);
        mMiddleVideo = mView.findViewById(R.id.iv_middle_video);
        mMiddleSnapshot = mView.findViewById(R.id.iv_middle_snapshot);
        /*
         * battery
         * */
        mBatteryTimeItem = mView.findViewById(R.id.rl_battery_time_item);
        mBatteryTime = mView.findViewById(R.id.tv_battery_time);
        mBatteryContinue = mView.findViewById(R.id.tv_battery_time_continue);
        /*
         * replay
         * vertical
         * */
        mLinearMiddleActionReplay = mView.findViewById(R.id.ll_middle_action_replay);
        mMiddleVoiceReplay = mView.findViewById(R.id.iv_middle_voice_replay);
        mMiddlePlayReplay = mView.findViewById(R.id.iv_middle_play);
        mMiddleSnapshotReplay = mView.findViewById(R.id.iv_middle_snapshot_replay);
        /*
         * fullscreen
         * */
        mLinearFullActionReplay = mView.findViewById(R.id.ll_replay_fullscreen);
        mFullVoiceReplay = mView.findViewById(R.id.iv_fullscreen_voice_replay);
        mFullPlayReplay = mView.findViewById(R.id.iv_play_landscape);
        mFullSnapshotReplay = mView.findViewById(R.id.iv_fullscreen_snapshot_replay);

        mRelativeFullActionReplay = mView.findViewById(R.id.rl_replay_portrait);
        mFullSpeedReplay = (TextView) mView.findViewById(R.id.tv_speed);
        mFullScreenReplay = mView.findViewById(R.id.iv_fullscreen_replay);

        pb_time = mView.findViewById(R.id.pb_time);
        ll_no_wifi = mView.findViewById(R.id.ll_no_wifi);
        iv_no_wifi_close = mView.findViewById(R.id.iv_no_wifi_close);

        initListener();
    }

    /**
     * 获取摄像头信息
     */
    private void refreshCameraInfo() {
        // The loading dialog is shown before the camera null check. On success with refreshStatus
        // 1, the Camera is reloaded from getDeviceCache() and the views are rebuilt; the response
        // object itself is not read. Any other status, or a failure, opens the refresh dialog. Its
        // refresh button calls this method again, so the user can retry as often as they like, and
        // its close button finishes the activity.
        progressDialogManager.showDialog("LOADING", activity);
        if (camera == null) {
            return;
        }
        deviceApiUnit.getDeviceInfo(camera.getGatewayUrl(), Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean obj) {
                progressDialogManager.dimissDialog("LOADING", 0);
                if (camera.refreshStatus == 1) {
                    camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                    initVirtualCameraAndPoliceHelper();
                    initCameraView();
                    EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                } else {
                    showRefreshDialog();
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                progressDialogManager.dimissDialog("LOADING", 0);
                showRefreshDialog();
            }
        });
    }

    private void showRefreshDialog() {
        // The dialog is created and its listener attached only once. The isShowing check stops
        // repeated failures from stacking several dialogs.
        if (cameraRefreshDialog == null) {
            cameraRefreshDialog = new CameraRefreshDialog(activity);
            cameraRefreshDialog.setDialogClickListener(new CameraRefreshDialog.OnDialogClickListener() {
                @Override
                public void onClose() {
                    activity.finish();
                }

                @Override
                public void onRefresh() {
                    refreshCameraInfo();
                }
            });
        }
        if (!cameraRefreshDialog.isShowing()) {
            cameraRefreshDialog.show();
        }

    }

    private CameraRefreshDialog cameraRefreshDialog;

    /**
     * 刷新在线状态
     */
    private void refreshOnlineState() {
        // Spins mFrameRefresh until the request returns, and shows mOffLine while waiting. Success
        // reloads the camera from the cache without checking refreshStatus. Failure only stops the
        // spin.
        startRotate(mFrameRefresh);
        if (camera == null) {
            return;
        }
        mOffLine.setVisibility(View.VISIBLE);
        deviceApiUnit.getDeviceInfo(camera.getGatewayUrl(), Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean obj) {
                mFrameRefresh.clearAnimation();
                camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                initVirtualCameraAndPoliceHelper();
                initCameraView();
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int code, String errMsg) {
                mFrameRefresh.clearAnimation();
            }
        });

    }

    private void initData() {
        // A null camera shows a generic error and finishes the activity. In replay mode the
        // timeout layout is hidden. refreshUI always runs last with the current mode, which takes
        // its unchanged-mode branch.
        WLog.i(TAG, "----currentMode--------" + currentMode);
        if (camera != null) {
            initVirtualCameraAndPoliceHelper();
            initCameraView();
            if (currentMode == MODE_REPLAY) {
                mLayoutTimeOut.setVisibility(View.GONE);
            }
        } else {
            MessageUtil.single(R.string.common_error);
            activity.finish();
        }
        refreshUI(currentMode);
    }

    private void initCameraView() {
        // In replay mode, mLocation is cleared and isFirstPlay is set. This means every rebuild
        // needs a new setLocation before the play button can start a stream.
        if (currentMode == MODE_REPLAY) {
            mLocation = null;
            isFirstPlay = true;
        }
        // All four speaker icons, portrait and landscape, live and replay, follow
        // virtualCamera.isMute, so any voice button shows the same state.
        if (virtualCamera.isMute) {
            mMiddleVoice.setImageResource(R.mipmap.ic_speaker_off_normal);
            mFullVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
            mMiddleVoiceReplay.setImageResource(R.mipmap.ic_speaker_off_normal);
            mFullVoiceReplay.setImageResource(R.mipmap.ic_speaker_off_dark);
        } else {
            mMiddleVoice.setImageResource(R.mipmap.ic_speaker_on_normal);
            mFullVoice.setImageResource(R.mipmap.ic_speaker_on_dark);
            mMiddleVoiceReplay.setImageResource(R.mipmap.ic_speaker_on_normal);
            mFullVoiceReplay.setImageResource(R.mipmap.ic_speaker_on_dark);
        }
    }

    private void initTimeLock() {
        // Creates the TimeLock lazily and locks it only if it is not already locked. onClick calls
        // this before handling any tap.
        if (timeLock == null) {
            timeLock = new TimeLock();
        }
        if (timeLock.isLock()) {
            return;
        }
        timeLock.lock();
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public void refreshCloudOrTfUi() {
        // Returns the replay panel to a not-yet-played state. It shows the default cover, shows
        // play icons, resets the rate to 1x, sets isFirst and isStart, and pauses the player.
        refreshUI(MODE_REPLAY);
        mCover.setVisibility(View.VISIBLE);
        mCover.setImageResource(R.mipmap.ic_device_default);
        mRefresh.setVisibility(View.GONE);
        showLoading(false, null);
        mMiddlePlayReplay.setImageResource(R.mipmap.ic_play_normal);
        mFullPlayReplay.setImageResource(R.mipmap.ic_play_dark);
        isFirst = true;
        isStart = true;
        setRate(1.0f);
        if (mLayoutVideo != null) {
            onMediaPause();
        }
    }

    public void refreshTfUi() {
    }

    /**
     * 根据模式切换刷新界面
     *
     * @param newMode new model
     */
    private void refreshUI(int newMode) {
        // The first block always runs. It shows the replay bar, hides the live bar, the start
        // button, the timeout layout and the cover, and resets progress to 0.
        mLinearMiddleActionReplay.setVisibility(View.VISIBLE);
        mLinearMiddleAction.setVisibility(View.GONE);
        mStartPlay.setVisibility(View.GONE);
        mLayoutTimeOut.setVisibility(View.GONE);
        mCover.setVisibility(View.GONE);
        pb_time.setProgress(0);
        // Only a real mode change records the new mode, clears mLocation, sets isFirstPlay, grabs
        // a review frame and pauses. With the same mode, only the overlay and the cover are shown
        // again.
        if (newMode != currentMode) {
            currentMode = newMode;
            mHandler.removeCallbacksAndMessages(null);
            showOperatingArea(false);
            mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
            isFirstPlay = true;
            mLocation = null;
            if (mLayoutVideo.getMediaPlayer() != null) {
                GetImageForReview();
                onMediaPause();
            }
        } else {
            showOperatingArea(false);
            mCover.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
        }
    }

    /**
     * 播放
     */
    public void videoPlay() {
        // Proceeds only when onlineStatus is 2. Any other status returns silently, without a
        // message or a loader.
        if (2 != camera.onlineStatus) {
            return;
        }
        // Asks policeHelper for a url and starts playback, then fades in the rate label and shows
        // the "establishing channel" loader.
        policeHelper.getUrlAndPlay();
        showSpeedRate();
        showLoading(true, activity.getResources().getString(R.string.play_establishing_channel));
    }

    /**
     * Built in the constructor around handleTimeMessage, so its codes below are separate from
     * mHandler's, even where the values are equal.
     */
    private Handler timeHandler;
    /**
     * START_TIME drives a 500 ms polling loop. END_TIME stops the loop and fills the bar.
     * STOP_TIME only stops the loop.
     */
    private int START_TIME = 11;
    private int END_TIME = 12;
    private int STOP_TIME = 14;

    private boolean handleTimeMessage(Message message) {
        // Returns false, so Handler also runs its own handleMessage, which does nothing by
        // default. setTimeForPro posts the next START_TIME, so polling continues until END_TIME,
        // STOP_TIME or setProgressBarValue(0) removes the pending message.
        int what = message.what;
        if (what == START_TIME) {
            setTimeForPro();
        } else if (what == END_TIME) {
            timeHandler.removeMessages(START_TIME);
            setProgressBarValue(100);
        } else if (what == STOP_TIME) {
            timeHandler.removeMessages(START_TIME);
        }
        return false;
    }

    /**
     * Sets the bar directly without touching the polling loop, so the next START_TIME tick
     * overwrites this value.
     */
    public void setPbTime(int time) {
        pb_time.setProgress(time);
    }

    /**
     * Sets the play icon on both the portrait and landscape replay buttons.
     */
    public void setPlayImage() {
        mMiddlePlayReplay.setImageResource(R.mipmap.ic_play_normal);
        mFullPlayReplay.setImageResource(R.mipmap.ic_play_normal);
    }

    public void setPbTimeVisibility(int visibility) {
        pb_time.setVisibility(visibility);
    }

    public void setPosition(float position) {
        // Passes the position to VideoView16to9.setposition.
        mLayoutVideo.setposition(position);
    }

    private void setTimeForPro() {
        if (mLayoutVideo != null) {
            //设置进度
            float p = (float) mLayoutVideo.getTime() / mLayoutVideo.getLength();
            double temp = 0;
            if (p > 0) {
                BigDecimal b = new BigDecimal(p);
                temp = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            int progress = (int) (temp * 100);
            pb_time.setProgress(progress);
            // Schedules the next poll, which keeps the loop running as long as mLayoutVideo
            // exists.
            timeHandler.sendEmptyMessageDelayed(START_TIME, 500);
        }
    }

    public void setProgressBarValue(int value) {
        if (pb_time != null) {
            pb_time.setProgress(value);
        }
        // Setting 0 also cancels the pending poll. onLoadComplet starts it again in replay mode
        // once frames arrive.
        if (value == 0) {
            timeHandler.removeMessages(START_TIME);
        }
    }

    public void onMediaStop() {
        if (mLayoutVideo != null) {
            mLayoutVideo.stop();
        }

    }

    public void onMediaStart() {
        if (mLayoutVideo != null) {
            mLayoutVideo.play();
        }
    }

    public void onMediaPause() {
        if (mLayoutVideo != null) {
            mLayoutVideo.pause();
        }
    }

    @Override
    public void onTimeChange(long time) {
        if (currentMode == MODE_REPLAY){
            int tempSecond = (int) (time / 1000);
            if (lastSecond != tempSecond){
                lastSecond = tempSecond;
                if (onCallback != null){
                    onCallback.onTimeChangeReplay(isStart);
                }
                isStart = false;
            }
        }
        if (timeChangeListener != null) {
            timeChangeListener.onTimeChange(time);
        }
    }

    @Override
    public void onLoadComplet() {
        // The first frames have arrived. The cover, retry button and loader are hidden, and in
        // replay mode progress polling starts after 500 ms.
        WLog.d("p2p_debug", "------vout-----");
        refreshPlayState(0);
        if (MODE_REPLAY == currentMode) {
            timeHandler.sendEmptyMessageDelayed(START_TIME, 500);
        }
    }

    private void refreshPlayState(final int state) {
        // Defers the view changes through MainThreadExecutor.post instead of applying them inside the
        // player callback.
        MainThreadExecutor.post(() -> applyPlayState(state));
    }

    private void applyPlayState(int state) {
        // State 0 hides the cover, the retry button and the loader. State 2 hides the retry button
        // and the loader and ends the battery countdown. State 3 shows the retry button over a
        // hidden cover. Any other value changes nothing.
        if (state == 0) {
            mCover.setVisibility(View.GONE);
            mRefresh.setVisibility(View.GONE);
            showLoading(false, null);
        } else if (state == 2) {
            mRefresh.setVisibility(View.GONE);
            showLoading(false, null);
            timeCancel();
        } else if (state == 3) {
            mRefresh.setVisibility(View.VISIBLE);
            mCover.setVisibility(View.GONE);
            showLoading(false, null);
            timeCancel();
        }
    }

    public void setRate(float rate) {
        if (mLayoutVideo != null) {
            mLayoutVideo.setRate(rate);
        }
        // The label is the rate truncated to an int plus "X", so 1.0f gives "1X", 2.0f gives "2X"
        // and 1.5f gives "1X". The speed selectors compare against exactly these labels.
        mFullSpeedReplay.setText((int) rate + "X");
    }


    @Override
    public void onError() {
        WLog.d(TAG, "onError");
        mRefresh.setVisibility(View.GONE);
        showLoading(false, null);
        mMiddlePlayReplay.setImageResource(R.mipmap.ic_play_normal);
        mFullPlayReplay.setImageResource(R.mipmap.ic_play_dark);
        onMediaStop();
        setRate(1.0f);
        EventBus.getDefault().post(new ReplayPlayStatusEvent(-1));
    }

    @Override
    public void onEnd() {
        WLog.d(TAG, "onEnd");
        if (currentMode == MODE_REPLAY) {
            mRefresh.setVisibility(View.GONE);
            showLoading(false, null);
            mMiddlePlayReplay.setImageResource(R.mipmap.ic_play_normal);
            mFullPlayReplay.setImageResource(R.mipmap.ic_play_dark);
            isStart = true;
            isFirstPlay = true;
            onMediaStop();
            setRate(1.0f);
            EventBus.getDefault().post(new ReplayPlayStatusEvent(3));
            timeHandler.sendEmptyMessage(END_TIME);
        }
    }

    @Override
    public void onVideoStop() {
        WLog.d(TAG, "onVideoStop");
        isChangeQuality = false;
        setRate(1.0f);
    }

    @Override
    public void onVideoTouch(MotionEvent event) {
        WLog.d(TAG, "test----event:" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeMessages(HIDE_OVERLAY);
                showControl();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeMessages(HIDE_OVERLAY);
                mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                break;
        }
    }

    @Override
    public void onFirstBufferChanged(float percents) {
        if (percents >= 100) {
            refreshPlayState(0);
        } else {
            showLoading(true, activity.getResources().getString(R.string.play_preraring));
        }
    }

    @Override
    public void onBufferChanged(float percents) {
        if (percents >= 100) {
            refreshPlayState(0);
        } else {
            showLoading(true, null);
        }
    }

    public void showControl() {
        // Always clears the mHandler queue first, so a pending hide is cancelled even outside
        // replay mode. In replay mode it shows or hides the bar, depending on whether the bar for
        // the current orientation is visible.
        mHandler.removeCallbacksAndMessages(null);
        if (currentMode == MODE_REPLAY) {
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (mLinearFullActionReplay.getVisibility() != View.VISIBLE) {
                    mHandler.sendEmptyMessage(SHOW_OVERLAY);
                } else {
                    mHandler.sendEmptyMessage(HIDE_OVERLAY);
                }
            } else {
                if (mRelativeFullActionReplay.getVisibility() != View.VISIBLE) {
                    mHandler.sendEmptyMessage(SHOW_OVERLAY);
                } else {
                    mHandler.sendEmptyMessage(HIDE_OVERLAY);
                }
            }
        }
    }

    private void showSpeedRate() {
        // A one-second fade-in of mRate. setFillAfter(false) means the view returns to its normal
        // full opacity when the animation ends.
        mRate.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        mRate.setAnimation(animation);
        animation.startNow();
    }

    public void onResume() {
        // Resets the overlay and refreshes with the unchanged mode, so the cover becomes visible.
        // It hides the retry button and loader and shows play icons, because playback is not
        // running after a resume.
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        refreshUI(currentMode);
        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
        mRefresh.setVisibility(View.GONE);
        showLoading(false, null);
        mMiddlePlayReplay.setImageResource(R.mipmap.ic_play_normal);
        mFullPlayReplay.setImageResource(R.mipmap.ic_play_dark);
    }

    private void onPlayForBattery() {
        // Hides the timeout layout and resets the overlay through refreshUI. Playback itself is
        // not started here.
        mLayoutTimeOut.setVisibility(View.GONE);
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        refreshUI(currentMode);
        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
    }

    public void onReplayForBattery() {
        // Same three-way logic as the play-button branch of onClick, for outside callers.
        // isFirstPlay is cleared before mLocation is checked, so after a "no video" snackbar the
        // next call takes the pause/resume branch.
        if (isFirstPlay) {
            isFirstPlay = false;
            if (TextUtils.isEmpty(mLocation)) {
                MessageUtil.snackbar(mRootView, R.string.play_no_video);
                return;
            }
            mLayoutVideo.changeSurfaceSize();
            onMediaPlay(mLocation);
            mMiddlePlayReplay.setImageResource(R.mipmap.ic_stop_normal);
            mFullPlayReplay.setImageResource(R.mipmap.ic_stop_dark);
            setProgressBarValue(0);
        } else {
            // Pausing posts status 2 and resuming posts status 1. Together with 3 from onEnd and
            // -1 from onError, this is the full set of ReplayPlayStatusEvent codes sent here.
            if (mLayoutVideo.isPlaying()) {
                onMediaPause();
                mMiddlePlayReplay.setImageResource(R.mipmap.ic_play_normal);
                mFullPlayReplay.setImageResource(R.mipmap.ic_play_dark);
                EventBus.getDefault().post(new ReplayPlayStatusEvent(2));
            } else {
                onMediaStart();
                mMiddlePlayReplay.setImageResource(R.mipmap.ic_stop_normal);
                mFullPlayReplay.setImageResource(R.mipmap.ic_stop_dark);
                EventBus.getDefault().post(new ReplayPlayStatusEvent(1));
            }
        }
    }

    private void timeCancel() {
        // Acts only for deviceType 3 and only once the countdown exists. It stops the countdown
        // and fades out the battery time item.
        if (countDownTimer != null) {
            if (deviceType == 3) {
                countDownTimer.cancel();
                showOrHideBatteryTimeItem(false);
            }
        }
    }

    private void upDateTime() {

        if (countDownTimer == null) {
            // A 22-second countdown, created once and then restarted. Each tick converts the
            // remaining time to whole seconds, so 9800 ms shows as "9s". The item appears only in
            // the last 10 seconds. When it finishes, playback pauses and onPause resets
            // policeHelper.
            countDownTimer = new CountDownTimer(22 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int time = (int) (millisUntilFinished / 1000);
                    if (time <= 10) {
                        if (mBatteryTimeItem.getVisibility() != View.VISIBLE) {
                            showOrHideBatteryTimeItem(true);
                        }
                        mBatteryTime.setText(String.valueOf(time + "s"));

                    }
                }

                @Override
                public void onFinish() {
                    onMediaPause();
                    onPause();
                    showLoading(false, "");
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 开始动画
     *
     * @param view
     */
    private void startRotate(View view) {
        // 加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        // Loads R.anim.rotate and replaces its interpolator with a linear one, so the spin keeps a
        // steady speed. Callers stop it with clearAnimation.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // 一直匀速旋转
        view.startAnimation(operatingAnim);
    }

    private void setVoiceOnClick() {
        // In landscape the hide countdown restarts even when the tap is then rejected. An accepted
        // tap uses up the 700 ms debounce window.
        if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
        }
        if (cannotOperateWhenOfflineOrNoPlay()) {
            return;
        }
        // Flips isMute and updates all four icons and the player together, so the portrait,
        // landscape, live and replay buttons stay consistent.
        if (virtualCamera.isMute) {
            mMiddleVoice.setImageResource(R.mipmap.ic_speaker_on_normal);
            mFullVoice.setImageResource(R.mipmap.ic_speaker_on_dark);
            mMiddleVoiceReplay.setImageResource(R.mipmap.ic_speaker_on_normal);
            mFullVoiceReplay.setImageResource(R.mipmap.ic_speaker_on_dark);
            virtualCamera.isMute = false;
            if (mLayoutVideo != null) {
                mLayoutVideo.setMute(false);
            }
        } else {
            mMiddleVoice.setImageResource(R.mipmap.ic_speaker_off_normal);
            mFullVoice.setImageResource(R.mipmap.ic_speaker_off_dark);
            mMiddleVoiceReplay.setImageResource(R.mipmap.ic_speaker_off_normal);
            mFullVoiceReplay.setImageResource(R.mipmap.ic_speaker_off_dark);
            virtualCamera.isMute = true;
            if (mLayoutVideo != null) {
                mLayoutVideo.setMute(true);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showVideoSpeedPopupWindow(View view) {
        // The entry matching the current speed, taken as an int, is hidden, so only the other
        // speeds are offered. For example, rate 2 hides ll_speed_2, and a rate such as 3 hides
        // nothing.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_speed_vertical, null);
        if ((int) mLayoutVideo.getRate() == 1) {
            contentView.findViewById(R.id.ll_speed_1).setVisibility(View.GONE);
        } else if ((int) mLayoutVideo.getRate() == 2) {
            contentView.findViewById(R.id.ll_speed_2).setVisibility(View.GONE);
        } else if ((int) mLayoutVideo.getRate() == 4) {
            contentView.findViewById(R.id.ll_speed_4).setVisibility(View.GONE);
        }
        // The popup is as wide as its anchor. Its dismissal restarts the 5 second overlay hide,
        // which onClick cancelled when it opened the popup.
        pop_speed = new PopupWindow(contentView, view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set because PopupWindow on older Android versions only honours
        // outside touches when it has one.
        pop_speed.setBackgroundDrawable(new BitmapDrawable());
        pop_speed.setOutsideTouchable(true);
        pop_speed.setOnDismissListener(() -> mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000));

        //下拉事件监听模块
        contentView.setOnTouchListener((v, event) -> {
            try {
                Rect rect = new Rect();
                contentView.getGlobalVisibleRect(rect);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {
                        pop_speed.dismiss();
                    }
                }
            } catch (Exception ignored) {
            }
            return true;
        });
        contentView.findViewById(R.id.ll_speed_1).setOnClickListener(this::selectSpeed1x);

        contentView.findViewById(R.id.ll_speed_2).setOnClickListener(this::selectSpeed2x);
        contentView.findViewById(R.id.ll_speed_4).setOnClickListener(this::selectSpeed4x);

        if (!pop_speed.isShowing()) {

            // In landscape the popup is shown while not focusable, the system UI flags are applied
            // to its content, and only then is it made focusable.
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                pop_speed.setFocusable(false);
                pop_speed.update();
                // Offset is -(10dp + h) * 2 - h. For example, with an anchor height h of 40 px and
                // 10dp at 30 px, y = -(70) * 2 - 40 = -180, which places the popup above the
                // anchor.
                pop_speed.showAsDropDown(view, 0, -(DisplayUtil.dip2Pix(activity, 10) + view.getMeasuredHeight()) * 2 - view.getMeasuredHeight());
                hideNavigationBar(pop_speed.getContentView());
                pop_speed.setFocusable(true);
                pop_speed.update();
            } else {
                pop_speed.setFocusable(true);
                pop_speed.showAsDropDown(view, 0, -(DisplayUtil.dip2Pix(activity, 10) + view.getMeasuredHeight()) * 2 - view.getMeasuredHeight());
            }
        }
    }

    private boolean cannotOperateWhenOfflineOrNoPlay() {
        // Checks run in order and show only the first failing reason: offline, not in player state
        // 3, or tapped too soon. Only an accepted tap updates lastClickTime, so rejected taps do
        // not extend the wait.
        if (camera.onlineStatus != 2) {
            Snackbar.make(mRootView, R.string.play_msg_offline, Snackbar.LENGTH_SHORT).show();
            return true;
        } else if (mLayoutVideo.getPlayerState() != 3) {
            Snackbar.make(mRootView, R.string.play_msg_not_play, Snackbar.LENGTH_SHORT).show();
            return true;
        } else if (System.currentTimeMillis() - lastClickTime < operateInterval) {
            Snackbar.make(mRootView, R.string.play_msg_operation_frequent, Snackbar.LENGTH_SHORT).show();
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The time lock is taken before any dispatch, for every tap.
        initTimeLock();
        if (v == mMiddleVoice || v == mFullVoice || v == mMiddleVoiceReplay || v == mFullVoiceReplay) {
            setVoiceOnClick();
        } else if (v == mMiddleVideo || v == mFullVideo) {
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
            }
        } else if (v == mMiddleSnapshot || v == mFullSnapshot || v == mFullSnapshotReplay || v == mMiddleSnapshotReplay) {
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
            }
            if (cannotOperateWhenOfflineOrNoPlay()) {
                return;
            }
            // The capture runs 200 ms after a tap that passes the gate, and its boolean result is
            // discarded.
            handler.postDelayed(snapshotRunnable, 200);
        } else if (v == mFull || v == mFullScreenReplay) {
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                fullscreen();
            } else {
                exitFullscreen();
            }
        } else if (v == mRefresh) {
            videoPlay();
        } else if (v == mFrameRefresh) {
            // Hides the timeout layout before the online check, so a later success or failure
            // starts from a clean state.
            mLayoutTimeOut.setVisibility(View.GONE);
            refreshOnlineState();
        } else if (v == mQuality) {
            // nothing to do
        } else if (v == mFullBack) {
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                exitFullscreen();
            }
        } else if (v == mStartPlay) {
            onPlayForBattery();
        } else if (v == mMiddlePlayReplay || v == mFullPlayReplay) {
            // Starting afresh hides nothing first: it resizes the surface, plays mLocation,
            // switches to stop icons and resets progress to 0 before frames arrive.
            if (isFirstPlay) {
                isFirstPlay = false;
                if (TextUtils.isEmpty(mLocation)) {
                    MessageUtil.snackbar(mRootView, R.string.play_no_video);
                    return;
                }
                mLayoutVideo.changeSurfaceSize();
                onMediaPlay(mLocation);
                mMiddlePlayReplay.setImageResource(R.mipmap.ic_stop_normal);
                mFullPlayReplay.setImageResource(R.mipmap.ic_stop_dark);
                setProgressBarValue(0);
            } else {
                if (mLayoutVideo.isPlaying()) {
                    onMediaPause();
                    mMiddlePlayReplay.setImageResource(R.mipmap.ic_play_normal);
                    mFullPlayReplay.setImageResource(R.mipmap.ic_play_dark);
                    EventBus.getDefault().post(new ReplayPlayStatusEvent(2));
                } else {
                    onMediaStart();
                    mMiddlePlayReplay.setImageResource(R.mipmap.ic_stop_normal);
                    mFullPlayReplay.setImageResource(R.mipmap.ic_stop_dark);
                    EventBus.getDefault().post(new ReplayPlayStatusEvent(1));
                }
            }
        } else if (v == mFullSpeedReplay) {
            // A rejected speed tap in landscape still restarts the hide countdown. An accepted tap
            // opens the popup and cancels every pending overlay message, so the bar stays up while
            // the popup is open.
            if (cannotOperateWhenOfflineOrNoPlay()) {
                if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                }
                return;
            }
            showVideoSpeedPopupWindow(mFullSpeedReplay);
            showOrHideOverlayFullscreen(false);
        } else if (v == mBatteryContinue) {
            // timeCancel then start makes "continue" restart the full 22 seconds, whatever time
            // was left.
            timeCancel();
            countDownTimer.start();
        } else if (v == mOfflineHelp) {
            showOfflineDialog();
        } else if (v == mImageTip) {
            if (mLayoutContinueTip.getVisibility() != View.VISIBLE) {
                mLayoutContinueTip.setVisibility(View.VISIBLE);
            } else {
                mLayoutContinueTip.setVisibility(View.GONE);
            }

        } else if (v == iv_no_wifi_close) {
            ll_no_wifi.setVisibility(View.GONE);
        }
    }

    private void selectSpeed1x(View view) {
        // Choosing the speed already shown leaves the popup open and does nothing. Any other
        // choice closes it and applies the new rate, which also updates the label.
        if (!TextUtils.equals(mFullSpeedReplay.getText().toString(), "1X")) {
            pop_speed.dismiss();
            setRate(1.0f);
        }
    }

    private void selectSpeed2x(View view) {
        if (!TextUtils.equals(mFullSpeedReplay.getText().toString(), "2X")) {
            pop_speed.dismiss();
            setRate(2.0f);
        }

    }

    private void selectSpeed4x(View view) {
        if (!TextUtils.equals(mFullSpeedReplay.getText().toString(), "4X")) {
            pop_speed.dismiss();
            setRate(4.0f);
        }

    }

    private boolean snapshot() {
        // Creates the image directory if it is missing. A player outside state 3 shows a "play
        // first" snackbar and still returns true, so true does not guarantee a file was written.
        File dir = new File(CommonUtils.getImageDirectory(MainApplication.fileIO));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (mLayoutVideo.getPlayerState() != 3) {
            Snackbar.make(mRootView, R.string.play_first_tips, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        // The frame is captured at 1920x1080. On success, the newest file under
        // CommonUtils.getImageDirectory is animated over the video.
        if (mLayoutVideo.takeSnapShot(MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()), 1920, 1080)) {
            WLog.d(TAG, "screenshot success");
            addAnimationEffect(getLatestFile(CommonUtils.getImageDirectory(MainApplication.fileIO)));
            return true;
        }
        WLog.d(TAG, "screenshot failure");
        return false;
    }

    // shrinks the snapshot into the corner of the video area, then removes it
    private void addAnimationEffect(String path) {
        // The overlay covers mContentTop's visible area, with width rect.right and height bottom
        // minus top. It shrinks toward pivot (0,0) over 700 ms.
        final ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        Rect rect = new Rect();
        mContentTop.getGlobalVisibleRect(rect);
        DragLayout.LayoutParams params = new DragLayout.LayoutParams(rect.right, rect.bottom - rect.top);
        mContentTop.addView(imageView, params);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f));
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        set.setFillBefore(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done inside onAnimationEnd, which runs during the
                // parent's drawing pass.
                new Handler().post(() -> mContentTop.removeView(imageView));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }

    // file names sorted descending, so the newest one comes first
    private String getLatestFile(String dirPath) {
        // Sorting is by name, ignoring case, and not by modification time. For example, "b.jpg"
        // comes before "a.jpg". The first entry is the newest only when file names increase over
        // time.
        File[] files = new File(dirPath).listFiles();
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (file, other) -> other.getName().compareToIgnoreCase(file.getName()));
        return list.get(0).getAbsolutePath();
    }

    private String getVideoPic() {
        // Creates this camera's temp directory if needed, captures a 1920x1080 frame into it, and
        // returns the newest path there, or "" when the capture fails.
        File dir = new File(MainApplication.fileIO.getTempFilePath(virtualCamera.cid));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return mLayoutVideo.takeSnapShot(MainApplication.fileIO.getTempFilePath(virtualCamera.cid), 1920, 1080)
                ? getLatestFile(MainApplication.fileIO.getTempFilePath(virtualCamera.cid)) : "";
    }

    private void hideOperatingArea(boolean talkback) {
        // Portrait returns immediately, so bars shown in portrait stay visible until
        // showOperatingArea runs again.
        if (Orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }
        Animation animation;
        animation = kotlinx.coroutines.internal.d_2.fadeAnimation(1.0f, 0.0f, 200L);
        List<View> views = new ArrayList<>();
        // Only replay bars are collected. In landscape the top bar is added as well, although
        // showOperatingArea never shows it again.
        if (currentMode == MODE_REPLAY) {
            views.add(mRelativeFullActionReplay);
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                views.add(mLinearFullActionReplay);
                views.add(mLiveFullTop);
            }
        }

        // With talkback false the animation is attached but not started here, and the views go to
        // GONE at once.
        if (talkback) {
            animation.start();
        }
        for (View view : views) {
            view.setAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }

    private void showOperatingArea(boolean talkback) {
        Animation animation;
        animation = kotlinx.coroutines.internal.d_2.fadeAnimation(0.0f, 1.0f, 200L);

        List<View> views = new ArrayList<>();
        // Hides every bar of both modes and both orientations first, so only the replay bars
        // picked below can end up visible.
        mLivePortrait.setVisibility(View.GONE);
        mLinearFullAction.setVisibility(View.GONE);
        mLiveFullTop.setVisibility(View.GONE);

        mRelativeFullActionReplay.setVisibility(View.GONE);
        mLinearFullActionReplay.setVisibility(View.GONE);

        // In replay mode the portrait bar is always shown, and the landscape bar is added when in
        // landscape. Live-mode bars stay hidden.
        if (currentMode == MODE_REPLAY) {
            views.add(mRelativeFullActionReplay);
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                views.add(mLinearFullActionReplay);
            }
        }

        for (View view : views) {
            view.setAnimation(animation);
            view.setVisibility(View.VISIBLE);
        }
        if (talkback){
            animation.start();
        }
    }

    public void setGroupTopHideOrShow(boolean flag) {
        // Shows or hides the 100%/full fit selector.
        if (flag) {
            mFullRadioGroup.setVisibility(View.VISIBLE);
        } else {
            mFullRadioGroup.setVisibility(View.GONE);
        }
    }

    private void showOfflineDialog() {
        // Built once and reused. The dialog is 327 wide, outside touches do not close it, and
        // iv_close dismisses it through dialogClickListener.
        if (offlineDialog == null) {
            offlineDialog = new CommonDialog.Builder(activity)
                    .canceledOnTouchOutside(false)
                    .view(R.layout.dialog_offline)
                    .width(327)
                    .addViewOnclickListener(R.id.iv_close, dialogClickListener)
                    .build();
        }
        if (!offlineDialog.isShowing()) {
            offlineDialog.show();
        }
    }

    /*****************************   cover camera play video  **********************************/

    public void setLocation(String mLocation) {
        // Takes effect on the next play tap while isFirstPlay is true. initCameraView in replay
        // mode and a mode change in refreshUI clear it again.
        this.mLocation = mLocation;
    }


    /*****************************   battery camera play video  **********************************/

    private void showOrHideBatteryTimeItem(boolean isShow) {
        // Hiding runs only when the item is not already GONE, which skips a redundant fade. One
        // animation instance serves both views, and hiding also closes the continue tip.
        if (isShow || mBatteryTimeItem.getVisibility() != View.GONE) {
            Animation animation;
            if (isShow) {
                animation = new AlphaAnimation(0f, 1f);
            } else {
                animation = new AlphaAnimation(1f, 0f);
            }
            animation.setDuration(200);
            animation.start();
            mBatteryTimeItem.setAnimation(animation);
            mLayoutContinueTip.setAnimation(animation);
            if (isShow) {
                mBatteryTimeItem.setVisibility(View.VISIBLE);
            } else {
                mBatteryTimeItem.setVisibility(View.GONE);
                mLayoutContinueTip.setVisibility(View.GONE);
            }
        }
    }

    private void initBatteryCamera() {
        mStartPlay.setOnClickListener(this);
    }

    // 细化Loading显示
    private void showLoading(boolean show, String hint) {
        // Showing always hides the retry button first. It then returns early if the loader is
        // already visible, so repeated calls do not restart it.
        if (show) {
            mRefresh.setVisibility(View.GONE);
            if (hint != null) {
                mWaitNote.setText(hint);
            }
            if (mWaitLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            mWaitLayout.setVisibility(View.VISIBLE);
        } else {
            mWaitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onFull and onExitFull come from the orientation toggles. onTimeChangeReplay fires once per
     * new playback second in replay mode.
     */
    public interface OnCallback {

        void onFull();

        void onExitFull();

        void checkPermissions();

        void onTimeChangeReplay(boolean isStart);
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    private void showOrHideOverlayFullscreen(boolean show) {
        // false cancels every pending overlay message. true schedules a single hide in 5 seconds
        // without clearing those already queued.
        if (show) {
            mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public VideoView16to9 getmLayoutVideo() {
        return mLayoutVideo;
    }

    private TimeChangeListener timeChangeListener;

    public void setTimeChangeListener(TimeChangeListener mTimeChangeListener) {
        this.timeChangeListener = mTimeChangeListener;
    }

    public boolean isPlaying() {
        return mLayoutVideo.isPlaying();
    }

    public void onPause() {
        // Resets policeHelper when it exists, then pauses the player. The battery countdown's
        // onFinish also goes through this method.
        if (policeHelper != null) {
            policeHelper.reset();
        }
        onMediaPause();
    }

    public void onDestroy() {
        // Stops and destroys the player on a new background thread, then unmutes the audio stream.
        // The player should not be used after this call.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMediaStop();
                mLayoutVideo.destroy();
                AudioUtils.setStreamMute(activity, false);
            }
        }).start();
    }

    public void setDefaultCover() {
        // Makes the cover visible and sets the default device image.
        mCover.setVisibility(View.VISIBLE);
        mCover.setImageResource(R.mipmap.ic_device_default);
    }

    public ImageView16To9 getCoverImage() {
        return mCover;
    }

    public void setCoverVisibility() {
        mCover.setVisibility(View.VISIBLE);
    }

    public void setCoverDefaultImage() {
        mCover.setImageResource(R.mipmap.ic_device_default);
    }

    public void setCoverImage(String path) {
        // Loads the given path into the cover through ImageView16To9.setImageUrl.
        mCover.setImageUrl(activity, path);
    }

    public Camera getCamera() {
        return this.camera;
    }

    public View getView() {
        // Returns the root inflated in the constructor. The caller must attach it before any of
        // the views here are shown.
        return this.mRootView;
    }


    public void setFirstPlay(boolean isFirstPlay) {
        // Lets a caller force the next play tap to start a fresh stream from mLocation instead of
        // toggling pause.
        this.isFirstPlay = isFirstPlay;
    }

    public int getOrientation() {
        return Orientation;
    }


    public VirtualCamera getVirtualCamera() {
        // Returns the instance built by the most recent initVirtualCameraAndPoliceHelper. A
        // refresh replaces it, so callers should not keep the reference.
        return virtualCamera;
    }

    /**
     * Target of app.obvaria.ui.MessageDispatcher.
     */
    public static boolean handleStartEndMessage(CameraPlayView16To9 view, Message message) {
        return view.handleTimeMessage(message);
    }
}
