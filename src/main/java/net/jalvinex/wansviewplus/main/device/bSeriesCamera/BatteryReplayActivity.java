/*
 * Plays back alarm clips from one battery camera in a paged list with a video player. initData
 * looks up the camera from the device cache and sets the date cursor to today in the camera's time
 * zone, then judgeCloudStatus decides which panel to show. When the account flag is set and the
 * camera's cloud is in service, getAlarmCalendar loads the dates that have alerts and chains into
 * getAlarmList(true), which fills the adapter ten items at a time and prepares the first clip's
 * cover and stream URL. cdate and ctime are shared state: they are the selected day and also the
 * paging cursor that each loaded page rewrites. Playback follows VideoView16to9 callbacks and two
 * handlers: mHandler polls progress every 500 ms, and controlHandler hides the landscape overlay
 * five seconds after the last touch.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import app.net2.HttpResult;
import app.netcallback.FileCallback;
import config.AppConfig;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.library.model.AlarmBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.prisavio.CommonUtils;
import account.AccountManager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertEditBellActivity;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertListDetailBatteryAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.AboutBatteryCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellListBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.EndlessRecyclerOnScrollListener;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.AlertEditDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.AlertNoRightDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;


public class BatteryReplayActivity extends BaseTittleActivity implements VideoView16to9.OnChangeListener,
        VideoView16to9.OnVideoTouchListener, Handler.Callback {

    /**
     * Key for the one loading dialog that the cloud check, calendar, list and delete requests all
     * show and dismiss through progressDialogManager.
     */
    private static final String LOADING = "LOADING";

    /**
     * Codes for mHandler, which routes them to handleMessage(Message) below. SHOW_PROGRESS
     * re-posts itself every 500 ms, and ON_LOADED is sent once when the player reports that
     * loading is done.
     */
    private static final int SHOW_PROGRESS = 0;
    private static final int ON_LOADED = 1;
    /**
     * Codes for controlHandler only. Every sender clears that handler's queue first, so at most
     * one hide or show is ever pending.
     */
    private static final int HIDE_OVERLAY = 11;
    private static final int SHOW_OVERLAY = 12;
    /**
     * Minimum gap in milliseconds between two accepted taps on the guarded controls. lastClickTime
     * holds when the last accepted tap happened.
     */
    private int operateInterval = 700;
    private long lastClickTime = 0;
    /**
     * Request code for CalendarActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CALENDAR = 10;
    private LinearLayout ll_content, ll_empty, ll_loading, ll_cloud_empty, ll_cloud_not_join;
    private LinearLayout layout_fullscreen;
    private TextView tv_date;
    private TextView tv_watch;
    private ImageView iv_arrow, iv_sound, iv_screenshot, iv_play_pause, iv_fullscreen, iv_fullscreen_voice, iv_fullscreen_snapshot, iv_fullscreen_play;
    private ProgressBar pb_time;
    private FrameLayout fl_load, fl_end;
    private RecyclerView rv_alarm_list;
    private RelativeLayout rl_play_content;
    private TextView tv_cloud_introduction;
    private Button btn_cloud_buy, btn_cloud_join;
    private VideoView16to9 pv_video;
    private ImageView16To9 iv_cover;
    private Handler mHandler;
    /**
     * Length of the selected clip in seconds and the denominator of the progress bar. It is
     * recomputed as (tsEnd - tsStart) / 1000 in long arithmetic before widening, so 12999 ms
     * becomes 12.0. It holds 13 only until the first clip is chosen.
     */
    private double length = 13;
    /**
     * Tracks the orientation last requested by fullScreen or exitFullScreen. The overlay timers
     * and the speed popup compare it against LANDSCAPE.
     */
    public int Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * True while the last page came back full (10 items). The scroll listener reads it to decide
     * whether to request another page.
     */
    private boolean hasMore = true;
    private boolean isLandScape = false;
    /**
     * Starts true so the endless-scroll listener cannot request a page before the first load has
     * finished.
     */
    private boolean isLoading = true;
    /**
     * The day being shown (cdate) and the time cursor for the next page request (ctime). Both are
     * reset to the start of the day whenever the list is reloaded from scratch.
     */
    private String cdate;
    private String ctime;
    /**
     * What the user last asked for: set by onMediaPlay and onMediaStart, cleared by onMediaPause.
     * The play button toggles on this flag, not on the player's own state.
     */
    private boolean isPlaying;
    private String deviceId;
    /**
     * Seconds played, sampled from the player during progress polling. onMediaStart reads it to
     * decide whether to restart polling.
     */
    private double time;
    private PopupWindow pop_speed;
    private AlertApiUnit alertApiUnit;
    private List<AlarmBean> alarmList;
    private String videoUrl;
    private String picUrl;
    /**
     * True when the next play press must open the stream again through onMediaPlay instead of
     * resuming. getAlarmList's parameter of the same name shadows this field inside that method.
     */
    private boolean isFirst = true;
    private Camera camera;
    private AlertListDetailBatteryAdapter adapter;
    private AlertEditDialog itemMoreDialog;
    /**
     * Dates that have alerts, as returned by the calendar request. They are handed to
     * CalendarActivity, and the cast to ArrayList there holds because the list is created as one
     * here.
     */
    private List<String> recordDates = new ArrayList<>();
    /**
     * Set once to the starting cdate in initData.
     */
    private String TfCardDate;
    private AlertNoRightDialog alertNoRightDialog;
    private CommonBottomDialog commonBottomDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_replay;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    /**
     * Binds every view, attaches the battery alert adapter and sets fixed list spacing. No data is
     * requested here.
     */
    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittleCalendar("");
        getToolbar().setRightImg(R.drawable.icon_edit_white, View.GONE);
        tv_date = getToolbar().getTextDate();
        iv_arrow = getToolbar().getImgArrow();
        layout_fullscreen = findViewById(R.id.layout_fullscreen);
        iv_fullscreen_voice = findViewById(R.id.iv_fullscreen_voice);
        iv_fullscreen_play = findViewById(R.id.iv_fullscreen_play);
        iv_fullscreen_snapshot = findViewById(R.id.iv_fullscreen_snapshot);
        rl_play_content = findViewById(R.id.rl_play_content);
        ll_content = findViewById(R.id.ll_content);
        ll_empty = findViewById(R.id.ll_empty);
        pv_video = findViewById(R.id.pv_video);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_sound = findViewById(R.id.iv_sound);
        iv_screenshot = findViewById(R.id.iv_screenshot);
        iv_play_pause = findViewById(R.id.iv_play_pause);
        pb_time = findViewById(R.id.pb_time);
        rv_alarm_list = findViewById(R.id.rv_alarm_list);
        ll_loading = findViewById(R.id.ll_loading);
        iv_cover = findViewById(R.id.iv_cover);
        fl_load = findViewById(R.id.fl_load);
        fl_end = findViewById(R.id.fl_end);
        tv_watch = findViewById(R.id.tv_watch);

        ll_cloud_empty = findViewById(R.id.ll_cloud_empty);
        ll_cloud_not_join = findViewById(R.id.ll_cloud_not_join);
        tv_cloud_introduction = findViewById(R.id.tv_cloud_introduction);
        btn_cloud_buy = findViewById(R.id.btn_cloud_buy);
        btn_cloud_join = findViewById(R.id.btn_cloud_join);

        adapter = new AlertListDetailBatteryAdapter(this);
        rv_alarm_list.setAdapter(adapter);
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 24 dp above and below, and every other row only below. The
                // result is an even 24 dp gap at the top of the list and between rows.
                if (rv_alarm_list.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DisplayUtil.dip2Pix(BatteryReplayActivity.this, 24), 0, DisplayUtil.dip2Pix(BatteryReplayActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DisplayUtil.dip2Pix(BatteryReplayActivity.this, 24));
                }
            }
        });
        rv_alarm_list.setNestedScrollingEnabled(false);
        // The nested scrolling switch is set before the layout manager, and the list itself pages
        // through the scroll listener added in initListener.
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));

        // Forces the speed label to 56 x 24 dp regardless of its XML size.
        // showVideoSpeedPopupWindow uses this measured width as the popup's width.
        ViewGroup.LayoutParams params = tv_watch.getLayoutParams();
        params.width = DisplayUtil.dip2Pix(this, 56);
        params.height = DisplayUtil.dip2Pix(this, 24);
        tv_watch.setLayoutParams(params);
    }

    /**
     * Resolves the camera and the starting day. If the cache has no camera for the deviceId extra,
     * it shows an error and finishes, and initListener later sees camera as null and skips wiring.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");

            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera == null) {
                MessageUtil.single(R.string.common_error);
                finish();
                return;
            }

            // Without a camera time config, the app's local time zone picks "today"; otherwise the
            // camera's tzValue does. ctime is derived from cdate, so the first page starts at that
            // day's initial cursor.
            if (camera.getTimeConfig() == null) {
                cdate = DateUtil.getCurrentCDate(this, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone));
                ctime = DateUtil.getCtime(cdate);
                tv_date.setText(DateUtil.getCurrentDate(this, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone)));
            } else {
                cdate = DateUtil.getCurrentCDate(this, camera.getTimeConfig().getTzValue());
                ctime = DateUtil.getCtime(cdate);
                tv_date.setText(DateUtil.getCurrentDate(this, camera.getTimeConfig().getTzValue()));
            }
            // A "cdate" extra (startWithDate) opens that day instead of today.
            String startDate = getIntent().getStringExtra("cdate");
            if (!TextUtils.isEmpty(startDate)) {
                cdate = startDate;
                ctime = DateUtil.getCtime(cdate);
                tv_date.setText(DateUtil.getFormatDate(cdate));
            }
            TfCardDate = cdate;
            // Opening this screen clears the device's unread-alarm flag in the shared count cache.
            MainApplication.getApplication().getAlarmCountCache().setDeviceUnread(deviceId, false);
            alertApiUnit = new AlertApiUnit(this);
            // mHandler must exist before judgeCloudStatus runs, because its success path calls
            // refreshUI, which clears mHandler's messages.
            mHandler = new Handler(this);

            judgeCloudStatus();
        }
    }


    /**
     * Wires clicks, player callbacks, row callbacks and paging. It returns early when initData
     * found no camera and finished the activity.
     */
    @Override
    public void initListener() {
        if (camera == null) {
            return;
        }
        tv_date.setOnClickListener(this);
        tv_cloud_introduction.setOnClickListener(this);
        btn_cloud_buy.setOnClickListener(this);
        btn_cloud_join.setOnClickListener(this);
        iv_arrow.setOnClickListener(this);
        pv_video.setOnChangeListener(this);
        iv_play_pause.setOnClickListener(this);
        iv_fullscreen.setOnClickListener(this);
        tv_watch.setOnClickListener(this);
        iv_screenshot.setOnClickListener(this);
        iv_sound.setOnClickListener(this);
        iv_fullscreen_snapshot.setOnClickListener(this);
        iv_fullscreen_voice.setOnClickListener(this);
        iv_fullscreen_play.setOnClickListener(this);
        pv_video.setOnVideoTouchListener(this);

        // Tapping a row stops any playback, shows that row's picture and resets progress before
        // the new clip's length is known. For example, tsStart 1000 and tsEnd 16500 give 15500 /
        // 1000 = 15 seconds.
        adapter.setListener(new AlertListDetailBatteryAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, String imgUrl, String videoUrl) {
                onMediaStop();
                BatteryReplayActivity.this.picUrl = imgUrl;
                iv_cover.setImageUrl(BatteryReplayActivity.this, imgUrl);
                refreshPlayState(2);
                pb_time.setProgress(0);
                time = 0;
                BatteryReplayActivity.this.videoUrl = videoUrl;
                isFirst = true;
                AlarmBellBean item = adapter.getItem(position);
                if (item != null) {
                    long l = item.tsEnd - item.tsStart;
                    length = l / 1000;
                }
                // Only cameras that are not shared start the clip at once. For a shared camera
                // isFirst stays true, and its controls were already disabled by refreshUI(1).
                if (camera == null || !camera.isShare()) {
                    isFirst = false;
                    tv_watch.setText("1X");
                    onMediaPlay(BatteryReplayActivity.this.videoUrl);
                }
            }

            @Override
            public void OnItemMore(int position, String imgUrl, String s1, String groupId, String cts) {
                if (itemMoreDialog == null) {
                    itemMoreDialog = new AlertEditDialog(BatteryReplayActivity.this);
                }
                itemMoreDialog.setShowDelete(!camera.isShare());
                itemMoreDialog.setDialogClickListener(new AlertEditDialog.OnDialogClickListener() {

                    @Override
                    public void onDownload() {
                        // For shared cameras only the picture is saved: it is fetched from imgUrl
                        // into the app's image directory. The file name is built from the current
                        // time, formatted with videoNameSdf, together with a .png suffix.
                        if (camera != null && camera.isShare()) {
                            MessageUtil.singleLong(getString(R.string.play_down_photo_tip));
                            Date curDate = new Date(System.currentTimeMillis());
                            String currentTime = videoNameSdf.format(curDate);
                            ((GetRequest) AppConfig.okGo.get(imgUrl).tag(this)).execute(new FileCallback(CommonUtils.getImageDirectory(MainApplication.fileIO),
                                    kotlinx.coroutines.internal.d_2.concat(currentTime, ".png")) {
                                @Override
                                public void onSuccess(HttpResult<File> response) {

                                }
                            });
                        } else {
                            // For owned cameras the row's AlarmBellBean is handed to
                            // TaskDownloadManager to download the clip.
                            AlarmBellBean item = adapter.getItem(position);
                            TaskDownloadManager.getInstance().startDownloadTs(item, item.cts + item.cts);
                        }
                    }

                    @Override
                    public void onDelete() {
                        showBottomDialog(position, groupId, cts);
                    }
                });
                if (!itemMoreDialog.isShowing()) {
                    itemMoreDialog.show();
                }
            }
        });

        // Runs when the list is scrolled near its end. It does nothing while a request is in
        // flight. When no pages remain and more than 10 rows are shown it shows the end footer;
        // otherwise it asks for the next page.
        rv_alarm_list.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                if (isLoading) {
                    return;
                }
                if (!hasMore) {
                    if (adapter.getItemCount() > 10) {
                        changeFootState(2);
                    }
                } else {
                    getAlarmList(false);
                }
            }
        });
    }

    /**
     * Footer states: 0 hides both the loading and end views, 1 shows loading and hides end, 2
     * hides loading and shows end. Case 2 returns before the shared fl_end hide at the bottom, and
     * any other value changes nothing.
     */
    public void changeFootState(int mState) {
        switch (mState) {
            case 0:
                fl_load.setVisibility(View.GONE);
                break;
            case 1:
                fl_load.setVisibility(View.VISIBLE);
                break;
            case 2:
                fl_load.setVisibility(View.GONE);
                fl_end.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        fl_end.setVisibility(View.GONE);
    }

    /**
     * Toggles the landscape control overlay with animation. The Handler has no explicit looper, so
     * it binds to the thread that builds the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler controlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDE_OVERLAY:
                    hideOperatingArea(true);
                    break;
                case SHOW_OVERLAY:
                    showOperatingArea(true);
                    break;
            }
        }
    };

    /**
     * Callback for mHandler. SHOW_PROGRESS turns time against length into a percentage: 6 of 15
     * seconds gives round(0.4 * 100) = 40. The time >= length test caps it at 100 and also covers
     * a length of 0 (clips under one second), so there is no division by zero.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS:
                WLog.d(TAG, "time:" + pv_video.getTime() / 1000 + "\tlength:" + length);
                time = pv_video.getTime() / 1000;
                pb_time.setProgress(time >= length ? 100 : (int) Math.round((time / length) * 100));
                // Re-posting keeps the progress poll running until refreshUI or refreshPlayState
                // removes SHOW_PROGRESS.
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 500);
                break;
            // On load it resizes the video surface to the stream, starts the progress poll, and
            // swaps the cover and loading spinner for the live video.
            case ON_LOADED:
                time = 0;
                pb_time.setProgress(100);
                pv_video.changeSurfaceSize();
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
                ll_loading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.INVISIBLE);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well. That has no effect,
        // because mHandler is a plain Handler built around this callback.
        return false;
    }

    /**
     * Entry point: puts deviceId into the extras that initData reads.
     */
    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, BatteryReplayActivity.class, "deviceId", deviceId);
    }

    /**
     * Opens the alarm clips of one day (yyyyMMdd).
     */
    public static void startWithDate(Context context, String deviceId, String cdate) {
        Intent intent = new Intent(context, BatteryReplayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", cdate);
        context.startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WLog.i("slide", "onWindowFocusChanged");
    }

    /**
     * 获取告警日历
     */
    private void getAlarmCalendar() {
        progressDialogManager.showDialog(LOADING, this);
        alertApiUnit.getAlarmsCalendar(deviceId, new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                recordDates.clear();
                recordDates.addAll(data);
                getAlarmList(true);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * Requests one page of 10 alarms starting from cdate/ctime and appends it to the adapter.
     * isFirst here means the first page of a fresh load: it shows the full-screen loading dialog
     * unless one is already visible, and later pages show the footer spinner instead.
     */
    private void getAlarmList(final boolean isFirst) {
        isLoading = true;
        if (isFirst && !(progressDialogManager.containsDialog(LOADING) && progressDialogManager.getDialog(LOADING).isShowing())) {
            progressDialogManager.showDialog(LOADING, this);
        }
        if (!isFirst) {
            changeFootState(1);
        }
        // The fourth argument is 1 when cdate equals today in the app's local time zone (not the
        // camera's), otherwise 0.
        alertApiUnit.getBellAlarmsList(deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(this, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 10,
                new OkgoCommonListener<AlarmBellListBean>() {
                    /**
                     * 请求成功
                     *
                     * @param alarmBellListBean 返回数据
                     */
                    @Override
                    public void onSuccess(AlarmBellListBean alarmBellListBean) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        changeFootState(0);
                        isLoading = false;
                        if (alarmBellListBean != null && alarmBellListBean.alarms != null && alarmBellListBean.alarms.size() > 0) {
                            adapter.addData(alarmBellListBean.alarms);
                            // A full page of 10 means more may follow. If exactly 10 alarms exist,
                            // the next request returns empty; on a later page that leaves the list
                            // as it is.
                            hasMore = alarmBellListBean.alarms.size() == 10;
                            if (isFirst) {
                                // While ctime still equals the day's starting cursor, the first
                                // row is selected. Otherwise the row whose createLocalTime matches
                                // ctime is selected, and if none matches no selector is set.
                                if (TextUtils.equals(ctime, DateUtil.getCtime(cdate))) {
                                    adapter.setSelector(0);
                                } else {
                                    for (int i = 0; i < alarmBellListBean.alarms.size(); i++) {
                                        if (TextUtils.equals(alarmBellListBean.alarms.get(i).createLocalTime, ctime)) {
                                            adapter.setSelector(i);
                                            break;
                                        }
                                    }
                                }
                                // The cover, length and stream URL always come from the first
                                // alarm of the page, whichever row was selected. When segments
                                // equals "0", videoUrl keeps its previous value.
                                if (alarmBellListBean.alarms.get(0) != null) {
                                    iv_cover.setImageUrl(BatteryReplayActivity.this, alarmBellListBean.alarms.get(0).intraPicture);
                                    long l = alarmBellListBean.alarms.get(0).tsEnd - alarmBellListBean.alarms.get(0).tsStart;
                                    length = l / 1000;
                                    if (!TextUtils.equals(alarmBellListBean.alarms.get(0).segments, "0")) {
                                        videoUrl = alarmBellListBean.alarms.get(0).m3u8Url;
                                        TextUtils.isEmpty(videoUrl);
                                    }

                                    refreshUI(1);
                                    refreshPlayState(1);
                                }
                            }
                            // Moves the paging cursor to values taken from the returned alarms, so
                            // the next getAlarmList call continues from there instead of the day's
                            // start.
                            cdate = ((AlarmBellBean) android.support.v4.media.session.a_2.elementFromEnd(alarmBellListBean.alarms, 1)).createLocalDate;
                            ctime = ((AlarmBellBean) android.support.v4.media.session.a_2.elementFromEnd(alarmBellListBean.alarms, 1)).createLocalTime;
                        } else {
                            // An empty first page switches to the empty view; an empty later page
                            // changes nothing on screen.
                            if (isFirst) {
                                refreshUI(0);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        isLoading = false;
                        changeFootState(0);
                        // HTTP 429 (too many requests) keeps hasMore true so a later scroll
                        // retries, and shows the server message. Any other failure switches to the
                        // empty view, even when earlier pages are already shown.
                        if (errorCode == 429) {
                            hasMore = true;
                            //请求频繁
                            MessageUtil.snackbar(getContentView(), msg);
                        } else {
                            refreshUI(0);
                        }
                    }
                }
        );
    }

    /**
     * Switches the main panel: 0 empty view, 1 list and player, 2 everything hidden. Each switch
     * first drops pending progress and loaded messages so an old clip cannot update the bar.
     */
    private void refreshUI(int state) {
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.removeMessages(ON_LOADED);
        switch (state) {
            case 0:
                ll_empty.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                getToolbar().setRightImg(R.drawable.icon_edit_white, View.GONE);
                break;
            case 1:
                ll_content.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
                ll_empty.setVisibility(View.GONE);
                iv_cover.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtil.getFormatDate(cdate));
                getToolbar().setRightImg(R.drawable.icon_edit_white, View.VISIBLE);
                pb_time.setProgress(0);
                tv_watch.setText("1X");
                time = 0;
                // Shared cameras get a view-only player: progress, full screen and speed are
                // hidden, all playback controls are disabled with dimmed icons, and the adapter is
                // told not to offer video.
                if (camera != null && camera.isShare()) {
                    pb_time.setVisibility(View.GONE);
                    iv_fullscreen.setVisibility(View.GONE);
                    tv_watch.setVisibility(View.GONE);
                    iv_sound.setImageResource(R.mipmap.ic_speaker_off_light);
                    iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                    iv_play_pause.setImageResource(R.mipmap.ic_stop_light);
                    iv_fullscreen_play.setImageResource(R.mipmap.ic_stop_dark);
                    iv_screenshot.setImageResource(R.mipmap.ic_screenshots_light);
                    iv_fullscreen_snapshot.setImageResource(R.mipmap.ic_screenshots_dark);
                    iv_sound.setEnabled(false);
                    iv_fullscreen_voice.setEnabled(false);
                    iv_play_pause.setEnabled(false);
                    iv_fullscreen_play.setEnabled(false);
                    iv_screenshot.setEnabled(false);
                    iv_fullscreen_snapshot.setEnabled(false);
                    adapter.setVideo(false);
                } else {
                    pb_time.setVisibility(View.VISIBLE);
                    iv_fullscreen.setVisibility(View.VISIBLE);
                    iv_sound.setImageResource(R.mipmap.ic_speaker_on_normal);
                    iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                    iv_play_pause.setImageResource(R.mipmap.ic_play_normal);
                    iv_fullscreen_play.setImageResource(R.mipmap.ic_play_dark);
                    iv_screenshot.setImageResource(R.mipmap.ic_screenshots_normal);
                    iv_fullscreen_snapshot.setImageResource(R.mipmap.ic_screenshots_dark);
                    iv_sound.setEnabled(true);
                    iv_fullscreen_play.setEnabled(true);
                    iv_fullscreen_snapshot.setEnabled(true);
                    iv_fullscreen_voice.setEnabled(true);
                    iv_play_pause.setEnabled(true);
                    iv_screenshot.setEnabled(true);
                }
                break;
            case 2:
                ll_content.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
                ll_empty.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * In landscape, Back first returns to portrait and only the next Back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isLandScape) {
            exitFullScreen();
        } else {
            finish();
        }
    }

    /**
     * The player's load callback is turned into an ON_LOADED message, so the UI work runs on
     * mHandler's thread through handleMessage.
     */
    @Override
    public void onLoadComplet() {
        mHandler.sendEmptyMessage(ON_LOADED);
    }

    @Override
    public void onTimeChange(long l) {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onError() {
        MessageUtil.snackbar(getContentView(), R.string.app_error_network_error);
    }

    /**
     * The loading spinner is visible until the buffer reports 100.
     */
    @Override
    public void onBufferChanged(float bufferProgress) {
        ll_loading.setVisibility(bufferProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFirstBufferChanged(float bufferProgress) {

    }

    /**
     * At the end of a clip the bar is left full and isFirst is set, so the next play press reopens
     * the stream from the start.
     */
    @Override
    public void onEnd() {
        refreshPlayState(2);
        isFirst = true;
        time = 0;
        pb_time.setProgress(100);
    }

    /**
     * In portrait any pending overlay hide or show is cancelled and touches do nothing else. In
     * landscape a press toggles the overlay, and a release or cancel schedules a hide five seconds
     * later if the overlay is visible.
     */
    @Override
    public void onVideoTouch(MotionEvent event) {
        if (Orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            controlHandler.removeCallbacksAndMessages(null);
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controlHandler.removeCallbacksAndMessages(null);
                controlHandler.sendEmptyMessage(layout_fullscreen.getVisibility() == View.VISIBLE ? HIDE_OVERLAY : SHOW_OVERLAY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controlHandler.removeCallbacksAndMessages(null);
                if (layout_fullscreen.getVisibility() == View.VISIBLE) {
                    controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5 * 1000);
                }
                break;
        }
    }

    /**
     * Central click dispatcher for every view wired in initListener.
     */
    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                // Playback is stopped before opening the edit screen, which receives the day and
                // the selected row's createLocalTime.
                onMediaStop();
                AlertEditBellActivity.start(this, deviceId, cdate, adapter == null || adapter.getCurrentSelected() == null ? "" : adapter.getCurrentSelected().createLocalTime);
                break;
            case R.id.iv_fullscreen:
                if (isLandScape) {
                    exitFullScreen();
                } else {
                    fullScreen();
                }
                break;
            case R.id.iv_fullscreen_play:
            case R.id.iv_play_pause:
                // In landscape every control tap restarts the five-second hide timer, so the
                // overlay stays up while it is being used.
                if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlHandler.removeCallbacksAndMessages(null);
                    controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5 * 1000);
                }
                // The first press after a clip is selected, stopped or finished opens the stream;
                // later presses toggle pause and resume based on isPlaying.
                if (isFirst) {
                    isFirst = false;
                    onMediaPlay(videoUrl);
                } else {
                    if (isPlaying) {
                        onMediaPause();
                    } else {
                        onMediaStart();
                    }
                }
                break;
            case R.id.tv_date:
            case R.id.iv_arrow:
                // Opens the calendar with the camera's time zone name and the dates that have
                // alerts. The picked day comes back through REQUEST_CALENDAR.
                Intent intent = new Intent(this, CalendarActivity.class);
                intent.putExtra("tzName", camera.getTimeConfig().getTzName());
                intent.putStringArrayListExtra("recordDates", (ArrayList<String>) recordDates);
                startActivityForResult(intent, REQUEST_CALENDAR);
                break;
            case R.id.tv_watch:
                // Speed changes require the camera to be online, the player to be playing, and 700
                // ms since the last accepted tap.
                if (cannotOperateWhenOfflineOrNoplay())
                    return;
                showVideoSpeedPopupWindow(tv_watch);
                break;
            case R.id.iv_screenshot:
            case R.id.iv_fullscreen_snapshot:
                if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlHandler.removeCallbacksAndMessages(null);
                    controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5 * 1000);
                }
                // Screenshots use a longer 2000 ms throttle than the other controls.
                if (cannotOperateWhenOfflineOrNoplay(false, 2000))
                    return;
                snapshot();
                break;
            case R.id.iv_sound:
            case R.id.iv_fullscreen_voice:
                if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlHandler.removeCallbacksAndMessages(null);
                    controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5 * 1000);
                }
                if (cannotOperateWhenOfflineOrNoplay())
                    return;
                if (pv_video == null)
                    return;
                // Mute toggles the player and keeps the portrait and full-screen speaker icons in
                // step.
                if (pv_video.isMute()) {
                    iv_sound.setImageResource(R.mipmap.ic_speaker_on_normal);
                    iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                    pv_video.setMute(false);
                } else {
                    iv_sound.setImageResource(R.mipmap.ic_speaker_off_normal);
                    iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                    pv_video.setMute(true);
                }
                break;
            case R.id.tv_cloud_introduction:
                startActivity(new Intent(this, AboutBatteryCloudActivity.class));
                break;
            // Both cloud actions open their flow and close this screen, so returning starts a
            // fresh instance.
            case R.id.btn_cloud_buy:
                Intent buy = new Intent(this, CloudPlanBuyActivity.class);
                buy.putExtra("type", 1);
                startActivity(buy);
                finish();
                break;
            case R.id.btn_cloud_join:
                startActivity(new Intent(this, BaseCloudActivity.class).putExtra("type", BaseCloudActivity.TYPE_BPC));
                finish();
                break;
        }
    }

    /**
     * Leaving the screen pauses playback; resuming requires a play press.
     */
    @Override
    public void onPause() {
        onMediaPause();
        super.onPause();
    }

    /**
     * Both the player surface and the cover image are resized to the new window size after
     * rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pv_video.changeSurfaceSize();
        iv_cover.changeSurfaceSize();
    }

    /**
     * 退出全屏模式
     */
    private void exitFullScreen() {
        Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        isLandScape = false;
        setToolBarVisible(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        iv_fullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        rv_alarm_list.setVisibility(View.VISIBLE);
        controlHandler.removeCallbacksAndMessages(null);
        hideOperatingArea(false);
        iv_fullscreen.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏播放
     */
    private void fullScreen() {
        Orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        isLandScape = true;
        setToolBarVisible(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        iv_fullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        rv_alarm_list.setVisibility(View.GONE);
        showOperatingArea(false);
        controlHandler.removeCallbacksAndMessages(null);
        controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5 * 1000);
    }

    /**
     * 隐藏操作区域
     *
     * @param isAnim 是否需要开启隐藏动画
     */
    private void hideOperatingArea(boolean isAnim) {
        Animation animation = kotlinx.coroutines.internal.d_2.fadeAnimation(1f, 0f, 200L);
        ArrayList<View> views = new ArrayList<>();
        views.add(layout_fullscreen);
        views.add(iv_fullscreen);
        if (isAnim) {
            animation.start();
        }
        for (View item : views) {
            item.setAnimation(animation);
            item.setVisibility(View.GONE);
        }
    }

    /**
     * 显示操作区域
     *
     * @param isAnim 是否需要开启显示动画
     */
    private void showOperatingArea(boolean isAnim) {
        Animation animation = kotlinx.coroutines.internal.d_2.fadeAnimation(0f, 1f, 200L);
        ArrayList<View> views = new ArrayList<>();
        layout_fullscreen.setVisibility(View.GONE);
        iv_fullscreen.setVisibility(View.GONE);
        views.add(layout_fullscreen);
        views.add(iv_fullscreen);
        for (View item : views) {
            item.setAnimation(animation);
            item.setVisibility(View.VISIBLE);
        }
        if (isAnim) {
            animation.start();
        }
    }

    /**
     * 开始播放
     *
     * @param path 播放地址
     */
    private void onMediaPlay(String path) {
        if (pv_video == null)
            return;
        if (TextUtils.isEmpty(path))
            return;
        ll_loading.setVisibility(View.VISIBLE);
        refreshPlayState(0);
        isPlaying = true;
        pv_video.initPlayer(path);
        pv_video.play();
    }

    /**
     * 播放暂停
     */
    private void onMediaPause() {
        if (pv_video != null) {
            isPlaying = false;
            if (pv_video.isPlaying()) {
                refreshPlayState(1);
                pv_video.pause();
            }
        }
    }

    /**
     * 恢复播放
     */
    private void onMediaStart() {
        if (pv_video != null) {
            isPlaying = true;
            pv_video.play();
            refreshPlayState(0);
            if (time != 0) {
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
            }
        }
    }

    /**
     * 停止播放
     */
    private void onMediaStop() {
        if (pv_video != null) {
            isFirst = true;
            refreshPlayState(2);
            pv_video.stop();
        }
    }


    /**
     * US locale keeps the digits ASCII, and the quoted letters are literal, so a time of 14:05:09
     * ends in -14h05m09s.
     */
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);

    /**
     * Default guard using the 700 ms interval and normal (non-recording) tap rules.
     */
    private boolean cannotOperateWhenOfflineOrNoplay() {
        return cannotOperateWhenOfflineOrNoplay(false, operateInterval);
    }

    /**
     * Checks in order: onlineStatus must be 2, then the player state must be 3, then the tap
     * interval. With isRecording true the interval is skipped and lastClickTime is left unchanged.
     * Example: last tap at 10000 ms, now 10500 ms, interval 700, so 500 < 700 and the tap is
     * refused.
     */
    private boolean cannotOperateWhenOfflineOrNoplay(boolean isRecording, int clickInterval) {
        if (camera.onlineStatus != 2) {
            MessageUtil.snackbar(ll_content, R.string.play_msg_offline);
            return true;
        } else if (pv_video.getPlayerState() != 3) {
            MessageUtil.snackbar(ll_content, R.string.play_msg_not_play);
            return true;
        } else if (isRecording || System.currentTimeMillis() - lastClickTime >= clickInterval) {
            if (!isRecording)
                lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            MessageUtil.snackbar(ll_content, R.string.play_msg_operation_frequent);
            return true;
        }
    }


    /**
     * The label uses the integer part of the rate, so 1.5 would read "1X". The speed clicks below
     * compare against that label.
     */
    public void setRate(float rate) {
        if (pv_video != null) {
            pv_video.setRate(rate);
        }
        tv_watch.setText(String.valueOf((int) rate + "X"));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showVideoSpeedPopupWindow(View parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_speed_vertical, null);
        if ((int) pv_video.getRate() == 1) {
            view.findViewById(R.id.ll_speed_1).setVisibility(View.GONE);
        } else if ((int) pv_video.getRate() == 2) {
            view.findViewById(R.id.ll_speed_2).setVisibility(View.GONE);
        } else if ((int) pv_video.getRate() == 4) {
            view.findViewById(R.id.ll_speed_4).setVisibility(View.GONE);
        }
        pop_speed = new PopupWindow(view, parent.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop_speed.setBackgroundDrawable(new BitmapDrawable());
        pop_speed.setOutsideTouchable(true);
        view.setOnTouchListener((v, event) -> {
            try {
                Rect r = new Rect();
                view.getGlobalVisibleRect(r);
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && !r.contains(x, y)) {
                    pop_speed.dismiss();
                }
            } catch (Exception e) {
            }
            return true;
        });
        view.findViewById(R.id.ll_speed_1).setOnClickListener(this::onSpeed1xClick);
        view.findViewById(R.id.ll_speed_2).setOnClickListener(this::onSpeed2xClick);
        view.findViewById(R.id.ll_speed_4).setOnClickListener(this::onSpeed4xClick);
        if (!pop_speed.isShowing()) {
            // In landscape it is shown non-focusable first, the system bars are hidden on its
            // content, and only then is it made focusable. This keeps the popup from bringing the
            // system bars back in immersive full screen.
            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                pop_speed.setFocusable(false);
                pop_speed.update();
                pop_speed.showAsDropDown(parent, 0, -(DisplayUtil.dip2Pix(this, 10) + parent.getMeasuredHeight()) * 2 - parent.getMeasuredHeight());
                hideNavigationBar(pop_speed.getContentView());
                pop_speed.setFocusable(true);
                pop_speed.update();
            } else {
                pop_speed.setFocusable(true);
                pop_speed.showAsDropDown(parent, 0, -(DisplayUtil.dip2Pix(this, 10) + parent.getMeasuredHeight()) * 2 - parent.getMeasuredHeight());
            }
        }
    }

    /**
     * Immersive-sticky flags: navigation and status bars hidden, with the layout kept stable as if
     * they were present.
     */
    private void hideNavigationBar(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * Choosing the speed already shown leaves the popup open and changes nothing; any other choice
     * dismisses it and applies the rate.
     */
    private void onSpeed1xClick(View view) {
        if (!TextUtils.equals(tv_watch.getText().toString(), "1X")) {
            pop_speed.dismiss();
            setRate(1);
        }
    }

    private void onSpeed2xClick(View view) {
        if (!TextUtils.equals(tv_watch.getText().toString(), "2X")) {
            pop_speed.dismiss();
            setRate(2);
        }
    }

    private void onSpeed4xClick(View view) {
        if (!TextUtils.equals(tv_watch.getText().toString(), "4X")) {
            pop_speed.dismiss();
            setRate(4);
        }
    }

    /**
     * Saves a 1920 x 1080 frame into the user's image directory, then animates the newest file
     * found there. It returns true when playback has not started (after telling the user) and
     * false only when the capture fails.
     */
    private boolean snapshot() {
        File myCaptureFile = new File(CommonUtils.getImageDirectory(MainApplication.fileIO));
        if (!myCaptureFile.exists()) {
            myCaptureFile.mkdirs();
        }
        if (pv_video.getPlayerState() != 3) {
            MessageUtil.snackbar(ll_content, R.string.play_first_tips);
            return true;
        }
        if (pv_video.takeSnapShot(MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()), 1920, 1080)) {
            WLog.d(TAG, "screenshot success");
            String latestFile = getLatestFile(CommonUtils.getImageDirectory(MainApplication.fileIO));
            addAnimationEffect(latestFile);
            return true;
        } else {
            WLog.d(TAG, "screenshot failure");
            return false;
        }
    }

    /**
     * Returns the file whose name sorts last, ignoring case, which is the newest only when names
     * sort by time. Returns null when the directory is empty or cannot be listed.
     */
    private String getLatestFile(String path) {
        File file = new File(path);
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return null;
        }
        ArrayList<File> files = new ArrayList<>(Arrays.asList(listFiles));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o2.getName().compareToIgnoreCase(o1.getName());
            }
        });
        return files.get(0).getAbsolutePath();
    }

    /**
     * Lays the captured image over the player area, sized to the visible rect's right edge by its
     * height. It shrinks toward the top-left corner over 700 ms, and removal is posted to a later
     * message rather than done inside the animation callback.
     */
    private void addAnimationEffect(String path) {
        final ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        Rect rect = new Rect();
        rl_play_content.getGlobalVisibleRect(rect);
        DragLayout.LayoutParams params = new DragLayout.LayoutParams(rect.right, rect.bottom - rect.top);
        rl_play_content.addView(imageView, params);

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(700);
        animationSet.setFillBefore(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        rl_play_content.removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animationSet);
    }

    /**
     * Result code 0 with refresh=true reloads the day from its start through the calendar and
     * list. REQUEST_CALENDAR switches to the picked day.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        if (data.getBooleanExtra("refresh", false)) {
                            ctime = DateUtil.getCtime(cdate);
                            adapter.clear();
                            getAlarmCalendar();
                        }
                    }
                    break;
                case REQUEST_CALENDAR:
                    if (data != null && getIntent() != null) {
                        Calendar calendar = Calendar.getInstance();
                        int year = data.getIntExtra("year", calendar.get(Calendar.YEAR));
                        // The month extra is zero-based, so 2 becomes 3. The date is built as year
                        // plus zero-padded month and day: month 3 and day 7 append "0307".
                        int monthOfYear = data.getIntExtra("month", calendar.get(Calendar.MONTH)) + 1;
                        int dayOfMonth = data.getIntExtra("day", calendar.get(Calendar.DAY_OF_MONTH));

                        StringBuilder date = new StringBuilder();
                        date.append(year);
                        if (monthOfYear < 10) date.append("0");
                        date.append(monthOfYear);
                        if (dayOfMonth < 10) date.append("0");
                        date.append(dayOfMonth);
                        if (TextUtils.isEmpty(date.toString())) {
                            return;
                        }
                        // Switching days stops playback, resets the cursor to the start of the new
                        // day, empties the list and reruns the cloud check, which reloads the
                        // calendar and the first page.
                        onMediaStop();
                        tv_date.setText(DateUtil.getFormatDate(date.toString()));
                        cdate = date.toString();
                        ctime = DateUtil.getCtime(cdate);
                        adapter.clear();
                        judgeCloudStatus();
                    }
                    break;
            }
        }
    }

    /**
     * Updates the play and speaker icons for state 0 (playing), 1 (paused) or 2 (stopped); states
     * 1 and 2 also stop progress polling. Shared cameras are skipped. Accounts without the cloud
     * flag are also skipped unless cdate is within two days in the camera's time zone.
     */
    private void refreshPlayState(int state) {
        if (camera != null && camera.isShare()) {
            return;
        }
        SPUtil spUtil = SPUtil.getSPUtil(this, "ACCOUNT");
        if (!(boolean) spUtil.get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder("ACCOUNT_HAS_B_CLOUD_")), false)) {
            if (!DateUtil.isWithinTwoDays(cdate, camera.getTimeConfig().getTzName())) {
                return;
            }
        }
        switch (state) {
            case 0:
                iv_play_pause.setImageResource(R.mipmap.ic_stop_normal);
                iv_fullscreen_play.setImageResource(R.mipmap.ic_stop_dark);
                break;
            case 1:
                mHandler.removeMessages(SHOW_PROGRESS);
                mHandler.removeMessages(ON_LOADED);
                iv_play_pause.setImageResource(R.mipmap.ic_play_normal);
                iv_fullscreen_play.setImageResource(R.mipmap.ic_play_dark);
                break;
            case 2:
                mHandler.removeMessages(SHOW_PROGRESS);
                mHandler.removeMessages(ON_LOADED);
                iv_play_pause.setImageResource(R.mipmap.ic_play_normal);
                iv_fullscreen_play.setImageResource(R.mipmap.ic_play_dark);
                iv_sound.setImageResource(R.mipmap.ic_speaker_on_normal);
                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                break;
        }
    }


    /**
     * Releases the player after the activity teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pv_video.destroy();
    }


    /**
     * Chooses the cloud panel: 0 shows the content, 1 the no-cloud panel, 2 the not-joined panel.
     * Panels 1 and 2 also hide the toolbar edit button.
     */
    private void refreshCloudUi(int state) {
        switch (state) {
            case 0:
                ll_content.setVisibility(View.VISIBLE);
                ll_cloud_empty.setVisibility(View.GONE);
                ll_cloud_not_join.setVisibility(View.GONE);
                break;
            case 1:
                ll_content.setVisibility(View.GONE);
                ll_cloud_empty.setVisibility(View.VISIBLE);
                ll_cloud_not_join.setVisibility(View.GONE);
                getToolbar().setRightImg(R.drawable.icon_edit_white, View.GONE);
                break;
            case 2:
                ll_content.setVisibility(View.GONE);
                ll_cloud_empty.setVisibility(View.GONE);
                ll_cloud_not_join.setVisibility(View.VISIBLE);
                getToolbar().setRightImg(R.drawable.icon_edit_white, View.GONE);
                break;
        }
    }

    /**
     * Shows the loading dialog and requests the account's cloud orders. Success with the stored
     * account flag and an in-service camera loads the calendar; the flag without service shows the
     * not-joined panel. No flag, or any failure, shows the no-cloud panel.
     */
    private void judgeCloudStatus() {
        progressDialogManager.showDialog(LOADING, this);
        List<Integer> status = new ArrayList<>();
        status.add(1);
        status.add(2);
        CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(this);
        cloudStorageApiUnit.getOrderList(status, Arrays.asList(3, 6, 16), new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean data) {
                progressDialogManager.dimissDialog(LOADING, 0);
                SPUtil spUtil = SPUtil.getSPUtil(BatteryReplayActivity.this, "ACCOUNT");
                if ((boolean) spUtil.get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder("ACCOUNT_HAS_B_CLOUD_")), false)) {
                    if (camera.isCloudInService()) {
                        refreshCloudUi(0);
                        getAlarmCalendar();
                        // getAlarmCalendar only starts a request, so refreshUI(2) runs first and
                        // keeps the content hidden until the first page calls refreshUI(1) or
                        // refreshUI(0).
                        refreshUI(2);
                    } else {
                        refreshCloudUi(2);
                    }
                } else {
                    refreshCloudUi(1);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                refreshCloudUi(1);
            }
        });
    }


    /**
     * The confirm dialog is built once, but its listener is replaced on every call so it deletes
     * the row that opened it.
     */
    private void showBottomDialog(final int position, final String groupId, final String cts) {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        }
        commonBottomDialog.setDialogClickListener(() -> {
            doDelete(position, groupId, cts);
        });
        commonBottomDialog.show();
    }

    /**
     * Deletes one alarm by groupId and cts for the current day, then removes its row. If the list
     * becomes empty, the day is reloaded from its start. Deleting the first row also hands an
     * AlarmPushEvent(0) to EventBus. Failures show the server message and leave the list as it was.
     */
    private void doDelete(int position, String groupId, String cts) {
        progressDialogManager.showDialog(LOADING, this);
        alertApiUnit.deleteBellAlarms(deviceId, cdate, Arrays.asList(groupId), Arrays.asList(cts), new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(ll_content, R.string.common_success);
                adapter.delete(position);
                if (adapter.getItemCount() == 0) {
                    ctime = DateUtil.getCtime(cdate);
                    adapter.clear();
                    getAlarmCalendar();
                }
                if (position == 0) {
                    EventBus.getDefault().post(new AlarmPushEvent(0));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(ll_content, errorMsg);
            }
        });
    }

    /**
     * Speed choices of the speed popup, for the click dispatchers.
     */
    public static void onSpeed1xClick(BatteryReplayActivity activity, View view) {
        activity.onSpeed1xClick(view);
    }

    public static void onSpeed2xClick(BatteryReplayActivity activity, View view) {
        activity.onSpeed2xClick(view);
    }

    public static void onSpeed4xClick(BatteryReplayActivity activity, View view) {
        activity.onSpeed4xClick(view);
    }
}
