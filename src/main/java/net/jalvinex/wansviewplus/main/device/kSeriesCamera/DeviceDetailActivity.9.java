/*
 * Drives the detail screen of one camera: live and replay video in a VideoView4to3, PTZ commands,
 * local recording with a one-second tick, replay date picking, and re-reading the camera from its
 * gateway. After a successful getDeviceInfo call, the camera is fetched again from the
 * application's device cache by deviceId. Then device info and online state are redrawn and, in
 * mode 0, realtime playback restarts. Playback steps share layout_video, currentMode and
 * virtualCamera, so onMediaStart needs virtualCamera set, and record and onMediaPlay need a custom
 * media on the view. The static access methods let code outside these methods read or set private
 * fields.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import org.greenrobot.eventbus.EventBus;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.w_2;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import tasks.BindingViewModel;
import account.AccountManager;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;

public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built from getClass(), so a subclass logs under its own simple name rather than this one.
     */
    protected final String TAG = getClass().getSimpleName();
    protected ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();

    private ImageView iv_middle_play, iv_play_landscape, iv_middle_video, iv_fullscreen_video;

    /**
     * Static, so one value is shared by every instance of this screen; it is reset to 0 each time
     * a recording starts.
     */
    private static int recordSecond; //录制时长
    private Timer recordTimer; //录制计时器
    private RelativeLayout rl_top_hint_record;
    private TextView tv_middle_date;

    private Camera camera;
    private LinearLayout ll_offline;
    private String deviceId;
    private String mLocation;

    private DeviceApiUnit deviceApiUnit;
    private int playMethod; //视频播放方式
    private int currentMode; //当前的播放模式：实时视频，回放

    /**
     * Last day, month and year handed to pickDate; month is kept in Calendar's zero-based form.
     */
    private int showDay;
    private int showMonth;
    private int showYear;

    private LinearLayout layout_content;
    private VideoView4to3 layout_video;
    private LottieAnimationView lav_scale;
    /**
     * Starts as an empty list so readers never see null before accessSetOrders replaces the whole
     * list.
     */
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();

    private boolean isScreenOn = true;
    private boolean isFirst = true;

    private long lastSlideStartTime = 0;

    private VirtualCamera virtualCamera;
    private boolean needKeep = true;

    /**
     * Counts play attempts; it starts at 1, so after the first retry it reads 2.
     */
    private int retryTime = 1;
    private void retryPlay() {
        // Retrying is pointless once the activity is torn down, and it only applies in mode 0; any
        // other mode leaves playback alone.
        if (isDestroyed()) return;
        if (currentMode != 0) {
            return;
        }
        showLoading(true, getResources().getString(R.string.play_establishing_channel));
        retryTime ++;
        videoPlay();
    }

    /** 记录播放时的网络类型 */
    private void logEventNetType() {
        // Maps the state code to a label: 1 gives NET_WIFI, 2 NET_2G, 3 NET_3G, 4 NET_4G; any
        // other value, for example 0 or 5, falls through to NET_NO.
        int netState = NetworkUtil.getNetworkState(this);
        String type;
        if (netState== 1){
            type = "NET_WIFI";
        }else if (netState== 2){
            type = "NET_2G";
        }else if (netState== 3){
            type = "NET_3G";
        }else if (netState== 4){
            type = "NET_4G";
        }else {
            type = "NET_NO";
        }
        FirebaseAnalyticsUtil.getInstance(this).logEventStringValue(FirebaseAnalyticsUtil.KEY_PLAYING_NET_TYPE, type);
    }

    /**
     * The static accessors below expose private fields by taking the activity as an argument
     * instead of being instance methods.
     */
    public static ImageView accessIvMiddlePlay(DeviceDetailActivity activity) {
        return activity.iv_middle_play;
    }

    public static void accessSetScreenOn(DeviceDetailActivity activity, boolean isScreenOn) {
        activity.isScreenOn = isScreenOn;
    }

    public static ImageView accessIvPlayLandscape(DeviceDetailActivity activity) {
        return activity.iv_play_landscape;
    }

    public static void accessSetLastSlideStartTime(DeviceDetailActivity activity, long lastSlideStartTime) {
        activity.lastSlideStartTime = lastSlideStartTime;
    }

    public static long accessLastSlideStartTime(DeviceDetailActivity activity) {
        return activity.lastSlideStartTime;
    }

    public static void accessSetLocation(DeviceDetailActivity activity, String mLocation) {
        activity.mLocation = mLocation;
    }

    public static LottieAnimationView accessLavScale(DeviceDetailActivity activity) {
        return activity.lav_scale;
    }

    public static void accessSetNeedKeep(DeviceDetailActivity activity, boolean needKeep) {
        activity.needKeep = needKeep;
    }

    public static LinearLayout accessLayoutContent(DeviceDetailActivity activity) {
        return activity.layout_content;
    }

    public static void accessSetOrders(DeviceDetailActivity activity, List<CloudStorageOrderBean.CloudStorageOrder> orders) {
        activity.orders = orders;
    }

    public static VideoView4to3 accessLayoutVideo(DeviceDetailActivity activity) {
        return activity.layout_video;
    }

    public static void accessSetPlayMethod(DeviceDetailActivity activity, int playMethod) {
        activity.playMethod = playMethod;
    }

    /*
     *init media and channel
     */
    private void onMediaPlay(String location) {
        // Without a custom media on the view there is nothing to prepare, so no loading hint is
        // shown either.
        if (layout_video.getCustomMedia() == null) {
            return;
        }

        if (isDestroyed()) return;

        showLoading(true, getResources().getString(R.string.play_preraring));

        // The preparing hint is shown first; the work then runs on a new background thread, so
        // this method returns at once on the calling thread.
        w_2 thread = new w_2(7, this, location);
        new Thread(thread).start();
    }

    private void onMediaStart() {
        if (layout_video == null) {
            return;
        }
        if (isDestroyed()) {
            return;
        }

        // Plays at the quality held by virtualCamera, which must already be set or this throws.
        layout_video.play(virtualCamera.mQuality);
    }

    private void onMediaStop() {
        if (layout_video == null) {
            return;
        }
        layout_video.stop();
    }

    private void onMediaPause() {
        if (layout_video != null) {
            layout_video.pause();
        }
        // Runs even when layout_video is null, so replay duration is still summed on every pause.
        sumForReplayDurationTime();
    }

    /*
     *pick date
     */
    private void pickDate(int year, int month, int day) {
        showYear = year;
        showMonth = month;
        showDay = day;

        Calendar toSelectCal = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January; the remaining time fields are
        // cleared below.
        toSelectCal.set(year, month, day);
        // The zone is applied before any field is read back, so the millis below mean midnight of
        // the chosen day in the camera's configured zone, not the phone's.
        toSelectCal.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        toSelectCal.set(Calendar.HOUR_OF_DAY, 0);
        toSelectCal.set(Calendar.SECOND, 0);
        toSelectCal.set(Calendar.MINUTE, 0);
        toSelectCal.set(Calendar.MILLISECOND, 0);

        tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(toSelectCal.getTimeInMillis())));
        // Set before getReplay so the replay request for the new day is treated as a first load.
        isFirst = true;
        getReplay(toSelectCal.getTimeInMillis());
    }

    private void ptzControl(int cmd) {
        // Commands go out only when onlineStatus is exactly 2 and the player state is exactly 3;
        // otherwise they are dropped silently.
        if (camera.onlineStatus != 2) {
            return;
        }

        if (layout_video.getPlayerState() != 3){
            return;
        }

        layout_video.ptzCtrl(cmd);
    }

    /*
     *video record
     */
    private boolean record() {
        // Returns false only when no custom media exists; every other path, including the offline
        // or not-playing case, returns true.
        if (layout_video.getCustomMedia() == null) {
            return false;
        }

        if (cannotOperateWhenOfflineOrNoplay()) {
            return true;
        }

        File file = new File(MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername()));
        // The directory is created before startRecord so the recording has a place to write to.
        if(!file.exists()) {
            file.mkdirs();
        }

        if (!layout_video.getCustomMedia().isRecording()) {
            if (layout_video.getCustomMedia().isRecording()) {
                return true;
            }

            layout_video.getCustomMedia().startRecord(MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername()));
            WLog.d(TAG, "takeVideoRecord start");

            // Any earlier timer is cancelled and purged so two timers never send ticks at the same
            // time.
            if (recordTimer!=null){
                recordTimer.cancel();
                recordTimer.purge();
            }
            recordTimer = new Timer();
            //每次需要一个新的task计划任务，完成并取消后，不可重复使用
            recordSecond = 0;
            // Each tick sends a Message with what = 1 to the handler, first after 1 s and then
            // every 1 s, until stopRecord or a new recording cancels the timer.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    accessHandler(DeviceDetailActivity.this).sendMessage(message);
                }
            };
            rl_top_hint_record.setVisibility(View.VISIBLE);
            recordTimer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次

            // Icons switch to the recording look in both the middle and the fullscreen controls,
            // and are switched back when recording stops.
            iv_middle_video.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_white));
            iv_fullscreen_video.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_color));
        } else { // stop recording
            MessageUtil.singleLong(getString(R.string.play_down_video_tip));

            // Both flags are passed as true when the user stops recording from this button.
            stopRecord(true, true);

            iv_middle_video.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_normal));
            iv_fullscreen_video.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        }
        return true;
    }

    private void refreshCameraInfo() {

        // The dialog is keyed by "LOADING", and both callbacks dismiss it with the same key.
        progressDialogManager.showDialog("LOADING", this);
        if (camera == null) return;
        deviceApiUnit.getDeviceInfo(
                camera.getGatewayUrl(), Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
                    @Override
                    public void onSuccess(DevicesInfosBean info) {
                        // Callbacks may arrive after the screen is closed, so they return before
                        // touching any views.
                        if (isDestroyed() || isFinishing())
                            return;//销毁返回
                        progressDialogManager.dimissDialog("LOADING", 0);
                        // A refreshStatus of 1 or 2 counts as success; any other value shows the
                        // refresh-failed state even though the request itself succeeded.
                        if (accessCamera(DeviceDetailActivity.this).refreshStatus == 2 || accessCamera(DeviceDetailActivity.this).refreshStatus == 1) {
                            // The camera object is replaced from the device cache, so views are
                            // redrawn from the fresh copy, not the old one.
                            accessSetCamera(DeviceDetailActivity.this, MainApplication.getApplication().getDeviceCache().get(accessDeviceId(DeviceDetailActivity.this)));

                            accessUpdateDeviceInfo(DeviceDetailActivity.this);
                            accessUpdateSettings(DeviceDetailActivity.this);
                            accessUpdateFunctions(DeviceDetailActivity.this);
                            accessUpdateOnlineState(DeviceDetailActivity.this);

                            // 实时模式下重新开始播放
                            if (accessCurrentMode(DeviceDetailActivity.this) == 0) {
                                accessRestartRealtimePlay(DeviceDetailActivity.this);
                            }
                            EventBus.getDefault().post(new DeviceRefreshEvent(accessDeviceId(DeviceDetailActivity.this)));
                        } else {
                            accessShowRefreshFailed(DeviceDetailActivity.this);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDestroyed() || isFinishing())
                            return;//销毁返回
                        progressDialogManager.dimissDialog("LOADING", 0);
                        accessShowRefreshFailed(DeviceDetailActivity.this);
                    }
                });
    }

    private void refreshOnlineState(final View v) {
        startRotate(v);
        if (camera == null) return;
        // The offline layout is shown for any status other than 8 while the request is in flight.
        if (camera.onlineStatus != 8) {
            ll_offline.setVisibility(View.VISIBLE);
        }
        deviceApiUnit.getDeviceInfo(this.camera.getGatewayUrl(), Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean info) {
                // The rotation started on v is cleared in both callbacks, so the spinner stops
                // whether the request succeeds or fails.
                v.clearAnimation();
                // On success the camera is always re-read from the cache; refreshStatus is not
                // checked here.
                accessSetCamera(DeviceDetailActivity.this, MainApplication.getApplication().getDeviceCache().get(accessDeviceId(DeviceDetailActivity.this)));

                accessUpdateDeviceInfo(DeviceDetailActivity.this);
                accessUpdateOnlineState(DeviceDetailActivity.this);
                if (accessCurrentMode(DeviceDetailActivity.this) == 0) {
                    accessRestartRealtimePlay(DeviceDetailActivity.this);
                }
                EventBus.getDefault().post(new DeviceRefreshEvent(accessDeviceId(DeviceDetailActivity.this)));
            }

            @Override
            public void onFail(int code, String msg) {
                v.clearAnimation();
            }
        });
    }

    private void refreshPlayState(int refreshStatus) {
        // The refresh status, the constant 1 and this activity go into a BindingViewModel, which
        // runOnUiThread runs on the UI thread, so this method can be called from any thread.
        runOnUiThread(new BindingViewModel(refreshStatus, 1, this));
    }
}
