/*
 * Shows a battery camera's cloud-stored alarm recordings on a scrollable timeline and plays,
 * downloads or deletes them. The host activity must be a BatteryPlayActivity: onAttach takes its
 * bottom-bar views, and onActivityCreated then runs initData, initView and initListener in that
 * order. initData ends in judgeInCloud, which reads the cloud orders and picks a UI state. State 0
 * leads through getCloudCalendar and pickDate to getReplay, which fills the shared records list
 * and the timeline. Timeline slides choose which record plays, and the download and delete modes
 * act on the records that overlap the range selected on the timeline.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView16To9;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.TimeChangeListener;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellListBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.tcprelay.CameraChannelHelper;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

/**
 * Implements TimeChangeListener so the play view can report playback progress, which onTimeChange
 * turns into timeline scrolling.
 */
public class BatteryReplayFragment extends BaseReplayFragment implements TimeChangeListener {

    @BindView(R.id.play_root)
    LinearLayout mPlayRoot;
    @BindView(R.id.root)
    LinearLayout mRoot;
    private CameraPlayView16To9 cameraPlayView;
    private CameraChannelHelper cameraChannelHelper;

    /**
     * Set in onAttach. Every access to a bottom-bar view goes through this host.
     */
    private BatteryPlayActivity activity;

    /**
     * Millisecond timestamp inside the day currently shown. onSlide compares it with the slide's
     * midTime to detect when the user has dragged into another day.
     */
    private long currentDateTime;
    private boolean isFirstShowAnim = true;
    /**
     * While true, the next getReplay call treats its fetch as a fresh load of a day: it clears
     * records and, on success, centres the timeline on the latest record. pickDate sets it back to
     * true.
     */
    private boolean isFirst = true;
    private boolean isFirstPlay;
    private boolean isPause = false;
    /**
     * Record start in seconds from the previous slide. When a new slide reports the same start,
     * onSlide treats it as a seek inside that record instead of choosing a new one.
     */
    private long lastSlideStartTime = 0L;
    /**
     * Whole-second value of the last playback time seen, so onTimeChange scrolls the timeline at
     * most once per second.
     */
    private int lastSecond = 0;
    /**
     * True right after a new record is chosen and cleared after the first progress tick. It is
     * passed to scrollMidTimeStamp, and onSlide only allows an in-record seek while it is true.
     */
    private boolean isStart = true;
    private String deviceId;
    private Camera camera;
    /**
     * The selected range from onSelected, in the same unit as AlarmBellBean.tsStart, because
     * delete and download compare the two directly. Both are -1 when a download range is too long.
     */
    private long currentStartTime;
    private long currentEndTime;
    private String mLocation;
    /**
     * Day key for the alarm-list query. pickDate builds it as a year, month and day digit string,
     * and a successful getReplay replaces it and ctime with createLocalDate and createLocalTime
     * taken from the returned alarms.
     */
    private String cdate;
    private String ctime;
    /**
     * Days that have recordings, in the year, month, day digit format parsed in getCloudCalendar.
     * The list is also handed to the calendar screen.
     */
    private List<String> recordDates;
    /**
     * Alarms of the loaded day with type "1" and segments other than "0", kept sorted by tsStart.
     * This list is the single source for the timeline, playback lookup, delete and download.
     */
    private List<AlarmBellBean> records = new ArrayList<>();
    private AlertApiUnit alertApiUnit;
    private BottomNavigationBar bottomNavigationBar;
    private boolean isShowBottom = true;
    private ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();
    private CloudStorageApiUnit cloudStorageApiUnit;
    /**
     * Defaults to 3. judgeInCloud raises it to the cycleDays of the first order that covers this
     * device, and the date picker receives it as keepDays.
     */
    private int cloudStorageKeepDays = 3;
    private boolean isTfInLocal = false;
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();
    boolean hasRecord = false;
    private FrameLayout layout_bottom;
    private LinearLayout ll_download;
    private LinearLayout ll_delete;
    private TextView tv_tittle;
    private FrameLayout fl_setting;
    private Button btn_download;
    private Button btn_delete_day;
    private Button btn_delete;
    private Unbinder unbinder;

    /**
     * Decides whether onSelected applies the ten-minute download cap. A delete selection has no
     * cap.
     */
    private int timelineMode; //0 download  1 delete

    private static final int TIMELINE_DOWNLOAD = 0; //0 download  1 delete
    private static final int TIMELINE_DELETE = 1; //0 download  1 delete

    private static final int REQUEST_CALENDAR = 10;

    private int showYear;
    private int showMonth;
    private int showDay;

