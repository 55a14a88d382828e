/*
 * The live-view panel of a battery camera or doorbell (view_camera_playing): the private-protocol
 * player, the middle and fullscreen controls (speaker, talk, snapshot, record, fullscreen) and the
 * hints around them. videoPlay asks the channel helper for a stream; a connected channel starts the
 * player on the UI thread (onConnectSuccessTask). Battery cameras stream for a limited time: a
 * countdown shows the seconds left, offers to continue near the end and stops the video when it
 * runs out. In call mode (isCall) accepting the call turns talk on once the microphone permission
 * is granted (doAccept, then acceptAfterPermission).
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.File;

import account.AccountManager;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ViewCameraPlayingBinding;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.ViewActionRunnable;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * Receives the channel helper's answers (onConnectSuccess, onConnectFail), the player's events
 * (onLoadComplet, onVideoStop, onEnd, onError and the rest) and every click on the controls
 * registered in the constructor. Play is started by onResume and by the start, replay and refresh
 * buttons. onPause and onMediaStop tear talk, recording, countdown and player down again.
 */
public class CameraPlayView implements LinkInfo.MessageCallback, VideoChangeLitener, View.OnClickListener {
    private static final String TAG = "CameraPlayView";
    /**
     * How long a battery camera streams before it is stopped, and when the "continue" offer shows.
     */
    private static final long PLAY_LIMIT_MS = 60 * 1000;
    /**
     * With a 60 000 ms limit and 1 000 ms ticks, the tip appears at the first tick with 10 000 ms
     * or less left, so for about the last ten seconds. It stays up until cancelPlayTimer hides it,
     * which startPlayTimer also calls.
     */
    private static final long CONTINUE_TIP_MS = 10 * 1000;

    private final Activity activity;
    private final Camera camera;
    /**
     * Cleared by acceptAfterPermission, so a later onLoadComplet (for example after a replay) no
     * longer goes to doAccept.
     */
    private boolean isCall;
    private final ViewCameraPlayingBinding binding;
    private OnCallback onCallback;

