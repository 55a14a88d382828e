/*
 * Plays live video from a video-lock device, either directly or as an incoming call that must be
 * answered first. onMyCreate reads the intent extras and binds views, and initCallView chooses
 * between ringing-and-accept mode and normal play controls. Every onStart runs initPlay, which
 * asks the channel helper for a play URL; once connected, onVideoPlay starts the player on
 * playExecutor, and onLoadComplet starts a 61-second session countdown. The toggle methods share
 * videoStatus, and onStop and the countdown's onFinish both use it to end recording and talk.
 * isActive, set by onResume and onPause, controls whether playback may start at all.
 */
package net.jalvinex.wansviewplus.main.device.videolock;

import org.greenrobot.eventbus.EventBus;
import app.prisavio.CommonUtils;
import org.greenrobot.eventbus.Subscribe;
import account.AccountManager;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.VoiceType;
import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageViewVertical;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewVertical;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.HangUpEvent;
import net.jalvinex.wansviewplus.support.event.NetWorkChangeEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 视频锁视频预览界面
 */
public class VideoLockPlayActivity extends PermissionBaseActivity implements VideoChangeLitener, LinkInfo.MessageCallback {

    /**
     * Message code that recordTimer posts once a second; mHandler answers it by advancing and
     * showing the recording clock.
     */
    private static final int MSG_RECORD = 0;
    private Group group_play_component;
    private ConstraintLayout group_call_component;
    private AppCompatTextView textCountDownStopTime, textRecordTime;
    private ImageViewVertical imageCover;
    private VideoViewVertical layoutVideo;
    private LinearLayout layoutProgress, layoutTimeout, layoutReplay, layoutNoWifiTips, layoutOffline;
    private RelativeLayout layoutSpeak, layoutBusy, layoutRecordTips;
    private ConstraintLayout layoutCountDown, layoutSound;
    private AppCompatImageView imageReplay, imageCountdownBubble;
    private ImageView imageMute, imageSpeak, imageSound, imageSnapshot, imageRecord;
    private FrameLayout layoutMiddleComponent;
    private AppCompatTextView textProgress, textCountDownTips;
    private RadioGroup rgVoices;
    private AppCompatTextView textSoundOrigin;
    private AppCompatTextView textSoundUncle;
    private AppCompatTextView textSoundFunny;
    private Camera mDevice;
    private DeviceApiUnit deviceApiUnit;
    private AppCompatTextView tv_call_name;
    private AppCompatTextView tv_call_time;
    private AppCompatImageView image_accept;
    private AppCompatImageView image_decline;
    private boolean isCall;
    private CallTimeCount callTimeCount;
    private Timer recordTimer;
    private boolean isActive = false;
    private MediaPlayer mMediaPlayer;
    private CommonDialog offlineDialog;
    /**
     * Set true in onResume and false in onPause, and read on a playExecutor thread when recording
     * stops; while false, stopping a recording takes no snapshot and plays no shrink animation.
     */
    private volatile boolean needAnim = true;

