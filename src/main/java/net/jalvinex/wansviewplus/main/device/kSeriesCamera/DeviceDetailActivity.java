/*
 * Declares the state of a single-camera detail screen: the views for live, replay, cloud and
 * TF-card playback, mode codes, and the handlers and listeners that react to the user and to the
 * system. The recording clock lives in recordHandler and the static recordSecond, so one message
 * advances the shown time by one second. mHandler turns overlay messages into showOverlay or
 * hideOverlay calls. mScreenReceiver keeps isScreenOn in step with screen broadcasts. The
 * view-angle listeners read camera, deviceId and deviceApiUnit, so those must be non-null before
 * any of them can fire.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;
import account.AccountManager;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.w_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import app.net2.HttpResult;
import app.netcallback.JsonCallback;
import app.netconfig.HttpClients;
import app.prisavio.CommonUtils;
import app.task.ConnectFailTask;
import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanConfirmActivity;
import net.jalvinex.wansviewplus.main.device.DetailActionRunnable;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CalendarDateComparator;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.PoliceHelper;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.ShareBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.AngleView;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.PTZView;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CloudPlansDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.event.DeviceOnOffEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.HangUpEvent;
import net.jalvinex.wansviewplus.support.event.NetWorkChangeEvent;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.AudioUtils;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.ConnectivityUtil;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.util.VLCUtil;
import tasks.BindingViewModel;

public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener,
        VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Built from the runtime class with getClass(), so a subclass logs under its own simple name
     * and not under DeviceDetailActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();

    public static final String SHARE = "SHARE";
    public static final String SNAP_VIEW_UPLOAD_WAIT = "SNAP_VIEW_UPLOAD_WAIT";
    public static final int operateInterval = 700;

    public static final int SURFACE_16_9 = 4;
    public static final int SURFACE_4_3 = 5;
    public static final int SURFACE_ORIGINAL = 6;

    public static final int REQUEST_CALENDAR = 10;
    public static final int REFRESH = 20;

    public static final int TIMELINE_DOWNLOAD = 0;
    public static final int TIMELINE_DELETE = 1;

    /**
     * Playback mode codes; currentMode holds one of them and currentReplayMode holds a replay
     * kind.
     */
    public static final int MODE_LIVE = 0;
    public static final int MODE_REPLAY = 1;
    public static final int MODE_CLOUD = 2;
    public static final int MODE_TF = 3;

    private FrameLayout rootView;

    private TabLayout tl_tittle;
    private TextView tv_offline_help;
    private VideoView4to3 layout_video;
    private View view_dot;

    private ImageView16To9 iv_cover;
    private ImageView iv_no_wifi_close;
    private LinearLayout ll_bottom_view;

    private FrameLayout fl_back;

    private RadioGroup rg_adapter;

    private LinearLayout layout_content;
    private FrameLayout layout_bottom;
    private FrameLayout fl_content_top, fl_content_middle, fl_content_bottom;

    private RelativeLayout rl_live_top, rl_live_portrait, rl_replay_portrait;
    private ConstraintLayout rl_bottom_normal, ll_bottom_replay;
    private RelativeLayout rl_cover_hibernate;

    private ImageView iv_middle_snapshot, iv_middle_speak, iv_middle_voice, iv_middle_video, iv_play_landscape;
    private ImageView iv_fullscreen_snapshot, iv_fullscreen_speak, iv_fullscreen_voice, iv_fullscreen_video;
    private LinearLayout ll_live_fullscreen, ll_middle_action;

    private LinearLayout ll_offline, ll_progress, ll_no_wifi;
    private RelativeLayout rl_top_hint_speak, rl_top_hint_record, rl_top_hint_busy;
    private TextView tv_progress_hint, tv_replay_bottom_hint, tv_record_time;
    private Button btn_hibernate;

    private CommonDialog offlineDialog;

    private LinearLayout ll_replay, ll_cloud_not_join, ll_cloud_empty, ll_tf_empty, ll_tf_not_lan;
    private LinearLayout ll_download, ll_delete, ll_middle_action_replay, ll_off;
    private CloudDirectionLayout cdl_fullscreen;
    private FrameLayout fl_refresh, fl_lan_refresh, fl_refresh_off, fl_setting, fl_download, fl_delete, fl_share;
    private Button btn_delete, btn_download, btn_delete_day;
    private ImageView iv_back_full, iv_fullscreen_replay, iv_fullscreen_snapshot_replay, iv_fullscreen_voice_replay, iv_fullscreen, iv_middle_play;
    private ImageView iv_middle_voice_replay;

    private AngleView angleView;
    private BottomNavigationBar bottomNavigationBar;
    private TextView tv_tf_error;
    private Button btn_cloud_join, btn_cloud_buy, btn_cloud_buy_direct;
    private TextView tv_cloud_introduction, tv_cloud_note_title, tv_cloud_note_content; //云存储
    private View tittleView, contentView;
    private PopupWindow pop_quality;

    private TextView tv_quality;
    /**
     * Being static, the elapsed count is shared by every instance of this activity and outlives a
     * recreated activity, so it keeps counting from its old value unless it is reset.
     */
    private static int recordSecond;


    /**
     * Has no initializer, so it starts at 0, which equals MODE_LIVE.
     */
    private int currentMode;
    /**
     * Starts on MODE_CLOUD rather than MODE_TF, so the cloud branch is the default replay kind.
     */
    private int currentReplayMode = MODE_CLOUD;
    private TextView tv_tittle;
    private boolean isFirstPlay;

    private DynamicView dynamicView;

    private DeviceApiUnit deviceApiUnit;
    private StorageApiUnit storageApiUnit;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private CloudPlansDialog cloudPlansDialog;


    private String deviceId;
    private Camera camera;
    private String videoPicPath;
    private boolean isChangeQuality = false;
    private PopupWindow pop_speed;
    private TextView tv_speed;
    private long currentDateTime;
    private long currentStartTime;
    private long currentEndTime;
    private String mLocation;
    public static final int SHOW_OVERLAY = 12;
    public static final int HIDE_OVERLAY = 11;
    private boolean isScreenOn = true;
    private boolean isSensorEnable = false;
    private List<GroupListBean.GroupInfo> records;
    private RadioButton rb_full;
    private long playingStartTime;
    private long playingEndTime;
    private long durationTime;
    private RadioButton rb_100;
    private VirtualCamera virtualCamera;
    private int playMethod;
    private int AudioPlaySample;


    private List<String> recordDates;
    private ReplayTimeAxisView replay_time;

    private boolean isRealTimeSpeechOn = false;//是否正在手机端实时语音会话中

    private int timelineMode; //时间轴模式

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper and may update tv_record_time. Every message adds exactly one second whatever its
     * what value, so the caller controls the pace.
     */
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            recordSecond++;
            // Formats the count as zero-padded minutes and seconds. For example 75 gives min 1 and
            // sec 15, which shows as "01:15". Minutes are never capped, so 6000 shows as "100:00".
            int min = recordSecond / 60;
            int sec = recordSecond % 60;
            String time = min < 10 ? "0" + min + ":" : min + ":";
            time = sec < 10 ? time + "0" + sec : time + sec;
            tv_record_time.setText(time);
        }
    };

    private Handler handler = new Handler();

    private LinearLayout ll_replay_fullscreen;
    private ImageView iv_middle_snapshot_replay;
    private LinearLayout ll_middle_date;
    private TextView tv_middle_date;

    /**
     * Stays 0 until a value is assigned.
     */
    private int cloudStroKeepDays = 0;
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<CloudStorageOrderBean.CloudStorageOrder>();
    private PtzHandler ptzHandler;
    private Handler hPlayVlcAudioHandler = new Handler();

    private Handler hHandler = new Handler();
    private Handler p2pHandler = new Handler();

    private CameraRefreshDialog cameraRefreshDialog;
    private long lastClickTime = 0;
    private long touchTime;
    public int Orientation = 1;


    private boolean hasStartPlayerStatusMonitor = false;
    private boolean isFirst = true;
    private boolean isFirstShowAnim = true;
    private LottieAnimationView lav_scale;
    private boolean isPause = false;

    // Adds a new view angle only when a free slot (no saved picture) within the first four exists
    private View.OnClickListener addAngleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns at once when isOperateTooFast reports true, so a quick second tap adds
            // nothing.
            if (cannotOperate(DeviceDetailActivity.this)) {
                return;
            }
            // freeAngle ends as -1 when every configured slot already has a picture URL. Otherwise
            // it holds the viewAngle number of the first slot whose URL is empty.
            int freeAngle;
            if (camera.getViewAnglesConfig() != null
                    && camera.getViewAnglesConfig().viewAngles.size() != 0) {
                freeAngle = -1;
                for (int i = 0; i < camera.getViewAnglesConfig().viewAngles.size(); i++) {
                    // TextUtils.isEmpty treats both null and "" as a free slot. Only the first
                    // free entry is taken, because the loop breaks on it.
                    if (TextUtils.isEmpty(camera.getViewAnglesConfig().viewAngles.get(i).url)) {
                        freeAngle = camera.getViewAnglesConfig().viewAngles.get(i).viewAngle;
                        break;
                    }
                }
            } else {
                // With no config, or an empty angle list, slot 1 is taken as free, so the first
                // angle can always be added.
                freeAngle = 1;
            }
            // Example: slots 1 and 2 have URLs and slot 3 is empty, so freeAngle is 3 and the
            // angle is added. If every slot has a URL, freeAngle is -1. If the first empty slot is
            // numbered 5, it fails the limit. In both of those cases the "position full" snackbar
            // is shown.
            if (freeAngle != -1 && freeAngle <= 4) {
                addViewAngle(DeviceDetailActivity.this);
                return;
            }
            MessageUtil.snackbar(getRootView(DeviceDetailActivity.this), R.string.play_position_full);
        }
    };

    private AngleView.OnTurnListener onTurnListener = new AngleView.OnTurnListener() {
        @Override
        public void onTurn(int angle) {
            if (cannotOperate(DeviceDetailActivity.this)) {
                return;
            }
            // Sends the angle from AngleView as given. The reply only shows a snackbar: the
            // server's message on failure, or a generic success string. No local state changes
            // either way.
            deviceApiUnit.turnToAngles(deviceId, angle, new OkgoCommonListener<Object>() {
                @Override
                public void onFail(int code, String msg) {
                    MessageUtil.snackbar(getRootView(DeviceDetailActivity.this), msg);
                }

                @Override
                public void onSuccess(Object datas) {
                    MessageUtil.snackbar(getRootView(DeviceDetailActivity.this), R.string.common_success);
                }
            });
        }
    };

    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The literals equal the platform's screen-off and screen-on action strings. Any other
            // action leaves isScreenOn as it was, and it starts as true.
            if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                isScreenOn = false;
                WLog.d(TAG, "ACTION_SCREEN_OFF");
            } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                isScreenOn = true;
                WLog.d(TAG, "ACTION_SCREEN_ON");
            }
        }
    };

    /**
     * Wraps takeSnapshot in a Runnable so it can be posted to or removed from a Handler.
     */
    private Runnable SnapshotRunnalbe = new Runnable() {
        @Override
        public void run() {
            takeSnapshot(DeviceDetailActivity.this);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only HIDE_OVERLAY (11) and SHOW_OVERLAY (12) are handled. Any other what value is
            // ignored after the base handler runs.
            switch (msg.what) {
                case HIDE_OVERLAY: {
                    hideOverlay(DeviceDetailActivity.this);
                    break;
                }
                case SHOW_OVERLAY: {
                    showOverlay(DeviceDetailActivity.this);
                    break;
                }
            }
        }

    };

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reacts only to the close icon, and only while the offline dialog exists and is
            // showing. The null check covers the case where the dialog has not been built yet.
            if (v.getId() == R.id.iv_close && offlineDialog != null && offlineDialog.isShowing()) {
                offlineDialog.dismiss();
            }
        }
    };

    private int coverTime = 0;//控制关机画面定时器
    long lastTime;
    private long lastSlideStartTime = 0;

    /**
     * Starts as true.
     */
    private boolean isShowBottom = true;
    private int showYear;
    private int showMonth;
    private int showDay;

    private Timer recordTimer;

    /**
     * Starts as true.
     */
    private boolean needKeep = true;


    // onlineStatus 1 means the device is offline; player state 3 means the video is playing
    private CloudDirectionLayout.OnSteerListener directionControlerListener = new CloudDirectionLayout.OnSteerListener() {
        @Override
        public boolean canDrag() {
            return getCamera(DeviceDetailActivity.this).onlineStatus != 1
                    && getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3;
        }

        @Override
        public void onBottomTouch() {
            setNeedKeep(DeviceDetailActivity.this, true);
            setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
            // Queues are cleared before the checks run, so even a refused press cancels the
            // delayed message scheduled by an earlier touch leave.
            getHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_offline);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_not_play);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(11);
        }

        @Override
        public void onInterrupt() {
            getSnackHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(0);
            Message msg = new Message();
            msg.obj = getResources().getString(R.string.play_msg_not_play);
            getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
        }

        @Override
        public void onLeftTouch() {
            setNeedKeep(DeviceDetailActivity.this, true);
            setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
            getHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_offline);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_not_play);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(8);
        }

        @Override
        public void onRightTouch() {
            setNeedKeep(DeviceDetailActivity.this, true);
            setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
            getHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_offline);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_not_play);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(9);
        }

        @Override
        public void onStop() {
            if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_offline);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3) {
                boolean isC018 = getCamera(DeviceDetailActivity.this).capability.isSupportPrivateLive();
                // a stop arriving within 500 ms of the last press only clears the keep flag
                if (isC018) {
                    long currentTime = System.currentTimeMillis();
                    // The stop must come strictly after the press. For example, a press at 1000 ms
                    // and a stop at 1300 ms give 300 < 500, so only needKeep is cleared and no
                    // stop code is sent; a stop at 1600 ms falls through and sends 0.
                    if (currentTime > getTouchTime(DeviceDetailActivity.this)
                            && currentTime - getTouchTime(DeviceDetailActivity.this) < 500) {
                        setNeedKeep(DeviceDetailActivity.this, false);
                        return;
                    }
                }
                // Dropping queued PTZ messages first makes the stop code the next message the
                // handler processes.
                getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
                getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(0);
            } else {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_not_play);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
            }
        }

        @Override
        public void onTopTouch() {
            setNeedKeep(DeviceDetailActivity.this, true);
            setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
            getHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
            if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_offline);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_not_play);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(10);
        }

        @Override
        public void onTouchDown() {
            if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_offline);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }
            if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_not_play);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
            }
        }

        @Override
        public void onTouchLeave() {
            // The delayed message 11 is queued before any check, so it is scheduled even when the
            // camera is offline or not playing; the next direction press cancels it.
            getHandler(DeviceDetailActivity.this).sendEmptyMessageDelayed(11, 5000);

            if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_offline);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
                return;
            }

            if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3) {
                boolean isC018 = getCamera(DeviceDetailActivity.this).capability.isSupportPrivateLive();
                if (isC018) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime > getTouchTime(DeviceDetailActivity.this)
                            && currentTime - getTouchTime(DeviceDetailActivity.this) < 500) {
                        setNeedKeep(DeviceDetailActivity.this, false);
                        return;
                    }
                }

                getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
                getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(0);
            } else {
                Message msg = new Message();
                msg.obj = getResources().getString(R.string.play_msg_not_play);
                getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
            }
        }
    };


    private View.OnTouchListener ptzTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getLayoutVideo(DeviceDetailActivity.this).getCustomMedia() == null) {
                    return false;
                }
                switch (v.getId()) {
                case R.id.iv_focus_add:
                    getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().focus(true);
                    break;
                case R.id.iv_focus_subtract:
                    getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().focus(false);
                    break;
                case R.id.iv_zoom_add:
                    getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().zoom(true);
                    break;
                case R.id.iv_zoom_subtract:
                    getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().zoom(false);
                    break;
                default:
                    break;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().focusAndZoomStop();
            }
            return true;
        }
    };


    // retries every 100 ms until the player is ready to start audio
    private Runnable PlayVlcAudioRunnable = new Runnable() {
        @Override
        public void run() {
            setAudioSampleRate(DeviceDetailActivity.this,
                    getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().GetAudioSampleRate());
            if (getCurrentMode(DeviceDetailActivity.this) == 0) {
                boolean canPlay;
                // With the microphone set to "1", audio starts only while playing and when one of
                // these holds: the camera or capability is missing, private live is supported, or
                // the sample rate is nonzero. For example, playing with no private live and rate 0
                // leads to another try in 100 ms.
                if (TextUtils.equals(getCamera(DeviceDetailActivity.this).audioConfig.micEnable, "1")) {
                    canPlay = getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3
                            && (getCamera(DeviceDetailActivity.this) == null
                            || getCamera(DeviceDetailActivity.this).capability == null
                            || getCamera(DeviceDetailActivity.this).capability.isSupportPrivateLive()
                            || getAudioSampleRate(DeviceDetailActivity.this) != 0);
                } else {
                    canPlay = getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3;
                }
                if (canPlay) {
                    getLayoutVideo(DeviceDetailActivity.this).getCustomMedia()
                            .initAudioPlay(getVirtualCamera(DeviceDetailActivity.this).isMute);
                    return;
                }
            } else {
                // Any status other than 0 or 1 ends the loop without rescheduling.
                if (getCurrentMode(DeviceDetailActivity.this) != 1) {
                    return;
                }
                if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3
                        && getAudioSampleRate(DeviceDetailActivity.this) != 0) {
                    getLayoutVideo(DeviceDetailActivity.this).getCustomMedia()
                            .initAudioPlay(getVirtualCamera(DeviceDetailActivity.this).isMute);
                    return;
                }
            }
            // Reached only when audio did not start, so the runnable reposts itself until a start
            // succeeds or the status changes.
            getPlayVlcAudioHandler(DeviceDetailActivity.this).postDelayed(this, 100L);
        }
    };


    private Runnable playingStateMonitorRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a network connection the runnable returns before reposting, so the monitor
            // loop ends on that pass.
            if (!ConnectivityUtil.isConnected(MainApplication.getApplication())) {
                String tag = TAG;
                hasStartPlayerStatusMonitor = false;
                return;
            }
            int playerState = getLayoutVideo(DeviceDetailActivity.this).getPlayerState();
            // A player state of -1 is treated as 0 and can never match the playing value 3.
            int state = playerState == -1 ? 0 : playerState;
            // While the status is 0 and the player reports 3, the video state is reset to 0 on
            // every pass, and onVideoPlaying fires only if the view also says it is playing now.
            if (getCurrentMode(DeviceDetailActivity.this) == 0 && state == 3) {
                refreshPlayState(DeviceDetailActivity.this, 0);
                if (getLayoutVideo(DeviceDetailActivity.this).isNowPlaying()) {
                    onVideoPlaying(DeviceDetailActivity.this);
                }
            }
            getMonitorHandler(DeviceDetailActivity.this).postDelayed(this, 500L);
        }
    };


    /**
     * Default form: an ordinary click throttled at 700 ms.
     */
    private boolean cannotOperateWhenOfflineOrNoplay() {
        return cannotOperateWhenOfflineOrNoplay(false, 700);
    }


    /**
     * Returns true when the operation must be refused. Passing action = true skips the throttle
     * and leaves lastClickTime alone. Example: last click at 1000 ms, now 1500 ms, interval 700
     * gives 500 < 700, so a "too frequent" snack is shown and true is returned; at 1800 ms it
     * returns false and stores 1800.
     */
    private boolean cannotOperateWhenOfflineOrNoplay(boolean action, int interval) {
        if (!layout_video.isVideoOut()) {
            MessageUtil.snackbar(rootView, R.string.play_msg_not_play);
            return true;
        } else {
            if (action || System.currentTimeMillis() - lastClickTime >= interval) {
                if (!action) {
                    lastClickTime = System.currentTimeMillis();
                }
                return false;
            } else {
                MessageUtil.snackbar(rootView, R.string.play_msg_operation_frequent);
                return true;
            }
        }
    }


    /**
     * Acts only if the status is still 0 and the activity is alive: it marks the video state 3,
     * forces audio off and reports that playback failed.
     */
    Runnable cannotPlayRunnable = new Runnable() {

        @Override
        public void run() {
            if (getCurrentMode(DeviceDetailActivity.this) != 0 || isDestroyed())
                return;
            refreshPlayState(DeviceDetailActivity.this, 3);
            forceOffAudio();
            DeviceDetailActivity.onCannotPlay(DeviceDetailActivity.this);
        }
    };


    // polls the device info every 5 s until the device reports status 1 or 2
    private Handler onOffRefreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 20)
                return;
            Camera c = MainApplication.getApplication().getDeviceCache().get(getDeviceId(DeviceDetailActivity.this));
            if (c == null) {
                return;
            }
            // The body holds one device entry with its did, an empty scopes array and the share
            // flag; a JSONException is swallowed, so the request goes out with whatever was built.
            JSONObject reqObject = new JSONObject();
            JSONArray deviceArr = new JSONArray();
            try {
                JSONObject deviceItem = new JSONObject();
                deviceItem.put("did", getDeviceId(DeviceDetailActivity.this));
                deviceItem.put("scopes", new JSONArray());
                deviceItem.put("isShare", c.isShare());
                deviceArr.put(deviceItem);
                reqObject.put("devices", deviceArr);
            } catch (JSONException e) {
            }
            final String finalDeviceId = getDeviceId(DeviceDetailActivity.this);
            ((PostRequest) ((PostRequest) HttpClients.newPostRequest(c.getGatewayUrl() + ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, true).tag(this))
                    .upJson(ApiConstant.getReqBody(reqObject, null)))
                    .execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {

                        @Override
                        public void onError(HttpResult<ResponseBean<DevicesInfosBean>> httpResult) {
                            super.onError(httpResult);
                            Message msg = new Message();
                            msg.what = 20;
                            msg.obj = finalDeviceId;
                            DeviceDetailActivity.getOnOffRefreshHandler(DeviceDetailActivity.this).sendMessageDelayed(msg, 5000L);
                        }

                        @Override
                        public void onSuccess(HttpResult<ResponseBean<DevicesInfosBean>> httpResult) {
                            Message msg;
                            ResponseBean response = httpResult.value;
                            // A null result or an empty info list ends polling; status "1" or "2"
                            // refreshes the state and also ends it; any other status or an
                            // unsuccessful response reschedules.
                            if (response.isSuccess()) {
                                DevicesInfosBean devicesInfosBean = (DevicesInfosBean) response.result;
                                if (devicesInfosBean == null) {
                                    return;
                                }
                                List<DevicesInfosBean.DeviceInfoBean> infos = devicesInfosBean.infos;
                                if (infos == null || infos.size() <= 0) {
                                    return;
                                }
                                // The fetched info replaces the cache entry and the camera is read
                                // back from the cache, so the name, PTZ controls and play mode are
                                // refreshed from the stored copy before the DeviceRefreshEvent is
                                // posted.
                                if (TextUtils.equals(devicesInfosBean.infos.get(0).info.base.onlineStatus, "1")) {
                                    MainApplication.getApplication().getDeviceCache().add(devicesInfosBean.infos.get(0).info);
                                    DeviceDetailActivity.setCamera(DeviceDetailActivity.this,
                                            MainApplication.getApplication().getDeviceCache()
                                                    .get(DeviceDetailActivity.getDeviceId(DeviceDetailActivity.this)));
                                    DeviceDetailActivity.updateDeviceInfo(DeviceDetailActivity.this);
                                    DeviceDetailActivity.updateOnlineState(DeviceDetailActivity.this);
                                    if (DeviceDetailActivity.getCurrentMode(DeviceDetailActivity.this) == 0) {
                                        DeviceDetailActivity.restartRealtimePlay(DeviceDetailActivity.this);
                                    }
                                    EventBus.getDefault().post(new DeviceRefreshEvent(finalDeviceId));
                                    return;
                                }
                                if (TextUtils.equals(devicesInfosBean.infos.get(0).info.base.onlineStatus, "2")) {
                                    MainApplication.getApplication().getDeviceCache().add(devicesInfosBean.infos.get(0).info);
                                    DeviceDetailActivity.setCamera(DeviceDetailActivity.this,
                                            MainApplication.getApplication().getDeviceCache()
                                                    .get(DeviceDetailActivity.getDeviceId(DeviceDetailActivity.this)));
                                    DeviceDetailActivity.updateDeviceInfo(DeviceDetailActivity.this);
                                    DeviceDetailActivity.updateOnlineState(DeviceDetailActivity.this);
                                    if (DeviceDetailActivity.getCurrentMode(DeviceDetailActivity.this) == 0) {
                                        DeviceDetailActivity.restartRealtimePlay(DeviceDetailActivity.this);
                                    }
                                    EventBus.getDefault().post(new DeviceRefreshEvent(finalDeviceId));
                                    return;
                                }
                                // Reached for any status other than "1" or "2"; it shares the 5 s
                                // reschedule with the unsuccessful-response branch.
                                msg = new Message();
                            } else {
                                msg = new Message();
                            }
                            msg.what = 20;
                            msg.obj = finalDeviceId;
                            DeviceDetailActivity.getOnOffRefreshHandler(DeviceDetailActivity.this).sendMessageDelayed(msg, 5000L);
                        }
                    });
        }
    };


    /**
     * These static accessors take the activity as a parameter and read or call its private members
     * for code that holds only an instance.
     */
    public static CommonDialog getOfflineDialog(DeviceDetailActivity deviceDetailActivity) {
        return deviceDetailActivity.offlineDialog;
    }


    public static boolean getNeedKeep(DeviceDetailActivity deviceDetailActivity) {
        return deviceDetailActivity.needKeep;
    }


    public static void loadCloudCalendar(DeviceDetailActivity deviceDetailActivity) {
        deviceDetailActivity.getCloudCalendar();
    }


    public static GroupListBean.GroupInfo getM3u8GroupInfo(DeviceDetailActivity deviceDetailActivity, long second) {
        return deviceDetailActivity.getCurrentM3u8Info(second);
    }


    public static void invokeBufferChange(DeviceDetailActivity deviceDetailActivity) {
        deviceDetailActivity.showBufferingState();
    }


    public static Handler getOnOffRefreshHandler(DeviceDetailActivity deviceDetailActivity) {
        return deviceDetailActivity.onOffRefreshHandler;
    }


    /**
     * Passes the given device time unchanged to getReplay.
     */
    public static void startReplayAt(DeviceDetailActivity deviceDetailActivity, long deviceTime1) {
        deviceDetailActivity.getReplay(deviceTime1);
    }

     /**
      * Bound to the main looper, so showSnackSingle runs on the UI thread whichever thread sends
      * the message; msg.obj must be a String or the cast throws.
      */
     private Handler snackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showSnackSingle((String) msg.obj);
        }
    };




    /**
     * Stops audio only when both the video view and its media object exist; otherwise nothing
     * happens.
     */
    private void TurnOffPlayAudio(){
        if (layout_video != null && layout_video.getCustomMedia() != null) {
            layout_video.getCustomMedia().stopAudio();
        }
    }


    /**
     * Finds the first and the last segment that overlap the window [currentStartTime,
     * currentEndTime], with inclusive edges, and asks the server to delete the span between them.
     * Example: window 100–200 with segments [50,120], [150,180] and [210,300] gives startInfo
     * [50,120] and endInfo [150,180]. Whole segments are passed, so the request covers 50 to 180
     * rather than exactly the window. An empty or null list, or no overlap, sends nothing.
     */
    private void delete() {
        if (records != null && records.size() > 0) {
            GroupListBean.GroupInfo startInfo = null, endInfo = null;
            // Makes sure startInfo is taken only from the first overlapping segment, while endInfo
            // keeps moving to the latest one.
            boolean isFirst = false;
            for (GroupListBean.GroupInfo info : records) {
                long startTs = info.tsStart;
                if (info.tsEnd >= currentStartTime && startTs <= currentEndTime) {
                    if (!isFirst) {
                        isFirst = true;
                        startInfo = info;
                    }
                    endInfo = info;
                }
            }

            if (startInfo != null) {
                // endInfo is always set whenever startInfo is; a span whose first start and last
                // end fall on different days is refused before any request is made.
                if (!DateUtil.isSameDay(startInfo.tsStart, endInfo.tsEnd )) {
                    MessageUtil.snackbar(rootView, R.string.play_delete_too_long);
                    return;
                }

                progressDialogManager.showDialog("LOADING", this, 250000);

                //删除存储分段
                storageApiUnit.deleteGroups(camera.getCloudStorUrl(), deviceId,
                        camera.accessKey,
                        camera.getTimeConfig().getTzName(),
                        camera.getTimeConfig().getTzValue(), startInfo, endInfo,
                        new OkgoCommonListener<Object>() {
                            @Override
                            public void onSuccess(Object response) {
                                progressDialogManager.dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, R.string.common_success);

                                // Rebuilds the timeline from the segments that do not straddle
                                // either window edge and do not sit strictly inside the window.
                                // With window 100–200: [50,120] is dropped, [150,180] is dropped
                                // and [210,300] is kept. The comparisons are strict.
                                List<Pair<Long, Long>> recorderList = new ArrayList<>();
                                for (GroupListBean.GroupInfo info : records) {
                                    if ((info.tsStart  < currentStartTime && info
                                            .tsEnd  > currentStartTime)
                                            || (info.tsStart  < currentEndTime && info
                                            .tsEnd  > currentEndTime)
                                            || (info.tsStart  > currentStartTime && info
                                            .tsEnd < currentEndTime)) {

                                    } else {
                                        // Segment bounds are divided by 1000 before they go to the
                                        // timeline.
                                        recorderList.add(new Pair<Long, Long>(info.tsStart / 1000, info.tsEnd / 1000));
                                    }
                                }
                                replay_time.setRecordList(recorderList);

                                // Playback is stopped only if something is playing; needAdjust is
                                // set back to true and the default cover is shown again.
                                if (getLayoutVideo(DeviceDetailActivity.this) != null
                                        && getLayoutVideo(DeviceDetailActivity.this).isPlaying()) {
                                    getLayoutVideo(DeviceDetailActivity.this).stop();
                                    getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                    getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);
                                    needAdjust = true;
                                    setLocation(DeviceDetailActivity.this, null);
                                    setIsFirstPlay(DeviceDetailActivity.this);
                                    getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                }
                            }

                            @Override
                            public void onFail(int error, String message) {
                                // The dialog is also dismissed and the UI refreshed on failure, so
                                // the spinner never outlives the request.
                                progressDialogManager.dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, message);
                            }
                        });
            }
        }
    }


    /**
     * Deletes from the first record to the entry that CommonUtils.getFromEnd returns for -1.
     * Unlike delete, it makes no same-day check and no window test.
     */
    private void deleteWholeDay() {
        if (records != null && records.size() > 0) {
            GroupListBean.GroupInfo startInfo = records.get(0);
            GroupListBean.GroupInfo endInfo = (GroupListBean.GroupInfo) CommonUtils.getFromEnd(records, -1);

            if (startInfo != null && endInfo != null) {
                ProgressDialogManager.getDialogManager().showDialog("LOADING", this, 250000);

                //删除存储分段
                storageApiUnit.deleteGroups(camera.getCloudStorUrl(), deviceId,
                        camera.accessKey,
                        camera.getTimeConfig().getTzName(),
                        camera.getTimeConfig().getTzValue(), startInfo, endInfo,
                        new OkgoCommonListener<Object>() {
                            @Override
                            public void onSuccess(Object response) {
                                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, R.string.common_success);

                                // Passing null clears every mark from the timeline, because the
                                // whole list was deleted.
                                records.clear();
                                replay_time.setRecordList(null);
                                if (getLayoutVideo(DeviceDetailActivity.this) != null
                                        && getLayoutVideo(DeviceDetailActivity.this).isPlaying()) {
                                    getLayoutVideo(DeviceDetailActivity.this).stop();
                                    getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                    getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);
                                    needAdjust = true;
                                    setLocation(DeviceDetailActivity.this, null);
                                    setIsFirstPlay(DeviceDetailActivity.this);
                                    getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                }

                            }

                            @Override
                            public void onFail(int error, String message) {
                                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, message);
                            }
                        });
            }
        }


    }


    /**
     * Captures a frame only when the media object exists and the player state is 3. Once more than
     * two stored images exist for this cid, they are reset first. The snapshot is then taken at
     * 1280x720.
     */
    private void GetImageForReview() {
        if (layout_video.getCustomMedia() != null && layout_video.getPlayerState() == 3) {
            if (CameraUtil.getRealImageNum(virtualCamera.cid) > 2) {
                CameraUtil.resetRealTimeImage(virtualCamera.cid);
            }
            layout_video.getCustomMedia().takeSnapShot(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid),
                    1280, 720);
            try {
                // Blocks the calling thread for 100 ms between the snapshot and renameImage. The
                // caught InterruptedException is ignored, which leaves the thread's interrupt
                // status cleared.
                Thread.sleep(100);
            } catch (InterruptedException e) {

            }
            CameraUtil.renameImage(virtualCamera.cid);
            // Posts a DeviceRefreshEvent so listeners for this deviceId can reload the new preview
            // image.
            EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
        }
    }


    /**
     * Overlays the decoded image on fl_content_top and shrinks it to nothing over 700 ms.
     */
    private void addAnimationEffect(String localUrl){
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(localUrl));
        Rect rect = new Rect();
        fl_content_top.getGlobalVisibleRect(rect);
        // Width is rect.right and height is the visible height. Example: a rect from (0,200) to
        // (1080,808) gives 1080x608.
        DragLayout.LayoutParams layoutParams  = new DragLayout.LayoutParams(rect.right, rect.bottom -rect.top);
        fl_content_top.addView(imageView, layoutParams);

        AnimationSet set = new AnimationSet(true);
        // Scales both axes from 1 to 0 around pivot (0,0), so the image collapses toward its
        // top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f,//X轴的初始值 ， x轴缩放后的值
                1.0f, 0.0f,//Y轴的初始值 ， y轴缩放后的值
                0.0f,  //缩放的中心位置，x轴缩放的位置
                0.0f  //缩放的中心位置，y轴缩放的位置
        );
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        // setFillBefore applies the starting transformation before the animation begins.
        set.setFillBefore(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done inside the callback, so it runs after
                // onAnimationEnd returns. Without it, every capture would leave an extra image
                // view in the frame.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getFlContentTop(DeviceDetailActivity.this).removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imageView.startAnimation(set);
    }


    /**
     * These static pairs take the activity instance, so code outside the class can read or write
     * private fields without making them wider.
     */
    public static CloudDirectionLayout.OnSteerListener getDirectionControlerListener(DeviceDetailActivity activity) {
        return activity.directionControlerListener;
    }


    public static void setCloudStroKeepDays(DeviceDetailActivity activity, int cloudStroKeepDays) {
        activity.cloudStroKeepDays = cloudStroKeepDays;
    }


    public static DynamicView getDynamicView(DeviceDetailActivity activity) {
        return activity.dynamicView;
    }


    public static void setCurrentDateTime(DeviceDetailActivity activity, long currentDateTime) {
        activity.currentDateTime = currentDateTime;
    }


    public static FrameLayout getFlContentTop(DeviceDetailActivity activity) {
        return activity.fl_content_top;
    }


    public static void setCurrentEndTime(DeviceDetailActivity activity, long currentEndTime) {
        activity.currentEndTime = currentEndTime;
    }


    public static void setCurrentReplayMode(DeviceDetailActivity activity, int currentReplayMode) {
        activity.currentReplayMode = currentReplayMode;
    }


    /**
     * Shows the SHARE dialog, then asks the server for a share link for deviceId. Both callbacks
     * dismiss the dialog; failure shows the server message in a snackbar.
     */
    private void doShare(){
        progressDialogManager.showDialog("SHARE",this);
        UserApiUnit userApiUnit=new UserApiUnit(this);
        userApiUnit.share(deviceId, new OkgoCommonListener<ShareBean>() {
            @Override
            public void onSuccess(ShareBean response) {
                progressDialogManager.dimissDialog("SHARE",0);
                // A null response or an empty shareurl ends with no chooser and no message.
                // Otherwise the link goes out as text/plain through a chooser, so the app list
                // appears every time.
                if(response!=null&&!TextUtils.isEmpty(response.shareurl)) {
                    WLog.d(TAG,"share");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, response.shareurl);
                    shareIntent.setType("text/plain");
                    //设置分享列表的标题，并且每次都显示分享列表
                    startActivity(Intent.createChooser(shareIntent, "share"));
                }
            }

            @Override
            public void onFail(int stateCode, String msg) {
                progressDialogManager.dimissDialog("SHARE",0);
                MessageUtil.snackbar(getRootView(DeviceDetailActivity.this),msg);
            }
        });
    }


    /**
     * Queues a download of every recorded group that overlaps the selected range, then refreshes
     * the UI. The early returns skip refreshUI.
     */
    private void download() {
        if (currentStartTime == -1 || currentEndTime == -1) {
            MessageUtil.snackbar(rootView, R.string.play_download_too_long);
            return;
        }
        // With no records loaded it returns without any message.
        if (records == null || records.size() <= 0) {
            return;
        }
        //已选择的片段
        final ArrayList<GroupListBean.GroupInfo> item = new ArrayList<>();
        //选择时长
        StringBuilder downTime = new StringBuilder();

        // Comparisons are strict. With groups 0..10, 10..20 and 20..30 and a selection of 5..25,
        // the first group holds the start, the second lies inside and the third holds the end, so
        // all three are queued. A group whose bounds exactly equal the selection matches none of
        // the three tests.
        for (GroupListBean.GroupInfo bean : records) {
            long start = bean.tsStart;
            long end = bean.tsEnd;
            if ((start < currentStartTime && end > currentStartTime)//时间包含选中的开始时间
                    || (start < currentEndTime && end > currentEndTime)//时间包含选中的结束时间
                    || (start > currentStartTime && end < currentEndTime)//选中时间包含时间
                    ) {
                item.add(bean);
            }
        }
        // A selection that touches no group shows the generic error, but refreshUI still runs
        // below.
        if (item.size() == 0) {
            MessageUtil.snackbar(rootView, R.string.common_error);
        } else {
            // Because records are sorted by tsStart, item is in ascending order. Its first start
            // and last end are joined with no separator, so 1000 and 2000 become "10002000", which
            // is passed as the download's second argument.
            downTime.append(item.get(0).tsStart);
            downTime.append(item.get(item.size() - 1).tsEnd);
            int downType = 0;
            int localTFPort = 0;
            // For local storage the player must be a VlcMedia, since its TF port is read through a
            // cast.
            if (storageApiUnit instanceof LocalStorageApiUnit) {
                downType = 1;
                localTFPort=((VlcMedia)layout_video.getCustomMedia()).getLocalTFPort();
            }
            TaskDownloadManager.getInstance().startDownload(item, downTime.toString(), downType,localTFPort);
        }
        // Runs after both the queued and the no-match branch.
        refreshUI(1, 1);
    }


    /**
     * Switches to immersive landscape with the screen kept on. The title bar, bottom bar and
     * middle and lower content areas are hidden, and only the video area and top overlay remain.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void fullscreen() {
        hideNavigationBar(getWindow().getDecorView());
        Orientation = 0;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = 0;
        tittleView.setVisibility(View.GONE);
        layout_content.setVisibility(View.VISIBLE);
        layout_bottom.setVisibility(View.GONE);

        fl_content_top.setVisibility(View.VISIBLE);
        // Drops every pending message and runnable on mHandler before hiding the controls, so only
        // one delayed message 11 is pending afterwards.
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        mHandler.sendEmptyMessageDelayed(11, 5000);
        iv_fullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        iv_fullscreen_replay.setImageResource(R.mipmap.ic_small_screen_white);
        fl_content_middle.setVisibility(View.GONE);
        fl_content_bottom.setVisibility(View.GONE);
    }


    /**
     * Reverses fullscreen: portrait, system bars back, keep-screen-on and fullscreen flags
     * cleared, and 48dp of top margin left for the visible title bar.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void exitFullscreen() {
        showNavigationBar();
        Orientation = Configuration.ORIENTATION_PORTRAIT;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = DisplayUtil.dip2Pix(this, 48);
        tittleView.setVisibility(View.VISIBLE);
        layout_content.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the bar's space. It becomes VISIBLE only for an unshared camera or one
        // with PTZ, and only when isShowBottom is set or the download or delete row is showing. A
        // shared camera without PTZ keeps it invisible even when isShowBottom is true.
        layout_bottom.setVisibility(View.INVISIBLE);
        if (!camera.isShare() || camera.hasPtz()) {
            if (isShowBottom || ll_download.getVisibility() == View.VISIBLE || ll_delete.getVisibility() == View.VISIBLE) {
                layout_bottom.setVisibility(View.VISIBLE);
            }
        }
        fl_content_top.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        mHandler.sendEmptyMessageDelayed(11, 5000);
        iv_fullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        iv_fullscreen_replay.setImageResource(R.mipmap.ic_full_screen_white);
        fl_content_middle.setVisibility(View.VISIBLE);
        fl_content_bottom.setVisibility(View.VISIBLE);
    }


    /**
     * IMMERSIVE_STICKY lets a swipe bring the bars back briefly before they hide again. The
     * LAYOUT_* flags lay content out as if the bars were hidden, so the video does not resize when
     * they reappear.
     */
    private void hideNavigationBar(View decorView) {

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }


    /**
     * Shows LOADING only if it is not already showing. Success does not dismiss it; failure only
     * dismisses it and shows no message.
     */
    private void getCloudCalendar() {
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", this, 250 * 1000);
        }
        storageApiUnit.getCloudCalendar(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                setRecordDates(DeviceDetailActivity.this,response);
                // Sorts the stored dates in place with CalendarDateComparator(3), then starts
                // replay.
                Collections.sort(getRecordDates(DeviceDetailActivity.this),new CalendarDateComparator(3));
                Calendar calendar = Calendar.getInstance();

                // Setting a time zone leaves getTimeInMillis unchanged, so replay starts at the
                // current instant. The camera's zone affects only calendar fields read from this
                // object.
                calendar.setTimeZone(TimeZone.getTimeZone(getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                startReplayAt(DeviceDetailActivity.this,calendar.getTimeInMillis());
            }

            @Override
            public void onFail(int stateCode, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
            }
        });
    }


    /**
     * Loads one day of replay groups, bounded by getTimesmorning and getTimesnight in the camera's
     * zone, for the day that holds replayTime. Playback rate is reset to 1.0 first.
     */
    private void getReplay(long replayTime) {
        setRate(1.0f);
        if (isFirst) {
            records.clear();
        } else {
            // Acts as a cache: if any loaded group starts on the same day as replayTime, the day
            // is already in records, so it only dismisses LOADING and makes no request.
            for (GroupListBean.GroupInfo bean : records) {
                if (DateUtil.isSameDay(bean.tsStart, replayTime)) {
                    progressDialogManager.dimissDialog("LOADING", 0);
                    return;
                }
            }
        }

        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", this, 250 * 1000);
        }
        storageApiUnit.getGroupList(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), DateUtil.getTimesmorning(replayTime,camera.getTimeConfig().getTzName()), DateUtil.getTimesnight(replayTime,camera.getTimeConfig().getTzName()),
                new OkgoCommonListener<GroupListBean>() {

                    @Override
                    public void onSuccess(GroupListBean response) {
                        progressDialogManager.dimissDialog("LOADING", 0);
                        // Plays the enlarge animation only on the first response, success or
                        // failure, and then clears that flag.
                        if (getIsFirstShowAnim(DeviceDetailActivity.this)) {
                            getLavScale(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                            getLavScale(DeviceDetailActivity.this).setAnimation("enlarge.json");
                            if (!getLavScale(DeviceDetailActivity.this).isAnimating()) {
                                getLavScale(DeviceDetailActivity.this).playAnimation();
                            }
                            setIsFirstShowAnim(DeviceDetailActivity.this);
                        }
                        // New groups are added to records, which may already hold other days, and
                        // the whole list is sorted again. The comparator compares the longs
                        // directly instead of subtracting them, so a large gap cannot overflow the
                        // int result.
                        if (response != null && response.groups != null && response.groups.size() > 0) {
                            getRecords(DeviceDetailActivity.this).addAll(response.groups);
                            Collections.sort(getRecords(DeviceDetailActivity.this), new Comparator<GroupListBean.GroupInfo>() {
                                @Override
                                public int compare(GroupListBean.GroupInfo bean, GroupListBean.GroupInfo t1) {
                                    if (bean.tsStart > t1.tsStart) {
                                        return 1;
                                    } else if (bean.tsStart < t1.tsStart) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            // The timeline gets every loaded day's ranges, converted from
                            // milliseconds to seconds, so a group of 90000..120000 becomes the
                            // pair 90..120.
                            List<Pair<Long, Long>> recordList = new ArrayList<>();
                            for (int i = 0; i < getRecords(DeviceDetailActivity.this).size(); i++) {
                                recordList.add(new Pair(((GroupListBean.GroupInfo) getRecords(DeviceDetailActivity.this).get(i)).tsStart / 1000,
                                        ((GroupListBean.GroupInfo) getRecords(DeviceDetailActivity.this).get(i)).tsEnd / 1000));
                                //首次进入界面时取最后一个视频片段的地址
                                if (i == getRecords(DeviceDetailActivity.this).size() - 1 && isFirst(DeviceDetailActivity.this)) {
                                    setIsFirst(DeviceDetailActivity.this, false);
                                    getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(response.groups.get(i).tsStart);
                                    setLastSlideStartTime(DeviceDetailActivity.this, response.groups.get(i).tsStart / 1000);
                                    setCurrentDateTime(DeviceDetailActivity.this,response.groups.get(i).tsStart);
                                    setLocation(DeviceDetailActivity.this,response.groups.get(i).m3u8Url);
                                    setIsFirstPlay(DeviceDetailActivity.this);
                                    getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    getIvCover(DeviceDetailActivity.this).setImageUrl(DeviceDetailActivity.this,response.groups.get(i).intraPicture);
                                    if(getLayoutVideo(DeviceDetailActivity.this)!=null) {
                                        getLayoutVideo(DeviceDetailActivity.this).setBlurFromUrl(response.groups.get(i).intraPicture);
                                    }
                                }
                            }
                            getReplayTimeAxisView(DeviceDetailActivity.this).setRecordList(recordList);
                        } else {
                            if (isFirst(DeviceDetailActivity.this)) {
                                setIsFirst(DeviceDetailActivity.this, false);
                                setLocation(DeviceDetailActivity.this, null);
                                setIsFirstPlay(DeviceDetailActivity.this);
                                getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(replayTime,getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                                getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                            }
                            List<Pair<Long, Long>> recordList = new ArrayList<>();
                            getReplayTimeAxisView(DeviceDetailActivity.this).setRecordList(recordList);
                        }
                    }

                    // Failure leaves records and the timeline list unchanged and shows no message.
                    // Only the first load moves the timeline to the start of the day.
                    @Override
                    public void onFail(int stateCode, String msg) {
                        progressDialogManager.dimissDialog("LOADING", 0);
                        if (getIsFirstShowAnim(DeviceDetailActivity.this)) {
                            getLavScale(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                            getLavScale(DeviceDetailActivity.this).setAnimation("enlarge.json");
                            if (!getLavScale(DeviceDetailActivity.this).isAnimating()) {
                                getLavScale(DeviceDetailActivity.this).playAnimation();
                            }
                            setIsFirstShowAnim(DeviceDetailActivity.this);
                        }
                        if (isFirst(DeviceDetailActivity.this)) {
                            setIsFirst(DeviceDetailActivity.this, false);
                            getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(replayTime,getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                        }
                    }
                });
    }


    //获取以当前时戳开始的回放片段
    private GroupListBean.GroupInfo getCurrentM3u8Info(long currentTimeStamp) {
        // Needs an exact match in milliseconds and returns the first such group. It returns null
        // for a null or empty list or when no group starts at that moment.
        if (records != null && records.size() != 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).tsStart == currentTimeStamp) {
                    return records.get(i);
                }
            }
        }
        return null;
    }


    /**
     * Push-to-talk. On press, playback is muted and speak is called; on release, the controls
     * timeout is queued again, speak is called once more and runnable 0 runs a second later. Every
     * event returns true, so moves and cancels are consumed without calling speak.
     */
    private boolean handlerSpeak(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(layout_video!=null&&layout_video.getCustomMedia()!=null) {
                layout_video.getCustomMedia().setMute(true);
            }
            speak();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mHandler.sendEmptyMessageDelayed(11, 5000);
            speak();
            new Handler().postDelayed(new DeviceDetailIndexedRunnable(this,0), 1000);
        }
        return true;
    }


    /**
     * "Latest" means the name that sorts last, ignoring case, not the newest modification time.
     * For "snap_001.jpg" and "snap_010.jpg" it returns the second. It returns null when the path
     * cannot be listed or holds no files.
     */
    private String getLatestFile(String path) {
        File file = new File(path);
        final File[] files = file.listFiles();

        if (files == null) {
            return null;
        }

        if (files.length == 0) {
            return null;
        }
        ArrayList<File> fileArrayList = new ArrayList<>(Arrays.asList(files));
        Collections.sort(fileArrayList, new Comparator<File>() {
            //按文件名倒序排序
            @Override
            public int compare(File o1, File o2) {

                return o2.getName().compareToIgnoreCase(o1.getName());
            }
        });

        return fileArrayList.get(0).getAbsolutePath();
    }


    /**
     * Makes sure the camera's temp folder exists, then asks the player for a 1920x1080 snapshot
     * there. An accepted request returns the path from getLatestFile, which may be null; a refused
     * one returns an empty string, so callers must handle both.
     */
    private String getVideoPic() {
        File file = new File(MainApplication.fileIO.getTempFilePath(virtualCamera.cid));
        if (!file.exists()) {
            file.mkdirs();
        }
        boolean isSendOk = layout_video.getCustomMedia().takeSnapShot(MainApplication.fileIO.getTempFilePath(virtualCamera.cid),1920,1080);

        if (isSendOk) {
            return getLatestFile(MainApplication.fileIO.getTempFilePath(virtualCamera.cid));
        } else {
            return "";
        }
    }


    /**
     * PoliceHelper finds the stream address for virtualCamera. Both callbacks act only while
     * getReplayStatus is 0, so a result that arrives during replay is ignored.
     */
    private void handleOldCameraPlay(final String deviceId){
        PoliceHelper policeHelper = new PoliceHelper(this,virtualCamera,new PoliceHelper.PoliceControlListener() {
            @Override
            public void onPlay(int type,String url) {
                if(getCurrentMode(DeviceDetailActivity.this)==0) {
                    setPlayMethod(DeviceDetailActivity.this,type);
                    getLayoutVideo(DeviceDetailActivity.this).changeSurfaceSize();
                    StringBuilder url1=new StringBuilder();
                    if(type==2){
                        url1.append("rtsp://127.0.0.1:").append(((VlcMedia)getLayoutVideo(DeviceDetailActivity.this).getCustomMedia()).getPort()).append("/live").append(url.split("live")[1]);
                    } else {
                        url1.append(url);
                    }
                    WLog.d("CameraChannelHelper","-----Play--old--deviceId:"+ deviceId+"\tmethod:"+type+"\turl:"+url1);
                    playUrl(DeviceDetailActivity.this, url1.toString());
                }
            }

            @Override
            public void onCannotPlay() {
                // Also checks isDestroyed, so a late failure does not touch a destroyed screen. It
                // marks the failure with code 3, turns audio off and runs the shared failure
                // handling.
                if(getCurrentMode(DeviceDetailActivity.this)==0&&!isDestroyed()) {
                    WLog.d("CameraChannelHelper","-----PlayFail--old--deviceId:"+ deviceId);
                    refreshPlayState(DeviceDetailActivity.this, 3);
                    forceOffAudio();
                    DeviceDetailActivity.onCannotPlay(DeviceDetailActivity.this);
                }
            }
        });
        policeHelper.getUrlAndPlay();
    }


    /**
     * Sends hibernate setting 0 for the camera behind the Wait dialog. Only on success is the
     * local hibernateConfig.enable set to 0 and a DeviceOnOffEvent with 1 passed to EventBus.getDefault().post.
     * Failure only dismisses the dialog and leaves local state as it was.
     */
    private void hibernateConfig() {
        progressDialogManager.showDialog("Wait", this);
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.hibernateConfig(camera.deviceId, 0, new OkgoCommonListener<Object>() {

            @Override
            public void onFail(int stateCode, String msg) {
                progressDialogManager.dimissDialog("Wait", 0);
            }

            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dimissDialog("Wait", 0);
                getCamera(DeviceDetailActivity.this).hibernateConfig.enable = 0;
                EventBus.getDefault().post(new DeviceOnOffEvent(getDeviceId(DeviceDetailActivity.this), 1));
            }
        });
    }


    /**
     * In portrait it returns at once. With a live mode and reverse-landscape or another
     * non-landscape value, only rl_live_portrait is hidden, because the top bar, fullscreen bar
     * and direction pad are added only for exact SCREEN_ORIENTATION_LANDSCAPE. The same animation
     * object is shared by all hidden views.
     */
    private void hideOperatingArea(boolean isAnimator) {

        if (Orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }

        Animation anim = kotlinx.coroutines.internal.d_2.fadeAnimation(1f, 0f, 200L);

        List<View> operatingView = new ArrayList<>();
        if (currentMode == 0) {//live
            operatingView.add(rl_live_portrait);

            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                operatingView.add(rl_live_top);
                operatingView.add(ll_live_fullscreen);
                operatingView.add(cdl_fullscreen);
            }

        } else if (currentMode == 1) {//replay
            operatingView.add(rl_replay_portrait);

            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                operatingView.add(ll_replay_fullscreen);
                operatingView.add(rl_live_top);
            }
        }

        // Without isAnimator the animation is still attached to each view but is not started here,
        // so the views just go GONE.
        if (isAnimator) {
            anim.start();
        }
        for (View view : operatingView) {
            view.setAnimation(anim);
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Static getter that hands out the audio handler of the given activity; the activity must be
     * non-null.
     */
    public static Handler getPlayVlcAudioHandler(DeviceDetailActivity activity) {
        return activity.hPlayVlcAudioHandler;
    }


    /**
     * Static setter for currentStartTime on the given activity.
     */
    public static void setCurrentStartTime(DeviceDetailActivity activity, long time) {
        activity.currentStartTime = time;
    }


    /**
     * Needs camera, bottomNavigationBar and ll_bottom_view set first. Tab order decides the
     * positions the listeners test. A shared camera with PTZ gets Console(0) and Inbox(1). A
     * shared camera without PTZ gets no tabs, only the dynamic panel. An owned camera gets
     * Console(0), View(1), Inbox(2), Replay(3) with PTZ, or Inbox(0), Replay(1) without.
     */
    private void initBottomBar() {
        if (isShowBottom) {
            if (camera.isShare()) {
                if (camera.hasPtz()) {
                    bottomNavigationBar.setMode(1);
                    bottomNavigationBar.setBackgroundStyle(1);
                    bottomNavigationBar.clearAll();

                    BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                    consoleItem.setInactiveIconResource(R.mipmap.ic_console_mid);
                    bottomNavigationBar.addItem(consoleItem);
                    BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
                    inboxItem.setInactiveIconResource(R.mipmap.ic_inbox_mid);
                    bottomNavigationBar.addItem(inboxItem);
                    bottomNavigationBar.setBarBackgroundColor(R.color.afBackgroundToolbar);
                    bottomNavigationBar.setActiveColor(R.color.white);
                    bottomNavigationBar.setInActiveColor(R.color.afTextUnchecked);
                    bottomNavigationBar.setFirstSelectedPosition(0);
                    bottomNavigationBar.initialise();

                    // Shared-camera listener: position 0 rebuilds a fresh PTZ panel each time,
                    // position 1 reuses the activity's DynamicView and reloads its data; both call
                    // setLayoutState(…, 0, 2).
                    bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(int position) {
                            WLog.i(TAG,"onTabSelected  :"+position);
                            // The old panel is removed first so only one panel sits in the bottom
                            // area.
                            getLlBottomView(DeviceDetailActivity.this).removeAllViews();
                            View view = null;
                            if (position == 0) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = new PTZView(DeviceDetailActivity.this, getCamera(DeviceDetailActivity.this).isSupportFocus(), getCamera(DeviceDetailActivity.this).isSupportZoom(), getPtzTouchListener(DeviceDetailActivity.this), getDirectionControlerListener(DeviceDetailActivity.this)).getView();
                            } else if (position == 1) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getDynamicView(DeviceDetailActivity.this).getView();
                                getDynamicView(DeviceDetailActivity.this).initData();
                            }

                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            if (view != null)
                                getLlBottomView(DeviceDetailActivity.this).addView(view, params);
                        }

                        @Override
                        public void onTabUnselected(int position) {
                        }

                        @Override
                        public void onTabReselected(int position) {
                        }
                    });

                    // The Console panel is added directly so the bottom area is filled before any
                    // tab is selected.
                    View PTZ = new PTZView(this, camera.isSupportFocus(), camera.isSupportZoom(), ptzTouchListener, directionControlerListener).getView();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(PTZ, params);
                } else {
                    // A shared camera without PTZ gets a new DynamicView with no tabs; it is the
                    // field that a pushed alarm refreshes.
                    dynamicView = new DynamicView(this, camera.deviceId);
                    View view = dynamicView.getView();
                    dynamicView.initData();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(view, params);
                }
            } else {
                // Owned cameras always get Inbox and Replay tabs; Console and View are placed
                // before them only when the camera has PTZ.
                bottomNavigationBar.setMode(1);
                bottomNavigationBar.setBackgroundStyle(1);
                bottomNavigationBar.clearAll();

                if (camera.hasPtz()) {
                    BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                    consoleItem.setInactiveIconResource(R.mipmap.ic_console_mid);
                    bottomNavigationBar.addItem(consoleItem);
                    BottomNavigationItem viewAngleItem = new BottomNavigationItem(R.mipmap.ic_viewangle_color, getString(R.string.play_tab_View));
                    viewAngleItem.setInactiveIconResource(R.mipmap.ic_viewangle_mid);
                    bottomNavigationBar.addItem(viewAngleItem);
                    bottomNavigationBar.initialise();
                }
                BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
                inboxItem.setInactiveIconResource(R.mipmap.ic_inbox_mid);
                bottomNavigationBar.addItem(inboxItem);
                BottomNavigationItem replayItem = new BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
                replayItem.setInactiveIconResource(R.mipmap.ic_replay_mid);
                bottomNavigationBar.addItem(replayItem);
                bottomNavigationBar.setBarBackgroundColor(R.color.afBackgroundToolbar);
                bottomNavigationBar.setActiveColor(R.color.white);
                bottomNavigationBar.setInActiveColor(R.color.afTextUnchecked);
                bottomNavigationBar.setFirstSelectedPosition(0);
                bottomNavigationBar.initialise();

                // The listener re-checks hasPtz on every selection to map the position to a tab,
                // because the same position means different tabs in the two layouts. Example:
                // position 1 is View with PTZ but Replay without.
                bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        WLog.i(TAG,"onTabSelected  :"+position);
                        getLlBottomView(DeviceDetailActivity.this).removeAllViews();
                        View view = null;
                        if (getCamera(DeviceDetailActivity.this).hasPtz()) {
                            if (position == 0) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = new PTZView(DeviceDetailActivity.this, getCamera(DeviceDetailActivity.this).isSupportFocus(), getCamera(DeviceDetailActivity.this).isSupportZoom(), getPtzTouchListener(DeviceDetailActivity.this), getDirectionControlerListener(DeviceDetailActivity.this)).getView();
                            } else if (position == 1) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getAngleView(DeviceDetailActivity.this).getView();
                            } else if (position == 2) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getDynamicView(DeviceDetailActivity.this).getView();
                                getDynamicView(DeviceDetailActivity.this).initData();
                            } else if (position == 3) {
                                // The playing duration is uploaded before replay mode is entered
                                // with setLayoutState(…, 1, 1).
                                uploadPlayingDuration(DeviceDetailActivity.this);
                                WLog.i(TAG, "upLoadPlayingDurationTime:" + position);
                                setLayoutState(DeviceDetailActivity.this, 1, 1);
                            }
                        } else {
                            // No PTZ: position 0 is Inbox, position 1 is Replay.
                            if (position == 0) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getDynamicView(DeviceDetailActivity.this).getView();
                                getDynamicView(DeviceDetailActivity.this).initData();
                            } else if (position == 1) {
                                // Replay sets no view, so after removeAllViews the bottom area
                                // stays empty.
                                setLayoutState(DeviceDetailActivity.this, 1, 1);
                            }
                        }

                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // A null view, as for Replay, leaves the panel empty instead of adding
                        // anything.
                        if (view != null)
                            getLlBottomView(DeviceDetailActivity.this).addView(view, params);
                    }

                    @Override
                    public void onTabUnselected(int position) {
                    }

                    @Override
                    public void onTabReselected(int position) {
                    }
                });

                // The first tab's panel is placed directly to match the default tab: PTZ for
                // Console, dynamic view for Inbox.
                if (camera.hasPtz()) {
                    View PTZ = new PTZView(this, camera.isSupportFocus(), camera.isSupportZoom(), ptzTouchListener, directionControlerListener).getView();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(PTZ, params);
                    // In replay mode the bar is pointed at index 3, the Replay tab in the PTZ
                    // layout.
                    if (currentMode == 1) {
                        bottomNavigationBar.selectTab(3, false);
                    }
                } else {
                    dynamicView = new DynamicView(this, camera.deviceId);
                    View view = dynamicView.getView();
                    dynamicView.initData();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(view, params);
                    // Without PTZ the Replay tab is index 1, so replay mode passes 1 here instead
                    // of 3.
                    if (currentMode == 1) {
                        bottomNavigationBar.selectTab(1, false);
                    }
                }
            }
        }


    }


    /**
     * Builds the mode-dependent screen state; helper views are made once and reused, while
     * visibility and icons are reset on every call.
     */
    private void initCameraView() {
        // Created only on the first call, so a later call keeps the existing DynamicView.
        if (dynamicView == null) {
            dynamicView = new DynamicView(DeviceDetailActivity.this, camera.deviceId);
        }
        // Keeps the replay time axis in the camera's own time zone rather than the phone's.
        if (camera != null && camera.getTimeConfig() != null) {
            replay_time.setTimeZone(camera.getTimeConfig().getTzName());
        }
        if (camera != null) {
            // Made only when no AngleView exists yet, so later config changes do not rebuild it; a
            // camera with no view-angle config gets the empty panel.
            if (angleView == null) {
                angleView = new AngleView(DeviceDetailActivity.this, deviceId,
                        camera.getViewAnglesConfig() == null ? null : camera.getViewAnglesConfig().viewAngles,
                        virtualCamera, addAngleListener, onTurnListener);
            }
        }

        switch (currentMode) {
            case 0: {
                mLocation = null;
                isFirstPlay = true;

                if (camera != null) {
                    tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));
                }

                // getCurrentQuality is read twice; an empty or null result shows an empty label
                // instead of nothing being set.
                tv_quality.setText(TextUtils.isEmpty(camera.getCurrentQuality(virtualCamera.mQuality)) ? ""
                        : camera.getCurrentQuality(virtualCamera.mQuality));

                // Status 2 shows the channel-setup loading text and prepares the live view; 8
                // shows the cover with a sleep or off hint, and any other value shows the offline
                // panels.
                if (2 == camera.onlineStatus) {
                    showLoading(true, getResources().getString(R.string.play_establishing_channel));
                    // The firmware-update dot is only changed for cameras the user owns; for
                    // shared cameras it keeps whatever state it had.
                    if (!camera.isShare()) {
                        if (camera.hasFwNewVersion()) {
                            view_dot.setVisibility(View.VISIBLE);
                        } else {
                            view_dot.setVisibility(View.GONE);
                        }
                    }
                    // A stream that is already playing is left uncovered; otherwise the last
                    // snapshot or a default image stands in for video.
                    if (layout_video.getCustomMedia().isPlaying()) {
                        iv_cover.setVisibility(View.GONE);
                    } else {
                        //当播放器不是播放状态 直接显示封面
                        iv_cover.setVisibility(View.VISIBLE);
                        StringBuilder builder = new StringBuilder();
                        // local path of the cached live snapshot
                        String url = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO,
                                virtualCamera.cid,
                                builder,
                                "realtime_picture.jpg");
                        File file = new File(url);
                        // Only when the snapshot file exists is it decoded and also used as the
                        // blurred background, whose path is built by concatenating the directory
                        // and file name.
                        if (file.exists()) {
                            Bitmap bitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
                            iv_cover.setImageBitmap(bitmap);
                            if (layout_video != null) {
                                layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid) + "realtime_picture.jpg");
                            }
                        } else {
                            iv_cover.setImageResource(R.mipmap.ic_device_default);
                        }
                    }
                    // Clears the offline, off and sleep panels a previous status may have left
                    // visible.
                    ll_offline.setVisibility(View.GONE);
                    ll_off.setVisibility(View.GONE);
                    rl_cover_hibernate.setVisibility(View.GONE);
                    //直播操作区域
                    if (virtualCamera.capabilityBean.mic == 1) {
                        if (virtualCamera.isMute) {
                            iv_middle_voice.setImageResource(R.drawable.volume_off_state);
                            iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                            iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_off_normal);
                            iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_off_dark);
                        } else {
                            iv_middle_voice.setImageResource(R.mipmap.ic_speaker_on_normal);
                            iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                            iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_on_normal);
                            iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_on_dark);
                        }
                    }


                } else if (8 == camera.onlineStatus) {
                    // Status 8 needs no channel, so the loading view is hidden with an empty
                    // message.
                    showLoading(false, "");
                    if (!camera.isShare()) {
                        if (camera.hasFwNewVersion()) {
                            view_dot.setVisibility(View.VISIBLE);
                        } else {
                            view_dot.setVisibility(View.GONE);
                        }
                    }
                    //当是关闭状态是，显示封面
                    iv_cover.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    // local path of the cached live snapshot
                    String url = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO,
                            virtualCamera.cid,
                            builder,
                            "realtime_picture.jpg");
                    File file = new File(url);
                    if (file.exists()) {
                        Bitmap bitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
                        iv_cover.setImageBitmap(bitmap);
                        if (layout_video != null) {
                            layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid) + "realtime_picture.jpg");
                        }
                    } else {
                        iv_cover.setImageResource(R.mipmap.ic_device_default);
                    }
                    ll_offline.setVisibility(View.GONE);
                    //分享者隐藏休眠提示
                    if (camera.isShare()) {
                        rl_cover_hibernate.setVisibility(View.GONE);
                        ll_off.setVisibility(View.VISIBLE);
                    } else {
                        rl_cover_hibernate.setVisibility(View.VISIBLE);
                        ll_off.setVisibility(View.GONE);
                    }
                    //直播操作区域
                    if (virtualCamera.capabilityBean.mic == 1) {
                        if (virtualCamera.isMute) {
                            iv_middle_voice.setImageResource(R.drawable.volume_off_state);
                            iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                            iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_off_normal);
                            iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_off_dark);
                        } else {
                            iv_middle_voice.setImageResource(R.mipmap.ic_speaker_on_normal);
                            iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                            iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_on_normal);
                            iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_on_dark);
                        }
                    }
                    // Playback still running when the camera reports status 8 is stopped through
                    // onMediaStop.
                    if (layout_video.getCustomMedia() != null && layout_video.getCustomMedia().isPlaying()) {
                        onMediaStop();
                    }

                } else {
                    // Cover, update dot and audio icons are not touched here, so they keep their
                    // previous state.
                    ll_offline.setVisibility(View.VISIBLE);
                    ll_off.setVisibility(View.VISIBLE);
                    rl_cover_hibernate.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                mLocation = null;
                isFirstPlay = true;
                // The callback rechecks currentMode and currentReplayMode, so a state is applied only
                // while replay mode with currentReplayMode 2 is still active when it arrives.
                judgeInCloud(new OnCloudCallback() {
                    @Override
                    public void onState(int state) {
                        if (currentMode == 1 && currentReplayMode == 2) {
                            if (state == 0) {
                                layout_content.setVisibility(View.VISIBLE);

                                ll_tf_empty.setVisibility(View.GONE);
                                ll_tf_not_lan.setVisibility(View.GONE);
                                ll_cloud_empty.setVisibility(View.GONE);
                                ll_cloud_not_join.setVisibility(View.GONE);

                                iv_cover.setVisibility(View.VISIBLE);
                                iv_cover.setImageResource(R.mipmap.ic_device_default);
                                isFirst = true;
                                needAdjust = true;
                                // Year, month and day come from a calendar in the camera's time
                                // zone, so the day shown matches the camera's date even when the
                                // phone is in another zone.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                                showYear = calendar.get(Calendar.YEAR);
                                showMonth = calendar.get(Calendar.MONTH);
                                showDay = calendar.get(Calendar.DAY_OF_MONTH);
                                // Clearing the list and resetting the speed to 1.0 starts the replay
                                // view from an empty timeline at normal speed.
                                records.clear();
                                setRate(1.0F);
                                // Centres the axis on the start of the camera's current day in its
                                // zone.
                                replay_time.setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                                // The date label is built from System.currentTimeMillis through
                                // DateUtil rather than from the camera-zone calendar above.
                                tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                                getCloudCalendar();
                            } else if (state == 1) {
                                layout_content.setVisibility(View.GONE);

                                ll_tf_empty.setVisibility(View.GONE);
                                ll_tf_not_lan.setVisibility(View.GONE);
                                ll_cloud_empty.setVisibility(View.VISIBLE);
                                ll_cloud_not_join.setVisibility(View.GONE);

                                // The new-user flag is stored per account under a key built from
                                // the decrypted username; a missing entry counts as false, so the
                                // expired-plan text is shown.
                                if ((Boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT")
                                        .get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), Boolean.FALSE)) {
                                    btn_cloud_buy_direct.setVisibility(View.VISIBLE);
                                    tv_cloud_note_title.setText(R.string.cloud_storage_experience);
                                    // The price text is put into the format string, so the trial
                                    // button reads the offer with "0.99".
                                    btn_cloud_buy.setText(String.format(getString(R.string.cloud_storage_free_trial_cn), "0.99"));
                                    // The boolean tags record which variant is shown, true for the
                                    // trial offer and false for the re-subscribe one.
                                    tv_cloud_introduction.setTag(true);
                                    btn_cloud_buy.setTag(true);
                                } else {
                                    tv_cloud_note_title.setText(R.string.cloud_storage_plan_expired);
                                    btn_cloud_buy.setText(R.string.cloud_storage_re_subscribe);
                                    tv_cloud_introduction.setTag(false);
                                    btn_cloud_buy.setTag(false);
                                }
                                // Both cloud-empty variants share the blue button style,
                                // learn-more text and empty tip.
                                btn_cloud_buy.setBackgroundResource(R.drawable.shape_blue_fill);
                                tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
                                tv_cloud_note_content.setText(R.string.cloud_storage_empty);
                            } else if (state == 2) {
                                layout_content.setVisibility(View.GONE);

                                ll_tf_empty.setVisibility(View.GONE);
                                ll_tf_not_lan.setVisibility(View.GONE);
                                ll_cloud_empty.setVisibility(View.GONE);
                                ll_cloud_not_join.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                break;
            }
        }
    }


    /**
     * Sets talk and speaker buttons from capability flags; if initCameraView runs afterwards with
     * mic 1, its mute icons replace the speaker icons chosen here.
     */
    private void initControlBar() {
        // Without virtualCamera or its capability data, the buttons keep their current state.
        if (virtualCamera != null && virtualCamera.capabilityBean != null) {
            // Only speaker 0 disables talk; any other value enables both talk buttons.
            if (virtualCamera.capabilityBean.speaker == 0) {
                //不支持对讲
                iv_middle_speak.setImageResource(R.mipmap.ic_microphone_light);
                iv_fullscreen_speak.setImageResource(R.mipmap.ic_microphone_gray);
                iv_middle_speak.setEnabled(false);
                iv_fullscreen_speak.setEnabled(false);
            } else {
                iv_middle_speak.setImageResource(R.mipmap.ic_microphone_normal);
                iv_fullscreen_speak.setImageResource(R.mipmap.ic_microphone_dark);
                iv_middle_speak.setEnabled(true);
                iv_fullscreen_speak.setEnabled(true);
            }

            // Only mic 0 disables the speaker buttons; any other value enables them with the
            // unmuted icon.
            if (virtualCamera.capabilityBean.mic == 0) {
                //不支持麦克风
                iv_middle_voice.setImageResource(R.mipmap.ic_speaker_off_light);
                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_gray);
                iv_middle_voice.setEnabled(false);
                iv_fullscreen_voice.setEnabled(false);
            } else {
                iv_middle_voice.setImageResource(R.mipmap.ic_speaker_on_normal);
                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                iv_middle_voice.setEnabled(true);
                iv_fullscreen_voice.setEnabled(true);
            }
        }
    }


    /**
     * Makes sure layout_video holds a player that matches the mode and the camera's private-live
     * capability, and rebuilds it only on a mismatch.
     */
    private void initPlayerView() {
        if (currentMode == 0) {
            // With no player yet, init picks one from the capability flag, logged as Auto.
            if (layout_video.getCustomMedia() == null) {
                WLog.d(TAG, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:Auto");
                layout_video.init(0, deviceId, null, camera.capability.isSupportPrivateLive());
            } else {
                // A mismatch forces init again; for example, a camera supporting private live with
                // a VlcMedia player is re-inited with true, while a PrivateMedia player is kept.
                if (camera.capability.isSupportPrivateLive() && !(layout_video.getCustomMedia() instanceof PrivateMedia)) {
                    WLog.d(TAG, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:PrivateMedia");
                    layout_video.init(0, deviceId, null, true);
                } else if (!camera.capability.isSupportPrivateLive() && !(layout_video.getCustomMedia() instanceof VlcMedia)) {
                    WLog.d(TAG, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:VlcMedia");
                    layout_video.init(0, deviceId, null, false);
                }
            }
        } else if (currentMode == 1) {
            // Replay always uses VlcMedia, so any other player type or no player leads to init
            // with mode 1 and false.
            if (layout_video.getCustomMedia() == null || !(layout_video.getCustomMedia() instanceof VlcMedia)) {
                WLog.d(TAG, "initPlayerView:MODE_REPLAY\t" + camera.capability.isSupportPrivateLive() + "\tplayer:VlcMedia");
                layout_video.init(1, deviceId, null, false);
            }
        }
        // The listener is registered on every call, including when the existing player was kept.
        layout_video.setOnChangeListener(this);
    }

        
    /**
     * Adds the tab(s) and styles the first one bold at size 14 so it looks selected before any
     * selection event arrives.
     */
    private void initTab() {
        tl_tittle.addTab(tl_tittle.newTab().setText(getResources().getString(R.string.play_replay_top_cloud)));
        // Reaches the tab's TextView by walking the TabLayout's view tree: child 0 is the tab
        // strip, each tab view is a LinearLayout, and its child at index 1 is the label; any other
        // layout throws ClassCastException here.
        TextView btn = (TextView) ((LinearLayout) ((LinearLayout) tl_tittle.getChildAt(0)).getChildAt(tl_tittle.getTabAt(0).getPosition())).getChildAt(1);
        btn.setTextSize(14);
        btn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // With no camera or no card support, only the cloud tab exists and no listener is
        // registered, so none of the mode switching below runs from this method.
        if(camera != null && camera.supportTfCard()){
            tl_tittle.addTab(tl_tittle.newTab().setText(getResources().getString(R.string.play_replay_top_TFCard)));
            tl_tittle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Location and first-play state are reset before the mode changes, so the new
                    // source does not start from the previous tab's position.
                    DeviceDetailActivity.setLocation(DeviceDetailActivity.this, null);
                    DeviceDetailActivity.setIsFirstPlay(DeviceDetailActivity.this);

                    // Same view-tree walk as at the top of the method, here used to bold the newly
                    // selected tab; onTabUnselected undoes it for the old one.
                    TextView text = (TextView) ((LinearLayout) ((LinearLayout) DeviceDetailActivity.getTitleTabLayout(DeviceDetailActivity.this).getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    text.setTextSize(14);
                    text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The tab is identified by comparing its text with the string resource, so the
                    // label passed to newTab and the one compared here must come from the same
                    // resource.
                    if (TextUtils.equals(tab.getText(), getResources().getString(R.string.play_replay_top_cloud))) {
                        // The cloud tab pairs mode 2 with a CloudStorageApiUnit; the callback
                        // below checks for mode 2 to tell whether the cloud tab is still active.
                        DeviceDetailActivity.setCurrentReplayMode(DeviceDetailActivity.this, 2);
                        DeviceDetailActivity.setStorageApiUnit(DeviceDetailActivity.this, new CloudStorageApiUnit(DeviceDetailActivity.this));
                        judgeInCloud(new DeviceDetailActivity.OnCloudCallback() {
                            @Override
                            public void onState(int state) {
                                // The callback acts only while play state is 1 and mode is still
                                // 2; a result that arrives after the user switched to the TF tab
                                // (mode 3) is dropped.
                                if (DeviceDetailActivity.getCurrentMode(DeviceDetailActivity.this) == 1 && DeviceDetailActivity.getCurrentReplayMode(DeviceDetailActivity.this) == 2) {
                                    // State 0 shows the replay content and resets playback to
                                    // today; state 1 shows the cloud-empty panel; state 2 shows
                                    // the not-joined panel; any other value changes nothing.
                                    if (state == 0) {
                                        DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);

                                        DeviceDetailActivity.setLayoutState(DeviceDetailActivity.this, 1, 1);
                                        DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                        DeviceDetailActivity.getReplayLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        // Cover, play icons and cloud state are reset together, so
                                        // a stale frame or pause icon from the previous source is
                                        // not left on screen.
                                        DeviceDetailActivity.hideLoading(DeviceDetailActivity.this);

                                        DeviceDetailActivity.getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                        DeviceDetailActivity.getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);

                                        DeviceDetailActivity.setIsFirst(DeviceDetailActivity.this, true);
                                        needAdjust = true;
                                        // Calendar starts at now and is moved to the camera's
                                        // zone, so year, month and day are the camera's local
                                        // date; for example, 23:30 UTC is already the next day in
                                        // a zone at UTC+2.
                                        Calendar calendar = Calendar.getInstance();
                                        // TimeZone.getTimeZone returns GMT for an unrecognised ID,
                                        // so a bad tzName yields a GMT date rather than an
                                        // exception.
                                        TimeZone tz = TimeZone.getTimeZone(DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName());
                                        calendar.setTimeZone(tz);
                                        DeviceDetailActivity.setShowYear(DeviceDetailActivity.this, calendar.get(Calendar.YEAR));
                                        // Calendar.MONTH is zero-based, so January is stored as 0.
                                        DeviceDetailActivity.setShowMonth(DeviceDetailActivity.this, calendar.get(Calendar.MONTH));
                                        DeviceDetailActivity.setShowDay(DeviceDetailActivity.this, calendar.get(Calendar.DAY_OF_MONTH));
                                        DeviceDetailActivity.getRecords(DeviceDetailActivity.this).clear();
                                        // Speed goes back to 1.0 and the cleared items leave the
                                        // axis empty until loadCloudCalendar fills it again.
                                        DeviceDetailActivity.setRate(DeviceDetailActivity.this, 1.0f);
                                        // The axis midpoint comes from DateUtil.getTimesmorning,
                                        // which receives the current time and the camera's zone
                                        // name.
                                        DeviceDetailActivity.getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                                        DeviceDetailActivity.getMiddleDateText(DeviceDetailActivity.this).setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                                        DeviceDetailActivity.loadCloudCalendar(DeviceDetailActivity.this);
                                    } else if (state == 1) {
                                        DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);

                                        // Per-account flag read from the ACCOUNT preferences under
                                        // a key built from the decrypted username; it defaults to
                                        // false, which selects the expired-plan variant.
                                        if ((Boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), false)) {
                                            DeviceDetailActivity.getTrialButton(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getCloudTitleText(DeviceDetailActivity.this).setText(R.string.cloud_storage_experience);
                                            // The price is a fixed literal placed into the
                                            // localized free-trial format string.
                                            DeviceDetailActivity.getSubscribeButton(DeviceDetailActivity.this).setText(String.format(getString(R.string.cloud_storage_free_trial_cn), "0.99"));
                                            // Both tags hold true in the trial variant so click
                                            // handling can tell it apart; the else branch sets
                                            // only the learn-more tag to false.
                                            DeviceDetailActivity.getLearnMoreText(DeviceDetailActivity.this).setTag(true);
                                            DeviceDetailActivity.getSubscribeButton(DeviceDetailActivity.this).setTag(true);
                                        } else {
                                            DeviceDetailActivity.getCloudTitleText(DeviceDetailActivity.this).setText(R.string.cloud_storage_plan_expired);
                                            DeviceDetailActivity.getSubscribeButton(DeviceDetailActivity.this).setText(R.string.cloud_storage_re_subscribe);
                                            DeviceDetailActivity.getLearnMoreText(DeviceDetailActivity.this).setTag(false);
                                        }
                                        // Learn-more and empty-message text are set for both
                                        // variants, after the branch.
                                        DeviceDetailActivity.getLearnMoreText(DeviceDetailActivity.this).setText(R.string.cloud_storage_learn_more);
                                        DeviceDetailActivity.getCloudEmptyText(DeviceDetailActivity.this).setText(R.string.cloud_storage_empty);
                                    } else if (state == 2) {
                                        DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    } else if (TextUtils.equals(tab.getText(), getResources().getString(R.string.play_replay_top_TFCard))) {
                        // The TF tab pairs mode 3 with a LocalStorageApiUnit; any cloud callback
                        // still pending is then ignored by its mode 2 check.
                        DeviceDetailActivity.setCurrentReplayMode(DeviceDetailActivity.this, 3);
                        DeviceDetailActivity.setStorageApiUnit(DeviceDetailActivity.this, new LocalStorageApiUnit(DeviceDetailActivity.this));
                        judgeInLan(new DeviceDetailActivity.OnLanCallback() {
                            @Override
                            public void isLan(boolean isLan) {
                                // All view changes are posted to the UI thread, so isLan may be
                                // called from any thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLan) {
                                            // unknown or missing card state falls back to the "unusual" message
                                            int tfStatusText = R.string.play_TFCard_unusual;
                                            // Without a camera or a card config, the default text
                                            // stays and the status panel is shown below.
                                            if (DeviceDetailActivity.getCamera(DeviceDetailActivity.this) != null && DeviceDetailActivity.getCamera(DeviceDetailActivity.this).tfcardConfig != null) {
                                                int status = DeviceDetailActivity.getCamera(DeviceDetailActivity.this).tfcardConfig.status;
                                                // Status mapping: 1 not inserted, 2 ready, 4
                                                // deleting, 5 formatting, 6 unsupported file system;
                                                // 3 and any other value keep the unusual text.
                                                if (status == 1) {
                                                    tfStatusText = R.string.play_TFCard_not_inserted;
                                                } else if (status == 2) {
                                                    // A ready card runs the same reset as cloud state 0,
                                                    // including loadCloudCalendar, instead of showing
                                                    // the status panel.
                                                    DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                                    DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);

                                                    DeviceDetailActivity.setLayoutState(DeviceDetailActivity.this, 1, 1);
                                                    DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                                    DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                                    DeviceDetailActivity.getReplayLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.hideLoading(DeviceDetailActivity.this);

                                                    DeviceDetailActivity.getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                                    DeviceDetailActivity.getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);

                                                    DeviceDetailActivity.setIsFirst(DeviceDetailActivity.this, true);
                                                    needAdjust = true;
                                                    Calendar calendar = Calendar.getInstance();
                                                    TimeZone tz = TimeZone.getTimeZone(DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName());
                                                    calendar.setTimeZone(tz);
                                                    DeviceDetailActivity.setShowYear(DeviceDetailActivity.this, calendar.get(Calendar.YEAR));
                                                    DeviceDetailActivity.setShowMonth(DeviceDetailActivity.this, calendar.get(Calendar.MONTH));
                                                    DeviceDetailActivity.setShowDay(DeviceDetailActivity.this, calendar.get(Calendar.DAY_OF_MONTH));
                                                    DeviceDetailActivity.getRecords(DeviceDetailActivity.this).clear();
                                                    DeviceDetailActivity.setRate(DeviceDetailActivity.this, 1.0f);
                                                    DeviceDetailActivity.getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                                                    DeviceDetailActivity.getMiddleDateText(DeviceDetailActivity.this).setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                                                    DeviceDetailActivity.loadCloudCalendar(DeviceDetailActivity.this);
                                                    // Returning skips the status panel and the two hide
                                                    // calls after the branch; both cloud layouts were
                                                    // already hidden just above.
                                                    return;
                                                } else if (status == 4) {
                                                    tfStatusText = R.string.play_TFCard_deleting;
                                                } else if (status == 5) {
                                                    tfStatusText = R.string.play_TFCard_formating;
                                                } else if (status == 6) {
                                                    tfStatusText = R.string.play_TFCard_file_system_not_supported;
                                                }
                                            }
                                            // Reached for every card state except 2: content is
                                            // hidden and the status panel shows the chosen text.
                                            DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfStatusText(DeviceDetailActivity.this).setText(tfStatusText);
                                            DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        } else {
                                            // Off the LAN, only the not-LAN panel is shown,
                                            // whatever the card status is.
                                            DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        }
                                        // Both cloud panels are hidden on every TF path that gets
                                        // here, so panels from the cloud tab do not stay visible.
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }
                    // If the video view already holds custom media, playCustomMedia is called
                    // again after the mode and API unit have changed.
                    if (DeviceDetailActivity.getLayoutVideo(DeviceDetailActivity.this).getCustomMedia() != null) {
                        DeviceDetailActivity.stopMediaPlay(DeviceDetailActivity.this);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Resets the old tab's label to normal weight at the same size, so only the
                    // selected tab is bold.
                    TextView btn = (TextView) ((LinearLayout) ((LinearLayout) DeviceDetailActivity.getTitleTabLayout(DeviceDetailActivity.this).getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    btn.setTextSize(14);
                    btn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // Reselecting the current tab does nothing; the mode and callbacks stay as they
                // are.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }


    /**
     * 初始化虚拟摄像机
     */
    private void initVirtualCamera() {
        // Every field below dereferences camera and its sub-configs; any exception stops the
        // copying there, and fields assigned before it keep their values.
        try {
            virtualCamera = new VirtualCamera(this);
            // Eight slots indexed by view angle; unless the camera reports exactly eight angles,
            // all slots stay null.
            String[] viewSettings = new String[8];
            if (camera.getViewAnglesConfig() != null && camera.getViewAnglesConfig().viewAngles.size() == 8) {
                for (ViewAnglesBean.ViewAngle va :
                        camera.getViewAnglesConfig().viewAngles) {
                    int viewAngle = va.viewAngle;
                    // Angles 1 to 8 become indices 0 to 7, so angle 8 goes into slot 7; angle 0
                    // also maps to slot 0, and the later of two entries for the same slot wins.
                    if (viewAngle > 0) viewAngle--;
                    viewSettings[viewAngle] = va.url;
                }
            }
            virtualCamera.viewSettingList = viewSettings;
            virtualCamera.streamPolicies = camera.livePolicy;
            virtualCamera.cid = camera.deviceId;
            virtualCamera.progress = camera.pictureConfig.brightness;
            virtualCamera.nightmode = camera.nightMode;
            virtualCamera.gwMac = camera.networkConfig.wlanMac;
            virtualCamera.rmtAddr = camera.networkConfig.wanIp;
            // Auto tracking is on for any nonzero autoTrack value.
            virtualCamera.isAutoTrace = (camera.capability.autoTrack != 0);
            virtualCamera.volume = camera.audioConfig.speakerVolume;
            virtualCamera.ethMac = camera.networkConfig.ethMac;
            virtualCamera.state = camera.onlineStatus;
            virtualCamera.localDirectProbeUrl = camera.networkConfig.localDirectProbeUrl;
            virtualCamera.localIp = camera.networkConfig.localIp;
            virtualCamera.wanIp = camera.remoteAddr;
            virtualCamera.capabilityBean = camera.capability;

            //设置清晰度
            int maxQuality = 1;
            Collection<Integer> qualities = camera.capability.getVideoQualities().values();
            for (int i : qualities) {
                if (i > maxQuality) {
                    maxQuality = i;
                }
            }
            // A quality saved for this user and device in the DEVICE preferences wins; maxQuality
            // is used only when nothing has been saved.
            virtualCamera.mQuality = (Integer) SPUtil.getSPUtil(this, "DEVICE").get(String.format("DEVICE_QUALITY_%1$s_%2$s", AccountManager.getInstance().getDecryptedUsername(), camera.deviceId), maxQuality);
        } catch (Exception e) {

        }
    }


    /**
     * Static read of the first-play flag, so code holding only the activity reference can read it.
     */
    public static boolean isFirst(DeviceDetailActivity activity) {
        return activity.isFirst;
    }


    /**
     * Static write of the first-play flag; both reset paths in the tab listener set it to true.
     */
    public static void setIsFirst(DeviceDetailActivity activity,boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public boolean needAdjust = true;



    /**
     * judgeInCloud reports 0 when there are recording dates, or when the account cloud flag is set
     * and the camera's cloud service is active. It reports 1 when the flag is unset or the order
     * request fails, and 2 when the camera's cloud service is inactive.
     */
    public interface OnCloudCallback {
        void onState(int state);
    }


    /**
     * Receives true when the LAN probe succeeds and false when it fails.
     */
    public interface OnLanCallback {
        void isLan(boolean state);
    }


    /**
     * 判斷云服云
     */
    private void judgeInCloud(final OnCloudCallback callback) {
        // The dialog is keyed "LOADING" and is dismissed only in the order-list callbacks, so both
        // calendar outcomes must go on to request orders.
        progressDialogManager.showDialog("LOADING", this);
        // The calendar is asked for in the camera's time-zone value; every outcome ends in exactly
        // one callback.onState call.
        storageApiUnit.getCloudCalendar(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                // After sorting with CalendarDateComparator(3), the first entry's day distance from now seeds the
                // keep-days value; an empty or null list leaves it unchanged.
                if (list != null && list.size() > 0) {
                    Collections.sort(list, new CalendarDateComparator(3));
                    setCloudStroKeepDays(DeviceDetailActivity.this, (int) DateUtil.differDaysWithNow(list.get(0)));
                }
                // Orders in states 1 and 2 for device type 1 are requested; Arrays.asList gives a
                // fixed-size list.
                List<Integer> types = new ArrayList<>();
                types.add(1);
                types.add(2);
                List<Integer> status = Arrays.asList(1);
                getCloudStorageApiUnit(DeviceDetailActivity.this).getOrderList(types, status, new OkgoCommonListener<CloudStorageOrderBean>() {
                    @Override
                    public void onSuccess(CloudStorageOrderBean cloudStorageOrderBean) {
                        progressDialogManager.dimissDialog("LOADING",0);
                        // Keep days becomes the larger of the current value and the cycleDays of
                        // the first order that lists this device. For example, a calendar value of
                        // 5 with cycleDays "7" gives 7, while cycleDays "3" keeps 5. The labeled
                        // break stops at the first matching device. A non-numeric cycleDays throws
                        // inside Integer.valueOf and the catch leaves the value as it was.
                        setOrders(DeviceDetailActivity.this, cloudStorageOrderBean.orders);
                        if (getOrders(DeviceDetailActivity.this) != null) {
                            try {
                                orderLoop:
                                for (CloudStorageOrderBean.CloudStorageOrder item : (List<CloudStorageOrderBean.CloudStorageOrder>) getOrders(DeviceDetailActivity.this)) {
                                    List<CloudStorageDeviceBean> devices = item.devices;
                                    if (devices != null && devices.size() > 0) {
                                        for (CloudStorageDeviceBean device : item.devices) {
                                            if (TextUtils.equals(device.did, getDeviceId(DeviceDetailActivity.this))) {
                                                setCloudStroKeepDays(DeviceDetailActivity.this, getCloudStroKeepDays(DeviceDetailActivity.this) > Integer.valueOf(item.cycleDays) ? getCloudStroKeepDays(DeviceDetailActivity.this) : Integer.valueOf(item.cycleDays));
                                                break orderLoop;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                        }
                        // With no recording dates, the account flag stored under the key from
                        // d_2.userKey and the camera's service state decide the state; the dates
                        // are not stored.
                        if (list == null || list.size() == 0) { //没啥数据
                            boolean cloudState = (boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder("ACCOUNT_HAS_CLOUD_")), false);
                            if (!cloudState) {
                                callback.onState(1);
                                return;
                            }
                            if (!getCamera(DeviceDetailActivity.this).isCloudInService()) {
                                callback.onState(2);
                                return;
                            }
                        } else {
                            // Any non-empty calendar reports 0 without checking the account flag
                            // or the service state.
                            setRecordDates(DeviceDetailActivity.this, list);
                        }
                        callback.onState(0);
                    }

                    @Override
                    public void onFail(int reason, String head) {
                        // A failed order request reports 1 even when the calendar succeeded.
                        progressDialogManager.dimissDialog("LOADING",0);
                        callback.onState(1);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                // The calendar failed, so keep days is not seeded from it; orders can only raise
                // the current value, and the state always depends on the account flag and service
                // checks.
                List<Integer> types = new ArrayList<>();
                types.add(1);
                types.add(2);
                List<Integer> status = Arrays.asList(1);
                getCloudStorageApiUnit(DeviceDetailActivity.this).getOrderList(types, status, new OkgoCommonListener<CloudStorageOrderBean>() {
                    @Override
                    public void onSuccess(CloudStorageOrderBean cloudStorageOrderBean) {
                        progressDialogManager.dimissDialog("LOADING",0);
                        setOrders(DeviceDetailActivity.this, cloudStorageOrderBean.orders);
                        if (getOrders(DeviceDetailActivity.this) != null) {
                            try {
                                orderLoop:
                                for (CloudStorageOrderBean.CloudStorageOrder item : (List<CloudStorageOrderBean.CloudStorageOrder>) getOrders(DeviceDetailActivity.this)) {
                                    List<CloudStorageDeviceBean> devices = item.devices;
                                    if (devices != null && devices.size() > 0) {
                                        for (CloudStorageDeviceBean device : item.devices) {
                                            if (TextUtils.equals(device.did, getDeviceId(DeviceDetailActivity.this))) {
                                                setCloudStroKeepDays(DeviceDetailActivity.this, getCloudStroKeepDays(DeviceDetailActivity.this) > Integer.valueOf(item.cycleDays) ? getCloudStroKeepDays(DeviceDetailActivity.this) : Integer.valueOf(item.cycleDays));
                                                break orderLoop;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                        }
                        // Same decision as the empty-calendar path: an unset flag gives 1, an
                        // inactive cloud service gives 2, otherwise 0.
                        boolean cloudState = (boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder("ACCOUNT_HAS_CLOUD_")), false);
                        if (!cloudState) {
                            callback.onState(1);
                            return;
                        }
                        if (!getCamera(DeviceDetailActivity.this).isCloudInService()) {
                            callback.onState(2);
                            return;
                        }
                        callback.onState(0);
                    }

                    @Override
                    public void onFail(int reason, String head) {
                        progressDialogManager.dimissDialog("LOADING",0);
                        callback.onState(1);
                    }
                });
            }
        });
    }


    /**
     * 判斷局域网
     */
    private void judgeInLan(final OnLanCallback callback) {
        // Probes the camera's local direct URL with its cid and a limit of 3000L; the dialog is
        // keyed "judgeInLan" so it is separate from the cloud dialog.
        progressDialogManager.showDialog("judgeInLan", this);
        deviceApiUnit.doLanProbe(virtualCamera.localDirectProbeUrl, virtualCamera.cid, 3000L, new OkgoCommonListener<LanProbeBean>() {
                    @Override
                    public void onSuccess(LanProbeBean bean) {
                        progressDialogManager.dimissDialog("judgeInLan",0);
                        // If the user has left mode 1 or replay mode 3 before the probe returns,
                        // the result is dropped and the callback is never called.
                        if (getCurrentMode(DeviceDetailActivity.this) == 1 && getCurrentReplayMode(DeviceDetailActivity.this) == 3) {
                            callback.isLan(true);
                        }
                    }

                    @Override
                    public void onFail(int reason, String head) {
                        progressDialogManager.dimissDialog("judgeInLan",0);
                        if (getCurrentMode(DeviceDetailActivity.this) == 1 && getCurrentReplayMode(DeviceDetailActivity.this) == 3) {
                            callback.isLan(false);
                        }
                    }
                }
        );
    }


    /**
     * Static accessors let code holding only an instance read or set these flags and views.
     */
    public static boolean getIsFirstShowAnim(DeviceDetailActivity d){
        return d.isFirstShowAnim;
    }

    /**
     * isFirstPlay can only be raised here, and isFirstShowAnim below can only be lowered, so each
     * accessor is one-way.
     */
    public static void setIsFirstPlay(DeviceDetailActivity d){
        d.isFirstPlay = true;
    }


    public static ImageView16To9 getIvCover(DeviceDetailActivity d){
        return d.iv_cover;
    }

    public static void setIsFirstShowAnim(DeviceDetailActivity d){
        d.isFirstShowAnim = false;
    }


    /**
     * Only ever unmutes: when the camera is not marked mute, the media output is turned back on;
     * when it is muted, nothing changes.
     */
    private void restoreAudioMute() {
        if (!virtualCamera.isMute) {
            if (layout_video != null && layout_video.getCustomMedia() != null) {
                layout_video.getCustomMedia().setMute(false);
            }
        }
    }

    /**
     * Same check as restoreAudioMute, kept as a separate step for after talk-back ends.
     */
    private void restoreAudioMuteAfterSpeak() {
        if (!virtualCamera.isMute) {
            if (layout_video != null && layout_video.getCustomMedia() != null) {
                layout_video.getCustomMedia().setMute(false);
            }
        }
    }


    /**
     * State 0 also schedules the cover to hide, unless one is already pending.
     */
    private void showBufferingState() {
        refreshPlayState(0);
        showLoading(false, null);
    }


    /**
     * Connection results can arrive after the activity is gone, so the isDestroyed check keeps
     * view and resource calls off a destroyed screen.
     */
    private void handleConnectFail(String did, int resultCode) {
        if (isDestroyed()) {
            return;
        }
        if (currentMode == 0) {
            if (isDestroyed()) {
                return;
            }
            WLog.d("CameraChannelHelper", "-----PlayFail--new--deviceId:" + did + "\t" + "resultCode:" + resultCode);
            // The result code is added to the message, so code -3 shows as the failure text
            // followed by "(-3)".
            MessageUtil.single(getResources().getString(R.string.play_connected_failed) + "(" + resultCode + ")");
            // State 3 hides the cover and shows the replay button; audio and recording are stopped
            // so none keeps running after the failure.
            refreshPlayState(3);
            forceOffAudio();
            stopRecord(false, false);
        }
    }


    private void handleConnectSuccess(int resultCode, String did) {
        if (isDestroyed()) {
            return;
        }
        if (currentMode == 0) {
            // Result codes 1 and 2 select method 2 and anything else selects 0; for example, code
            // 3 gives 0.
            playMethod = (resultCode == 1 || resultCode == 2) ? 2 : 0;
            // The surface is resized before the device-id check, so this happens even when did is
            // empty.
            layout_video.changeSurfaceSize();
            if (TextUtils.isEmpty(did)) {
                return;
            }
            // The camera field is replaced by the lookup result, so a failed lookup leaves it null
            // for the later methods that use camera.
            camera = CommonUtils.findCamera(did);
            // Cameras that report private-live support play through onMediaPlay; all others,
            // including those with no capability data, go through handleOldCameraPlay.
            if (camera != null && camera.capability != null && camera.capability.isSupportPrivateLive()) {
                WLog.d("CameraChannelHelper", "-----Play--new--deviceId:" + did + "\t" + "connectType:" + resultCode);
                onMediaPlay(null);
            } else {
                handleOldCameraPlay(did);
            }
        }
    }


    private void startPlayback() {
        // Plays at the camera's stored quality, then starts the audio runnable 500 ms later on its
        // own handler, so it can be removed without affecting the cover tasks.
        layout_video.play(virtualCamera.mQuality);
        hPlayVlcAudioHandler.postDelayed(PlayVlcAudioRunnable,500);
    }


    private void initPlayerAndNotify(String did) {
        // The player is set up for this device before DeviceDetailIndexedRunnable with index 1 is
        // queued on the UI thread.
        layout_video.initPlayer(did);
        runOnUiThread(new DeviceDetailIndexedRunnable(this, 1));
    }


    // Hides the aspect-ratio selector when the portrait layout is exactly 16:9
    private void adjustRateLayout() {
        // Measured sizes are 0 before layout. A width of 0 makes the ratio Infinity or NaN, which
        // never equals the constant, so the selector stays visible.
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        if (Orientation == 1) {
            double ratio = (double) height / width;
            try {
                // Exact double comparison: 1920 by 1080 divides to exactly this value because
                // 1920/1080 equals 16/9, while 2340 by 1080 gives about 2.1667 and shows the
                // selector.
                if (ratio == 1.7777777777777777) {
                    rg_adapter.setVisibility(View.GONE);
                } else {
                    rg_adapter.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
            }
        }
    }


    private void hideCover() {
        // Resetting coverTime lets the next state 0 schedule another cover-hide task.
        iv_cover.setVisibility(View.GONE);
        coverTime = 0;
    }


    private void applyPlayState(int state) {
        // State 0 schedules DeviceDetailIndexedRunnable index 2 after 600 ms only on the first
        // call since the last hideCover; state 1 and any other value change nothing.
        if (state == 0) {
            if (coverTime == 0) {
                handler.postDelayed(new DeviceDetailIndexedRunnable(this, 2), 600);
                coverTime += 1;
            }
            ll_replay.setVisibility(View.GONE);
        } else if (state == 2) {
            ll_replay.setVisibility(View.GONE);
            showLoading(false, null);
        } else if (state == 3) {
            iv_cover.setVisibility(View.GONE);
            ll_replay.setVisibility(View.VISIBLE);
            showLoading(false, null);
        }
    }

    /**
     * The parameter shadows the field. The guard reads this.currentMode and currentReplayMode,
     * while the branches below use the parameter, whose values 0, 1 and 2 are those judgeInCloud
     * reports.
     */
    private void refreshUiForMode(int currentMode) {
        if (this.currentMode != 1 || currentReplayMode != 2) {
            return;
        }
        // Resets the replay view to today: the date is read in the camera's named time zone, the
        // axis is centered on that day's morning timestamp, speed returns to 1.0 and the calendar
        // is fetched again.
        if (currentMode == 0) {
            layout_content.setVisibility(View.VISIBLE);
            ll_tf_empty.setVisibility(View.GONE);
            ll_tf_not_lan.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.GONE);
            ll_cloud_not_join.setVisibility(View.GONE);
            iv_cover.setVisibility(View.VISIBLE);
            iv_cover.setImageResource(R.mipmap.ic_device_default);
            ll_replay.setVisibility(View.GONE);
            showLoading(false, null);
            iv_middle_play.setImageResource(R.mipmap.ic_play_normal);
            iv_play_landscape.setImageResource(R.mipmap.ic_play_color);
            isFirst = true;
            needAdjust = true;
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
            showYear = c.get(Calendar.YEAR);
            showMonth = c.get(Calendar.MONTH);
            showDay = c.get(Calendar.DAY_OF_MONTH);
            records.clear();
            setRate(1.0F);
            replay_time.setMidTimeStamp(DateUtil.getTimesmorning(c.getTimeInMillis(), camera.getTimeConfig().getTzName()));
            // The label is built from the phone's current time through DateUtil, while the axis
            // uses the camera's zone.
            tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
            getCloudCalendar();
        } else if (currentMode == 1) {
            layout_content.setVisibility(View.GONE);
            ll_tf_empty.setVisibility(View.GONE);
            ll_tf_not_lan.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.VISIBLE);
            ll_cloud_not_join.setVisibility(View.GONE);
            // The per-user key IS_CLOUD_NEW_USER_ followed by the username picks the free-trial
            // text or the re-subscribe text, and the tag on tv_cloud_introduction records which
            // one, true or false.
            if ((boolean) SPUtil.getSPUtil(this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), false)) {
                tv_cloud_note_title.setText(R.string.cloud_storage_experience);
                btn_cloud_buy.setText(R.string.cloud_storage_start_free);
                tv_cloud_introduction.setTag(true);
            } else {
                tv_cloud_note_title.setText(R.string.cloud_storage_plan_expired);
                btn_cloud_buy.setText(R.string.cloud_storage_re_subscribe);
                tv_cloud_introduction.setTag(false);
            }
            btn_cloud_buy.setBackgroundResource(R.drawable.shape_blue_fill_dark);
            tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
            tv_cloud_note_content.setText(R.string.cloud_storage_empty);
        } else if (currentMode == 2) {
            layout_content.setVisibility(View.GONE);
            ll_tf_empty.setVisibility(View.GONE);
            ll_tf_not_lan.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.GONE);
            ll_cloud_not_join.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Without LAN access only the not-on-LAN panel shows. With it, the TF card status picks the
     * panel, and a missing camera or card config counts as unusual.
     */
    private void refreshTfState(boolean isLan) {
        if (isLan) {
            if (camera != null && camera.tfcardConfig != null) {
                switch (camera.tfcardConfig.status) {
                    // Status 2 shows the playable content, resets the view to today like
                    // refreshUiForMode, and returns early, so the shared hiding at the end is
                    // skipped; it has already hidden those panels itself.
                    case 2:
                        layout_content.setVisibility(View.VISIBLE);
                        ll_tf_empty.setVisibility(View.GONE);
                        ll_tf_not_lan.setVisibility(View.GONE);
                        ll_cloud_empty.setVisibility(View.GONE);
                        ll_cloud_not_join.setVisibility(View.GONE);
                        refreshUI(1, 1);
                        iv_cover.setVisibility(View.VISIBLE);
                        iv_cover.setImageResource(R.mipmap.ic_device_default);
                        ll_replay.setVisibility(View.GONE);
                        showLoading(false, null);
                        iv_middle_play.setImageResource(R.mipmap.ic_play_normal);
                        iv_play_landscape.setImageResource(R.mipmap.ic_play_color);
                        isFirst = true;
                        needAdjust = true;
                        Calendar c = Calendar.getInstance();
                        c.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                        showYear = c.get(Calendar.YEAR);
                        showMonth = c.get(Calendar.MONTH);
                        showDay = c.get(Calendar.DAY_OF_MONTH);
                        records.clear();
                        setRate(1.0F);
                        replay_time.setMidTimeStamp(DateUtil.getTimesmorning(c.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                        tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                        getCloudCalendar();
                        return;
                    // Statuses 1, 5, 4 and 6 each show their own card message; any other value
                    // falls to the general unusual message.
                    case 1:
                        layout_content.setVisibility(View.GONE);
                        ll_tf_empty.setVisibility(View.VISIBLE);
                        tv_tf_error.setText(R.string.play_TFCard_not_inserted);
                        break;
                    case 5:
                        layout_content.setVisibility(View.GONE);
                        ll_tf_empty.setVisibility(View.VISIBLE);
                        tv_tf_error.setText(R.string.play_TFCard_formating);
                        break;
                    case 4:
                        layout_content.setVisibility(View.GONE);
                        ll_tf_empty.setVisibility(View.VISIBLE);
                        tv_tf_error.setText(R.string.play_TFCard_deleting);
                        break;
                    case 6:
                        layout_content.setVisibility(View.GONE);
                        ll_tf_empty.setVisibility(View.VISIBLE);
                        tv_tf_error.setText(R.string.play_TFCard_file_system_not_supported);
                        break;
                    default:
                        layout_content.setVisibility(View.GONE);
                        ll_tf_empty.setVisibility(View.VISIBLE);
                        tv_tf_error.setText(R.string.play_TFCard_unusual);
                        break;
                }
            } else {
                layout_content.setVisibility(View.GONE);
                ll_tf_empty.setVisibility(View.VISIBLE);
                tv_tf_error.setText(R.string.play_TFCard_unusual);
            }
            // Every LAN result other than status 2 hides the not-on-LAN panel.
            ll_tf_not_lan.setVisibility(View.GONE);
        } else {
            layout_content.setVisibility(View.GONE);
            ll_tf_empty.setVisibility(View.GONE);
            ll_tf_not_lan.setVisibility(View.VISIBLE);
        }
        // Both cloud panels are hidden on every path that reaches here, so TF and cloud notices
        // never show together.
        ll_cloud_empty.setVisibility(View.GONE);
        ll_cloud_not_join.setVisibility(View.GONE);
    }


    private void refreshUiOnMainThread(boolean isLan) {
        // Passes isLan, this activity and 1 to a new TfStateRefreshTask and runs it through
        // runOnUiThread, so its work happens on the main thread even when this is called from a
        // network callback.
        runOnUiThread(new com.google.firebase.installations.TfStateRefreshTask(DeviceDetailActivity.this,1,isLan));
    }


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
        int attempts = retryTime;
        videoPlay();
        retryTime = attempts;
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
    public static ImageView getIvMiddlePlay(DeviceDetailActivity activity) {
        return activity.iv_middle_play;
    }


    public static void setScreenOn(DeviceDetailActivity activity, boolean isScreenOn) {
        activity.isScreenOn = isScreenOn;
    }


    public static ImageView getIvPlayLandscape(DeviceDetailActivity activity) {
        return activity.iv_play_landscape;
    }


    public static void setLastSlideStartTime(DeviceDetailActivity activity, long lastSlideStartTime) {
        activity.lastSlideStartTime = lastSlideStartTime;
    }


    public static long getLastSlideStartTime(DeviceDetailActivity activity) {
        return activity.lastSlideStartTime;
    }


    public static void setLocation(DeviceDetailActivity activity, String mLocation) {
        activity.mLocation = mLocation;
    }


    public static LottieAnimationView getLavScale(DeviceDetailActivity activity) {
        return activity.lav_scale;
    }


    public static void setNeedKeep(DeviceDetailActivity activity, boolean needKeep) {
        activity.needKeep = needKeep;
    }


    public static LinearLayout getLayoutContent(DeviceDetailActivity activity) {
        return activity.layout_content;
    }


    public static void setOrders(DeviceDetailActivity activity, List<CloudStorageOrderBean.CloudStorageOrder> orders) {
        activity.orders = orders;
    }


    public static VideoView4to3 getLayoutVideo(DeviceDetailActivity activity) {
        return activity.layout_video;
    }


    public static void setPlayMethod(DeviceDetailActivity activity, int playMethod) {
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
                    getRecordHandler(DeviceDetailActivity.this).sendMessage(message);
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
                        if (getCamera(DeviceDetailActivity.this).refreshStatus == 2 || getCamera(DeviceDetailActivity.this).refreshStatus == 1) {
                            // The camera object is replaced from the device cache, so views are
                            // redrawn from the fresh copy, not the old one.
                            setCamera(DeviceDetailActivity.this, MainApplication.getApplication().getDeviceCache().get(getDeviceId(DeviceDetailActivity.this)));

                            updateDeviceInfo(DeviceDetailActivity.this);
                            updateSettings(DeviceDetailActivity.this);
                            updateFunctions(DeviceDetailActivity.this);
                            updateOnlineState(DeviceDetailActivity.this);

                            // 实时模式下重新开始播放
                            if (getCurrentMode(DeviceDetailActivity.this) == 0) {
                                restartRealtimePlay(DeviceDetailActivity.this);
                            }
                            EventBus.getDefault().post(new DeviceRefreshEvent(getDeviceId(DeviceDetailActivity.this)));
                        } else {
                            showRefreshFailed(DeviceDetailActivity.this);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDestroyed() || isFinishing())
                            return;//销毁返回
                        progressDialogManager.dimissDialog("LOADING", 0);
                        showRefreshFailed(DeviceDetailActivity.this);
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
                setCamera(DeviceDetailActivity.this, MainApplication.getApplication().getDeviceCache().get(getDeviceId(DeviceDetailActivity.this)));

                updateDeviceInfo(DeviceDetailActivity.this);
                updateOnlineState(DeviceDetailActivity.this);
                if (getCurrentMode(DeviceDetailActivity.this) == 0) {
                    restartRealtimePlay(DeviceDetailActivity.this);
                }
                EventBus.getDefault().post(new DeviceRefreshEvent(getDeviceId(DeviceDetailActivity.this)));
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


    // mode: 0 = live, 1 = replay; subMode (replay only): 1 = play, 2 = download, 3 = delete
    private void refreshUI(int mode, int subMode) {
        // These visibility changes run on every live call, before the same-mode check, so calling
        // again with mode 0 still restores the toolbar and bottom bar even when nothing else
        // changes.
        if (mode == 0) {
            tv_tittle.setVisibility(View.VISIBLE);
            tl_tittle.setVisibility(View.GONE);
            fl_setting.setVisibility(View.VISIBLE);
            if (!camera.isShare() && isShowBottom) {
                fl_share.setVisibility(View.VISIBLE);
            }
            ll_middle_action.setVisibility(View.VISIBLE);
            ll_middle_action_replay.setVisibility(View.GONE);
            ll_bottom_view.setVisibility(View.VISIBLE);
            ll_bottom_replay.setVisibility(View.GONE);
            bottomNavigationBar.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            ll_delete.setVisibility(View.GONE);
            // Without this return, every repeated live call would restart the overlay timer,
            // reload the cover and restart playback.
            if (currentMode == mode) {
                return;
            }

            currentMode = mode;
            // Removing with a null token drops every pending message and runnable on mHandler,
            // including an earlier message 11. The overlays are then shown without starting their
            // animation, and a fresh message 11 is posted five seconds later.
            mHandler.removeCallbacksAndMessages(null);
            showOperatingArea(false);
            mHandler.sendEmptyMessageDelayed(11, 5000);

            layout_content.setVisibility(View.VISIBLE);
            ll_tf_empty.setVisibility(View.GONE);
            ll_tf_not_lan.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.GONE);
            ll_cloud_not_join.setVisibility(View.GONE);
            mLocation = null;
            isFirstPlay = true;
            if (camera != null) {
                tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));
            }
            // An empty or null quality label becomes "", so the view never shows the text "null".
            tv_quality.setText(TextUtils.isEmpty(camera.getCurrentQuality(virtualCamera.mQuality)) ? ""
                    : camera.getCurrentQuality(virtualCamera.mQuality));

            // Only refresh statuses 1 and 2 count as a known state. Any other value skips this
            // block and falls through to the cover-and-refresh-dialog path below.
            int refreshStatus = camera.refreshStatus;
            if (refreshStatus == 2 || refreshStatus == 1) {
                int onlineStatus = camera.onlineStatus;
                // Online statuses 1 and 4 take the else branch and show the offline layout. Status
                // 2 shows the loading row and later starts playback. Status 8 shows a still cover.
                // Any other value changes none of these views and only reaches initPlayerView.
                if (onlineStatus != 1 && onlineStatus != 4) {
                    if (onlineStatus == 2) {
                        showLoading(true, getResources().getString(R.string.play_establishing_channel));
                        if (!camera.isShare()) {
                            // The new-firmware dot is updated only for a camera the user owns; for
                            // a shared camera it is left as it was.
                            if (camera.hasFwNewVersion()) {
                                view_dot.setVisibility(View.VISIBLE);
                            } else {
                                view_dot.setVisibility(View.GONE);
                            }
                        }
                        // The cover hides a running stream, so it is shown only while nothing is
                        // playing.
                        if (layout_video.isPlaying()) {
                            iv_cover.setVisibility(View.GONE);
                        } else {
                            iv_cover.setVisibility(View.VISIBLE);
                            // The cover path is built from fileIO, the camera's cid and the
                            // picture file name. If that file exists, it is decoded into the cover
                            // and the same picture is used for the video view's blurred
                            // background; otherwise the default device image is shown. The same
                            // steps repeat in each status branch below.
                            String picturePath = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO,
                                    virtualCamera.cid, new StringBuilder(), "realtime_picture.jpg");
                            File file = new File(picturePath);
                            if (file.exists()) {
                                Bitmap bitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
                                iv_cover.setImageBitmap(bitmap);
                                if (layout_video != null) {
                                    layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid)
                                            + "realtime_picture.jpg");
                                }
                            } else {
                                iv_cover.setImageResource(R.mipmap.ic_device_default);
                            }
                        }
                        ll_offline.setVisibility(View.GONE);
                        ll_off.setVisibility(View.GONE);
                        rl_cover_hibernate.setVisibility(View.GONE);
                        // The speaker icons are set only when the capability reports mic == 1.
                        // Otherwise all four icons keep their previous images.
                        if (virtualCamera.capabilityBean.mic == 1) {
                            if (virtualCamera.isMute) {
                                iv_middle_voice.setImageResource(R.drawable.volume_off_state);
                                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                                iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_off_normal);
                                iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_off_dark);
                            } else {
                                iv_middle_voice.setImageResource(R.mipmap.ic_speaker_on_normal);
                                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                                iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_on_normal);
                                iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_on_dark);
                            }
                        }
                        // Any running custom media is paused here, not stopped, because videoPlay
                        // is called for this status after initPlayerView.
                        if (layout_video.getCustomMedia() != null && layout_video.getCustomMedia().isPlaying()) {
                            onMediaPause();
                        }
                    } else if (onlineStatus == 8) {
                        showLoading(false, "");
                        if (!camera.isShare()) {
                            if (camera.hasFwNewVersion()) {
                                view_dot.setVisibility(View.VISIBLE);
                            } else {
                                view_dot.setVisibility(View.GONE);
                            }
                        }
                        iv_cover.setVisibility(View.VISIBLE);
                        String picturePath = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO,
                                virtualCamera.cid, new StringBuilder(), "realtime_picture.jpg");
                        File file = new File(picturePath);
                        if (file.exists()) {
                            Bitmap bitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
                            iv_cover.setImageBitmap(bitmap);
                            if (layout_video != null) {
                                layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid)
                                        + "realtime_picture.jpg");
                            }
                        } else {
                            iv_cover.setImageResource(R.mipmap.ic_device_default);
                        }
                        ll_offline.setVisibility(View.GONE);
                        // A shared camera gets the ll_off layout, while an owned camera gets the
                        // rl_cover_hibernate overlay; exactly one of the two is visible.
                        if (camera.isShare()) {
                            rl_cover_hibernate.setVisibility(View.GONE);
                            ll_off.setVisibility(View.VISIBLE);
                        } else {
                            rl_cover_hibernate.setVisibility(View.VISIBLE);
                            ll_off.setVisibility(View.GONE);
                        }
                        if (virtualCamera.capabilityBean.mic == 1) {
                            if (virtualCamera.isMute) {
                                iv_middle_voice.setImageResource(R.drawable.volume_off_state);
                                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                                iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_off_normal);
                                iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_off_dark);
                            } else {
                                iv_middle_voice.setImageResource(R.mipmap.ic_speaker_on_normal);
                                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                                iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_on_normal);
                                iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_on_dark);
                            }
                        }
                        if (layout_video.getCustomMedia() != null && layout_video.getCustomMedia().isPlaying()) {
                            // Unlike status 2, running media is stopped here, because playback is
                            // not restarted for this status.
                            onMediaStop();
                        }
                    }
                } else {
                    // Playback is stopped before the offline layout appears, so no stream keeps
                    // running behind it.
                    if (layout_video != null && layout_video.isPlaying()) {
                        onMediaStop();
                    }
                    iv_cover.setVisibility(View.VISIBLE);
                    String picturePath = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO,
                            virtualCamera.cid, new StringBuilder(), "realtime_picture.jpg");
                    File file = new File(picturePath);
                    if (file.exists()) {
                        Bitmap bitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
                        iv_cover.setImageBitmap(bitmap);
                        if (layout_video != null) {
                            layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid)
                                    + "realtime_picture.jpg");
                        }
                    } else {
                        iv_cover.setImageResource(R.mipmap.ic_device_default);
                    }
                    ll_offline.setVisibility(View.VISIBLE);
                    ll_off.setVisibility(View.GONE);
                    rl_cover_hibernate.setVisibility(View.GONE);
                }
                // The player view is prepared before videoPlay, and only status 2 starts playback.
                // The return skips the initPlayerView at the end of the method, so it runs only
                // once on this path.
                initPlayerView();
                if (camera.onlineStatus == 2) {
                    videoPlay();
                }
                return;
            }

            // status not refreshed yet: show cover and ask for a refresh
            if (layout_video != null && layout_video.isPlaying()) {
                onMediaStop();
            }
            iv_cover.setVisibility(View.VISIBLE);
            String picturePath = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO,
                    virtualCamera.cid, new StringBuilder(), "realtime_picture.jpg");
            File file = new File(picturePath);
            if (file.exists()) {
                Bitmap bitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
                iv_cover.setImageBitmap(bitmap);
                if (layout_video != null) {
                    layout_video.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid)
                            + "realtime_picture.jpg");
                }
            } else {
                iv_cover.setImageResource(R.mipmap.ic_device_default);
            }
            ll_offline.setVisibility(View.VISIBLE);
            // The dialog either closes the activity or asks for a device refresh.
            showRefreshDialog();
        } else {
            // Any mode other than 0 or 1 returns without changing a single view.
            if (mode != 1) {
                return;
            }
            ll_middle_action.setVisibility(View.GONE);
            ll_middle_action_replay.setVisibility(View.VISIBLE);
            ll_bottom_view.setVisibility(View.GONE);
            ll_bottom_replay.setVisibility(View.VISIBLE);

            // A subMode outside 1 to 3 skips these title and bottom changes but still reaches the
            // common replay steps below.
            if (subMode == 1) {
                tv_tittle.setVisibility(View.GONE);
                tl_tittle.setVisibility(View.VISIBLE);
                fl_setting.setVisibility(View.INVISIBLE);
                if (!camera.isShare() && isShowBottom) {
                    fl_share.setVisibility(View.GONE);
                }
                rl_bottom_normal.setVisibility(View.VISIBLE);
                tv_replay_bottom_hint.setVisibility(View.GONE);
                replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);

                // With the bottom area hidden, layout_bottom is set to INVISIBLE, not GONE, so it
                // keeps its space in the layout.
                if (!isShowBottom) {
                    layout_bottom.setVisibility(View.INVISIBLE);
                } else {
                    layout_bottom.setVisibility(View.VISIBLE);
                    bottomNavigationBar.setVisibility(View.VISIBLE);
                    ll_download.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                }
            } else if (subMode == 2) {
                tv_tittle.setVisibility(View.VISIBLE);
                tl_tittle.setVisibility(View.GONE);
                fl_setting.setVisibility(View.INVISIBLE);
                if (!camera.isShare() && isShowBottom) {
                    fl_share.setVisibility(View.GONE);
                }
                tv_tittle.setText(R.string.play_title_download);
                rl_bottom_normal.setVisibility(View.GONE);
                tv_replay_bottom_hint.setVisibility(View.VISIBLE);
                tv_replay_bottom_hint.setText(R.string.play_download_tip);
                replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                // The download and delete states differ only in title, hint text, which action row
                // shows and this value.
                timelineMode = 0;
                layout_bottom.setVisibility(View.VISIBLE);
                bottomNavigationBar.setVisibility(View.GONE);
                ll_download.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.GONE);
            } else if (subMode == 3) {
                tv_tittle.setVisibility(View.VISIBLE);
                tl_tittle.setVisibility(View.GONE);
                fl_setting.setVisibility(View.INVISIBLE);
                if (!camera.isShare() && isShowBottom) {
                    fl_share.setVisibility(View.GONE);
                }
                tv_tittle.setText(R.string.play_title_delete);
                rl_bottom_normal.setVisibility(View.GONE);
                tv_replay_bottom_hint.setVisibility(View.VISIBLE);
                tv_replay_bottom_hint.setText(R.string.play_delete_tip);
                replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                timelineMode = 1;
                layout_bottom.setVisibility(View.VISIBLE);
                bottomNavigationBar.setVisibility(View.GONE);
                ll_download.setVisibility(View.GONE);
                ll_delete.setVisibility(View.VISIBLE);
            }

            // The offline, off and cover overlays are always hidden in replay, whatever the
            // camera's status.
            ll_offline.setVisibility(View.GONE);
            ll_off.setVisibility(View.GONE);
            rl_cover_hibernate.setVisibility(View.GONE);
            // Moving between play, download and delete inside replay returns here. The storage
            // check and media pause below run only when replay is entered from another mode.
            if (currentMode == mode) {
                return;
            }

            currentMode = mode;
            mHandler.removeCallbacksAndMessages(null);
            showOperatingArea(false);
            mHandler.sendEmptyMessageDelayed(11, 5000);

            isFirstPlay = true;
            mLocation = null;
            // Tab 0 checks cloud storage and tab 1 checks LAN storage, and each result goes to its
            // own handler. Any other position, such as -1 when no tab is selected, starts neither
            // check.
            if (tl_tittle.getSelectedTabPosition() == 0) {
                judgeInCloud(value -> refreshUiForMode(value));
            } else if (tl_tittle.getSelectedTabPosition() == 1) {
                judgeInLan(flag -> refreshUiOnMainThread(flag));
            }
            // When custom media exists, an image is captured for review first, then recording is
            // stopped and media is paused, so the capture runs before the stream halts.
            if (layout_video.getCustomMedia() != null) {
                GetImageForReview();
                stopRecord(true, false);
                onMediaPause();
            }
        }
        // Reached on the live path when the refresh status is neither 1 nor 2, and on every replay
        // path.
        initPlayerView();
    }


    /**
     * A single filter carries both the screen-on and screen-off actions, so mScreenReceiver gets
     * both events.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenReceiver, filter);
    }


    /**
     * If the capability reports private-live support, the running media switches to
     * virtualCamera.mQuality in place. Otherwise the stream is stopped and played again. Recording
     * is stopped first in both cases.
     */
    private void replay() {
        isChangeQuality = true;
        stopRecord(false, false);
        if (camera.capability.isSupportPrivateLive()) {
            layout_video.getCustomMedia().changeQuality(virtualCamera.mQuality);
        } else {
            onMediaStop();
            videoPlay();
        }
    }


    /**
     * new Handler() binds to the calling thread's looper. DeviceDetailToggleRunnable is given this
     * activity and 0, and it runs 500 ms later.
     */
    private void retry() {
        new Handler().postDelayed(new DeviceDetailToggleRunnable(this, 0), 500);
    }


    /**
     * A static accessor that lets other classes reach this private field of a given instance.
     */
    public static LinearLayout getLlBottomView(DeviceDetailActivity deviceDetailActivity) {
        return deviceDetailActivity.ll_bottom_view;
    }


    /**
     * The raw List is stored as it is, with no element check, so the caller must pass string
     * dates.
     */
    public static void setRecordDates(DeviceDetailActivity deviceDetailActivity, List recordDates) {
        deviceDetailActivity.recordDates = recordDates;
    }


    /**
     * The label shows only the integer part of the rate, so 2.0f is displayed as "2X".
     */
    private void setRate(float rate) {
        if (layout_video != null) {
            layout_video.setRate(rate);
        }
        tv_speed.setText((int) rate + "X");
    }


    /**
     * Showing hides the replay button and reveals the progress row. The hint text appears only in
     * live mode with non-empty text. Hiding touches only the progress row and leaves ll_replay as
     * it was.
     */
    private void showLoading(boolean show, String hintStr) {
        if (show) {
            ll_replay.setVisibility(View.GONE);
            if (ll_progress.getVisibility() != View.VISIBLE) {
                ll_progress.setVisibility(View.VISIBLE);
            }
            if (currentMode == 0 && !TextUtils.isEmpty(hintStr)) {
                tv_progress_hint.setVisibility(View.VISIBLE);
                tv_progress_hint.setText(hintStr);
                return;
            }
            tv_progress_hint.setVisibility(View.GONE);
            return;
        }
        ll_progress.setVisibility(View.GONE);
    }


    /**
     * Setting SYSTEM_UI_FLAG_VISIBLE clears the earlier system UI flags on the decor view, which
     * brings the system bars back.
     */
    private void showNavigationBar() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }


    /**
     * The dialog is built once, cannot be cancelled by touching outside, and is closed only
     * through iv_close. The isShowing check keeps repeated calls from stacking windows.
     */
    private void showOfflineDialog() {
        if (offlineDialog == null) {
            offlineDialog = new CommonDialog.Builder(this)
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


    /**
     * All six overlays are hidden first. Then only the ones for currentMode and Orientation are
     * collected and shown with the animation attached. start() is called only when resetEvent is
     * true.
     */
    private void showOperatingArea(boolean resetEvent) {
        Animation animation = kotlinx.coroutines.internal.d_2.fadeAnimation(0, 1, 200);
        ArrayList<View> arrayList = new ArrayList<>();
        rl_live_portrait.setVisibility(View.GONE);
        ll_live_fullscreen.setVisibility(View.GONE);
        rl_live_top.setVisibility(View.GONE);
        rl_replay_portrait.setVisibility(View.GONE);
        ll_replay_fullscreen.setVisibility(View.GONE);
        cdl_fullscreen.setVisibility(View.GONE);
        if (currentMode == 0) {
            arrayList.add(rl_live_portrait);
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                arrayList.add(ll_live_fullscreen);
                arrayList.add(rl_live_top);
                // The direction pad is added only for live landscape view and only when the camera
                // reports PTZ; a null camera skips it.
                if (camera != null && camera.hasPtz()) {
                    arrayList.add(cdl_fullscreen);
                }
            }
        } else if (currentMode == 1) {
            arrayList.add(rl_replay_portrait);
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                arrayList.add(ll_replay_fullscreen);
                // Replay in landscape reuses the live top bar.
                arrayList.add(rl_live_top);
            }
        }

        for (View view : arrayList) {
            view.setAnimation(animation);
            view.setVisibility(View.VISIBLE);
        }

        if (resetEvent) {
            animation.start();
        }
    }


    /**
     * true posts message 11 five seconds later. false removes every pending message and runnable
     * on mHandler, not only message 11.
     */
    private void showOrHideOverlayFullscreen(boolean showOrHide) {
        if (showOrHide) {
            mHandler.sendEmptyMessageDelayed(11, 5000);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * The listener is attached once when the dialog is created. Close ends the activity, and
     * refresh passes this activity to refreshDevice.
     */
    private void showRefreshDialog() {
        if (cameraRefreshDialog == null) {
            cameraRefreshDialog = new CameraRefreshDialog(this);
            cameraRefreshDialog.setDialogClickListener(new CameraRefreshDialog.OnDialogClickListener() {
                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onRefresh() {
                    refreshDevice(DeviceDetailActivity.this);
                }
            });
        }
        if (!cameraRefreshDialog.isShowing()) {
            cameraRefreshDialog.show();
        }
    }


    /**
     * A snackbar appears only if more than 1500 ms have passed since the last one shown. For calls
     * at 0, 1000 and 1600 ms, the first is shown, the second is dropped, and the third is shown
     * because 1600 − 0 > 1500. lastTime changes only when a snackbar is actually shown.
     */
    private void showSnackSingle(String hintStr) {
        if (System.currentTimeMillis() - lastTime > 1500) {
            MessageUtil.snackbar(rootView, hintStr);
            lastTime = System.currentTimeMillis();
        }
    }


    /**
     * Opens this screen; the three values travel as the Intent extras "deviceId", "mode" and
     * "isShowBottom", which the receiving side must read with the same keys.
     */
    public static void start(Context context, String deviceId, int mode, boolean isShowBottom) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("mode", mode);
        intent.putExtra("isShowBottom", isShowBottom);
        context.startActivity(intent);
    }



    /**
     * Rows are filled by position: the i-th key of the capability's LinkedHashMap, in insertion
     * order, goes to the i-th of five fixed rows, so the layout has room for at most five
     * qualities. If the camera has no capability or no quality map, the method returns after
     * inflating and no popup is shown.
     */
    private void showVideoQualityPopupwindow(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_quality_vertical, null);
        List<LinearLayout> qualityLayouts = new ArrayList<>();
        List<TextView> qualityTexts = new ArrayList<>();
        qualityLayouts.add((LinearLayout) contentView.findViewById(R.id.quality_1));
        qualityLayouts.add((LinearLayout) contentView.findViewById(R.id.quality_2));
        qualityLayouts.add((LinearLayout) contentView.findViewById(R.id.quality_3));
        qualityLayouts.add((LinearLayout) contentView.findViewById(R.id.quality_4));
        qualityLayouts.add((LinearLayout) contentView.findViewById(R.id.quality_5));
        qualityTexts.add((TextView) contentView.findViewById(R.id.tv_quality_1));
        qualityTexts.add((TextView) contentView.findViewById(R.id.tv_quality_2));
        qualityTexts.add((TextView) contentView.findViewById(R.id.tv_quality_3));
        qualityTexts.add((TextView) contentView.findViewById(R.id.tv_quality_4));
        qualityTexts.add((TextView) contentView.findViewById(R.id.tv_quality_5));
        CapabilityBean capability = camera.capability;
        if (capability == null)
            return;
        LinkedHashMap<String, Integer> qualities = capability.getVideoQualities();
        if (qualities == null)
            return;
        List<String> qualityNames = new ArrayList<>(qualities.keySet());
        for (int i = 0; i < qualityNames.size(); i++) {
            // the quality that is already in use is not offered
            if (virtualCamera.mQuality == qualities.get(qualityNames.get(i)).intValue()) {
                qualityLayouts.get(i).setVisibility(View.GONE);
            } else {
                qualityLayouts.get(i).setVisibility(View.VISIBLE);
                qualityTexts.get(i).setText(qualityNames.get(i));
                final int index = i;
                qualityLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A choice acts only if it differs from the current quality and the player
                        // state is not 1. When nothing is playing, only the label and mQuality
                        // change, so the next playback uses them; during playback the choice is
                        // also saved under "DEVICE_QUALITY_<user>_<deviceId>" and the video is
                        // restarted.
                        if (getVirtualCamera(DeviceDetailActivity.this).mQuality != qualities.get(qualityNames.get(index)).intValue()
                                && getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 1) {
                            if (!getLayoutVideo(DeviceDetailActivity.this).isPlaying()) {
                                getQualityText(DeviceDetailActivity.this).setText(qualityNames.get(index));
                                getVirtualCamera(DeviceDetailActivity.this).mQuality = qualities.get(qualityNames.get(index));
                            } else {
                                SPUtil.getSPUtil(DeviceDetailActivity.this, "DEVICE").put(String.format("DEVICE_QUALITY_%1$s_%2$s", AccountManager.getInstance().getDecryptedUsername(), getCamera(DeviceDetailActivity.this).deviceId), qualities.get(qualityNames.get(index)));
                                getQualityText(DeviceDetailActivity.this).setText(qualityNames.get(index));
                                getVirtualCamera(DeviceDetailActivity.this).mQuality = qualities.get(qualityNames.get(index));
                                changeQuality(DeviceDetailActivity.this);
                            }
                        }
                        // Runs on every tap, so the popup closes even when the choice was ignored.
                        getQualityPopup(DeviceDetailActivity.this).dismiss();
                    }
                });
            }
        }
        pop_quality = new PopupWindow(contentView, anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop_quality.setBackgroundDrawable(new BitmapDrawable());
        pop_quality.setOutsideTouchable(true);
        pop_quality.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Posts message 11 to the shared handler 5000 ms after the popup closes, however
                // it was closed.
                getHandler(DeviceDetailActivity.this).sendEmptyMessageDelayed(11, 5000);
            }
        });
        // An ACTION_UP outside the content's visible rectangle closes the popup; the listener
        // always returns true, so touches never reach views below, and any exception while testing
        // the point is swallowed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    contentView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP && !rect.contains((int) event.getX(), (int) event.getY())) {
                        getQualityPopup(DeviceDetailActivity.this).dismiss();
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });
        if (!pop_quality.isShowing()) {
            // the popup opens upwards, one row per offered quality
            int rowOffset = -(DisplayUtil.dip2Pix(this, 10) + anchor.getMeasuredHeight());
            // In this branch the popup is shown without focus, the navigation bar is hidden on its
            // content, and focus is given back afterwards with update() so the window can take
            // input again.
            if (Orientation == 0) {
                pop_quality.setFocusable(false);
                pop_quality.update();
                pop_quality.showAsDropDown(anchor, 0, (qualities.size() - 1) * rowOffset - anchor.getMeasuredHeight());
                hideNavigationBar(pop_quality.getContentView());
                pop_quality.setFocusable(true);
                pop_quality.update();
            } else {
                pop_quality.setFocusable(true);
                pop_quality.showAsDropDown(anchor, 0, (qualities.size() - 1) * rowOffset - anchor.getMeasuredHeight());
            }
        }
    }


    /**
     * The current rate is cast to int before matching, so only exact rates of 1, 2 and 4 hide a
     * row; any other rate leaves all three rows visible.
     */
    private void showVideoSpeedPopupwindow(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_speed_vertical, null);
        // the speed that is already in use is not offered
        if ((int) layout_video.getRate() == 1) {
            contentView.findViewById(R.id.ll_speed_1).setVisibility(View.GONE);
        } else if ((int) layout_video.getRate() == 2) {
            contentView.findViewById(R.id.ll_speed_2).setVisibility(View.GONE);
        } else if ((int) layout_video.getRate() == 4) {
            contentView.findViewById(R.id.ll_speed_4).setVisibility(View.GONE);
        }
        pop_speed = new PopupWindow(contentView, anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop_speed.setBackgroundDrawable(new BitmapDrawable());
        pop_speed.setOutsideTouchable(true);
        pop_speed.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getHandler(DeviceDetailActivity.this).sendEmptyMessageDelayed(11, 5000);
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Rect rect = new Rect();
                    contentView.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_UP && !rect.contains((int) event.getX(), (int) event.getY())) {
                        getSpeedPopup(DeviceDetailActivity.this).dismiss();
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });
        contentView.findViewById(R.id.ll_speed_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the speed label text, not the player rate; the popup closes and
                // the rate changes only when the label differs from "1X".
                if (!TextUtils.equals(getSpeedText(DeviceDetailActivity.this).getText().toString(), "1X")) {
                    getSpeedPopup(DeviceDetailActivity.this).dismiss();
                    setRate(DeviceDetailActivity.this, 1f);
                }
            }
        });
        contentView.findViewById(R.id.ll_speed_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(getSpeedText(DeviceDetailActivity.this).getText().toString(), "2X")) {
                    getSpeedPopup(DeviceDetailActivity.this).dismiss();
                    setRate(DeviceDetailActivity.this, 2f);
                }
            }
        });
        contentView.findViewById(R.id.ll_speed_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(getSpeedText(DeviceDetailActivity.this).getText().toString(), "4X")) {
                    getSpeedPopup(DeviceDetailActivity.this).dismiss();
                    setRate(DeviceDetailActivity.this, 4f);
                }
            }
        });
        // Example: with 10 dp as 30 px and an anchor 100 px high, the y offset is -(30 + 100) * 2
        // - 100 = -360 px.
        if (!pop_speed.isShowing()) {
            // the popup opens upwards above the anchor, two rows high
            if (Orientation == 0) {
                pop_speed.setFocusable(false);
                pop_speed.update();
                pop_speed.showAsDropDown(anchor, 0, -(DisplayUtil.dip2Pix(this, 10) + anchor.getMeasuredHeight()) * 2 - anchor.getMeasuredHeight());
                hideNavigationBar(pop_speed.getContentView());
                pop_speed.setFocusable(true);
                pop_speed.update();
            } else {
                pop_speed.setFocusable(true);
                pop_speed.showAsDropDown(anchor, 0, -(DisplayUtil.dip2Pix(this, 10) + anchor.getMeasuredHeight()) * 2 - anchor.getMeasuredHeight());
            }
        }
    }


    /**
     * Toggles two-way talk, and does nothing unless a media object exists, the camera's
     * onlineStatus is 2 and the player state is 3. Starting sets the real-time talk flag to 0
     * before startTalk; each direction also swaps both microphone icons and shows or hides the
     * talk hint.
     */
    private void speak() {
        if (layout_video.getCustomMedia() == null)
            return;
        if (camera.onlineStatus != 2)
            return;
        if (layout_video.getPlayerState() != 3)
            return;
        if (isRealTimeSpeechOn) {
            iv_middle_speak.setImageResource(R.mipmap.ic_microphone_normal);
            iv_fullscreen_speak.setImageResource(R.mipmap.ic_microphone_dark);
            isRealTimeSpeechOn = false;
            layout_video.getCustomMedia().stopTalk();
            rl_top_hint_speak.setVisibility(View.GONE);
        } else {
            layout_video.getCustomMedia().SetRealTimeTalkFlag(0);
            iv_middle_speak.setImageResource(R.mipmap.ic_microphone_white);
            iv_fullscreen_speak.setImageResource(R.mipmap.ic_microphone_color);
            isRealTimeSpeechOn = true;
            layout_video.getCustomMedia().startTalk();
            rl_top_hint_speak.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Returns false only when the media snapshot call fails; when the player state is not 3 it
     * shows a "play first" snackbar and still returns true. A successful capture is 1920 x 1080,
     * and the newest file in the image directory is what gets animated.
     */
    private boolean snapshot() {
        File baseDir = new File(CommonUtils.getImageDirectory(MainApplication.fileIO));
        if (!baseDir.exists())
            baseDir.mkdirs();
        if (layout_video.getPlayerState() != 3) {
            MessageUtil.snackbar(rootView, R.string.play_first_tips);
            return true;
        } else {
            boolean result = layout_video.getCustomMedia().takeSnapShot(MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()), 1920, 1080);
            if (result) {
                WLog.d(TAG, "screenshot success");
                String path = getLatestFile(CommonUtils.getImageDirectory(MainApplication.fileIO));
                addAnimationEffect(path);
                return true;
            } else {
                WLog.d(TAG, "screenshot failure");
                return false;
            }
        }
    }


    /**
     * Empties the camera's view-angle directory first, because the upload step proceeds only if
     * exactly one file is there after the snapshot. That file is renamed to ViewAngle.jpg and
     * uploaded under "cam-viewangle"; a wait dialog covers the upload and is dismissed on both
     * success and failure.
     */
    private void snapViewAndUpload() {
        File baseDir = new File(MainApplication.fileIO.getViewAnglePath(virtualCamera.cid));
        if (!baseDir.exists())
            baseDir.mkdirs();
        if (baseDir.length() > 0) {
            File files[] = baseDir.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
        if (layout_video.getCustomMedia().takeSnapShot(MainApplication.fileIO.getViewAnglePath(virtualCamera.cid), layout_video.getmVideoWidth(), layout_video.getmVideoHeight())) {
            if (baseDir.listFiles().length == 1) {
                try {
                    CameraUtil.renameViewAngle(virtualCamera.cid);
                    progressDialogManager.showDialog("SNAP_VIEW_UPLOAD_WAIT", DeviceDetailActivity.this);
                    deviceApiUnit.b2Upload(deviceId, MainApplication.fileIO.getViewAnglePath(virtualCamera.cid) + "ViewAngle.jpg", "cam-viewangle", new OkgoCommonListener<Object>() {
                        @Override
                        public void onFail(int errCode, String errMsg) {
                            progressDialogManager.dimissDialog("SNAP_VIEW_UPLOAD_WAIT", 0);
                            MessageUtil.snackbar(getRootView(DeviceDetailActivity.this), R.string.http_time_out);
                        }

                        @Override
                        public void onSuccess(Object object) {
                            progressDialogManager.dimissDialog("SNAP_VIEW_UPLOAD_WAIT", 0);
                            // On success the view-angle component is told to add the new angle
                            // before the confirmation snackbar appears.
                            getAngleView(DeviceDetailActivity.this).addAngle();
                            MessageUtil.snackbar(getRootView(DeviceDetailActivity.this), R.string.play_position_save_success);
                        }
                    });
                } catch (Exception e) {
                }
            }
        } else {
            WLog.d(TAG, "screenshot failure");
        }
    }


    /**
     * The visibility of the record hint stands for "recording": if it is not shown the method
     * returns at once. The thumbnail path is read before the UI is reset so that it can still be
     * animated and then deleted.
     */
    private void stopRecord(boolean needStop, boolean needAnim) {
        if (!rl_top_hint_record.isShown())
            return;
        videoPicPath = getVideoPic();
        iv_middle_video.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_normal));
        iv_fullscreen_video.setImageDrawable(getResources().getDrawable(R.mipmap.ic_record_dark));
        // The timer is cancelled and purged so no queued tick can update the cleared time label.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer.purge();
        }
        recordSecond = 0;
        WLog.d(TAG, "takeVideoRecord stop");
        tv_record_time.setText("00:00");
        rl_top_hint_record.setVisibility(View.GONE);

        // The media recorder is stopped only when needStop is true and it reports that it is
        // recording; the thumbnail is animated only if needAnim is true, and it is deleted
        // whenever Orientation is 1 and the path is non-empty.
        if (needStop) {
            if (layout_video.getCustomMedia() != null && layout_video.getCustomMedia().isRecording()) {
                layout_video.getCustomMedia().stopRecord();
                if (Orientation == 1 && !TextUtils.isEmpty(videoPicPath)) {
                    if (needAnim)
                        addAnimationEffect(videoPicPath);
                    new File(videoPicPath).delete();
                }
            }
        } else {
            layout_video.getCustomMedia().isRecording();
        }
    }


    /**
     * A linear interpolator keeps the loaded rotate animation at a constant speed.
     */
    private void startRotate(View view) {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        view.startAnimation(rotate);
    }


    /**
     * Computes the time since playingStartTime, buckets it through the analytics helper and logs
     * it; playingStartTime is set back to 0 afterwards.
     */
    private void upLoadPlayingDurationTime() {
        if (playingStartTime <= 0) {
            return;
        }
        playingEndTime = System.currentTimeMillis();
        String playTime = FirebaseAnalyticsUtil.getTimeDurationType(FirebaseAnalyticsUtil.getTimeForSecond(playingStartTime, playingEndTime));
        playingStartTime = 0;
        FirebaseAnalyticsUtil.getInstance(this).logEventStringValue(FirebaseAnalyticsUtil.KEY_PLAYING_DURATION_TIME, playTime);
    }


    private void upLoadEventPlayOrFailNetType(String eventName) {
        eventName.equals("success");
        String eventKey = FirebaseAnalyticsUtil.KEY_PLAYING_NET_TYPE;
    }


    /**
     * The camera is looked up again from the device cache on every call, so a stale reference is
     * replaced; playback is requested only for a non-empty id and a cached camera whose
     * onlineStatus is 2.
     */
    private void videoPlay() {
        if(!TextUtils.isEmpty(deviceId)){
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }

        if (!TextUtils.isEmpty(deviceId) && camera != null && camera.onlineStatus == 2) {

            showLoading(true, getResources().getString(R.string.play_establishing_channel));
            // Retry count and buffering flag are reset before each new play request so that the
            // monitor starts every attempt from a clean state.
            retryTime = 1;
            hasBuffering = false;
            startMonitorPlayerState();

            WLog.d("Play___Test", "=======getPlayUrl=========");
            // This activity is passed as the callback that receives the play URL result.
            MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, this);
        }
    }

    private boolean hasBuffering = false;


    private void startMonitorPlayerState() {
        if (!hasStartPlayerStatusMonitor) {
            hasStartPlayerStatusMonitor = true;
            // First run of the monitor is 500 ms after the call; later calls do nothing while the
            // flag stays true.
            hHandler.postDelayed(playingStateMonitorRunnable, 500);
        }
    }


    /**
     * Counts only in mode 1 and only while a start time is set. Example: started at 1000 and ended
     * at 4000 adds 3000 ms to durationTime; resetting the start to 0 stops a second call from
     * counting the same span twice.
     */
    private void sumForReplayDurationTime() {
        if (currentMode == 1) {
            if (playingStartTime > 0) {
                playingEndTime = System.currentTimeMillis();
                durationTime = durationTime + playingEndTime - playingStartTime;
                playingStartTime = 0;
                WLog.i(TAG, "durationTime: " + durationTime);
            }
        }
    }


    /**
     * Sends nothing when no time was counted. The value sent is durationTime / 10000.0, so 30000
     * ms becomes 3.0 before bucketing.
     */
    private void upLoadEventReplayDurationTime() {
        if (durationTime > 0) {
            String playTime = FirebaseAnalyticsUtil.getTimeDurationType((float) (durationTime * 1.0 / 10000.0));
            FirebaseAnalyticsUtil.getInstance(this).logEventStringValue(FirebaseAnalyticsUtil.KEY_CLOUD_REPLAY_DURATION_TIME, playTime);
        }
    }


    /**
     * These static accessors and setters take the activity as an argument, so code outside the
     * instance can read its views and set its date, storage unit and touch time without direct
     * field access.
     */
    public static LinearLayout getCloudEmptyLayout(DeviceDetailActivity activity) {
        return activity.ll_cloud_empty;
    }


    public static void setShowDay(DeviceDetailActivity activity, int showDay) {
        activity.showDay = showDay;
    }


    public static LinearLayout getCloudNotJoinLayout(DeviceDetailActivity activity) {
        return activity.ll_cloud_not_join;
    }


    public static void setShowMonth(DeviceDetailActivity activity, int showMonth) {
        activity.showMonth = showMonth;
    }


    public static LinearLayout getNoWifiLayout(DeviceDetailActivity activity) {
        return activity.ll_no_wifi;
    }


    public static void setShowYear(DeviceDetailActivity activity, int showYear) {
        activity.showYear = showYear;
    }


    public static LinearLayout getReplayLayout(DeviceDetailActivity activity) {
        return activity.ll_replay;
    }


    public static void setStorageApiUnit(DeviceDetailActivity activity, StorageApiUnit storageApiUnit) {
        activity.storageApiUnit = storageApiUnit;
    }


    public static LinearLayout getTfEmptyLayout(DeviceDetailActivity activity) {
        return activity.ll_tf_empty;
    }


    public static void setTouchTime(DeviceDetailActivity activity, long touchTime) {
        activity.touchTime = touchTime;
    }


    public static LinearLayout getTfNotLanLayout(DeviceDetailActivity activity) {
        return activity.ll_tf_not_lan;
    }


    /**
     * Delegates to the instance check that refuses an action when the camera is offline or nothing
     * is playing.
     */
    public static boolean cannotOperate(DeviceDetailActivity activity) {
        return activity.cannotOperateWhenOfflineOrNoplay();
    }


    /**
     * Returns the activity's mHandler, which both popups' dismiss listeners use to post message
     * 11.
     */
    public static Handler getHandler(DeviceDetailActivity activity) {
        return activity.mHandler;
    }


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
                if (getTimelineMode(DeviceDetailActivity.this) == 0){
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
                    hideLoading(DeviceDetailActivity.this);
                    // Speed returns to 1.0 on every segment change, so a faster speed never
                    // carries into the next segment.
                    setRate(DeviceDetailActivity.this, 1.0F);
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
                if (!getLavScale(DeviceDetailActivity.this).isAnimating()) {
                    getLavScale(DeviceDetailActivity.this).playAnimation();
                }
            }

        });
        lav_scale.addAnimatorListener(new AnimatorListenerAdapter() {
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
                    if (cannotOperate(DeviceDetailActivity.this)) {
                        return false;
                    }
                }
                final String[] deniedPermission = new String[]{
                        Manifest.permission.RECORD_AUDIO};
                // Only with RECORD_AUDIO granted is the event passed to onSpeakTouch, whose result
                // decides whether the touch is consumed.
                if ((ContextCompat.checkSelfPermission(DeviceDetailActivity.this, deniedPermission[0]) == PackageManager.PERMISSION_GRANTED)) {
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
                    getHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
                    if (cannotOperate(DeviceDetailActivity.this)) {
                        return false;
                    }
                }
                final String[] deniedPermission = new String[]{
                        Manifest.permission.RECORD_AUDIO};
                if ((ContextCompat.checkSelfPermission(DeviceDetailActivity.this, deniedPermission[0]) == PackageManager.PERMISSION_GRANTED)) {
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
                    getHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
                    getHandler(DeviceDetailActivity.this).sendEmptyMessageDelayed(11, 5 * 1000);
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

    /**
     * Shared by all click branches. A click that finds it locked returns at once, and any click
     * that gets through locks it again.
     */
    TimeLock timeLock = new TimeLock();


    /**
     * Runs on the main thread because it changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallBusy(HangUpEvent event){
        // Events for other cameras are ignored: a match on either deviceId or subDeviceId is
        // enough. camera must already be set, because its deviceId is read without a null check.
        if (event==null)
            return;
        if (!camera.deviceId.equals(event.getDeviceId())&&!camera.deviceId.equals(event.getSubDeviceId())){
            return;
        }
        WLog.e(TAG,"---HangUpEvent---"+event.getEnable());
        // true restores both microphone buttons. false disables them, shows the busy icon and
        // hides the speaking hint. The busy banner is always shown as the opposite of enable.
        boolean enable = event.getEnable();
        if (enable){
            iv_middle_speak.setEnabled(true);
            iv_middle_speak.setImageResource(R.drawable.microphone_state);
            iv_fullscreen_speak.setEnabled(true);
            iv_fullscreen_speak.setImageResource(R.mipmap.ic_microphone_dark);
        }else {
            rl_top_hint_speak.setVisibility(View.GONE);
            iv_middle_speak.setEnabled(false);
            iv_middle_speak.setImageResource(R.mipmap.ic_microphone_busy);
            iv_fullscreen_speak.setEnabled(false);
            iv_fullscreen_speak.setImageResource(R.mipmap.ic_microphone_busy);
        }
        rl_top_hint_busy.setVisibility(enable?View.GONE:View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Every later branch relies on this guard, so rapid repeated taps cannot, for example,
        // start two activities.
        if (timeLock.isLock())
            return;
        timeLock.lock();
        int id = v.getId();
        if (id == R.id.fl_back) {
            onBackPressed();
        } else if (id == R.id.fl_setting) {
            if (camera!=null){
                if (camera.isShare()){
                    DeviceSettingShareActivity.start(this, deviceId);
                }else {
                    DeviceSettingActivity.start(this,deviceId);
                }
            }
        } else if (id == R.id.fl_share) {
            doShare();
        } else if (id == R.id.tv_quality) {
            showVideoQualityPopupwindow(v);
            showOrHideOverlayFullscreen(false);
        } else if (id == R.id.iv_fullscreen || id == R.id.iv_fullscreen_replay) {
            // One handler toggles between the two modes, serving both the live and the replay
            // fullscreen buttons.
            if (Orientation == 1) {
                fullscreen();
            } else {
                exitFullscreen();
            }
        } else if (id == R.id.tv_speed) {
            // Even when the action is refused, the landscape delay on mHandler is still restarted
            // before returning.
            if (cannotOperateWhenOfflineOrNoplay()) {
                if (Orientation==0){
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(11,5000L);
                }
                return;
            }
            showVideoSpeedPopupwindow(tv_speed);
            showOrHideOverlayFullscreen(false);
        } else if (id == R.id.fl_refresh) {
            refreshOnlineState(fl_refresh);
        } else if (id == R.id.fl_refresh_off) {
            refreshOnlineState(fl_refresh_off);
        } else if (id == R.id.tv_offline_help) {
            showOfflineDialog();
        } else if (id == R.id.iv_middle_voice || id == R.id.iv_fullscreen_voice
                || id == R.id.iv_middle_voice_replay || id == R.id.iv_fullscreen_voice_replay) {
            // Unlike the speed branch, this restarts the landscape delay before checking whether
            // the device can be operated.
            if (Orientation==0){
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(11,5000L);
            }
            if (cannotOperateWhenOfflineOrNoplay())
                return;
            // The mute toggle only acts when the capability reports mic as 1. Otherwise the press
            // has no effect beyond the delay reset.
            if (virtualCamera.capabilityBean.mic==1) {
                // virtualCamera.isMute is the single source of truth. All four speaker icons and
                // the media player are set from its flipped value, so the live and replay controls
                // always agree.
                if (virtualCamera.isMute) {
                    iv_middle_voice.setImageResource(R.mipmap.ic_speaker_on_normal);
                    iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);

                    iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_on_normal);
                    iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_on_dark);

                    virtualCamera.isMute = false;
                    // The player may not exist yet, so only the flag and icons change then. The
                    // flag keeps the new mute state.
                    if (layout_video != null && layout_video.getCustomMedia() != null) {
                        layout_video.getCustomMedia().setMute(false);
                    }
                } else {
                    iv_middle_voice.setImageResource(R.mipmap.ic_speaker_off_normal);
                    iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);

                    iv_middle_voice_replay.setImageResource(R.mipmap.ic_speaker_off_normal);
                    iv_fullscreen_voice_replay.setImageResource(R.mipmap.ic_speaker_off_dark);

                    virtualCamera.isMute = true;
                    if (layout_video != null && layout_video.getCustomMedia() != null) {
                        layout_video.getCustomMedia().setMute(true);
                    }
                }
            }
        } else if (id == R.id.iv_middle_video || id == R.id.iv_fullscreen_video) {
            if (Orientation==0){
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(11,5000L);
            }
            record();
        } else if (id == R.id.iv_middle_snapshot || id == R.id.iv_fullscreen_snapshot
                || id == R.id.iv_middle_snapshot_replay || id == R.id.iv_fullscreen_snapshot_replay) {
            if (Orientation==0){
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(11,5000L);
            }
            // The snapshot uses a different check from the other controls, with its own arguments.
            if (cannotOperateWhenOfflineOrNoplay(false, 2000))
                return;
            // The tip appears at once, and the capture itself runs 200 ms later through
            // SnapshotRunnalbe.
            MessageUtil.singleLong(getString(R.string.play_down_photo_tip));
            handler.postDelayed(SnapshotRunnalbe, 200);
        } else if (id == R.id.ll_middle_date) {
            // Both calls pass the same time zone, keep-days value and date copy. They differ only
            // in the final flag chosen from currentReplayMode.
            if (currentReplayMode==2) {
                CalendarActivity.start(this, camera.getTimeConfig().getTzName(), cloudStroKeepDays, recordDates != null ? new ArrayList<>(recordDates) : null, 0);
            }else {
                CalendarActivity.start(this, camera.getTimeConfig().getTzName(), cloudStroKeepDays, recordDates != null ? new ArrayList<>(recordDates) : null, 1);
            }
        } else if (id == R.id.fl_delete) {
            // Delete and download share refreshUI with first argument 1, and differ only in the
            // second argument (3 for delete, 2 for download).
            refreshUI(1,3);
        } else if (id == R.id.fl_download) {
            refreshUI(1,2);
        } else if (id == R.id.btn_download) {
            download();
            FirebaseAnalyticsUtil.getInstance(this).logEventIntValue(FirebaseAnalyticsUtil.KEY_CLOUD_DOWN_NUM, 1);
        } else if (id == R.id.btn_delete_day) {
            deleteWholeDay();
            FirebaseAnalyticsUtil.getInstance(this).logEventIntValue(FirebaseAnalyticsUtil.KEY_CLOUD_DELETE_NUM, 1);
        } else if (id == R.id.btn_delete) {
            FirebaseAnalyticsUtil.getInstance(this).logEventIntValue(FirebaseAnalyticsUtil.KEY_CLOUD_DELETE_NUM, 1);
            delete();
        } else if (id == R.id.iv_middle_play || id == R.id.iv_play_landscape) {
            // isFirstPlay is cleared before the location check, so after an empty location the
            // next press goes to the pause/resume branch.
            if (isFirstPlay) {
                isFirstPlay = false;
                if (TextUtils.isEmpty(mLocation)) {
                    MessageUtil.snackbar(rootView, R.string.play_no_video);
                } else {
                    iv_middle_play.setImageResource(R.mipmap.ic_stop_normal);
                    iv_play_landscape.setImageResource(R.mipmap.ic_stop_dark);
                    // The surface is resized before onMediaPlay so the first frames are laid out
                    // for the current view size.
                    layout_video.changeSurfaceSize();
                    onMediaPlay(mLocation);
                }
            } else {
                // The icon is updated after the player call, so it always shows the action the
                // next press will take.
                if (layout_video.isPlaying()) {
                    onMediaPause();
                    iv_middle_play.setImageResource(R.mipmap.ic_play_normal);
                    iv_play_landscape.setImageResource(R.mipmap.ic_play_color);
                } else {
                    onMediaStart();
                    iv_middle_play.setImageResource(R.mipmap.ic_stop_normal);
                    iv_play_landscape.setImageResource(R.mipmap.ic_stop_dark);
                }
            }
        } else if (id == R.id.tv_cloud_introduction) {
            // Expects the view's tag to hold a Boolean, which is unboxed here. A missing tag would
            // fail the cast.
            boolean isFree = (boolean) v.getTag();
            Intent intent = new Intent(this, CloudAboutActivity.class);
            intent.putExtra("isFree",isFree);
            startActivity(intent);
        } else if (id == R.id.btn_cloud_buy) {
            boolean isFree = (boolean) v.getTag();
            // A free plan goes to the confirmation screen. A paid one opens the purchase screen
            // with isTry set to false, the same as btn_cloud_buy_direct.
            if (isFree) {
                CloudPlanConfirmActivity.start(this, true);
            }else {
                Intent intent = new Intent(this, CloudPlanBuyActivity.class);
                intent.putExtra("isTry",false);
                startActivity(intent);
            }
        } else if (id == R.id.btn_cloud_buy_direct) {
            Intent intent = new Intent(this, CloudPlanBuyActivity.class);
            intent.putExtra("isTry",false);
            startActivity(intent);
        } else if (id == R.id.btn_cloud_join) {
            Intent intent = new Intent(this, BaseCloudActivity.class);
            intent.putExtra("type",BaseCloudActivity.TYPE_IPC);
            startActivity(intent);
        } else if (id == R.id.fl_lan_refresh) {
            // The LAN result decides the panels. Off the LAN, only the "not on LAN" layout is
            // shown. On the LAN, the card status stored in tfcardConfig picks what to show.
            judgeInLan(new OnLanCallback() {
                @Override
                public void isLan(boolean isLan) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceDetailActivity activity = DeviceDetailActivity.this;
                            if (isLan){
                                if (DeviceDetailActivity.getCamera(activity)!=null&&DeviceDetailActivity.getCamera(activity).tfcardConfig!=null){
                                    // Status 1, 4, 5, 6 and any other value each hide the content
                                    // and show the empty layout with a matching message. Only 2
                                    // shows replay content.
                                    switch (DeviceDetailActivity.getCamera(activity).tfcardConfig.status){
                                        case 1:
                                            DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfStatusText(activity).setText(R.string.play_TFCard_not_inserted);
                                            break;
                                        // Resets replay for a usable card: covers the video, stops
                                        // playback, restores the play icons and arms isFirstPlay
                                        // so the next play press starts fresh.
                                        case 2:
                                        {
                                            DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfNotLanLayout(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getCloudEmptyLayout(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getCloudNotJoinLayout(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.setLayoutState(activity, 1, 1);

                                            DeviceDetailActivity.getIvCover(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getIvCover(activity).setImageResource(R.mipmap.ic_device_default);
                                            DeviceDetailActivity.getReplayLayout(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.hideLoading(activity);
                                            DeviceDetailActivity.getIvMiddlePlay(activity).setImageResource(R.mipmap.ic_play_normal);
                                            DeviceDetailActivity.getIvPlayLandscape(activity).setImageResource(R.mipmap.ic_play_color);
                                            DeviceDetailActivity.setIsFirst(activity, true);
                                            needAdjust=true;
                                            // The date is taken in the camera's time zone, not the
                                            // phone's. Calendar.MONTH is zero-based, so March is
                                            // stored as 2.
                                            Calendar instance = Calendar.getInstance();
                                            instance.setTimeZone(TimeZone.getTimeZone(DeviceDetailActivity.getCamera(activity).getTimeConfig().getTzName()));
                                            DeviceDetailActivity.setShowYear(activity, instance.get(Calendar.YEAR));
                                            DeviceDetailActivity.setShowMonth(activity, instance.get(Calendar.MONTH));
                                            DeviceDetailActivity.setShowDay(activity, instance.get(Calendar.DAY_OF_MONTH));
                                            // Stale records are cleared and the speed returns to
                                            // 1.0 before loadCloudCalendar, so the reloaded day
                                            // starts empty and plays at normal speed.
                                            DeviceDetailActivity.getRecords(activity).clear();
                                            DeviceDetailActivity.setRate(activity, 1.0f);
                                            // The timeline's midpoint comes from
                                            // DateUtil.getTimesmorning on the current instant and
                                            // the camera's zone name.
                                            DeviceDetailActivity.getReplayTimeAxisView(activity).setMidTimeStamp(DateUtil.getTimesmorning(instance.getTimeInMillis(), DeviceDetailActivity.getCamera(activity).getTimeConfig().getTzName()));
                                            DeviceDetailActivity.getMiddleDateText(activity).setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                                            DeviceDetailActivity.loadCloudCalendar(activity);
                                        }
                                            // Returns early because this case already set every
                                            // layout. The shared hiding after the switch is only
                                            // for the error statuses.
                                            return;
                                        case 4:
                                            DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfStatusText(activity).setText(R.string.play_TFCard_deleting);
                                            break;
                                        case 5:
                                            DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfStatusText(activity).setText(R.string.play_TFCard_formating);
                                            break;
                                        case 6:
                                            DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfStatusText(activity).setText(R.string.play_TFCard_file_system_not_supported);
                                            break;
                                        default:
                                            DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfStatusText(activity).setText(R.string.play_TFCard_unusual);
                                            break;
                                    }
                                    // Shared by all error statuses: the not-on-LAN layout is
                                    // hidden whenever the device is reachable.
                                    DeviceDetailActivity.getTfNotLanLayout(activity).setVisibility(View.GONE);
                                }else {
                                    // A missing camera or missing card config is shown with the
                                    // same "unusual" message as an unknown status.
                                    DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.GONE);
                                    DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.VISIBLE);
                                    DeviceDetailActivity.getTfStatusText(activity).setText(R.string.play_TFCard_unusual);
                                    DeviceDetailActivity.getTfNotLanLayout(activity).setVisibility(View.GONE);
                                }
                                DeviceDetailActivity.getCloudEmptyLayout(activity).setVisibility(View.GONE);
                                DeviceDetailActivity.getCloudNotJoinLayout(activity).setVisibility(View.GONE);
                            }else {
                                DeviceDetailActivity.getLayoutContent(activity).setVisibility(View.GONE);
                                DeviceDetailActivity.getTfEmptyLayout(activity).setVisibility(View.GONE);
                                DeviceDetailActivity.getTfNotLanLayout(activity).setVisibility(View.VISIBLE);
                                DeviceDetailActivity.getCloudEmptyLayout(activity).setVisibility(View.GONE);
                                DeviceDetailActivity.getCloudNotJoinLayout(activity).setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } else if (id == R.id.ll_replay) {
            videoPlay();
        } else if (id == R.id.iv_back_full) {
            // The landscape back button does nothing unless the screen is in fullscreen
            // (Orientation 0).
            if (!(Orientation==0)){
                return;
            }
            exitFullscreen();
        } else if (id == R.id.btn_hibernate) {
            hibernateConfig();
        } else if (v == iv_no_wifi_close) {
            ll_no_wifi.setVisibility(View.GONE);
        }
    }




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
        lav_scale.enableMergePathsForKitKatAndAbove(true);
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

    /**
     * Starts at 0, so the first stop after opening always passes the one-second gate in
     * onVideoStop.
     */
    private long lastStopTime = 0L;

    public int lastSecond = 0;


    @Override
    public void onTimeChange(long timeMillis) {
        // Only in replay mode: move the time axis once per new second
        if (currentMode == 1) {
            // Integer division truncates, so 12,000 ms and 12,999 ms both give second 12, and only
            // 13,000 ms moves the axis.
            int second = (int) (timeMillis / 1000L);
            if (lastSecond != second) {
                lastSecond = second;
                replay_time.scrollMidTimeStamp(needAdjust);
                needAdjust = false;
            }
        }
    }


    @Override
    public void onVideoStop() {
        WLog.d(TAG, "onVideoStop");
        // While paused the stop is ignored entirely, which leaves isChangeQuality and the playback
        // rate as they were.
        if (isPause) {
            return;
        }
        // Live stream stopped unexpectedly: retry a few times, then report it cannot play
        if (!isChangeQuality && currentMode == 0 && System.currentTimeMillis() - lastStopTime > 1000L) {
            WLog.d(TAG, "onVideoStop---retry:" + (System.currentTimeMillis() - lastStopTime));
            // This is stamped before retrying, so stops at 5,000 ms and 5,600 ms trigger only one
            // retry.
            lastStopTime = System.currentTimeMillis();
            if (retryTime <= 3) {
                showLoading(false, null);
                WLog.d(TAG, "onVideoStop---retry:" + retryTime);
                retry();
            } else {
                p2pHandler.post(cannotPlayRunnable);
            }
        }
        // The flag is reset on every unpaused stop, so a quality change suppresses the retry only
        // for the stop it causes.
        isChangeQuality = false;
        setRate(1.0F);
    }


    @Override
    public void onVideoTouch(MotionEvent event) {
        WLog.d(TAG, "test----event:" + event.getAction());
        // Only down, up and cancel matter; move events change nothing.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeMessages(11);
                // Lifting the finger queues message 11 five seconds later; another down before
                // then removes it.
                mHandler.sendEmptyMessageDelayed(11, 5000L);
            }
        } else {
            mHandler.removeMessages(11);
            showControl();
        }
    }


    public void showControl() {
        // Every pending message is cleared first, including a delayed 11 from onVideoTouch, so
        // only the message posted below stays queued.
        mHandler.removeCallbacksAndMessages(null);
        int currentMode = this.currentMode;
        // The layout checked depends on mode and orientation: hidden controls post 12, visible
        // ones post 11.
        if (currentMode == 0) {
            if (Orientation == 0 ? ll_live_fullscreen.getVisibility() != View.VISIBLE
                    : rl_live_portrait.getVisibility() != View.VISIBLE) {
                mHandler.sendEmptyMessage(12);
                return;
            }
        } else {
            if (currentMode != 1) {
                return;
            }
            if (Orientation == 0 ? ll_replay_fullscreen.getVisibility() != View.VISIBLE
                    : rl_replay_portrait.getVisibility() != View.VISIBLE) {
                mHandler.sendEmptyMessage(12);
                return;
            }
        }
        mHandler.sendEmptyMessage(11);
    }


    /**
     * Codes 0 to 4 are sent only after the capability and canSendPtz checks, while codes 8 to 11
     * are always sent and then chained or repeated; other codes are ignored.
     */
    public class PtzHandler extends Handler {
        private final WeakReference<DeviceDetailActivity> activity;

        public PtzHandler(DeviceDetailActivity owner) {
            activity = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            // Nothing is sent once the weak reference has been cleared.
            if (activity.get() == null) {
                return;
            }
            int what = message.what;
            switch (what) {
                case 0: {
                    // Cameras without private live get command 0 with no canSendPtz check; cameras
                    // with it clear the keep flag first.
                    boolean supportPrivateLive = DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive();
                    if (supportPrivateLive) {
                        if (!DeviceDetailActivity.getNeedKeep(DeviceDetailActivity.this)) {
                            return;
                        }
                        DeviceDetailActivity.setNeedKeep(DeviceDetailActivity.this, false);
                    }
                    DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, 0);
                    return;
                }
                case 1: {
                    if (!DeviceDetailActivity.getNeedKeep(DeviceDetailActivity.this)
                            || !DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive()) {
                        return;
                    }
                    DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, 1);
                    return;
                }
                case 2:
                case 3:
                case 4: {
                    if (DeviceDetailActivity.getNeedKeep(DeviceDetailActivity.this)
                            && DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive()) {
                        DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, what);
                    }
                    return;
                }
                case 8:
                case 9:
                case 10:
                case 11: {
                    DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, what);
                    // Devices with private live follow up with the matching command (8->1, 9->2, 10->3, 11->4)
                    if (DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive()) {
                        // For example, message 9 sends command 9 now and posts message 2 after
                        // 1,000 ms, and message 2 then passes through the checks of case 2.
                        sendEmptyMessageDelayed(what - 7, 1000L);
                        return;
                    }
                    // Otherwise keep repeating the current direction
                    removeMessages(9);
                    removeMessages(10);
                    removeMessages(11);
                    removeMessages(8);
                    if (what == 11) {
                        removeCallbacksAndMessages(11);
                    }
                    sendEmptyMessageDelayed(what, 500L);
                    return;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Static accessors for the listeners, handlers and tasks that hold only an instance of this
     * activity.
     */
    public static Camera getCamera(DeviceDetailActivity activity) {
        return activity.camera;
    }
    public static void setCamera(DeviceDetailActivity activity, Camera camera) {
        activity.camera = camera;
    }
    public static String getDeviceId(DeviceDetailActivity activity) {
        return activity.deviceId;
    }
    public static VirtualCamera getVirtualCamera(DeviceDetailActivity activity) {
        return activity.virtualCamera;
    }
    public static int getCurrentMode(DeviceDetailActivity activity) {
        return activity.currentMode;
    }
    public static int getCurrentReplayMode(DeviceDetailActivity activity) {
        return activity.currentReplayMode;
    }
    public static int getTimelineMode(DeviceDetailActivity activity) {
        return activity.timelineMode;
    }
    public static long getCurrentDateTime(DeviceDetailActivity activity) {
        return activity.currentDateTime;
    }
    public static long getTouchTime(DeviceDetailActivity activity) {
        return activity.touchTime;
    }
    public static int getAudioSampleRate(DeviceDetailActivity activity) {
        return activity.AudioPlaySample;
    }
    public static void setAudioSampleRate(DeviceDetailActivity activity, int sampleRate) {
        activity.AudioPlaySample = sampleRate;
    }
    public static int getCloudStroKeepDays(DeviceDetailActivity activity) {
        return activity.cloudStroKeepDays;
    }
    public static CloudStorageApiUnit getCloudStorageApiUnit(DeviceDetailActivity activity) {
        return activity.cloudStorageApiUnit;
    }
    public static List<CloudStorageOrderBean.CloudStorageOrder> getOrders(DeviceDetailActivity activity) {
        return activity.orders;
    }
    public static List<String> getRecordDates(DeviceDetailActivity activity) {
        return activity.recordDates;
    }
    public static List<GroupListBean.GroupInfo> getRecords(DeviceDetailActivity activity) {
        return activity.records;
    }
    public static FrameLayout getRootView(DeviceDetailActivity activity) {
        return activity.rootView;
    }
    public static AngleView getAngleView(DeviceDetailActivity activity) {
        return activity.angleView;
    }
    public static TabLayout getTitleTabLayout(DeviceDetailActivity activity) {
        return activity.tl_tittle;
    }
    public static ReplayTimeAxisView getReplayTimeAxisView(DeviceDetailActivity activity) {
        return activity.replay_time;
    }
    public static TextView getMiddleDateText(DeviceDetailActivity activity) {
        return activity.tv_middle_date;
    }
    public static TextView getTfStatusText(DeviceDetailActivity activity) {
        return activity.tv_tf_error;
    }
    public static TextView getCloudTitleText(DeviceDetailActivity activity) {
        return activity.tv_cloud_note_title;
    }
    public static TextView getCloudEmptyText(DeviceDetailActivity activity) {
        return activity.tv_cloud_note_content;
    }
    public static TextView getLearnMoreText(DeviceDetailActivity activity) {
        return activity.tv_cloud_introduction;
    }
    public static Button getSubscribeButton(DeviceDetailActivity activity) {
        return activity.btn_cloud_buy;
    }
    public static Button getTrialButton(DeviceDetailActivity activity) {
        return activity.btn_cloud_buy_direct;
    }
    public static TextView getQualityText(DeviceDetailActivity activity) {
        return activity.tv_quality;
    }
    public static TextView getSpeedText(DeviceDetailActivity activity) {
        return activity.tv_speed;
    }
    public static PopupWindow getQualityPopup(DeviceDetailActivity activity) {
        return activity.pop_quality;
    }
    public static PopupWindow getSpeedPopup(DeviceDetailActivity activity) {
        return activity.pop_speed;
    }
    public static RadioButton getRb100(DeviceDetailActivity activity) {
        return activity.rb_100;
    }
    public static RadioButton getRbFull(DeviceDetailActivity activity) {
        return activity.rb_full;
    }
    public static Handler getSnackHandler(DeviceDetailActivity activity) {
        return activity.snackHandler;
    }
    public static Handler getMonitorHandler(DeviceDetailActivity activity) {
        return activity.hHandler;
    }
    public static Handler getRecordHandler(DeviceDetailActivity activity) {
        return activity.recordHandler;
    }
    public static PtzHandler getPtzHandler(DeviceDetailActivity activity) {
        return activity.ptzHandler;
    }
    public static View.OnTouchListener getPtzTouchListener(DeviceDetailActivity activity) {
        return activity.ptzTouchListener;
    }
    public static boolean onSpeakTouch(DeviceDetailActivity activity, MotionEvent event) {
        return activity.handlerSpeak(event);
    }
    public static void takeSnapshot(DeviceDetailActivity activity) {
        activity.snapshot();
    }
    public static void addViewAngle(DeviceDetailActivity activity) {
        activity.snapViewAndUpload();
    }
    public static void hideOverlay(DeviceDetailActivity activity) {
        activity.hideOperatingArea(true);
    }
    public static void showOverlay(DeviceDetailActivity activity) {
        activity.showOperatingArea(true);
    }
    public static void hideLoading(DeviceDetailActivity activity) {
        activity.showLoading(false, null);
    }
    public static void onVideoPlaying(DeviceDetailActivity activity) {
        activity.showLoading(false, null);
    }
    public static void onCannotPlay(DeviceDetailActivity activity) {
        activity.stopRecord(false, false);
    }
    public static void stopMediaPlay(DeviceDetailActivity activity) {
        activity.onMediaStop();
    }
    public static void changeQuality(DeviceDetailActivity activity) {
        activity.replay();
    }
    public static void uploadPlayingDuration(DeviceDetailActivity activity) {
        activity.upLoadPlayingDurationTime();
    }
    public static void refreshDevice(DeviceDetailActivity activity) {
        activity.refreshCameraInfo();
    }
    public static void updateDeviceInfo(DeviceDetailActivity activity) {
        activity.initVirtualCamera();
    }
    public static void updateOnlineState(DeviceDetailActivity activity) {
        activity.initCameraView();
    }
    public static void updateSettings(DeviceDetailActivity activity) {
        activity.initControlBar();
    }
    public static void updateFunctions(DeviceDetailActivity activity) {
        activity.initPlayerView();
    }
    public static void restartRealtimePlay(DeviceDetailActivity activity) {
        activity.videoPlay();
    }
    public static void showRefreshFailed(DeviceDetailActivity activity) {
        activity.showRefreshDialog();
    }
    public static void refreshPlayState(DeviceDetailActivity activity, int state) {
        activity.refreshPlayState(state);
    }
    public static void setRate(DeviceDetailActivity activity, float rate) {
        activity.setRate(rate);
    }
    public static void sendPtzCommand(DeviceDetailActivity activity, int cmd) {
        activity.ptzControl(cmd);
    }
    public static void playUrl(DeviceDetailActivity activity, String url) {
        activity.onMediaPlay(url);
    }
    public static void setLayoutState(DeviceDetailActivity activity, int mode, int subMode) {
        activity.refreshUI(mode, subMode);
    }

    /**
     * Targets of DeviceDetailIndexedRunnable, DeviceDetailRefreshRunnable, DeviceDetailToggleRunnable,
     * DetailActionRunnable and the other posted tasks.
     */
    public static void runIndexedFirstAction(DeviceDetailActivity activity) {
        activity.restoreAudioMuteAfterSpeak();
    }
    public static void runIndexedSecondAction(DeviceDetailActivity activity) {
        activity.startPlayback();
    }
    public static void runIndexedDefaultAction(DeviceDetailActivity activity) {
        activity.hideCover();
    }
    public static void runBufferChangedAction(DeviceDetailActivity activity) {
        activity.showBufferingState();
    }
    public static void runRefreshDefaultAction(DeviceDetailActivity activity) {
        activity.restoreAudioMute();
    }
    public static void runToggleFirstAction(DeviceDetailActivity activity) {
        activity.retryPlay();
    }
    public static void runToggleDefaultAction(DeviceDetailActivity activity) {
        activity.adjustRateLayout();
    }
    public static void invokeDeviceDetailLambda(int resultCode, String did, DeviceDetailActivity activity) {
        activity.handleConnectSuccess(resultCode, did);
    }
    public static void onConnectFailed(DeviceDetailActivity activity, String did, int resultCode) {
        activity.handleConnectFail(did, resultCode);
    }
    public static void applyPlayState(DeviceDetailActivity activity, int state) {
        activity.applyPlayState(state);
    }
    public static void initMediaChannel(DeviceDetailActivity activity, String location) {
        activity.initPlayerAndNotify(location);
    }
    public static void refreshTfState(DeviceDetailActivity activity, boolean isLan) {
        activity.refreshTfState(isLan);
    }
}