    private static final int MODE_CLOUD = 2;
    private static final int MODE_TF = 3;

    /**
     * Read only by onBack, which decides whether the bottom navigation comes back after leaving
     * download or delete mode.
     */
    @Override
    public void setShowBottom(boolean showBottom) {
        isShowBottom = showBottom;
    }


    @BindView(R.id.replay_time)
    ReplayTimeAxisView replay_time;

    @BindView(R.id.tv_middle_date)
    TextView tv_middle_date;
    @BindView(R.id.lav_scale)
    LottieAnimationView lav_scale;
    @BindView(R.id.rl_bottom_normal)
    ConstraintLayout rl_bottom_normal;
    @BindView(R.id.tv_replay_bottom_hint)
    TextView tv_replay_bottom_hint;
    @BindView(R.id.ll_cloud_empty)
    LinearLayout ll_cloud_empty;
    @BindView(R.id.ll_cloud_not_join)
    LinearLayout ll_cloud_not_join;
    @BindView(R.id.tv_cloud_note_title)
    TextView tv_cloud_note_title;
    @BindView(R.id.tv_cloud_note_content)
    TextView tv_cloud_note_content;
    @BindView(R.id.btn_cloud_buy)
    Button btn_cloud_buy;
    @BindView(R.id.tv_cloud_introduction)
    TextView tv_cloud_introduction;
    @BindView(R.id.fl_download)
    FrameLayout fl_download;
    @BindView(R.id.fl_delete)
    FrameLayout fl_delete;
    @BindView(R.id.ll_bottom_replay)
    ConstraintLayout ll_bottom_replay;
    @BindView(R.id.fl_bottom_time)
    ConstraintLayout fl_bottom_time;


    public BatteryReplayFragment() {
    }