    /**
     * Holds the toggle state for mute, talk, the voice panel, recording and the chosen voice;
     * onStop, onConnectFailInternal and the countdown's onFinish check isRecord and isTalk and
     * call the same toggles to switch them off.
     */
    private final VideoStatus videoStatus = new VideoStatus();
    /**
     * The session window: 61 s with 1 s ticks, started by onLoadComplet; during the last 15 s it
     * shows the stop countdown, and when it finishes it ends the session.
     */
    private final PlayCountDownTimer playCountDownTimer = new PlayCountDownTimer(61_000, 1000);
    /**
     * showNoWifiTips starts this timer, and it hides the no-Wi-Fi banner 8 s later; its ticks do
     * nothing.
     */
    private final CountDownTimer noWifiTipsCountDownTimer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            layoutNoWifiTips.setVisibility(View.GONE);
        }
    };
    /**
     * Every player call (play, stop, record, snapshot, talk, mute, voice) is sent here so the main
     * thread never waits on it; a cached pool adds threads as needed, so tasks sent one after
     * another can run at the same time.
     */
    private final ExecutorService playExecutor = Executors.newCachedThreadPool();
    /**
     * Seconds recorded so far. videoRecord sets it to 0 when recording starts or stops, and
     * mHandler adds one per message.
     */
    private int recordSecond = 0;

    /**
     * Runs on the main looper, so the timer thread's messages can update textRecordTime. Minutes
     * get a leading zero only below 10: recordSecond 75 shows "01:15", and 6000 shows "100:00".
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RECORD) {
                recordSecond++;
                int minutes = recordSecond / 60;
                int seconds = recordSecond % 60;
                String time = minutes < 10 ? "0" + minutes : minutes + "";
                time = time + ":";
                if (seconds < 10) {
                    time = time + "0" + seconds;
                } else {
                    time = time + seconds;
                }
                textRecordTime.setText(time);
            }
        }
    };

    /**
     * Launches in plain play mode; initData then reads isCall as its default, false.
     */
    public static void start(Context context, String deviceId) {
        app.prisavio.CommonUtils.startActivityWithExtra(context, VideoLockPlayActivity.class, "deviceId", deviceId);
    }

    /**
     * Launches in call mode; FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start
     * it.
     */
    public static void start(Context context, String deviceId, boolean isCall) {
        Intent intent = new Intent(context, VideoLockPlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isCall", isCall);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The order matters: initView binds layoutVideo before initData calls layoutVideo.init, and
     * initData sets mDevice and isCall before initListener and initCallView read them. Setting the
     * volume stream to STREAM_MUSIC makes the volume keys change the music stream while this
     * screen is shown.
     */
    @Override
    public void onMyCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_lock_play);
        // Matched by the n(this) call on the same object in onDestroy.
        EventBus.getDefault().register(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initView();
        initData();
        initListener();
        initCallView();
    }

    /**
     * In call mode it hides the play controls, rings, and starts a 61 s CallTimeCount that
     * finishes the activity if nobody answers. Decline stops the ringing and finishes. Accept
     * restores the play controls and starts doAccept's polling. In both modes the replay button
     * stays hidden for shared devices.
     */
    private void initCallView() {
        if (isCall) {
            group_play_component.setVisibility(View.GONE);
            imageReplay.setVisibility(View.GONE);
            group_call_component.setVisibility(View.VISIBLE);
            //来电提示铃声
            startRingCall();
            tv_call_name.setText(DeviceInfoDictionary.getNameByDevice(mDevice));
            image_decline.setOnClickListener(v -> onDeclineClick(v));
            image_accept.setOnClickListener(v -> onAcceptClick(v));
            // 61000 ms with 1 s ticks; each tick writes the seconds left into tv_call_time.
            callTimeCount = new CallTimeCount(61000, 1000);
            callTimeCount.start();
        } else {
            group_play_component.setVisibility(View.VISIBLE);
            imageReplay.setVisibility(mDevice.isShare() ? View.GONE : View.VISIBLE);
            group_call_component.setVisibility(View.GONE);
        }
    }

    /**
     * Runs initPlay on every start, so coming back from another screen reconnects after onStop has
     * disconnected.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.initPlay();
    }

    /**
     * Switches recording and talk off through their toggles, cancels both timers and the ringtone,
     * and hides the middle panel. It then queues a background task that saves a 1280x720 frame
     * into the device's realtime picture directory and stops the player. The channel disconnect
     * below does not wait for that task.
     */
    @Override
    public void onStop() {
        super.onStop();
        showMiddleComponent(null);
        if (videoStatus.isRecord) {
            videoRecord(null);
        }
        if (videoStatus.isTalk) {
            videoTalk(null);
        }
        playCountDownTimer.stopCount();
        if (null != callTimeCount) {
            callTimeCount.cancel();
        }
        stopRingCall();
        playExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Works only when a media object exists and the player state is 3. When more than
                // two realtime images exist they are reset before the new frame is written.
                if (layoutVideo.getCustomMedia() != null && layoutVideo.getPlayerState() == 3) {
                    int realImgNum = CameraUtil.getRealImageNum(mDevice.deviceId);
                    if (realImgNum > 2) {
                        CameraUtil.resetRealTimeImage(mDevice.deviceId);
                    }
                    WLog.d(TAG, "onStop----snapshot");
                    layoutVideo.getCustomMedia().takeSnapShot(MainApplication.fileIO.getRealTimePictureDirectory(mDevice.deviceId), 1280, 720);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    CameraUtil.renameImage(mDevice.deviceId);
                    EventBus.getDefault().post(new DeviceRefreshEvent(mDevice.deviceId));
                    WLog.d(TAG, "onStop----stop");
                    if (layoutVideo.isPlaying()) {
                        layoutVideo.stop();
                    }
                }
            }
        });
        if (mDevice != null) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(mDevice.deviceId, true);
        }
    }

    /**
     * Binds every view field. It must run before any other method here touches a view.
     */
    private void initView() {
        WLog.e(TAG, "---initView---");
        group_play_component = findViewById(R.id.group_play_component);
        group_call_component = findViewById(R.id.group_call_component);
        imageCover = findViewById(R.id.iv_cover);
        layoutVideo = findViewById(R.id.layout_video);
        imageReplay = findViewById(R.id.iv_replay);
        imageMute = findViewById(R.id.iv_fullscreen_mute);
        imageSpeak = findViewById(R.id.iv_fullscreen_speak);
        imageSound = findViewById(R.id.iv_fullscreen_sound);
        imageRecord = findViewById(R.id.iv_fullscreen_record);
        imageSnapshot = findViewById(R.id.iv_fullscreen_snapshot);
        layoutMiddleComponent = findViewById(R.id.layout_middle_component);
        layoutProgress = findViewById(R.id.ll_progress);
        textProgress = findViewById(R.id.tv_progress_hint);
        layoutBusy = findViewById(R.id.rl_top_hint_busy);
        layoutSpeak = findViewById(R.id.rl_top_hint_speak);
        layoutTimeout = findViewById(R.id.ll_time_out_layout);
        layoutReplay = findViewById(R.id.ll_replay);
        layoutOffline = findViewById(R.id.ll_offline);
        layoutRecordTips = findViewById(R.id.rl_top_hint_record);
        textRecordTime = findViewById(R.id.tv_record_time);
        layoutNoWifiTips = findViewById(R.id.ll_no_wifi);
        layoutCountDown = findViewById(R.id.layout_countdown);
        textCountDownStopTime = findViewById(R.id.tv_battery_time_stop);
        imageCountdownBubble = findViewById(R.id.iv_countdown_tips_bubble);
        textCountDownTips = findViewById(R.id.tv_countdown_tips);
        layoutSound = findViewById(R.id.layout_sound);
        rgVoices = findViewById(R.id.rg_voices);
        textSoundOrigin = findViewById(R.id.tv_voice_origin);
        textSoundUncle = findViewById(R.id.tv_voice_uncle);
        textSoundFunny = findViewById(R.id.tv_voice_funny);
        tv_call_name = findViewById(R.id.tv_call_name);
        tv_call_time = findViewById(R.id.tv_call_time);
        image_accept = findViewById(R.id.image_accept);
        image_decline = findViewById(R.id.image_decline);
    }

    /**
     * initCamera refreshes the buttons from the device's capabilities, then the last saved frame
     * is shown as a cover. An offline device, or one with an empty accessKey, gets the offline
     * panel and no play request. Otherwise the no-Wi-Fi tip, the progress panel and videoPlay
     * follow. offlineRefresh also calls this after a successful refresh.
     */
    private void initPlay() {
        //显示封面
        this.initCamera(mDevice);
        this.showCover(true);
        if (!mDevice.isOnline() || TextUtils.isEmpty(mDevice.accessKey)) {
            showMiddleComponent(layoutOffline);
        } else {
            showNoWifiTips();
            //显示等待
            showMiddleComponent(layoutProgress);
            videoPlay(null);
        }
        imageReplay.setVisibility(mDevice.isShare() ? View.GONE : View.VISIBLE);
    }

    /**
     * mic == 1 enables the mute button, and speaker == 1 enables both talk and voice change. In
     * call mode the audio starts muted; CallAcceptRunnable's later videoMute(null) then switches
     * it to unmuted once playback runs.
     */
    private void initCamera(Camera device) {
        WLog.e(TAG, "---initCameraView---" + device.deviceId);
        imageMute.setEnabled(device.capability.mic == 1);
        imageSpeak.setEnabled(device.capability.speaker == 1);
        imageSound.setEnabled(device.capability.speaker == 1);
        if (imageMute.isEnabled()) {
            if (isCall) {
                videoStatus.isMute = true;
                imageMute.setImageResource(R.drawable.selector_mute);
            } else {
                videoStatus.isMute = false;
                imageMute.setImageResource(R.mipmap.ic_speaker_on_dark);
            }

        }
    }

    /**
     * mDevice comes from CommonUtils.findCamera and is used below without a null check, so the
     * deviceId extra must match a known camera.
     */
    private void initData() {
        WLog.e(TAG, "---initData---");
        String deviceId = getIntent().getStringExtra("deviceId");
        isCall = getIntent().getBooleanExtra("isCall", false);
        mDevice = CommonUtils.findCamera(deviceId);
        MainApplication.getApplication().removeCallService();
        deviceApiUnit = new DeviceApiUnit(this);
        layoutVideo.init(mDevice.deviceId, null);
    }

    /**
     * When a voice is chosen, its label is highlighted and the other two are dimmed,
     * videoStatus.soundType is stored, and changeSound is queued if a media object exists. The
     * cast requires that media object to be a PrivateMedia.
     */
    private void initListener() {
        WLog.e(TAG, "---initListener---");
        layoutVideo.setOnChangeListener(this);
        rgVoices.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_voice_uncle) {
                textSoundUncle.setTextColor(ContextCompat.getColor(this, R.color.afTextChecked));
                textSoundFunny.setTextColor(ContextCompat.getColor(this, R.color.afTextUnchecked));
                textSoundOrigin.setTextColor(ContextCompat.getColor(this, R.color.afTextUnchecked));
                videoStatus.soundType = VoiceType.VOICE_UNCLE;
            } else if (checkedId == R.id.rb_voice_funny) {
                textSoundUncle.setTextColor(ContextCompat.getColor(this, R.color.afTextUnchecked));
                textSoundFunny.setTextColor(ContextCompat.getColor(this, R.color.afTextChecked));
                textSoundOrigin.setTextColor(ContextCompat.getColor(this, R.color.afTextUnchecked));
                videoStatus.soundType = VoiceType.VOICE_FUNNY;
            } else if (checkedId == R.id.rb_voice_origin) {
                textSoundUncle.setTextColor(ContextCompat.getColor(this, R.color.afTextUnchecked));
                textSoundFunny.setTextColor(ContextCompat.getColor(this, R.color.afTextUnchecked));
                textSoundOrigin.setTextColor(ContextCompat.getColor(this, R.color.afTextChecked));
                videoStatus.soundType = VoiceType.VOICE_ORIGIN;
            }
            if (layoutVideo != null && layoutVideo.getCustomMedia() != null) {
                playExecutor.execute(() -> ((PrivateMedia) layoutVideo.getCustomMedia()).changeSound(videoStatus.soundType));
            }
        });
    }

    /**
     * Sorts file names in descending case-insensitive order and returns the first, so "latest"
     * means the name that sorts last: between "IMG_2.jpg" and "img_10.jpg" it returns IMG_2.jpg,
     * because '2' > '1'. It returns null for a missing or empty directory.
     */
    private String getLatestFile(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        List<File> fileList = new ArrayList<>(Arrays.asList(files));
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return file2.getName().compareToIgnoreCase(file1.getName());
            }
        });
        return fileList.get(0).getAbsolutePath();
    }

    /**
     * Package-private so AnimationEndListener can remove the overlay it added.
     */
    VideoViewVertical getLayoutVideo() {
        return layoutVideo;
    }

    /**
     * Decodes the snapshot and lays it over the video as a temporary ImageView. Its width is the
     * visible rect's right edge and its height the visible rect's height. It shrinks from full
     * size to nothing toward the top-left pivot (0,0) over 700 ms, and AnimationEndListener
     * removes it afterwards.
     */
    private void addAnimationEffect(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        Rect frame = new Rect();
        layoutVideo.getGlobalVisibleRect(frame);
        DragLayout.LayoutParams params = new DragLayout.LayoutParams(frame.right, frame.bottom - frame.top);
        layoutVideo.addView(imageView, params);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 0f, 0f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(700);
        animationSet.setFillBefore(true);
        animationSet.setAnimationListener(new AnimationEndListener(this, imageView));
        imageView.startAnimation(animationSet);
    }

    /**
     * Returns true, meaning "block the action", when the device is offline or the video is neither
     * playing nor starting. Offline is checked first, so only one snackbar can appear.
     * CallAcceptRunnable passes false so its polling stays silent.
     */
    private boolean cannotOperateWhenOfflineOrNoPlay(boolean needShowMessage) {
        if (!mDevice.isOnline()) {
            if (needShowMessage) {
                Snackbar.make(layoutVideo, R.string.play_msg_offline, Snackbar.LENGTH_SHORT).show();
            }
            return true;
        } else if (!layoutVideo.isPlaying() && !layoutVideo.isNowPlaying()) {
            if (needShowMessage) {
                Snackbar.make(layoutVideo, R.string.play_msg_not_play, Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * The dialog is built once with a 327 width and reused. Its close button dismisses it, and it
     * is shown only when not already showing.
     */
    public void showOfflineHelpDialog(View view) {
        if (offlineDialog == null) {
            offlineDialog = new CommonDialog.Builder(this)
                    .canceledOnTouchOutside(false)
                    .view(R.layout.dialog_video_lock_offline)
                    .width(327)
                    .addViewOnclickListener(R.id.iv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.iv_close) {
                                if (offlineDialog != null) {
                                    if (offlineDialog.isShowing()) {
                                        offlineDialog.dismiss();
                                    }
                                }
                            }
                        }
                    })
                    .build();
        }
        if (!offlineDialog.isShowing()) {
            WLog.e(TAG, "---showOfflineHelpDialog---");
            offlineDialog.show();
        }
    }

    /**
     * Only direct ViewGroup children of layoutMiddleComponent are switched; other children keep
     * their visibility. With null, the container and those children are hidden. Otherwise the
     * child whose id equals middleView's id is shown and the other ViewGroup children are hidden.
     */
    private void showMiddleComponent(View middleView) {
        if (middleView == null) {
            WLog.e(TAG, "---showMiddleComponent---null");
            layoutMiddleComponent.setVisibility(View.GONE);
            for (int i = 0; i < layoutMiddleComponent.getChildCount(); i++) {
                if (layoutMiddleComponent.getChildAt(i) instanceof ViewGroup) {
                    layoutMiddleComponent.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {
            // getResourceName throws Resources.NotFoundException for a view with no resource id,
            // so middleView must carry one.
            WLog.e(TAG, "---showMiddleComponent---" + getResources().getResourceName(middleView.getId()));
            layoutMiddleComponent.setVisibility(View.VISIBLE);
            for (int i = 0; i < layoutMiddleComponent.getChildCount(); i++) {
                if (layoutMiddleComponent.getChildAt(i) instanceof ViewGroup) {
                    ViewGroup viewGroup = ((ViewGroup) layoutMiddleComponent.getChildAt(i));
                    viewGroup.setVisibility(viewGroup.getId() == middleView.getId() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * The cover comes from realtime_picture.jpg in the device's realtime directory, the file
     * onStop and the countdown's finish try to refresh; the same path feeds the blur background.
     * Without the file, the default device drawable is shown.
     */
    private void showCover(boolean isShow) {
        WLog.e(TAG, "---showCover---" + isShow);
        if (isShow) {
            imageCover.setVisibility(View.VISIBLE);
            StringBuilder dynamicFileName = new StringBuilder();
            String path = dynamicFileName.append(MainApplication.fileIO.getRealTimePictureDirectory(mDevice.deviceId))
                    .append("/realtime_picture.jpg")
                    .toString();
            File fileCover = new File(path);
            if (fileCover.exists()) {
                Bitmap bitmap = CameraUtil.getLoacalBitmap(fileCover.getPath(), false);
                imageCover.setImageBitmap(bitmap);
                if (layoutVideo != null) {
                    layoutVideo.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(mDevice.deviceId) + "/realtime_picture.jpg");
                }
            } else {
                imageCover.setImageResource(R.mipmap.ic_device_default_v);
            }
        } else {
            imageCover.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is stored per decrypted username and counts as true when unset. The banner shows
     * only when the network type is not Wi-Fi and that flag is true, and the 8 s timer then hides
     * it.
     */
    public void showNoWifiTips() {
        WLog.e(TAG, "---showNoWifiTips---");
        boolean isClosed = (Boolean) SPUtil.getSPUtil(this, "ACCOUNT")
                .get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.getInstance().getDecryptedUsername()), Boolean.TRUE);
        if (NetworkUtil.getNetworkState(this) != ConnectivityManager.TYPE_WIFI && isClosed) {
            layoutNoWifiTips.setVisibility(View.VISIBLE);
            noWifiTipsCountDownTimer.start();
        }
    }

    /**
     * Returns early when the panel is already in the requested state, so onTick, which calls this
     * every second, does not restart the 200 ms fade each time: the tick at 15 s fades it in, and
     * the tick at 14 s returns. Hiding also closes the tip bubble and its text.
     */
    private void showOrHideBatteryTimeItem(boolean isShow) {
        WLog.e(TAG, "---showOrHideBatteryTimeItem---" + isShow);
        if (isShow && layoutCountDown.getVisibility() == View.VISIBLE || !isShow && layoutCountDown.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation alphaAnimation = isShow ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.start();
        layoutCountDown.setAnimation(alphaAnimation);
        layoutCountDown.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            imageCountdownBubble.setVisibility(View.GONE);
            textCountDownTips.setVisibility(View.GONE);
        }
    }

    /**
     * Returns silently for an offline device. Otherwise the progress panel shows while getPlayUrl
     * is asked for this device, with this activity passed as the receiver.
     */
    public void videoPlay(View view) {
        WLog.e(TAG, "---videoPlay---");
        if (!mDevice.isOnline()) {
            return;
        }
        showMiddleComponent(layoutProgress);
        MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(mDevice.deviceId, this);
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Opens the replay screen for this device, passing 0.
     */
    public void onReplay(View view) {
        VideoLockReplayActivity.start(this, mDevice.deviceId, 0);
    }

    /**
     * Stopping always proceeds, so cleanup paths can end a recording without the online check. It
     * resets the clock and icon, cancels the timer, and, if the player is recording, queues a
     * task. That task, only while the activity is resumed, snaps a 1080x1920 frame into the temp
     * directory for the shrink animation, then calls stopRecord. Starting requires an online,
     * playing device.
     */
    public void videoRecord(View view) {
        WLog.e(TAG, "---videoRecord---");
        if (videoStatus.isRecord) {
            videoStatus.isRecord = false;
            layoutRecordTips.setVisibility(View.GONE);
            textRecordTime.setText("00:00");
            imageRecord.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));

            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
            recordSecond = 0;
            if (layoutVideo.getCustomMedia().isRecording()) {
                playExecutor.execute(() -> {

                    if (needAnim) {
                        File fileTempFilePath = new File(MainApplication.fileIO.getTempFilePath(mDevice.deviceId));
                        if (!fileTempFilePath.exists()) {
                            fileTempFilePath.mkdirs();
                        }
                        String snapshotPath = "";
                        boolean snapResult = layoutVideo.getCustomMedia().takeSnapShot(MainApplication.fileIO.getTempFilePath(mDevice.deviceId), 1080, 1920);
                        if (snapResult) {
                            snapshotPath = getLatestFile(MainApplication.fileIO.getTempFilePath(mDevice.deviceId));
                        }

                        if (!TextUtils.isEmpty(snapshotPath)) {
                            String finalSnapshotPath = snapshotPath;
                            runOnUiThread(() -> addAnimationEffect(finalSnapshotPath));
                        }
                    }
                    layoutVideo.getCustomMedia().stopRecord();
                });
            }

        } else {
            if (cannotOperateWhenOfflineOrNoPlay(true)) {
                return;
            }
            videoStatus.isRecord = true;
            layoutRecordTips.setVisibility(View.VISIBLE);
            imageRecord.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_color));
            File recPath = new File(MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername()));
            if (!recPath.exists()) {
                recPath.mkdirs();
            }
            if (recordTimer != null) {
                recordTimer.cancel();
            }
            // The first message comes after 1 s and then one every second, so the clock reads
            // 00:01 one second after recording begins.
            recordTimer = new Timer();
            recordSecond = 0;
            recordTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = mHandler.obtainMessage(MSG_RECORD);
                    mHandler.sendMessage(message);
                }
            }, 1000, 1000);
            // startRecord is queued only if the player is not already recording, so a repeated
            // start does not open a second recording.
            if (!layoutVideo.getCustomMedia().isRecording()) {
                playExecutor.execute(() -> {
                    layoutVideo.getCustomMedia()
                            .startRecord(MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername()));
                });
            }
        }
    }

    /**
     * Stops the player off the main thread; onNetChange uses it when the network drops.
     */
    private void videoStop() {
        WLog.e(TAG, "---videoStop---");
        if (layoutVideo != null) {
            playExecutor.execute(() -> {
                layoutVideo.stop();
            });
        }
    }

    /**
     * Requires an online, playing device. It saves a 1920x1080 frame into the user's image
     * directory, and on success the file whose name sorts last in CommonUtils.getImageDirectory is
     * animated over the video.
     */
    public void videoSnapshot(View view) {
        WLog.e(TAG, "---videoSnapshot---");
        if (cannotOperateWhenOfflineOrNoPlay(true)) {
            return;
        }
        File imageFilePath = new File(CommonUtils.getImageDirectory(MainApplication.fileIO));
        if (!imageFilePath.exists()) {
            imageFilePath.mkdirs();
        }

        playExecutor.execute(() -> {
            boolean result = layoutVideo.getCustomMedia()
                    .takeSnapShot(MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()),
                            1920, 1080);
            if (result) {
                String snapshotPath = getLatestFile(CommonUtils.getImageDirectory(MainApplication.fileIO));
                runOnUiThread(() -> addAnimationEffect(snapshotPath));
            }
        });
    }

    /**
     * The icon and flag change at once; the player call follows on playExecutor only if a media
     * object exists. The selector_mute icon marks the muted state.
     */
    public void videoMute(View view) {
        WLog.e(TAG, "---videoMute---");
        if (cannotOperateWhenOfflineOrNoPlay(true)) {
            return;
        }
        if (videoStatus.isMute) {
            videoStatus.isMute = false;
            imageMute.setImageResource(R.mipmap.ic_speaker_on_dark);
            if (layoutVideo != null && layoutVideo.getCustomMedia() != null) {
                playExecutor.execute(() -> layoutVideo.getCustomMedia().setMute(false));
            }
        } else {
            videoStatus.isMute = true;
            imageMute.setImageResource(R.drawable.selector_mute);
            if (layoutVideo != null && layoutVideo.getCustomMedia() != null) {
                playExecutor.execute(() -> layoutVideo.getCustomMedia().setMute(true));
            }
        }
    }

    /**
     * Only shows or hides the voice panel and swaps the icon; the voice itself is applied by the
     * rgVoices listener.
     */
    public void videoSound(View view) {
        WLog.e(TAG, "---videoSound---");
        if (cannotOperateWhenOfflineOrNoPlay(true)) {
            return;
        }
        if (videoStatus.isChangeSound) {
            videoStatus.isChangeSound = false;
            imageSound.setImageResource(R.drawable.selector_sound);
            layoutSound.setVisibility(View.GONE);
        } else {
            videoStatus.isChangeSound = true;
            imageSound.setImageResource(R.mipmap.ic_voice_change_blue);
            layoutSound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs RECORD_AUDIO first. Switching talk off skips the online and playing check so cleanup
     * paths can always end it; switching it on requires both. Without the permission, it asks for
     * it; onAllow does nothing, so the user must tap again, and a rejection that leads to settings
     * opens them and finishes this screen.
     */
    public void videoTalk(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            WLog.e(TAG, "---videoTalk---");
            if (videoStatus.isTalk) {
                videoStatus.isTalk = false;
                imageSpeak.setImageResource(R.drawable.selector_speak);
                layoutSpeak.setVisibility(View.GONE);
                playExecutor.execute(() -> layoutVideo.getCustomMedia().stopTalk());
            } else {
                if (cannotOperateWhenOfflineOrNoPlay(true)) {
                    return;
                }
                videoStatus.isTalk = true;
                imageSpeak.setImageResource(R.mipmap.ic_microphone_color);
                layoutSpeak.setVisibility(View.VISIBLE);
                playExecutor.execute(() -> layoutVideo.getCustomMedia().startTalk());
            }
        } else {
            checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new OnPermissionResultListener() {
                @Override
                public void onAllow() {

                }

                @Override
                public void onReject(boolean isOpenSetting) {
                    Toast.makeText(VideoLockPlayActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    if (isOpenSetting) {
                        toAppDetailSetting();
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Restarts the full 61 s window, but only while the countdown is running.
     */
    public void doPlayCountDownContinue(View view) {
        WLog.e(TAG, "---doPlayCountDownContinue---");
        playCountDownTimer.continueCount();
    }

    public void closeNoWifiTips(View view) {
        WLog.e(TAG, "---closeNoWifiTips---");
        layoutNoWifiTips.setVisibility(View.GONE);
        noWifiTipsCountDownTimer.cancel();
    }

    public void showCountdownTips(View view) {
        if (imageCountdownBubble.getVisibility() == View.VISIBLE) {
            WLog.e(TAG, "---showCountdownTips---false");
            imageCountdownBubble.setVisibility(View.GONE);
            textCountDownTips.setVisibility(View.GONE);
        } else {
            WLog.e(TAG, "---showCountdownTips---true");
            imageCountdownBubble.setVisibility(View.VISIBLE);
            textCountDownTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spins the tapped view while device info is fetched. On success it reloads mDevice from the
     * device cache and reruns initPlay, which starts playback if the device is now online with an
     * accessKey; on failure it only stops the spin.
     */
    public void offlineRefresh(View view) {
        WLog.e(TAG, "---offlineRefresh---");
        if (mDevice == null) return;
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        view.startAnimation(rotateAnimation);
        deviceApiUnit.getDeviceInfo(mDevice.getGatewayUrl(), Arrays.asList(mDevice.deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean response) {
                view.clearAnimation();
                mDevice = MainApplication.getApplication().getDeviceCache().get(mDevice.deviceId);
                EventBus.getDefault().post(new DeviceRefreshEvent(mDevice.deviceId));
                initPlay();
            }

            @Override
            public void onFail(int code, String message) {
                view.clearAnimation();
            }
        });
    }

    /**
     * Hops to the main thread and ignores the result if the activity is already destroyed, then
     * resizes both surfaces and hands over to onVideoPlay.
     */
    @Override
    public void onConnectSuccess(String deviceId, int connectType) {
        mHandler.post(() -> handleConnectSuccess(deviceId, connectType));
    }

    private void handleConnectSuccess(String deviceId, int connectType) {
        if (isDestroyed()) {
            return;
        }
        WLog.e(TAG, "-----Play--new--deviceId:" + deviceId + "\tconnectType:" + connectType);
        layoutVideo.changeSurfaceSize();
        imageCover.changeSurfaceSize();
        onVideoPlay();
    }

    /**
     * Accepting the call restores the play controls, stops the ringing and its countdown, and
     * starts doAccept's polling.
     */
    private void onAcceptClick(View v) {
        group_play_component.setVisibility(View.VISIBLE);
        imageReplay.setVisibility(mDevice.isShare() ? View.GONE : View.VISIBLE);
        group_call_component.setVisibility(View.GONE);
        stopRingCall();
        if (null != callTimeCount) {
            callTimeCount.cancel();
        }
        doAccept();
    }

    /**
     * Declining stops the ringing and its countdown and closes the screen.
     */
    private void onDeclineClick(View v) {
        stopRingCall();
        if (null != callTimeCount) {
            callTimeCount.cancel();
        }
        finish();
    }

    public static void invokeDeclineClick(VideoLockPlayActivity activity, View v) {
        activity.onDeclineClick(v);
    }

    /**
     * Targets of ClickActionRouter (selector 4) and ViewActionRunnable.
     */
    public static void invokeAcceptClick(VideoLockPlayActivity activity, View v) {
        activity.onAcceptClick(v);
    }

    public static void invokeConnectSuccessLambda(VideoLockPlayActivity activity, String deviceId, int connectType) {
        activity.handleConnectSuccess(deviceId, connectType);
    }

    @Override
    public void onConnectFail(String deviceId, int connectType) {
        mHandler.post(() -> {
            onConnectFailInternal(connectType);
        });
    }

    /**
     * Shows the replay panel, then switches off recording and talk if they were active.
     */
    private void onConnectFailInternal(int connectType) {
        WLog.e(TAG, "---onConnectFail---" + connectType);
        showMiddleComponent(layoutReplay);
        if (videoStatus.isRecord) {
            videoRecord(null);
        }
        if (videoStatus.isTalk) {
            videoTalk(null);
        }
    }

    /**
     * Starts only while resumed, with a media object present, and not already playing. The queued
     * task checks isActive again because onPause may run in between. isCall goes to play once and
     * is then cleared, so a later replay in the same activity passes false.
     */
    private void onVideoPlay() {
        WLog.e(TAG, "---onVideoPlay---");
        if (isActive) {
            if (null != layoutVideo.getCustomMedia() && !layoutVideo.isPlaying()) {
                //显示等待
                showMiddleComponent(layoutProgress);
                playExecutor.execute(() -> {
                    if (isActive) {
                        layoutVideo.initPlayer(null);
                        layoutVideo.play(5, isCall);
                        isCall = false;
                    }
                });
            }
        }

    }

    @Override
    public void onVideoStop() {
        WLog.e(TAG, "---onVideoStop---");
    }

    @Override
    public void onEnd() {
        WLog.e(TAG, "---onEnd---");
    }

    @Override
    public void onError() {
        WLog.e(TAG, "---onError---");
    }

    @Override
    public void onTimeChange(long time) {
        WLog.e(TAG, "---onTimeChange---");
    }

    /**
     * Once the first buffer reaches 100 the overlays and cover are hidden; the session countdown
     * starts in onLoadComplet, not here.
     */
    @Override
    public void onFirstBufferChanged(float f) {
        WLog.e(TAG, "---onFirstBufferChanged---");
        if (f >= 100) {
            showMiddleComponent(null);
            showCover(false);
        }
    }

    @Override
    public void onBufferChanged(float f) {
        WLog.e(TAG, "---onBufferChanged---");
    }

    @Override
    public void onSurfaceChange() {
        WLog.e(TAG, "---onSurfaceChange---");
    }

    /**
     * startCount ignores calls while the countdown is running, so repeated load callbacks do not
     * reset the 61 s window.
     */
    @Override
    public void onLoadComplet() {
        WLog.e(TAG, "---onLoadComplet---");
        showMiddleComponent(null);
        showCover(false);
        playCountDownTimer.startCount();
    }

    /**
     * Both surfaces are resized for the new configuration before the superclass handles it.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        layoutVideo.changeSurfaceSize();
        imageCover.changeSurfaceSize();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Allows onVideoPlay to start playback and lets record-stop show its animation.
     */
    @Override
    public void onResume() {
        super.onResume();
        needAnim = true;
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        needAnim = false;
        isActive = false;
    }

    /**
     * Undoes the k(this) call from onMyCreate, then releases the video view after the superclass
     * teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        layoutVideo.destroy();
    }

    /**
     * 监听设备刷新结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent e) {
        // Reacts only to events for this device, reloading the blur background from the same
        // realtime_picture.jpg that showCover uses.
        if (e != null && TextUtils.equals(mDevice.deviceId, e.deviceId)) {
            layoutVideo.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(e.deviceId) + "/realtime_picture.jpg");
        }
    }

    /**
     * 打电话的人挂断电话（回调）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallBusy(HangUpEvent hangUpEvent) {
        // Matches the event on either the device id or the sub-device id. Enabled restores the
        // talk button; not enabled shows the busy banner, disables talk and hides the speaking
        // banner.
        if (hangUpEvent != null && (mDevice.deviceId.equals(hangUpEvent.getDeviceId()) || mDevice.deviceId.equals(hangUpEvent.getSubDeviceId()))) {
            WLog.e(TAG, "---HangUpEvent---" + hangUpEvent.getEnable());
            if (hangUpEvent.getEnable()) {//true：表示接入接通，false：描述无法接通
                layoutBusy.setVisibility(View.GONE);
                imageSpeak.setEnabled(true);
                imageSpeak.setImageResource(R.drawable.selector_speak);
            } else {
                layoutBusy.setVisibility(View.VISIBLE);
                imageSpeak.setEnabled(false);
                layoutSpeak.setVisibility(View.GONE);
                imageSpeak.setImageResource(R.mipmap.ic_microphone_busy);
            }
        }
    }

    /**
     * 网络状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetWorkChangeEvent event) {
        // Only DISCONNECTED is handled: it shows the replay panel, hides the stop countdown and
        // stops the player.
        if (event != null) {
            if (event.state == NetworkInfo.State.DISCONNECTED) {
                WLog.e(TAG, "---onNetChange---");
                showMiddleComponent(layoutReplay);
                showOrHideBatteryTimeItem(false);
                videoStop();
            }
        }
    }

    /**
     * Adds an isRunning flag, guarded by synchronized(this), to the session CountDownTimer.
     * startCount begins only when idle. continueCount cancels and restarts from the full 61 s,
     * only while running. stopCount cancels a running countdown. onFinish clears the flag so the
     * next load can start again.
     */
    public class PlayCountDownTimer extends CountDownTimer {

        private volatile boolean isRunning = false;

        public PlayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public boolean isRunning() {
            return isRunning;
        }

        public void startCount() {
            synchronized (this) {
                if (!isRunning) {
                    WLog.e(TAG, "---startCount---");
                    isRunning = true;
                    showOrHideBatteryTimeItem(false);
                    start();
                }
            }
        }

        public void continueCount() {
            synchronized (this) {
                if (isRunning) {
                    WLog.e(TAG, "---continueCount---");
                    isRunning = true;
                    showOrHideBatteryTimeItem(false);
                    cancel();
                    start();
                }
            }
        }

        public void stopCount() {
            synchronized (this) {
                if (isRunning) {
                    WLog.e(TAG, "---stopCount---");
                    isRunning = false;
                    showOrHideBatteryTimeItem(false);
                    cancel();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, rounded down: 15999 ms gives 15 and shows the panel, while 16000 ms
            // gives 16 and keeps it hidden.
            final int seconds = (int) (millisUntilFinished / 1000);
            showOrHideBatteryTimeItem(seconds <= 15);
            textCountDownStopTime.setText(String.format(getString(R.string.play_stop_after), seconds));
        }

        /**
         * Ends the session the same way onStop does: it switches off recording and talk, stops the
         * call timer and ringtone, and shows the timeout panel. It resets the busy and talk state,
         * saves a cover frame in the background, and disconnects the channel.
         */
        @Override
        public void onFinish() {
            WLog.e(TAG, "---onFinish---");
            showOrHideBatteryTimeItem(false);
            isRunning = false;
            if (videoStatus.isRecord) {
                videoRecord(null);
            }
            if (videoStatus.isTalk) {
                videoTalk(null);
            }
            if (null != callTimeCount) {
                callTimeCount.cancel();
            }
            stopRingCall();
            showMiddleComponent(layoutTimeout);
            layoutBusy.setVisibility(View.GONE);
            imageSpeak.setEnabled(true);
            imageSpeak.setImageResource(R.drawable.selector_speak);
            playExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (layoutVideo.getCustomMedia() != null && layoutVideo.getPlayerState() == 3) {
                        int realImgNum = CameraUtil.getRealImageNum(mDevice.deviceId);
                        if (realImgNum > 2) {
                            CameraUtil.resetRealTimeImage(mDevice.deviceId);
                        }
                        WLog.d(TAG, "onStop----snapshot");
                        layoutVideo.getCustomMedia().takeSnapShot(MainApplication.fileIO.getRealTimePictureDirectory(mDevice.deviceId), 1280, 720);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        CameraUtil.renameImage(mDevice.deviceId);
                        EventBus.getDefault().post(new DeviceRefreshEvent(mDevice.deviceId));
                        WLog.d(TAG, "onStop----stop");
                        if (layoutVideo.isPlaying()) {
                            layoutVideo.stop();
                        }
                    }
                }
            });
            MainApplication.getApplication().getCameraChannelHelper().disconnect(mDevice.deviceId, true);
        }
    }

    /**
     * A plain holder; the outer class reads and writes its private fields directly. soundType
     * stays null until a voice is picked.
     */
    public class VideoStatus {

        private boolean isMute;
        private boolean isTalk;
        private boolean isChangeSound;
        private boolean isRecord;
        private VoiceType soundType;
    }

    /**
     * Runs on its own thread and checks every 500 ms, without snackbars, whether the device is
     * online and playing. The first time it is, isValid ends the loop after one more sleep, and
     * the UI thread either switches talk on and flips mute (unmuting the call-mode start) or asks
     * for the microphone permission.
     */
    class CallAcceptRunnable implements Runnable {
        boolean isValid;

        public CallAcceptRunnable() {
            isValid = false;
        }

        @Override
        public void run() {
            // polls until playback is ready, then enables talk and sound once
            while (!(isValid) && !isDestroyed()) {
                WLog.d(TAG, "doAccept");
                if (!(cannotOperateWhenOfflineOrNoPlay(false))) {
                    isValid = true;

                    runOnUiThread(() -> {
                        if (ContextCompat.checkSelfPermission(VideoLockPlayActivity.this, Manifest.permission.RECORD_AUDIO) ==
                                PackageManager.PERMISSION_GRANTED) {
                            isCall = false;
                            videoTalk(null);
                            videoMute(null);
                        } else {
                            checkPermission();
                        }
                    });
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignore) {
                }
            }
        }
    }

    /**
     * Uses a new plain thread, not playExecutor, for the polling loop.
     */
    public void doAccept() {
        new Thread(new CallAcceptRunnable()).start();
    }

    /**
     * Asks for RECORD_AUDIO during call acceptance; when granted it performs the same
     * talk-and-unmute steps as CallAcceptRunnable.
     */
    private void checkPermission() {
        checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionBaseActivity.OnPermissionResultListener() {
            @Override
            public void onAllow() {
                isCall = false;
                videoTalk(null);
                videoMute(null);
            }

            @Override
            public void onReject(boolean isOpenSetting) {
                Toast.makeText(VideoLockPlayActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                if (isOpenSetting) {
                    toAppDetailSetting();
                    finish();
                }
            }
        });
    }

    /**
     * The unanswered-call timeout. Ticks write the remaining whole seconds, about 60 down to 1 for
     * 61000 ms, into the call-time text; when it finishes it stops the ringtone and closes the
     * screen.
     */
    public class CallTimeCount extends CountDownTimer {

        public CallTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_call_time.setText(String.format(getResources().getString(R.string.home_visitor_call_time), String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            stopRingCall();
            if (null != callTimeCount) {
                callTimeCount.cancel();
            }
            finish();
        }
    }

    /**
     * 开始播放提示铃声
     */
    private void startRingCall() {
        // Loops the default ringtone on the ring stream. If setDataSource or prepare fails, the
        // player is released and no ringing starts.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(this, uri);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            WLog.e(TAG, "---startRingCall---" + e);
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mMediaPlayer.start();
    }

    /**
     * 停止播放铃声
     */
    private void stopRingCall() {
        // Acts only while a player exists, then releases and drops it, so the many callers that
        // invoke this afterwards do nothing.
        if (mMediaPlayer != null) {
            WLog.e(TAG, "---stopRingCall---");
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
