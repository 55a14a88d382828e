/*
 * Shows an incoming visitor-call screen for one device: it plays the default ringtone on a loop,
 * counts down on screen and shows the last saved snapshot while a live preview connects in the
 * background. initData runs the setup in order, and its playback request reports back through
 * onConnectSuccess, which starts the preview. The buffering and load callbacks hide the spinner
 * and the snapshot once video arrives. Accepting, declining and the countdown running out all go
 * through doFinish, which stops the timer and the ringtone before the screen closes; accepting
 * also opens BatteryPlayActivity.
 */
package net.jalvinex.wansviewplus.main.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;

/**
 * 访客来电
 */
public class VisitorCallRingActivity extends BaseTittleActivity implements VideoChangeLitener, LinkInfo.MessageCallback {

    private ImageView iv_accept, iv_decline;
    private ImageView16To9 iv_cover;
    private TextView tv_name, tv_time;
    private LottieAnimationView ll_progress;
    private VideoView4to3 mLayoutVideo;
    private MediaPlayer mMediaPlayer;// 播放来电铃声的播放器
    private String deviceId;
    private Camera camera;
    /**
     * Created and started in initData and cancelled in doFinish; when it runs out it closes the
     * screen the same way declining does.
     */
    private TimeCount timeCount;//倒计时60s,超过60s无操作则自动关闭此页面


    /**
     * Set by the first onBufferChanged call and never cleared, so only that first event shows the
     * spinner.
     */
    private boolean hasBuffering = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_call_ring;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, VisitorCallRingActivity.class, "deviceId", deviceId);
    }

    @Override
    public boolean hasTittle() {
        return false;
    }

    @Override
    public void initView() {
        iv_accept = (ImageView) findViewById(R.id.iv_accept);
        iv_decline = (ImageView) findViewById(R.id.iv_decline);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_cover = (ImageView16To9) findViewById(R.id.iv_cover);
        ll_progress = (LottieAnimationView) findViewById(R.id.ll_progress);
        mLayoutVideo = (VideoView4to3) findViewById(R.id.layout_video);
        mLayoutVideo.setSurfaceViewer16To9();
    }

    @Override
    public void initListener() {
        iv_accept.setOnClickListener(this);
        iv_decline.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // camera can stay null if the device is not in the cache; the live preview is then
            // skipped.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        // The call service is removed before the ringtone starts.
        MainApplication.getApplication().removeCallService();
        tv_name.setText(DeviceInfoDictionary.getNameById(deviceId));
        startRingCall();
        // 61000 ms at 1000 ms steps; a tick with 59800 ms left shows 59, because onTick divides by
        // 1000 with integer division.
        timeCount = new TimeCount(61000, 1000);
        timeCount.start();
        iv_cover.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        // The cover is the device's last saved frame at fileIO + deviceId +
        // "/realtime_picture.jpg"; the default device icon is used when that file is missing.
        String imgUrl = builder.append(MainApplication.fileIO).append(deviceId).append("/realtime_picture.jpg").toString();
        File imgFile = new File(imgUrl);
        if (imgFile.exists()) {
            Bitmap bm = CameraUtil.getLoacalBitmap(imgFile.getPath(), false);
            iv_cover.setImageBitmap(bm);
        } else {
            iv_cover.setImageResource(R.mipmap.ic_device_default);
        }
        // The player view has to be set up before getPlayUrl, whose success callback sizes and
        // plays this same view.
        if (camera != null) {
            initPlayerView();
            MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, this);
        }
    }

    private void initPlayerView() {
        WLog.d(TAG, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:PrivateMedia");
        // deviceId is passed as the third argument only for a multi-camera device; a single-camera
        // device gets null.
        mLayoutVideo.init(0, camera.master, camera.isSingleCamera() ? null : deviceId, true);
        mLayoutVideo.setOnChangeListener(this);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_accept://接听
                doAccept();
                break;
            case R.id.iv_decline://拒绝
                // Declining only stops the timer and ringtone before closing; no playback is
                // opened.
                doFinish();
                finish();
                break;
        }
    }

    private void doAccept() {
        // The ringtone and timer are stopped first, so the timer cannot fire finish again while
        // BatteryPlayActivity starts.
        doFinish();
        BatteryPlayActivity.start(this, deviceId, 0, true);
        finish();
    }

    private void doFinish() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        stopRingCall();
    }

    @Override
    public void onConnectSuccess(String id, int p2p) {
        // The playback request is asynchronous and may answer after the screen has closed, so the
        // views are not touched then.
        if (isDestroyed()) {
            return;
        }
        mLayoutVideo.changeSurfaceSize();
        iv_cover.changeSurfaceSize();
        onMediaPlay();
    }

    @Override
    public void onSurfaceChange() {

    }

    @Override
    public void onConnectFail(String id, int p2p) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onFirstBufferChanged(float bufferingProgress) {
        // A value of 100 or more means the first buffer is full and hides the spinner; any lower
        // value shows it.
        if (bufferingProgress >= 100) {
            ll_progress.setVisibility(View.GONE);
        } else {
            ll_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBufferChanged(float bufferingProgress) {
        if (!hasBuffering) {
            hasBuffering = true;
            ll_progress.setVisibility(View.VISIBLE);
            // The spinner is hidden after 5 seconds whatever the buffering progress is by then.
            new Handler().postDelayed(() -> ll_progress.setVisibility(View.GONE), 5000);
        }
    }

    @Override
    public void onTimeChange(long currentTime) {

    }

    @Override
    public void onLoadComplet() {
        // Once video has loaded, the snapshot cover is hidden to reveal the live view.
        iv_cover.setVisibility(View.GONE);
    }

    private void onMediaPlay() {
        // Playback starts only if the video view already holds a media object.
        if (mLayoutVideo.getCustomMedia() != null) {
            mLayoutVideo.play(1, true);
        }
    }

    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            doFinish();
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_time.setText(String.format(getResources().getString(R.string.home_visitor_call_time), String.valueOf(millisUntilFinished / 1000)));
        }

    }

    /* ------------------播放来电铃声----------------------- */
    private void startRingCall() {
        // open phone ring
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(VisitorCallRingActivity.this, alert);
            // Using the ring stream means the phone's ringer volume applies; looping keeps it
            // sounding until stopRingCall.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(true);// set loop play
            mMediaPlayer.prepare();
        } catch (Exception e) {
            WLog.d(TAG, "startRingCall:" + e);
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }

        mMediaPlayer.start();
    }

    //关闭来电铃声
    private void stopRingCall() {
        // The player is set to null after release, so a second doFinish call, for example from the
        // timer after a click, does nothing here.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The video view is released here, and doFinish stops the ringtone and timer if the
        // screen closes without an answer.
        doFinish();
        if (mLayoutVideo != null) {
            mLayoutVideo.stop();
            mLayoutVideo.destroy();
        }
    }
}