    /**
     * Puts the device id into the arguments so it survives fragment recreation. initData reads it
     * back under the same "deviceId" key.
     */
    public static BatteryReplayFragment newInstall(String deviceId) {
        BatteryReplayFragment fragment = new BatteryReplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters: initView needs the camera that initData loads, and initListener needs the
     * cameraPlayView that initView creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        // The rest of the fragment expects a cached camera. The callbacks below call its methods
        // without checking it.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera != null) {
            // Uses the camera's own timezone value when it has a time config, and otherwise the
            // app's local timezone, to compute the starting day key.
            cdate = DateUtil.getCurrentCDate(activity,camera.getTimeConfig() == null
                    ? String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone) : camera.getTimeConfig().getTzValue());
            ctime = DateUtil.getCtime(cdate);
        }
        cloudStorageApiUnit = new CloudStorageApiUnit(activity);
        alertApiUnit = new AlertApiUnit(activity);
        // Starts the asynchronous chain that ends in the first load of recordings.
        judgeInCloud();
    }

    /**
     * Wraps the player in a full-width FrameLayout and inserts it at index 0 of mPlayRoot, so it
     * sits above the rest of the replay layout. An existing cameraPlayView is reused instead of
     * created again.
     */
    private void initView() {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (cameraPlayView == null) {
            cameraPlayView = new CameraPlayView16To9(activity, camera, 1);
            cameraPlayView.setPbTimeVisibility(View.GONE);
        }
        View view = cameraPlayView.getView();
        frameLayout.addView(view);
        mPlayRoot.addView(frameLayout, 0);

        // The timeline starts in Play mode. The download and delete actions switch it to the
        // DownLoad selection mode, and onBack restores Play.
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);

        // The timeline uses the camera's timezone name so its hours match the device. Without a
        // time config, its default applies.
        if (camera!=null && camera.getTimeConfig() != null){
            replay_time.setTimeZone(camera.getTimeConfig().getTzName());
        }
    }

    private void judgeInCloud() {
        // Shows the shared "LOADING" dialog only when it is absent or hidden, so the nested loads
        // in this chain never stack a second dialog.
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", activity, 250000);
        }
        List<Integer> states = new ArrayList<>();
        states.add(1);
        states.add(2);
        List<Integer> types = Arrays.asList(3, 6, 16);
        cloudStorageApiUnit.getOrderList(states, types, new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean resultObj) {
                progressDialogManager.dimissDialog("LOADING", 0);
                // A null order list, or an error while parsing cycleDays (the exception is
                // swallowed), leaves cloudStorageKeepDays unchanged.
                orders = resultObj.orders;
                try {
                    if (orders != null) {
                        // the first order that covers this device decides the keep days
                        search:
                        for (CloudStorageOrderBean.CloudStorageOrder order : orders) {
                            if (order.devices != null && order.devices.size() > 0) {
                                for (CloudStorageDeviceBean cloudStorageDeviceBean : order.devices) {
                                    if (TextUtils.equals(cloudStorageDeviceBean.did, deviceId)) {
                                        // Takes the larger of the current and the order's value.
                                        // For example, 3 and "7" give 7, while 3 and "1" keep 3.
                                        // Only the first matching order counts, because of the
                                        // labelled break.
                                        cloudStorageKeepDays = cloudStorageKeepDays > Integer.valueOf(order.cycleDays) ? cloudStorageKeepDays : Integer.valueOf(order.cycleDays);
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

                // A shared camera skips both checks and always gets the replay view. For the
                // owner, a false "ACCOUNT" preference flag gives state 1 (upgrade prompt), a
                // camera not in cloud service gives state 2 (not joined), and anything else gives
                // state 0.
                if (!camera.isShare()) {
                    boolean hasBCloud = (boolean) SPUtil.getSPUtil(activity, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder("ACCOUNT_HAS_B_CLOUD_")), false);
                    if (!hasBCloud) {
                        refreshCloudUi(1);
                        return;
                    }
                    if (!camera.isCloudInService()) {
                        refreshCloudUi(2);
                        return;
                    }
                }
                refreshCloudUi(0);
            }

            @Override
            public void onFail(int error, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
                refreshCloudUi(0);
            }
        });
    }

    /**
     * Loads the list of days that have recordings, then opens the latest of them. With no such
     * day, it asks getReplay for the current day.
     */
    private void getCloudCalendar() {
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", activity, 250000);
        }
        camera.getCloudStorUrl();
        alertApiUnit.getAlarmsCalendar(deviceId, new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> calendar) {
                recordDates = calendar;
                // After sorting, the code treats the last entry as the day to open.
                Collections.sort(recordDates, new SortingComparator(1));
                if (recordDates.size() > 0) {
                    // Splits the digit string into year (characters 0 to 3), month (4 to 5) and
                    // day (6 to 7). The month is decremented because pickDate takes Calendar's
                    // zero-based month.
                    int year = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(0, 4));
                    int monthOfYear = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(4, 6));
                    int dayOfMonth = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(6, 8));
                    pickDate(year, monthOfYear-1, dayOfMonth);
                } else {
                    // Here cdate still holds the value from initData, so getReplay queries that
                    // day, and the millisecond time only serves to check for cached records and to
                    // centre the timeline.
                    Calendar calendarNow = Calendar.getInstance();
                    calendarNow.setTimeZone(TimeZone.getTimeZone(getTzName()));
                    getReplay(calendarNow.getTimeInMillis());
                }
            }

            @Override
            public void onFail(int error, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
            }
        });
    }

    /**
     * uiState 0 shows the player and restarts loading for the current day in the camera's
     * timezone. State 1 shows the upgrade or buy prompt, and state 2 shows the not-joined panel.
     * Nothing happens before the player and its root view exist.
     */
    private void refreshCloudUi(int uiState) {
        if (cameraPlayView != null && mPlayRoot != null) {
            if (uiState == 0) {
                mPlayRoot.setVisibility(View.VISIBLE);
                ll_cloud_empty.setVisibility(View.GONE);
                ll_cloud_not_join.setVisibility(View.GONE);
                cameraPlayView.refreshCloudOrTfUi();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(getTzName()));
                showYear = calendar.get(Calendar.YEAR);
                showMonth = calendar.get(Calendar.MONTH);
                showDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Clears the old records before the timeline is re-centred at the start of the
                // camera's current day, so nothing stale is drawn while the new data loads.
                records.clear();
                replay_time.setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), getTzName()));

                tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                getCloudCalendar();
            } else if (uiState == 1) {
                mPlayRoot.setVisibility(View.GONE);
                ll_cloud_empty.setVisibility(View.VISIBLE);
                ll_cloud_not_join.setVisibility(View.GONE);
                tv_cloud_note_title.setText(R.string.cloud_battery_upgrade);
                tv_cloud_note_content.setText(R.string.cloud_battery_upgrade_detail);
                tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
                tv_cloud_introduction.setTag(false);
                btn_cloud_buy.setText(R.string.cloud_buy_now);
                btn_cloud_buy.setBackgroundResource(R.drawable.shape_blue_fill);
            } else if (uiState == 2) {
                mPlayRoot.setVisibility(View.GONE);
                ll_cloud_empty.setVisibility(View.GONE);
                ll_cloud_not_join.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs from onAttach, so the host activity's bottom-bar views must already exist when the
     * fragment attaches.
     */
    private void getViewFromActivity() {
        layout_bottom = activity.getLayout_bottom();
        ll_download = activity.getLl_download();
        ll_delete = activity.getLl_delete();
        btn_delete = activity.getBtn_delete();
        btn_download = activity.getBtn_download();
        btn_delete_day = activity.getBtn_delete_day();
        bottomNavigationBar = activity.getNavigationBar();
        tv_tittle = activity.getTv_tittle();
        fl_setting = activity.getFl_setting();
    }

    private void setActivityViewOnclick() {
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        btn_delete_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWholeDay();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    private void initListener() {
        cameraPlayView.setTimeChangeListener(this);
        cameraPlayView.setOnCallback(new CameraPlayView16To9.OnCallback() {
            @Override
            public void onTimeChangeReplay(boolean start) {
                isStart = start;
            }

            @Override
            public void onFull() {
                activity.full();
            }

            @Override
            public void onExitFull() {
                activity.exitFull();
            }

            @Override
            public void checkPermissions() {
            }
        });
        replay_time.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onSlide(final long midTime, final long startTime, final float position) {
                if (lastSlideStartTime != 0L && startTime != 0L && lastSlideStartTime == startTime) {
                    if (isStart && cameraPlayView.getmLayoutVideo() != null && cameraPlayView.getmLayoutVideo().isPlaying() ) {
                        cameraPlayView.getmLayoutVideo().setposition(position);
                    }
                } else {
                    isStart = true;
                    WLog.d("position---test","midTime:"+midTime+"\t\tstartTime:"+startTime+"\t\tposition:"+position);

                    String date = DateUtil.getFormatDate(DateUtil.getCDate(midTime));
                    // The shown date fields come from midTime's day key, and the month is made
                    // zero-based to match pickDate and the calendar screen.
                    showYear = Integer.parseInt(DateUtil.getCDate(midTime).substring(0,4));
                    showMonth = Integer.parseInt(DateUtil.getCDate(midTime).substring(4,6))-1;
                    showDay = Integer.parseInt(DateUtil.getCDate(midTime).substring(6,8));
                    tv_middle_date.setText(date);
                    AlarmBellBean alarmBellBean = getCurrentM3u8Info(startTime * 1000);
                    cameraPlayView.setCoverVisibility();
                    if (alarmBellBean != null) {
                        mLocation = alarmBellBean.m3u8Url;
                        isFirstPlay=true;

                        // Stops the current stream before the new record's URL and cover are
                        // installed, so two recordings never play over each other.
                        if (cameraPlayView.isPlaying()) {
                            cameraPlayView.onMediaStop();
                            cameraPlayView.setPlayImage();
                        }

                        recoveryReplayView(alarmBellBean);

                    } else {
                        mLocation = null;
                        isFirstPlay = true;
                        cameraPlayView.setDefaultCover();
                        cameraPlayView.setLocation(mLocation);
                    }

                    // Crossing into another day calls pickDate, which sets isFirst and reloads the
                    // alarm list for that day.
                    if (!DateUtil.isSameDay(currentDateTime, midTime)) {
                        currentDateTime = midTime;
                        pickDate(showYear,showMonth,showDay);
                    }
                    if (cameraPlayView.isPlaying()) {
                        cameraPlayView.refreshCloudOrTfUi();
                    }
                }
                // Stored in both branches so that the next slide is compared with this one.
                lastSlideStartTime = startTime;
            }

            @Override
            public void onSelected(long startTime, long endTime) {
                if (timelineMode == TIMELINE_DOWNLOAD && endTime - startTime > 600000L) {
                    currentStartTime = -1;
                    currentEndTime = -1;
                } else {
                    currentStartTime = startTime;
                    currentEndTime = endTime;
                }
            }

            @Override
            public void onScale(int type) {
                lav_scale.setVisibility(View.VISIBLE);
                if (type == 0) {
                    lav_scale.setAnimation("shrink.json");
                } else if (type == 1) {
                    lav_scale.setAnimation("enlarge.json");
                }
                if (!lav_scale.isAnimating()) {
                    lav_scale.playAnimation();
                }
            }
        });
        // Hides the scale animation view once it has finished playing, so the overlay appears only
        // while the timeline is zooming.
        lav_scale.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lav_scale.setVisibility(View.GONE);
            }
        });
        setActivityViewOnclick();
    }


    /**
     * timeOfThisDay is used only to check for cached records and to centre the timeline on an
     * empty day. The request itself uses the cdate and ctime fields. When isFirst is false and a
     * record for that day is already held, no request is made.
     */
    private void getReplay(final long timeOfThisDay) {


        if (isFirst) {
            records.clear();
        } else {
            for (AlarmBellBean alarmInfo : records) {
                if (DateUtil.isSameDay(alarmInfo.tsStart, timeOfThisDay)) {
                    progressDialogManager.dimissDialog("LOADING", 0);
                    return;
                }
            }
        }
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", activity, 250000);
        }

        // The real-time flag is 1 only when the requested day key equals the current day in the
        // app's local timezone.
        boolean is_real_time = TextUtils.equals(cdate, DateUtil.getCurrentCDate(activity, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone)));
        alertApiUnit.getBellAlarmsList(deviceId, cdate, ctime, is_real_time ? 1 : 0, 0, new OkgoCommonListener<AlarmBellListBean>() {
            @Override
            public void onSuccess(AlarmBellListBean resultObj) {

                progressDialogManager.dimissDialog("LOADING", 0);
                // The enlarge hint animation plays only after the first load, whether that load
                // succeeds or fails.
                if (isFirstShowAnim) {
                    lav_scale.setVisibility(View.VISIBLE);
                    lav_scale.setAnimation("enlarge.json");
                    if (!lav_scale.isAnimating()) {
                        lav_scale.playAnimation();
                    }
                    isFirstShowAnim = false;
                }
                if (resultObj != null && resultObj.alarms != null && resultObj.alarms.size() > 0) {

                    for (AlarmBellBean alarmBellBean : resultObj.alarms) {
                        //过滤无片段的数据
                        if (TextUtils.equals(alarmBellBean.type, "1") && !TextUtils.equals(alarmBellBean.segments, "0")) {
                            records.add(alarmBellBean);
                        }
                    }
                    // Sorting here is what lets the loop below treat the last index as the latest
                    // record.
                    Collections.sort(records, (first, second) -> Long.compare(first.tsStart, second.tsStart));
                    List<Pair<Long, Long>> timeline = new ArrayList<>();
                    for (int i = 0; i < records.size(); i++) {
                        // The timeline works in seconds, so the millisecond start and end of each
                        // record are divided by 1000.
                        timeline.add(new Pair<>(records.get(i).tsStart / 1000, records.get(i).tsEnd / 1000));
                        // Only a fresh load jumps to the newest record and primes the player with
                        // it. lastSlideStartTime is set to the same start, so the slide event
                        // caused by re-centring is taken as a seek and not as a new pick.
                        if (isFirst && i == records.size() - 1) {
                            isFirst = false;
                            replay_time.setMidTimeStamp(records.get(i).tsStart);

                            lastSlideStartTime = records.get(i).tsStart / 1000;
                            currentDateTime = records.get(i).tsStart;
                            mLocation = records.get(i).m3u8Url;
                            isFirstPlay = true;
                            recoveryReplayView(records.get(i));
                        }
                    }
                    replay_time.setRecordList(timeline);
                    cdate = CommonUtils.getFromEnd(resultObj.alarms, -1).createLocalDate;
                    ctime = CommonUtils.getFromEnd(resultObj.alarms, -1).createLocalTime;
                    return;
                }
                // A fresh load with no usable alarms centres the timeline at the start of the
                // requested day and shows the default cover.
                if (isFirst) {
                    isFirst = false;
                    mLocation = null;
                    isFirstPlay = true;
                    replay_time.setMidTimeStamp(DateUtil.getTimesmorning(timeOfThisDay, getTzName()));
                    cameraPlayView.setCoverVisibility();
                    cameraPlayView.setCoverDefaultImage();
                }



            }

            @Override
            public void onFail(int error, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
                if (isFirstShowAnim) {
                    lav_scale.setVisibility(View.VISIBLE);
                    lav_scale.setAnimation("enlarge.json");
                    if (!lav_scale.isAnimating()) {
                        lav_scale.playAnimation();
                    }
                    isFirstShowAnim = false;
                }
                if (isFirst) {
                    isFirst = false;
                    replay_time.setMidTimeStamp(DateUtil.getTimesmorning(timeOfThisDay, getTzName()));
                }
            }
        });
    }


    /**
     * Takes a zero-based month. The month and day are zero-padded to two digits, so month 0 and
     * day 5 add "01" and then "05" after the year.
     */
    private void pickDate(int year, int month, int day) {

        showYear = year;
        showMonth = month;
        showDay = day;
        StringBuilder cdate = new StringBuilder();
        cdate.append(year);
        if (month < 9) {
            cdate.append(0);
        }
        cdate.append(month + 1);
        if (day < 10) {
            cdate.append(0);
        }
        cdate.append(day);
        this.cdate = cdate.toString();
        ctime = DateUtil.getCtime(this.cdate);
        // The midnight timestamp in the camera's timezone labels the date and is the day key that
        // getReplay checks against the cached records.
        Calendar instance = Calendar.getInstance();
        instance.set(year, month, day);
        instance.setTimeZone(TimeZone.getTimeZone(getTzName()));
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.MILLISECOND, 0);
        tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(instance.getTimeInMillis())));
        // Forcing a fresh load makes getReplay clear records and fetch the picked day, even if
        // alarms from another day are still held.
        isFirst = true;
        getReplay(instance.getTimeInMillis());
    }

    private String getTzName() {
        return camera.getTimeConfig() != null ? camera.getTimeConfig().getTzName() : TimeZone.getDefault().getID();
    }

    /**
     * Finds a record only by an exact millisecond match on tsStart, and returns null when nothing
     * matches or the list is empty.
     */
    private AlarmBellBean getCurrentM3u8Info(long startTime) {
        if (records == null || records.size() == 0) {
            return null;
        }
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).tsStart == startTime) {
                return records.get(i);
            }
        }
        return null;
    }

    /**
     * 将播放视图重置为指定记录，记录为空时显示默认封面
     *
     * @param alarmBellBean
     */
    private void recoveryReplayView(AlarmBellBean alarmBellBean) {
        if (alarmBellBean == null) {
            cameraPlayView.setFirst(false);
            cameraPlayView.setLocation(null);
            cameraPlayView.setFirstPlay(true);
            cameraPlayView.setCoverVisibility();
            cameraPlayView.setCoverDefaultImage();
        } else {
            cameraPlayView.setFirst(false);
            cameraPlayView.setLocation(alarmBellBean.m3u8Url);
            cameraPlayView.setFirstPlay(true);
            cameraPlayView.setCoverVisibility();
            cameraPlayView.setCoverImage(alarmBellBean.intraPicture);
        }
        // Both branches end with the progress bar back at zero, so no position from the previous
        // record is shown.
        cameraPlayView.setProgressBarValue(0);
    }

    @Override
    public void onTimeChange(long time) {

        int second = (int) (time / 1000);
        if (lastSecond != second) {
            lastSecond = second;
            if (replay_time != null)
                replay_time.scrollMidTimeStamp(this.isStart);
            this.isStart = false;
        }
    }

    /**
     * Collects every record that touches the selected range at any point, edges included, and
     * sends their groupId and cts values in matching order. The deletion is refused when the
     * touched records span more than one day.
     */
    private void delete() {
        if (records == null || records.size() <= 0) {
            return;
        }
        List<AlarmBellBean> delete = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<String> cts = new ArrayList<>();
        AlarmBellBean first = null;
        boolean flag = false;
        AlarmBellBean last = null;
        for (final AlarmBellBean alarmBellBean : records) {
            long startTime = alarmBellBean.tsStart;
            long endTime = alarmBellBean.tsEnd;
            if (endTime < currentStartTime || startTime > currentEndTime) {
                continue;
            }
            if (!flag) {
                flag = true;
                first = alarmBellBean;
            }
            ids.add(alarmBellBean.groupId);
            cts.add(alarmBellBean.cts);
            delete.add(alarmBellBean);
            last = alarmBellBean;
        }
        if (first == null) {
            return;
        }
        // For example, a selection whose first record starts before midnight and whose last record
        // ends after it shows the too-long message instead of deleting.
        if (!DateUtil.isSameDay(first.tsStart, last.tsEnd)) {
            MessageUtil.snackbar(mPlayRoot, R.string.play_delete_too_long);
            return;
        }
        progressDialogManager.showDialog("LOADING", activity, 250000);

        alertApiUnit.deleteBellAlarms(deviceId, cdate, ids, cts, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                progressDialogManager.dimissDialog("LOADING", 0);
                onBack();
                MessageUtil.snackbar(mPlayRoot, R.string.common_success);
                // The timeline is rebuilt from the current records minus those that overlap the
                // selected range, and the deleted records then leave the list.
                List<Pair<Long, Long>> timeline = new ArrayList<>();
                for (AlarmBellBean recordDay : records) {
                    if ((recordDay.tsStart <= currentStartTime && recordDay.tsEnd >= currentStartTime)
                            || (recordDay.tsStart <= currentEndTime && recordDay.tsEnd >= currentEndTime)
                            || (recordDay.tsStart >= currentStartTime && recordDay.tsEnd <= currentEndTime)) {
                        continue;
                    }
                    timeline.add(new Pair<>(recordDay.tsStart / 1000, recordDay.tsEnd / 1000));
                }
                replay_time.setRecordList(timeline);
                if (delete.size() > 0) {
                    records.removeAll(delete);
                    if (records.size() > 0) {
                        // The timeline re-centres on the newest record that remains. With none
                        // left, it goes to the start of the selection's day with the default
                        // cover.
                        replay_time.setMidTimeStamp(records.get(records.size() - 1).tsStart);
                        recoveryReplayView(records.get(records.size() - 1));
                    } else {
                        replay_time.setMidTimeStamp(DateUtil.getTimesmorning(currentStartTime, camera.getTimeConfig().getTzName()));
                        recoveryReplayView(null);
                    }
                }
                // The stream that was playing may belong to a deleted record, so playback is
                // paused and the location is cleared.
                if (cameraPlayView != null && cameraPlayView.isPlaying()) {
                    cameraPlayView.onPause();
                    isStart = true;
                    mLocation = null;
                    cameraPlayView.setLocation(null);
                    isFirstPlay = true;
                    cameraPlayView.setCoverVisibility();
                    cameraPlayView.setDefaultCover();
                }
            }

            @Override
            public void onFail(int error, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
                onBack();
                MessageUtil.snackbar(mPlayRoot, msg);
            }
        });
    }

    /**
     * Deletes every record currently held in records for the day key in cdate, without any range
     * selection.
     */
    private void deleteWholeDay() {
        if (records == null || records.size() <= 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        List<String> cts = new ArrayList<>();
        for (final AlarmBellBean alarmBellBean : records) {
            ids.add(alarmBellBean.groupId);
            cts.add(alarmBellBean.cts);
        }
        ProgressDialogManager.getDialogManager().showDialog("LOADING", activity, 250000);
        alertApiUnit.deleteBellAlarms(deviceId, cdate, ids, cts, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                onBack();
                MessageUtil.snackbar(mPlayRoot, R.string.common_success);
                // Passing null clears every recording from the timeline. The player is then reset
                // so nothing from the deleted day stays loaded.
                replay_time.setRecordList(null);
                records.clear();

                if (cameraPlayView.isPlaying()) {
                    cameraPlayView.onPause();
                }
                if (cameraPlayView != null) {
                    isStart = true;
                    cameraPlayView.setLocation(null);
                    isFirstPlay = true;
                    cameraPlayView.setCoverVisibility();
                    cameraPlayView.setDefaultCover();
                }
            }

            @Override
            public void onFail(int error, String msg) {
                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                onBack();
                MessageUtil.snackbar(mPlayRoot, msg);
            }
        });
    }

    /**
     * A -1 sentinel from onSelected means the range was longer than the download cap. Records that
     * straddle either end or lie fully inside the range are queued, and any without a device id
     * get this fragment's device id.
     */
    private void download() {
        if (currentStartTime == -1 || currentEndTime == -1) {
            MessageUtil.snackbar(mPlayRoot, R.string.play_download_too_long);
            return;
        }
        if (records == null || records.size() <= 0) {
            return;
        }
        List<AlarmBellBean> record = new ArrayList<>();
        StringBuilder groups = new StringBuilder();
        for (AlarmBellBean recordDay : records) {
            long startTime = recordDay.tsStart;
            long endTime = recordDay.tsEnd;
            if ((startTime < currentStartTime && endTime > currentStartTime)
                    || (startTime < currentEndTime && endTime > currentEndTime)
                    || (startTime >= currentStartTime && endTime <= currentEndTime)) {
                if (TextUtils.isEmpty(recordDay.did)) {
                    recordDay.did = deviceId;
                }
                record.add(recordDay);
            }
        }
        if (record.size() == 0) {
            MessageUtil.snackbar(mPlayRoot, R.string.common_error);
        } else {
            // The task key joins the first start and the last end as digits. For example, starts
            // 1000 and ends 5000 give "10005000". Because records is sorted, these are the
            // earliest and latest of the selection.
            groups.append(record.get(0).tsStart).append(record.get(record.size() - 1).tsEnd);
            TaskDownloadManager.getInstance().startDownloadBell(record, groups.toString());
        }
        // Download mode is left whether or not anything was queued.
        onBack();
    }

    /**
     * The date row opens the calendar screen with the camera's timezone, the keep days and the
     * recorded days, and its result comes back in onActivityResult. The download and delete
     * entries both switch the timeline to selection mode and differ only in timelineMode and in
     * which bottom panel is shown.
     */
    @OnClick({R.id.ll_middle_date, R.id.fl_download, R.id.fl_delete, R.id.btn_cloud_buy, R.id.btn_cloud_join, R.id.tv_cloud_introduction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_middle_date:
                Intent intent = new Intent(activity, CalendarActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("tzName", camera.getTimeConfig().getTzName());
                intent.putExtra("keepDays", cloudStorageKeepDays);
                intent.putStringArrayListExtra("recordDates", recordDates == null ? null : new ArrayList<>(recordDates));
                startActivityForResult(intent, REQUEST_CALENDAR);
                break;
            case R.id.fl_delete:
                fl_setting.setVisibility(View.INVISIBLE);
                tv_tittle.setText(R.string.play_title_delete);
                rl_bottom_normal.setVisibility(View.GONE);
                tv_replay_bottom_hint.setVisibility(View.VISIBLE);
                tv_replay_bottom_hint.setText(R.string.play_delete_tip);

                replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                timelineMode = TIMELINE_DELETE;
                layout_bottom.setVisibility(View.VISIBLE);
                bottomNavigationBar.setVisibility(View.GONE);
                ll_download.setVisibility(View.GONE);
                ll_delete.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_download:
                fl_setting.setVisibility(View.INVISIBLE);
                tv_tittle.setText(R.string.play_title_download);
                rl_bottom_normal.setVisibility(View.GONE);
                tv_replay_bottom_hint.setVisibility(View.VISIBLE);
                tv_replay_bottom_hint.setText(R.string.play_download_tip);

                replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                timelineMode = TIMELINE_DOWNLOAD;
                layout_bottom.setVisibility(View.VISIBLE);
                bottomNavigationBar.setVisibility(View.GONE);
                ll_download.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.GONE);
                break;
            case R.id.btn_delete_day:
                deleteWholeDay();
                break;
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_cloud_buy:
                Intent intent1 = new Intent(activity, CloudPlanBuyActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.btn_cloud_join:
                Intent intent2 = new Intent(activity, BaseCloudActivity.class);
                intent2.putExtra("type", BaseCloudActivity.TYPE_BPC);
                startActivity(intent2);
                // Joining the cloud service finishes the host activity, so this replay screen is
                // closed as well.
                activity.finish();
                break;
            case R.id.tv_cloud_introduction:
                Intent intentI = new Intent(activity, CloudAboutActivity.class);
                intentI.putExtra("type", 1);
                activity.startActivity(intentI);
                break;
        }
    }

    /**
     * The cast throws if the host is not a BatteryPlayActivity. It has to run before
     * onActivityCreated, because initData passes the activity to the API units.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BatteryPlayActivity) context;
        getViewFromActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery_replay, null);
        // The returned binder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Leaves download or delete mode: it restores Play mode, the replay title and the normal
     * bottom row. The bottom navigation only comes back when isShowBottom is set.
     */
    @Override
    public void onBack() {
        ll_delete.setVisibility(View.GONE);
        ll_download.setVisibility(View.GONE);
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        tv_tittle.setText(R.string.play_replay_top_cloud);
        fl_setting.setVisibility(View.INVISIBLE);
        rl_bottom_normal.setVisibility(View.VISIBLE);
        tv_replay_bottom_hint.setVisibility(View.GONE);
        if (isShowBottom) {
            layout_bottom.setVisibility(View.VISIBLE);
            bottomNavigationBar.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            ll_delete.setVisibility(View.GONE);
        } else {
            layout_bottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pausing the fragment also pauses playback and puts the player back into its first-play state
     * with the play button and cover showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (cameraPlayView != null && cameraPlayView.isPlaying()) {
            cameraPlayView.onPause();
            cameraPlayView.setFirstPlay(true);
            cameraPlayView.setPlayImage();
            cameraPlayView.setCoverVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The player is destroyed before the view bindings are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraPlayView != null) {
            cameraPlayView.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void exitFullscreen() {
        cameraPlayView.exitFullscreen();
    }

    /**
     * The calendar returns year, zero-based month and day, and any missing value falls back to the
     * date now shown. A future day is ignored. Otherwise playback pauses and that day is loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CALENDAR) {
            if (data == null) return;
            int checkYear = data.getIntExtra("year", showYear);
            int checkMonth = data.getIntExtra("month", showMonth);
            int checkDay = data.getIntExtra("day", showDay);
            if (DateUtil.isFutureDay(checkYear,checkMonth,checkDay)) return;
            cameraPlayView.onMediaPause();
            pickDate(checkYear,checkMonth,checkDay);
        }
    }
}
