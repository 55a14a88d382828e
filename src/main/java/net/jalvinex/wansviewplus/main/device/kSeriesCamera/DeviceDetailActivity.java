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
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.AngleView;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CloudPlansDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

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
            if (isOperateTooFast(DeviceDetailActivity.this)) {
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
            MessageUtil.snackbar(getRootLayout(DeviceDetailActivity.this), R.string.play_position_full);
        }
    };

    private AngleView.OnTurnListener onTurnListener = new AngleView.OnTurnListener() {
        @Override
        public void onTurn(int angle) {
            if (isOperateTooFast(DeviceDetailActivity.this)) {
                return;
            }
            // Sends the angle from AngleView as given. The reply only shows a snackbar: the
            // server's message on failure, or a generic success string. No local state changes
            // either way.
            deviceApiUnit.turnToAngles(deviceId, angle, new OkgoCommonListener<Object>() {
                @Override
                public void onFail(int code, String msg) {
                    MessageUtil.snackbar(getRootLayout(DeviceDetailActivity.this), msg);
                }

                @Override
                public void onSuccess(Object datas) {
                    MessageUtil.snackbar(getRootLayout(DeviceDetailActivity.this), R.string.common_success);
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
}
