/*
 * Plays one video-lock alarm clip full screen. start() passes the alarm, device id and date as
 * intent extras, and initData reads them back, finds the camera in the device cache, wires the
 * player callbacks and shows the alarm's first image as a cover. The first play tap loads the
 * first clip URL; the player's load callback then starts a once-per-second Handler loop that moves
 * the progress bar. Voice, snapshot and play share the player state and one click timestamp, and
 * refreshPlayState keeps the icons and pending messages in step. Delete asks for confirmation
 * before calling the alert API and closing.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import app.netcallback.FileCallback;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.library.model.AlarmBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import account.AccountManager;
import app.prisavio.CommonUtils;
import app.net2.HttpResult;
import config.AppConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageViewVertical;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewVlcVertical;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmDeleteEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class VLAlertPlayActivity extends BaseTittleActivity implements Handler.Callback{

    /**
     * Message codes for handleMessage: SHOW_PROGRESS is the repeating progress tick and ON_LOADED
     * arrives once from the player's load callback.
     */
    private static final int SHOW_PROGRESS = 0;
    private final static int ON_LOADED = 1;
    public final static int HIDE_OVERLAY = 2;
    public final static int SHOW_OVERLAY = 3;

    private ConstraintLayout csl_play_root;
    private ImageView iv_back,iv_cloud_down, iv_voice, iv_play, iv_snapshot, iv_delete;
    private ProgressBar pb_play_progress;
    private TextView tv_title;
    private ImageViewVertical iv_cover;
    private VideoViewVlcVertical vv_play;
    private LinearLayout ll_loading,ll_no_wifi;

    private boolean isPlaying;
    /**
     * True until the first play tap, and set true again by onEnd, so that tap loads the URL
     * through onMediaPlay instead of resuming.
     */
    private boolean isFirst=true;

    private CommonBottomDialog commonBottomDialog;
    /**
     * Clip length in seconds that the progress loop assumes. It is never read from the media, so
     * the bar reaches 100 after 13 ticks whatever the real length.
     */
    private double length=13;
    private String deviceId, url;
    private AlarmBean alarmBean;
    private Camera camera;
    private Handler mHandler;
    /**
     * Seconds counted by the SHOW_PROGRESS loop. ON_LOADED, onEnd and refreshPlayState(2) reset it
     * to 0.
     */
    private double time;
    private boolean isMute;

    private String cdate;
    private ImageView iv_no_wifi_close;
    /**
     * Counts calls to showNoWifiTips, which returns at once when this is 1 or more, so the tip can
     * show at most once per activity instance.
     */
    private int show_no_wifi_num=0;
    /**
     * Builds the timestamp file name for a downloaded cover image. It is static, so every instance
     * shares one formatter.
     */
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);
    /**
     * Time of the last accepted voice or snapshot click. Both buttons share it, so a snapshot at 0
     * ms blocks a voice tap at 500 ms, because 500 is under voice's 700 ms window.
     */
    private long lastClickTime = 0;

    /**
     * The extra keys "alarm", "deviceId" and "cdate" must match the keys initData reads.
     */
    public static void start(Context context, AlarmBean alarmBean, String deviceId,String cdate) {
        Intent intent = new Intent(context, VLAlertPlayActivity.class);
        intent.putExtra("alarm",alarmBean);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("cdate",cdate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_v_l_alert_play;
    }

    @Override
    public void initView() {
        super.initView();
        csl_play_root = findViewById(R.id.csl_play_root);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_cover = (ImageViewVertical) findViewById(R.id.iv_cover);
        vv_play = (VideoViewVlcVertical) findViewById(R.id.vv_play);
        iv_cloud_down = findViewById(R.id.iv_cloud_down);
        iv_voice = findViewById(R.id.iv_voice);
        iv_play = findViewById(R.id.iv_play);
        iv_snapshot = findViewById(R.id.iv_snapshot);
        iv_delete = findViewById(R.id.iv_delete);
        pb_play_progress = findViewById(R.id.pb_play_progress);
        ll_loading = findViewById(R.id.ll_loading);
        ll_no_wifi = findViewById(R.id.ll_no_wifi);
        iv_no_wifi_close = findViewById(R.id.iv_no_wifi_close);

    }


    @Override
    public boolean hasTittle() {
        return false;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.FullscreenTheme);
    }

    @Override
    public void initData() {
        super.initData();
        // AlarmBean travels as a Serializable extra, so the activity gets its own deserialized
        // copy.
        alarmBean = (AlarmBean) getIntent().getSerializableExtra("alarm");
        deviceId = getIntent().getStringExtra("deviceId");
        cdate= getIntent().getStringExtra("cdate");

        if (alarmBean == null || TextUtils.isEmpty(deviceId)) {
            finish();
            return;
        }
        // The camera comes from the video-lock cache by id. The id is then taken from the camera
        // and stamped on alarmBean.did so later calls use the cached device's id.
        camera = MainApplication.getApplication().getDeviceCache().getVideoLock(deviceId);
        deviceId = camera.deviceId;
        alarmBean.did = deviceId;

        tv_title.setText("");

        pb_play_progress.setProgress(0);
        pb_play_progress.setVisibility(View.GONE);
        mHandler = new Handler(this);

        // Audio playback is set up with false before the listener is attached.
        vv_play.init(0,deviceId, null);
        vv_play.getCustomMedia().initAudioPlay(false);
        vv_play.setOnChangeListener(new VideoChangeLitener() {
            @Override
            public void onError() {
                MessageUtil.snackbar(csl_play_root,R.string.app_error_network_error);
            }

            @Override
            public void onFirstBufferChanged(float v) {

            }

            @Override
            public void onBufferChanged(float v) {
                // The cover image stays over the video until the buffer reports 100, and returns
                // whenever buffering drops below that.
                if(v>=100){
                    iv_cover.setVisibility(View.GONE);
                }else{
                    iv_cover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadComplet() {
                // Posts to the Handler instead of touching the views here, so handleMessage does
                // the surface resize and starts the progress loop.
                mHandler.sendEmptyMessage(ON_LOADED);
            }

            @Override
            public void onSurfaceChange() {

            }

            @Override
            public void onVideoStop() {

            }

            @Override
            public void onEnd() {
                // refreshPlayState(2) zeroes the bar and time, then the bar is set to 100 to show
                // the clip finished. isFirst makes the next play tap reload the clip from the
                // start.
                refreshPlayState(2);
                isFirst=true;
                time=0;
                pb_play_progress.setProgress(100);
            }

            @Override
            public void onTimeChange(long l) {

            }
        });

        iv_cover.setImageUrl(this,alarmBean.images.get(0).url);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View view) {
    	super.onClickView(view);
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_cloud_down) {
            // When the first clip has a URL, the clip goes to TaskDownloadManager, with a flag
            // that is true when that URL contains ".m3u8?". Otherwise only the cover image is
            // fetched into the image directory.
            if (!TextUtils.isEmpty(alarmBean.avs.get(0).url)) {
                TaskDownloadManager.getInstance().startDownloadTs(alarmBean, alarmBean.cts + alarmBean.cts,  alarmBean.avs.get(0) != null && alarmBean.avs.get(0).url.contains(".m3u8?"));
            } else {
                MessageUtil.singleLong(getString(R.string.play_down_photo_tip));
                Date curDate = new Date(System.currentTimeMillis());
                // The image file name is the current time in videoNameSdf's pattern with ".png"
                // added.
                String str = videoNameSdf.format(curDate);
                ((GetRequest) AppConfig.okGo.get(alarmBean.images.get(0).url).tag(this)).execute(new FileCallback(CommonUtils.getImageDirectory(MainApplication.fileIO),kotlinx.coroutines.internal.d_2.concat(str,".png")) {
                    @Override
                    public void onSuccess(HttpResult<File> httpResult) {
                    }
                });
            }
        } else if (i == R.id.iv_voice) {
            // Voice is allowed only while the player is playing, and at most once per 700 ms.
            if (cannotOperateWhenOfflineOrNoPlay(700)) {
                return;
            }
            // isMute is flipped here and the icon and media follow it. The media call is skipped
            // when there is no custom media.
            if (isMute) {
                isMute = false;
                iv_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                if (vv_play != null && vv_play.getCustomMedia() != null)
                    vv_play.getCustomMedia().setMute(false);
            } else {
                isMute = true;
                iv_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                if (vv_play != null && vv_play.getCustomMedia() != null)
                    vv_play.getCustomMedia().setMute(true);
            }
        } else if (i == R.id.iv_play) {
            // A play tap either does the first load or toggles pause and resume on isPlaying.
            // Every tap also tries showNoWifiTips, which returns at once after the first call.
            if (isFirst) {
                isFirst=false;
                onMediaPlay(alarmBean.avs.get(0).url);
            } else {
                if (isPlaying) {
                    onMediaPause();
                } else {
                    onMediaStart();
                }
            }
            showNoWifiTips();
        } else if (i == R.id.iv_snapshot) {
            // Snapshot is throttled to once per 2000 ms, longer than voice's 700 ms.
            if (cannotOperateWhenOfflineOrNoPlay(2000)) return;
            snapshot();
        } else if (i == R.id.iv_delete) {
            showBottomDialog(alarmBean.cts);
        }else if (i == R.id.iv_no_wifi_close) {
            ll_no_wifi.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true (blocked) when the player is not in state 3, with a "not playing" snackbar, or
     * when the last accepted click was less than mills ago. Only an accepted click moves
     * lastClickTime, so rejected taps don't extend the wait.
     */
    private boolean cannotOperateWhenOfflineOrNoPlay(int mills) {
        int state = vv_play.getPlayerState();
        // player state 3: playing
        if (state == 3) {
            if (System.currentTimeMillis() - lastClickTime < mills) {
                MessageUtil.snackbar(vv_play, R.string.play_msg_operation_frequent);
                return true;
            }
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        MessageUtil.snackbar(vv_play, R.string.play_msg_not_play);
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
        iv_cloud_down.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_snapshot.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_no_wifi_close.setOnClickListener(this);

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS:
                int progress=0;
                if (time >= length) {
                    progress=100;
                    pb_play_progress.setProgress(progress);
                } else {
                    pb_play_progress.setVisibility(View.VISIBLE);
                    progress= (int) Math.round(time++/length*100);
                    pb_play_progress.setProgress(progress);
                }
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1 * 1000);
                break;
            case ON_LOADED:
                // Loading resets the count and starts the tick loop unless paused, and it hides the
                // spinner and the cover.
                time = 0;
                pb_play_progress.setProgress(0);
                vv_play.changeSurfaceSize();
                mHandler.removeMessages(SHOW_PROGRESS);
                if (isPlaying) {
                    mHandler.sendEmptyMessage(SHOW_PROGRESS);
                }
                ll_loading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                break;
        }
        // Returning false tells the Handler this callback did not fully handle the message.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Audio is stopped while vv_play still has its media, before destroy releases the player.
        TurnOffPlayAudio();

        vv_play.destroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping on onStop clears the pending ticks and resets the bar through
        // refreshPlayState(2). isFirst is left alone, so the next play tap resumes through
        // onMediaStart.
        onMediaStop();
    }


    /**
     * An empty URL leaves the spinner hidden and isPlaying unchanged. The progress loop starts
     * later, from ON_LOADED, not here.
     */
    private void onMediaPlay(String url) {
        if (vv_play == null || TextUtils.isEmpty(url)) return;
        ll_loading.setVisibility(View.VISIBLE);
        refreshPlayState(0);
        isPlaying = true;
        vv_play.initPlayer(url);
        vv_play.play(0);
    }

    private void onMediaStop() {
        if (vv_play != null) {
            isPlaying = false;
            refreshPlayState(2);
            vv_play.stop();
        }
    }

    /**
     * Resuming restarts the tick loop directly, because ON_LOADED is not sent again for a player
     * that has already loaded.
     */
    private void onMediaStart() {
        if (vv_play != null) {
            isPlaying = true;
            vv_play.play(0);
            refreshPlayState(0);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    }

    /**
     * isPlaying is cleared even when the player is not playing. The icon change and the removal of
     * pending ticks happen only when it is.
     */
    private void onMediaPause() {
        if (vv_play != null) {
            isPlaying = false;
            if (vv_play.isPlaying()) {
                refreshPlayState(1);
                vv_play.pause();
            }
        }
    }


    /**
     * Returns the entry whose name sorts last when case is ignored, not the one with the newest
     * timestamp. The sort is descending, so index 0 is that entry. It returns null when the folder
     * is missing, unreadable or empty.
     */
    private String getLatestFile(String sourcePath) {
        File file = new File(sourcePath);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        List<File> fileList = new ArrayList<>(Arrays.asList(files));
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o2.getName().compareToIgnoreCase(o1.getName());
            }
        });
        File newestFile = fileList.get(0);
        return newestFile.getAbsolutePath();
    }

    /**
     * Lays the snapshot bitmap over the root, sized to the root's visible rectangle, and shrinks
     * it from full size to zero over 700 ms. The pivot is the absolute point 0,0, so it shrinks
     * toward the top-left corner.
     */
    private void addAnimationEffect(String url) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(url));
        Rect dest = new Rect();
        csl_play_root.getGlobalVisibleRect(dest);
        DragLayout.LayoutParams params = new DragLayout.LayoutParams(dest.right, (dest.bottom - dest.top));
        csl_play_root.addView(imageView, params);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 0f, 0f);
        set.addAnimation(scaleAnimation);

        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        set.setFillBefore(true);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting the removal defers it until after the animation callback returns,
                // instead of changing the view tree while the animation is finishing.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        csl_play_root.removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(set);
    }

    public void TurnOffPlayAudio() {
        if(vv_play!=null){
            if(vv_play.getCustomMedia()!=null){
                vv_play.getCustomMedia().stopAudio();
            }
        }

    }

    /**
     * The image directory is created first because the animation later lists it. The snapshot is
     * taken at 1080 by 1920 into the user's image folder, and the newest-named file is animated.
     * The return value tells whether a shot was taken; the not-playing case returns true.
     */
    private boolean snapshot() {
        File dir = new File(CommonUtils.getImageDirectory(MainApplication.fileIO));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // player state 3: playing
        if (vv_play.getPlayerState() != 3) {
            MessageUtil.snackbar(vv_play, R.string.play_first_tips);
            return true;
        }

        boolean isScreenShot = ((VlcMedia) vv_play.getCustomMedia()).takeSnapShot(MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()),1080,1920);
        if (isScreenShot) {
            WLog.d(TAG, "screenshot success");
            addAnimationEffect(getLatestFile(CommonUtils.getImageDirectory(MainApplication.fileIO)));
        } else {
            WLog.d(TAG, "screenshot failure");
        }
        return isScreenShot;
    }

    // playState: 0 playing, 1 paused, 2 stopped
    private void refreshPlayState(int playState){
        switch (playState) {
            case 0:
                iv_play.setImageResource(R.mipmap.ic_stop_dark);
                break;
            case 1:
                mHandler.removeMessages(SHOW_PROGRESS);
                mHandler.removeMessages(ON_LOADED);
                iv_play.setImageResource(R.mipmap.ic_play_dark);
                break;
            case 2:
                mHandler.removeMessages(SHOW_PROGRESS);
                mHandler.removeMessages(ON_LOADED);
                iv_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                iv_play.setImageResource(R.mipmap.ic_play_dark);
                pb_play_progress.setProgress(0);
                time=0;
                break;
            default:
                break;
        }

    }

    private void showBottomDialog(String cts) {
        // The dialog is built once and reused. Its listener is replaced on every call so the
        // confirm button deletes the cts passed this time.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        }
        commonBottomDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                onDeleteConfirmed(cts);
            }
        });
        commonBottomDialog.show();
    }

    private void onDeleteConfirmed(String cts) {
        doDelete(cts);
    }

    private void doDelete(String cts) {
        // The progress dialog is shown under TAG, and both callbacks dismiss it under the same
        // tag.
        progressDialogManager.showDialog(TAG,this);
        AlertApiUnit alertApiUnit = new AlertApiUnit(this);
        // Deletes the single alarm identified by cts, using the camera's id, the cdate extra and
        // the alarm's emType.
        alertApiUnit.deleteVlAlarms(camera.deviceId, cdate, alarmBean.emType, Arrays.asList(cts), new OkgoCommonListener<Object>() {
            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dimissDialog(TAG,0);
                MessageUtil.snackbar(csl_play_root, message);
            }

            @Override
            public void onSuccess(Object o) {
                progressDialogManager.dimissDialog(TAG,0);
                MessageUtil.snackbar(csl_play_root, R.string.common_success);
                // An AlarmDeleteEvent carrying the alarm's cts is handed on before the screen
                // closes.
                EventBus.getDefault().post(new AlarmDeleteEvent(alarmBean.cts));
                finish();
            }
        });
    }

    private void showNoWifiTips(){
        if(show_no_wifi_num>=1)return;
        // The preference key is tied to the decrypted user name and defaults to TRUE when unset,
        // so a new user sees the tip when off Wi-Fi.
        boolean isCloseNoWifiTips = (Boolean) SPUtil.getSPUtil(this,"ACCOUNT")
                .get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s",AccountManager.getInstance().getDecryptedUsername()),Boolean.TRUE);

        // network state 1: Wi-Fi
        if(NetworkUtil.getNetworkState(this) != 1 && isCloseNoWifiTips){
            ll_no_wifi.setVisibility(View.VISIBLE);
            // Interval and total are both 8000 ms, so onTick does nothing useful and the banner
            // simply hides after 8 seconds.
            new CountDownTimer(8000,8000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    ll_no_wifi.setVisibility(View.GONE);
                }
            }.start();
        }
        // The counter increments even when the banner was not shown, so the check happens only on
        // the first play tap.
        show_no_wifi_num++;
    }

}