    /**
     * 1 portrait, 0 fullscreen landscape.
     */
    private int orientation = 1;
    /**
     * Starts true, so the first stream plays muted; startPlayer hands this value to media.play,
     * and setMute keeps it and the speaker icons in step.
     */
    private boolean isMute = true;
    /**
     * Guards startTalk and stopTalk so that media.startTalk and media.stopTalk run once per
     * change, even when both buttons or a delayed task ask again.
     */
    private boolean isTalking = false;
    /**
     * True from onPause until onResume; videoPlay and startPlayer check it so that a connect
     * answer arriving after a pause does not start the player.
     */
    private boolean isPaused = false;
    /**
     * Null whenever no countdown runs; cancelPlayTimer sets it back to null.
     */
    private CountDownTimer playTimer;
    /**
     * Seconds of the running recording, reset to 0 by record and advanced by recordTick.
     */
    private int recordSecond;
    /**
     * Adds a second to the recording's running time each second until stopRecord.
     */
    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            // For example, at 75 seconds this shows "01:15" (75 / 60 = 1, 75 % 60 = 15).
            recordSecond++;
            binding.tvRecordTime.setText(String.format("%02d:%02d", recordSecond / 60, recordSecond % 60));
            // Re-posts itself each second, so it runs until stopRecord removes this same Runnable
            // instance.
            binding.tvRecordTime.postDelayed(this, 1000);
        }
    };

    /**
     * checkPermissions is called from doAccept and from the talk buttons. In call mode nothing in
     * this class starts talk after that call, so acceptAfterPermission has to be called once the
     * microphone permission is there.
     */
    public interface OnCallback {
        void onFull();

        void onExitFull();

        void onTimeChangeReplay();

        void checkPermissions();
    }

    public CameraPlayView(Activity activity, Camera camera, boolean isCall) {
        this.activity = activity;
        this.camera = camera;
        this.isCall = isCall;
        binding = ViewCameraPlayingBinding.inflate(LayoutInflater.from(activity));
        binding.layoutVideo.init(0, camera.deviceId, null, true);
        // This object receives the player's events, which drive the progress layer, cover and call
        // acceptance.
        binding.layoutVideo.setOnChangeListener(this);
        // The cover stays until onLoadComplet hides it at the first loaded frame.
        showCover();
        // Every view in this array is routed to onClick; a new control needs an entry here and a
        // branch there.
        View[] clickable = {binding.ivFullscreen, binding.ivBackFull, binding.ivMiddleVoice, binding.ivFullscreenVoice,
                binding.ivMiddleSpeak, binding.ivFullscreenSpeak, binding.ivMiddleSnapshot, binding.ivFullscreenSnapshot,
                binding.ivMiddleVideo, binding.ivFullscreenVideo,
                binding.ivStartPlay, binding.llReplay, binding.ivNoWifiClose, binding.tvBatteryTimeContinue,
                binding.tvBatteryTimeStop, binding.flRefresh};
        for (View view : clickable) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Target of ViewActionRunnable (kind 1): the channel to the camera is open.
     */
    public static void onConnectSuccessTask(CameraPlayView view, String deviceId, int connectType) {
        WLog.d(TAG, "connected " + deviceId + " type " + connectType);
        // startPlayer checks again for a destroyed activity or a pause, since the connect answer
        // can come late.
        view.startPlayer();
    }

    /**
     * Turns talk on for the given view (a delayed task in call mode).
     */
    public static void startTalk2(CameraPlayView view) {
        // startTalk ignores the call unless a media exists, talk is off and the video plays.
        view.startTalk();
    }

    public View getView() {
        return binding.getRoot();
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    public VideoView4to3 getmLayoutVideo() {
        return binding.layoutVideo;
    }

    public ImageView16To9 getCoverImage() {
        return binding.ivCover;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setBlurBgFromUri(String uri) {
        binding.layoutVideo.setBlurBgFromUri(uri);
    }

    /**
     * Shows or hides the live top bar, which has no room when the screen is exactly 16:9.
     */
    public void setGroupTopHideOrShow(boolean show) {
        binding.rlLiveTop.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
        // isPaused is cleared first; otherwise videoPlay would return at once.
        isPaused = false;
        videoPlay();
    }

    public void onPause() {
        // Set before anything else, so a connect answer still pending cannot restart the stream;
        // talk is stopped while the media still exists.
        isPaused = true;
        stopTalk();
        onMediaStop();
    }

    public void onMediaStop() {
        // The countdown is cancelled and recording stopped before the player stops, so the
        // recording is ended while its media is still live; then the start button and the last
        // cover come back.
        cancelPlayTimer();
        stopRecord();
        binding.layoutVideo.stop();
        binding.llProgress.setVisibility(View.GONE);
        binding.llStartPlay.setVisibility(View.VISIBLE);
        showCover();
    }

    /**
     * The camera did not wake up or the channel failed: the replay button is offered.
     */
    public void doWhenFail() {
        // Cancelling the countdown keeps its onFinish from later running onMediaStop and swapping
        // the replay button for the start button.
        cancelPlayTimer();
        binding.llProgress.setVisibility(View.GONE);
        binding.llReplay.setVisibility(View.VISIBLE);
    }

    /**
     * The visitor call was accepted; talk starts once the microphone may be used.
     */
    public void doAccept() {
        // Without a callback nothing happens, and the view stays in call mode.
        if (onCallback != null) {
            onCallback.checkPermissions();
        }
    }

    public void acceptAfterPermission() {
        // Leaving call mode and unmuting comes first, so the visitor is heard as talk begins;
        // startTalk does nothing if the video is not yet playing.
        isCall = false;
        setMute(false);
        startTalk();
    }

    /**
     * Another client took or released the call: false disables talk and shows the busy hint.
     */
    public void hangup(boolean enable) {
        // Passing true enables the talk buttons again and hides the busy hint, but does not
        // restart talk.
        if (!enable) {
            stopTalk();
        }
        binding.ivMiddleSpeak.setEnabled(enable);
        binding.ivFullscreenSpeak.setEnabled(enable);
        binding.rlTopHintBusy.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    public void startTalk() {
        CustomMedia media = binding.layoutVideo.getCustomMedia();
        if (media == null || isTalking || !binding.layoutVideo.isPlaying()) {
            return;
        }
        // The flag is set before media.startTalk, so a second request in between is ignored.
        isTalking = true;
        media.startTalk();
        binding.rlTopHintSpeak.setVisibility(View.VISIBLE);
        binding.ivMiddleSpeak.setImageResource(R.mipmap.ic_microphone_white);
        binding.ivFullscreenSpeak.setImageResource(R.mipmap.ic_microphone_color);
    }

    private void stopTalk() {
        CustomMedia media = binding.layoutVideo.getCustomMedia();
        // Only the flag is checked, so the hint and icons are reset even when the media is already
        // gone.
        if (!isTalking) {
            return;
        }
        isTalking = false;
        if (media != null) {
            media.stopTalk();
        }
        binding.rlTopHintSpeak.setVisibility(View.GONE);
        binding.ivMiddleSpeak.setImageResource(R.mipmap.ic_microphone_normal);
        binding.ivFullscreenSpeak.setImageResource(R.mipmap.ic_microphone_dark);
    }

    private void setMute(boolean mute) {
        isMute = mute;
        CustomMedia media = binding.layoutVideo.getCustomMedia();
        if (media != null) {
            media.setMute(mute);
        }
        binding.ivMiddleVoice.setImageResource(mute ? R.mipmap.ic_speaker_off_normal : R.mipmap.ic_speaker_on_normal);
        binding.ivFullscreenVoice.setImageResource(mute ? R.mipmap.ic_speaker_off_dark : R.mipmap.ic_speaker_on_dark);
    }

    /**
     * Asks the channel helper for a stream to this camera; the answer comes to onConnectSuccess
     * or onConnectFail. A camera that is not online gets the failed state (retry) at once.
     */
    private void videoPlay() {
        // Returning while paused or already playing keeps the start, replay and refresh buttons
        // from opening a second channel.
        if (isPaused || binding.layoutVideo.isPlaying()) {
            return;
        }
        // The channel helper connects to online cameras only; any other would never answer.
        if (!camera.isOnline()) {
            // The start button is hidden before doWhenFail, so only the replay button is left.
            binding.llStartPlay.setVisibility(View.GONE);
            doWhenFail();
            return;
        }
        binding.llStartPlay.setVisibility(View.GONE);
        binding.llReplay.setVisibility(View.GONE);
        binding.llProgress.setVisibility(View.VISIBLE);
        binding.tvProgressHint.setText(R.string.play_establishing_channel);
        // This object is passed as the MessageCallback that gets the answer.
        MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(camera.deviceId, this);
    }

    @Override
    public void onConnectSuccess(String deviceId, int connectType) {
        // The work is moved to the UI thread; ViewActionRunnable with kind 1 leads to
        // onConnectSuccessTask.
        activity.runOnUiThread(new ViewActionRunnable(this, deviceId, connectType, 1));
    }

    @Override
    public void onConnectFail(String deviceId, int errorCode) {
        activity.runOnUiThread(() -> {
            // The error message and the replay state are shown only while the activity still
            // exists.
            if (activity.isDestroyed()) {
                return;
            }
            MessageUtil.single(activity.getString(R.string.play_connected_failed) + "(" + errorCode + ")");
            doWhenFail();
        });
    }

    private void startPlayer() {
        if (activity.isDestroyed() || isPaused) {
            return;
        }
        binding.tvProgressHint.setText(R.string.play_preraring);
        // The media is read only after initPlayer, because before it getCustomMedia may return
        // null.
        binding.layoutVideo.initPlayer(null);
        CustomMedia media = binding.layoutVideo.getCustomMedia();
        if (media != null) {
            media.play(maxQuality(), isMute);
        }
        // The countdown starts when play is requested, not when the first frame arrives.
        startPlayTimer();
    }

    private int maxQuality() {
        // Example: quality values {1, 3, 2} give 3; a missing capability, a null map or an empty
        // map gives 1.
        int quality = 1;
        if (camera.capability != null && camera.capability.getVideoQualities() != null) {
            for (int value : camera.capability.getVideoQualities().values()) {
                quality = Math.max(quality, value);
            }
        }
        return quality;
    }

    private void startPlayTimer() {
        // The old timer is cancelled first, so "continue" restarts a full 60 s and no two timers
        // ever run side by side.
        cancelPlayTimer();
        binding.rlBatteryContinueTip.setVisibility(View.GONE);
        playTimer = new CountDownTimer(PLAY_LIMIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 59 500 ms left shows 59.
                binding.tvBatteryTime.setText(String.format(activity.getString(R.string.play_stop_after), millisUntilFinished / 1000));
                if (millisUntilFinished <= CONTINUE_TIP_MS) {
                    binding.rlBatteryContinueTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // When the time runs out, the same full stop as the stop button runs.
                onMediaStop();
            }
        };
        playTimer.start();
    }

    private void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        // The tip is hidden even when no timer was running.
        binding.rlBatteryContinueTip.setVisibility(View.GONE);
    }

    private void showCover() {
        binding.ivCover.setVisibility(View.VISIBLE);
        // The directory string is joined to the file name directly, with no separator added.
        File picture = new File(MainApplication.fileIO.getRealTimePictureDirectory(camera.deviceId) + "realtime_picture.jpg");
        if (picture.exists()) {
            binding.ivCover.setImageBitmap(CameraUtil.getLoacalBitmap(picture.getPath(), false));
        } else {
            // Without a saved live picture, the default device image is shown.
            binding.ivCover.setImageResource(R.mipmap.ic_device_default);
        }
    }

    private void snapshot() {
        CustomMedia media = binding.layoutVideo.getCustomMedia();
        // Snapshots need a playing stream; otherwise only a hint is shown.
        if (media == null || !binding.layoutVideo.isPlaying()) {
            MessageUtil.snackbar(getView(), R.string.play_msg_not_play);
            return;
        }
        String dir = MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        // The result of mkdirs is not checked; a directory that already exists is fine.
        new File(dir).mkdirs();
        // The picture is asked for at 1920 x 1080, and the saved message shows only when
        // takeSnapShot returns true.
        if (media.takeSnapShot(dir, 1920, 1080)) {
            MessageUtil.singleLong(activity.getString(R.string.play_down_photo_tip));
        }
    }

    /**
     * Starts recording the stream into the album's video directory, or stops (and so saves) the
     * recording under way.
     */
    private void record() {
        CustomMedia media = binding.layoutVideo.getCustomMedia();
        if (media == null || !binding.layoutVideo.isPlaying()) {
            MessageUtil.snackbar(getView(), R.string.play_msg_not_play);
            return;
        }
        // A second press on the record button stops the recording, and the saved message is shown
        // before it stops.
        if (media.isRecording()) {
            MessageUtil.singleLong(activity.getString(R.string.play_down_video_tip));
            stopRecord();
            return;
        }
        String dir = MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        new File(dir).mkdirs();
        if (media.startRecord(dir)) {
            // The counter and its text are reset, and the first tick runs one second later,
            // showing "00:01".
            recordSecond = 0;
            binding.tvRecordTime.setText("00:00");
            binding.tvRecordTime.postDelayed(recordTick, 1000);
            binding.rlTopHintRecord.setVisibility(View.VISIBLE);
            binding.ivMiddleVideo.setImageResource(R.mipmap.ic_record_white);
            binding.ivFullscreenVideo.setImageResource(R.mipmap.ic_record_color);
        }
    }

    private void stopRecord() {
        CustomMedia media = binding.layoutVideo.getCustomMedia();
        // This does nothing when no recording runs, so onMediaStop and onVideoStop can call it at
        // any time.
        if (media == null || !media.isRecording()) {
            return;
        }
        media.stopRecord();
        binding.tvRecordTime.removeCallbacks(recordTick);
        binding.rlTopHintRecord.setVisibility(View.GONE);
        binding.ivMiddleVideo.setImageResource(R.mipmap.ic_record_normal);
        binding.ivFullscreenVideo.setImageResource(R.mipmap.ic_record_dark);
    }

    public void exitFullscreen() {
        // orientation tells onClick which way the fullscreen button toggles.
        orientation = 1;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding.llLiveFullscreen.setVisibility(View.GONE);
        binding.rlLivePortrait.setVisibility(View.VISIBLE);
        binding.ivFullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        if (onCallback != null) {
            onCallback.onExitFull();
        }
    }

    private void fullscreen() {
        // Set to 0, so the next press on ivFullscreen leaves fullscreen again.
        orientation = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding.llLiveFullscreen.setVisibility(View.VISIBLE);
        binding.rlLivePortrait.setVisibility(View.GONE);
        binding.ivFullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        if (onCallback != null) {
            onCallback.onFull();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivFullscreen) {
            // The same button enters or leaves fullscreen, depending on orientation.
            if (orientation == 1) {
                fullscreen();
            } else {
                exitFullscreen();
            }
        } else if (v == binding.ivBackFull) {
            exitFullscreen();
        } else if (v == binding.ivMiddleVoice || v == binding.ivFullscreenVoice) {
            setMute(!isMute);
        } else if (v == binding.ivMiddleSpeak || v == binding.ivFullscreenSpeak) {
            if (isTalking) {
                stopTalk();
            } else if (onCallback != null) {
                // Talk needs the microphone: the host asks for the permission, and talk starts here
                // only when it is already granted (otherwise the host's onAllow may start it).
                onCallback.checkPermissions();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startTalk();
                }
            }
        } else if (v == binding.ivMiddleSnapshot || v == binding.ivFullscreenSnapshot) {
            snapshot();
        } else if (v == binding.ivMiddleVideo || v == binding.ivFullscreenVideo) {
            record();
        } else if (v == binding.ivStartPlay || v == binding.llReplay || v == binding.flRefresh) {
            // Start, replay and refresh all lead to videoPlay, which ignores them while paused or
            // already playing.
            videoPlay();
        } else if (v == binding.ivNoWifiClose) {
            binding.llNoWifi.setVisibility(View.GONE);
        } else if (v == binding.tvBatteryTimeContinue) {
            // Continuing restarts the full countdown and hides the tip.
            startPlayTimer();
        } else if (v == binding.tvBatteryTimeStop) {
            onMediaStop();
        }
    }

    @Override
    public void onLoadComplet() {
        // The first frame is loaded, so the progress layer and cover go away; in call mode
        // acceptance starts here, on each load while isCall is true.
        binding.llProgress.setVisibility(View.GONE);
        binding.ivCover.setVisibility(View.GONE);
        if (isCall) {
            doAccept();
        }
    }

    @Override
    public void onFirstBufferChanged(float buffer) {
        // Progress stays visible until the first buffer reaches 100.
        binding.llProgress.setVisibility(buffer >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBufferChanged(float buffer) {
    }

    @Override
    public void onTimeChange(long time) {
    }

    @Override
    public void onVideoStop() {
        // Unlike onMediaStop, this leaves the start button and cover as they are.
        cancelPlayTimer();
        stopTalk();
        stopRecord();
    }

    @Override
    public void onEnd() {
        // The end of the stream is handled like a stop from the user.
        onMediaStop();
    }

    @Override
    public void onError() {
        // A player error offers replay, as a failed connection does.
        doWhenFail();
    }

    @Override
    public void onSurfaceChange() {
    }
}
