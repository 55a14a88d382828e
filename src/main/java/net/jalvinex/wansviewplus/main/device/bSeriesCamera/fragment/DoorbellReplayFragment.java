/*
 * Shows a doorbell camera's cloud recordings one day at a time: a timeline of recorded segments, a
 * player for the segment under the timeline's middle line, and modes for downloading or deleting a
 * selected span. On activity creation it loads the camera from the device cache and asks the cloud
 * for orders, to choose between the playback view and two purchase screens. It then fetches the
 * days that have recordings and the segment list for the chosen day. The `records` list, sorted by
 * start time, is shared by the timeline, slide handling, download and delete. Several views belong
 * to the host BatteryPlayActivity; this fragment toggles them when entering and leaving download
 * or delete mode.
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
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView16To9;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.TimeChangeListener;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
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
 * 回放页面
 */
public class DoorbellReplayFragment extends BaseChildReplayFragment implements TimeChangeListener {
    /**
     * Request code that routes the CalendarActivity result to onActivityResult, where year, month
     * and day are read with the shown day as fallback.
     */
    private static final int REQUEST_CALENDAR = 10;
    @BindView(R.id.replay_time)
    ReplayTimeAxisView replay_time;
    @BindView(R.id.ll_replay_root)
    LinearLayout mRoot;
    @BindView(R.id.fl_download)
    FrameLayout fl_download;
    @BindView(R.id.fl_delete)
    FrameLayout fl_delete;
    @BindView(R.id.rl_bottom_normal)
    ConstraintLayout rl_bottom_normal;
    @BindView(R.id.fl_bottom_time)
    ConstraintLayout fl_bottom_time;
    @BindView(R.id.ll_bottom_replay)
    ConstraintLayout ll_bottom_replay;
    @BindView(R.id.lav_scale)
    LottieAnimationView lav_scale;

    /**
     * Makes the enlarge animation play only once, after the first segment-list response, whether
     * that response succeeded or failed.
     */
    private boolean isFirstShowAnim = true;

    /**
     * 当前日期对应的时间戳-毫秒
     */
    private long currentDateTime;
    /**
     * 当前选中的开始时间戳-毫秒
     */
    private long currentStartTime;
    /**
     * 当前选中播放的结束时间戳-毫秒
     */
    private long currentEndTime;

    /**
     * 选中下载
     */
    private static final int TIMELINE_DOWNLOAD = 0;
    /**
     * 选中删除
     */
    private static final int TIMELINE_DELETE = 1;
    /**
     * 使用云存储
     */
    private static final int MODE_CLOUD = 2;
    /**
     * 使用TF卡存储
     */
    private static final int MODE_TF = 3;

    @BindView(R.id.tv_middle_date)
    TextView tv_middle_date;
    /**
     * Set by casting the context in onAttach, so this fragment can only be attached to a
     * BatteryPlayActivity.
     */
    private BatteryPlayActivity activity;
    private TabLayout tabLayout;
    private FrameLayout layout_bottom;
    private LinearLayout ll_download;
    private LinearLayout ll_delete;
    private Button btn_download, btn_delete, btn_delete_day;
    private BottomNavigationBar bottomNavigationBar;

    private TextView tv_tittle;
    private FrameLayout fl_setting;
    private Camera camera;
    private String deviceId;
    private CameraChannelHelper cameraChannelHelper;
    /**
     * isFirst marks that the next segment response should reset the view. getReplay then clears
     * records instead of reusing them, and the response centres the timeline on the last segment
     * or on the day's start. pickDate sets it and every response clears it.
     */
    private boolean isFirstPlay, isFirst = true;
    private CameraPlayView16To9 cameraPlayView;
    private boolean isPause = false;
    private Unbinder unbinder;
    /**
     * Playlist URL of the segment picked by the last slide or load; null when no segment starts
     * there.
     */
    private String mLocation;
    /**
     * Left whole-minute time, in seconds, from the previous slide. onSlide compares against it to
     * tell a new position from a slide within the same minute. getReplay seeds it with the
     * auto-selected segment's start divided by 1000.
     */
    private long lastSlideStartTime = 0;
    /**
     * Last whole playback second seen by onTimeChange, so the timeline scrolls at most once per
     * second.
     */
    private int lastSecond = 0;
    /**
     * True while playback drives the timeline; then a slide within the same minute seeks the
     * player instead of reloading. It is cleared by a new slide position or a delete, and set
     * again on the next playback second.
     */
    private boolean isStart = false;
    //当前日期对应的List<M3u8Info>
    private List<GroupListBean.GroupInfo> records = new ArrayList<>();
    /**
     * Created in initData and used for every cloud request here: orders, calendar days, segment
     * lists and deletes.
     */
    private CloudStorageApiUnit cloudStorageApiUnit;
    //是否显示底部
    private boolean isShowBottom = true;
    /**
     * Every request shares the LOADING key; the isShowing checks before each showDialog avoid
     * opening it again while it is already up.
     */
    private ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();
    /**
     * Day shown in the date label, with the month zero-based as in Calendar; also the fallback
     * when the calendar result lacks extras.
     */
    private int showYear;
    private int showMonth;
    private int showDay;
    //标记删除或下载
    private int timelineMode;
    //云存储可存天数，默认是3天
    private int cloudStorageKeepDays = 3;
    /**
     * Days with recordings as fixed-width strings parsed at offsets 0-4, 4-6 and 6-8. They are
     * sorted in getCloudCalendar and copied to CalendarActivity. Null until that request succeeds.
     */
    private List<String> recordDates;
    private boolean isTfInLocal = false;
    /**
     * Orders from judgeInCloud, scanned once for the device's keep days.
     */
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();
    boolean hasRecord = false;

    @BindView(R.id.ll_cloud_empty)
    LinearLayout ll_cloud_empty;
    @BindView(R.id.ll_cloud_not_join)
    LinearLayout ll_cloud_not_join;

    @BindView(R.id.tv_cloud_introduction)
    TextView tv_cloud_introduction;
    @BindView(R.id.tv_cloud_note_title)
    TextView tv_cloud_note_title;
    @BindView(R.id.tv_cloud_note_content)
    TextView tv_cloud_note_content;
    @BindView(R.id.btn_cloud_buy)
    Button btn_cloud_buy;
    @BindView(R.id.tv_replay_bottom_hint)
    TextView tv_replay_bottom_hint;

    @BindView(R.id.ll_play_root)
    LinearLayout mPlayRoot;


    /**
     * Puts the device id in the arguments, where initData reads it back.
     */
    public static DoorbellReplayFragment newInstall(String deviceId) {
        DoorbellReplayFragment fragment = new DoorbellReplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery_replay, null);
        // The bindings made here are released through unbinder in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails the cast. The activity's shared views are fetched right away, so
        // they exist before the listeners that toggle them run.
        activity = (BatteryPlayActivity) context;
        getViewFromActivity();

    }

    /**
     * Caches views owned by the host activity. onClick and onBack switch the shared title, tabs,
     * settings button and bottom bar between the normal, download and delete layouts.
     */
    private void getViewFromActivity() {
        tabLayout = activity.getTabLayout();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result is handled; a cancelled calendar leaves the current day in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CALENDAR:
                    if (data == null) {
                        break;
                    }
                    // Missing extras fall back to the day now shown, so a bare result reloads that
                    // same day.
                    int year = data.getIntExtra("year", showYear);
                    int month = data.getIntExtra("month", showMonth);
                    int day = data.getIntExtra("day", showDay);
                    // A future day is ignored and the player keeps its state. Any other day pauses
                    // playback before that day's segments are loaded.
                    if (DateUtil.isFutureDay(year, month, day)) {
                        //如果日期是未来的，不做处理
                    } else {
                        cameraPlayView.onMediaPause();
                        pickDate(year, month, day);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters. initData sets camera, which initView needs to build the player, and
        // initListener attaches to that player, so it would throw if run earlier.
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initListener();
    }


    private void initData() {
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        // Later code dereferences camera without null checks, so the id must already be in the
        // device cache.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        cloudStorageApiUnit = new CloudStorageApiUnit(activity);
        //对这个相机判断是否在云存中
        judgeInCloud();
    }

    /**
     * Picks the replay screen from the order list, filtered by order states (serviceCodes) and
     * device types (status). A shared camera always gets playback. Otherwise a missing B-plan preference flag
     * gives the purchase screen, and a set flag gives playback if the camera's cloud service is
     * active, else the join screen. A failed request falls back to playback.
     */
    private void judgeInCloud() {
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", activity, 250000);
        }
        List<Integer> serviceCodes = new ArrayList<>();
        serviceCodes.add(1);
        serviceCodes.add(2);
        List<Integer> status = Arrays.asList(3, 6, 16);
        cloudStorageApiUnit.getOrderList(serviceCodes, status, new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean res) {
                progressDialogManager.dimissDialog("LOADING", 0);
                orders = res.orders;
                if (orders != null) {
                    // The labelled break stops at the first order listing this device and keeps
                    // the larger keep-days value. For example, default 3 with cycleDays "7" gives
                    // 7, while "1" leaves 3. A non-numeric cycleDays throws, is swallowed, and
                    // leaves the value unchanged.
                    try {
                        //判断云存储保存天数，找到第一个包含该设备的订单为止
                        orderLoop:
                        for (CloudStorageOrderBean.CloudStorageOrder order : orders) {
                            List<CloudStorageDeviceBean> devices = order.devices;
                            if (devices != null && devices.size() > 0) {
                                for (CloudStorageDeviceBean device : order.devices) {
                                    if (TextUtils.equals(device.did, deviceId)) {
                                        //比较大小，取最大保存天数
                                        cloudStorageKeepDays = cloudStorageKeepDays > Integer.valueOf(order.cycleDays) ? cloudStorageKeepDays : Integer.valueOf(order.cycleDays);
                                        break orderLoop;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (camera.isShare()) {
                    refreshCloudUi(0);
                } else {
                    //该账号是否购买b系列计划
                    Object isHaveBPlan = SPUtil.getSPUtil(activity, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder("ACCOUNT_HAS_B_CLOUD_")), Boolean.FALSE);
                    // The flag comes from the ACCOUNT preferences and defaults to false when
                    // absent; the cast assumes a Boolean is stored there.
                    boolean BPlan = (Boolean) isHaveBPlan;
                    if (!BPlan) {
                        refreshCloudUi(1);
                    } else {
                        if (camera.isCloudInService()) {
                            refreshCloudUi(0);
                        } else {
                            refreshCloudUi(2);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
                // On failure the playback view is still shown, so recordings can load without the
                // order check.
                refreshCloudUi(0);
            }
        });
    }

    /**
     * 0-正常,1-购买b系列计划,2-支付b系列计划后的理由界面
     */
    private void refreshCloudUi(int type) {
        // Returns without changing anything when the player or its root is not yet created, so a
        // response arriving at that point is dropped.
        if (cameraPlayView == null || mPlayRoot == null) {
            return;
        }
        if (type == 0) {
            mPlayRoot.setVisibility(View.VISIBLE);
            ll_cloud_empty.setVisibility(View.GONE);
            ll_cloud_not_join.setVisibility(View.GONE);
            cameraPlayView.refreshCloudOrTfUi();

            // Type 0 starts from today in the camera's time zone. It clears records, centres the
            // timeline on the day's start, then calls getCloudCalendar, which may move to the last
            // recorded day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
            showYear = calendar.get(Calendar.YEAR);
            showMonth = calendar.get(Calendar.MONTH);
            showDay = calendar.get(Calendar.DAY_OF_MONTH);
            records.clear();
            //设置时间
            long startTimeOfThisDay = DateUtil.getTimesmorning(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName());
            replay_time.setMidTimeStamp(startTimeOfThisDay);
            tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
            getCloudCalendar();
            return;
        }
        // Type 1 fills the purchase layout: upgrade texts, a tagged learn-more link and the buy
        // button style.
        if (type == 1) {
            mPlayRoot.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.VISIBLE);
            ll_cloud_not_join.setVisibility(View.GONE);
            tv_cloud_note_title.setText(R.string.cloud_battery_upgrade);
            tv_cloud_note_content.setText(R.string.cloud_battery_upgrade_detail);
            tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
            tv_cloud_introduction.setTag(false);
            btn_cloud_buy.setText(R.string.cloud_buy_now);
            btn_cloud_buy.setBackgroundResource(R.drawable.shape_blue_fill);
            return;
        }

        // Type 2 only switches to the join layout; its texts come from the layout itself.
        if (type == 2) {
            mPlayRoot.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.GONE);
            ll_cloud_not_join.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 获取有录像的日期
     */
    private void getCloudCalendar() {
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", activity, 250000);
        }
        String cloudStorUrl = camera.getCloudStorUrl();
        // Requests the recorded days using the camera's access key and time-zone value. On success
        // the latest day is opened; with no days, today's segments are requested directly. On
        // failure only the dialog is closed and nothing loads.
        cloudStorageApiUnit.getCloudCalendarEx(deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new OkgoCommonListener<List<String>>() {

            @Override
            public void onSuccess(List<String> res) {
                recordDates = res;
                //排序，根据时间排序
                Collections.sort(recordDates, (lhs, rhs) -> lhs.compareTo(rhs));

                //默认定到有录像的最后一天
                if (recordDates.size() > 0) {
                    // Lexical order matches time order for these fixed-width strings, so the last
                    // entry is the latest day. Its month is 1-based, so a month part of 03 becomes
                    // Calendar month 2 through month - 1.
                    int year = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(0, 4));
                    int month = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(4, 6));
                    int day = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(6, 8));
                    //获取这天的时间戳
                    pickDate(year, month - 1, day);
                } else {
                    //默认定到当天
                    Calendar calendar = Calendar.getInstance();
                    // getReplay uses whatever isFirst holds; on the first load it is still true
                    // from its initializer, so the response picks a segment.
                    calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                    //请求当天的片段
                    getReplay(calendar.getTimeInMillis());
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
            }
        });
    }


    /**
     * Builds the player once and inserts it, wrapped in a full-width frame, as the first child of
     * mPlayRoot.
     */
    private void initView() {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (cameraPlayView == null) {
            cameraPlayView = new CameraPlayView16To9(activity, camera, 1);
            cameraPlayView.setPbTimeVisibility(View.GONE);
        }
        frameLayout.addView(cameraPlayView.getView());
        mPlayRoot.addView(frameLayout, 0);

        //设置Timeline的显示模式与时区id
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        // Without a time config the timeline's zone is simply not set here.
        if (camera != null && camera.getTimeConfig() != null) {
            replay_time.setTimeZone(this.camera.getTimeConfig().getTzName());
        }

    }

    /**
     * Releases the player first, then the view bindings made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraPlayView != null) {
            cameraPlayView.onDestroy();
        }
        unbinder.unbind();
    }

    /**
     * Connects the player, timeline and scale animation. Playback time flows from the player into
     * onTimeChange, which scrolls the timeline. Timeline slides flow back to pick a segment and
     * either seek or reload the player, and selections feed download and delete.
     */
    private void initListener() {
        cameraPlayView.setTimeChangeListener(this);
        cameraPlayView.setOnCallback(new CameraPlayView16To9.OnCallback() {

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

            @Override
            public void onTimeChangeReplay(boolean isChange) {
                isStart = isChange;
            }
        });
        //timeline监听的处理
        replay_time.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            /**
             * 滑动
             * @param midTime 中线对应的时间（毫秒）
             * @param startTime 中线左侧整分时间（秒）
             * @param position 播放位置
             */
            @Override
            public void onSlide(long midTime, long startTime, float position) {
                //开始播放之前看，判断跟上次播放的时间是不是同一个，如果是就不做处理，让它一直播放
                if (lastSlideStartTime == 0 || startTime == 0 || lastSlideStartTime != startTime) {
                    // Reached on the first slide, when the start is unknown, or when the left
                    // minute moved. For example, a previous 600 s and a new 660 s trigger segment
                    // lookup and a date update, while 600 and 600 only seek a running video.
                    isStart = false;
                    //根据时间滑动到指定位置
                    WLog.d("position---test", "midTime:" + midTime + "\t\tstartTime:" + startTime + "\t\tposition:" + position);
                    String formatDate = DateUtil.getFormatDate(DateUtil.getCDate(midTime));
                    // Date parts are cut from the formatted string at fixed offsets, with the
                    // month reduced by 1 to match Calendar.
                    showYear = Integer.parseInt(DateUtil.getCDate(midTime).substring(0, 4));
                    showMonth = Integer.parseInt(DateUtil.getCDate(midTime).substring(4, 6)) - 1;
                    showDay = Integer.parseInt(DateUtil.getCDate(midTime).substring(6, 8));
                    tv_middle_date.setText(formatDate);
                    // startTime is in seconds and records hold milliseconds, hence the 1000
                    // factor. Only a segment whose start equals that minute exactly is found.
                    GroupListBean.GroupInfo groupInfoBean = getCurrentM3u8Info(startTime * 1000);
                    cameraPlayView.setCoverVisibility();
                    // A found segment stops any running playback and loads its URL and cover.
                    // Otherwise the player gets the default cover and no location.
                    if (groupInfoBean != null) {
                        mLocation = groupInfoBean.m3u8Url;
                        isFirstPlay = true;
                        if (cameraPlayView.isPlaying()) {
                            cameraPlayView.onMediaStop();
                            cameraPlayView.setPlayImage();
                        }
                        recoveryReplayView(groupInfoBean);
                    } else {
                        mLocation = null;
                        isFirstPlay = true;
                        cameraPlayView.setDefaultCover();
                        cameraPlayView.setLocation(mLocation);
                    }

                    //当天时间变更的时候，请求接口
                    if (!DateUtil.isSameDay(currentDateTime, midTime)) {
                        // A slide into another day fetches that day; getReplay skips the request
                        // when records already hold a segment from it.
                        currentDateTime = midTime;
                        getReplay(midTime);
                    }
                    if (cameraPlayView.isPlaying()) {
                        cameraPlayView.refreshCloudOrTfUi();
                    }

                } else {
                    // Same minute as before: when playback drives the timeline, the slide position
                    // seeks within the running video instead of reloading it.
                    if (isStart) {
                        if (cameraPlayView.getmLayoutVideo() != null && cameraPlayView.getmLayoutVideo().isPlaying()) {
                            //上次开始滑动时的时间，如果相等的话就说明没有移动timeline
                            cameraPlayView.getmLayoutVideo().setposition(position);
                        }
                    }
                }
                // Stored after handling, so the next slide compares against this one.
                lastSlideStartTime = startTime;
            }

            /**
             * 缩放
             */
            @Override
            public void onScale(int type) {
                // Type 0 plays the shrink animation and type 1 the enlarge one; the listener added
                // below hides the view when it ends.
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

            /**
             * 选中
             * @param startTime 开始时间戳（毫秒）
             * @param endTime 结束时间戳（毫秒）
             */
            @Override
            public void onSelected(long startTime, long endTime) {
                //下载时，如果选择的时间超过了10分钟，则标记为无效选择
                if (timelineMode == TIMELINE_DOWNLOAD && (endTime - startTime) > 10 * 60 * 1000) {
                    // -1 marks an invalid span. For example, 12 minutes is 720000 ms, above the
                    // 600000 cap, so download() shows the too-long hint. Delete mode has no length
                    // cap here.
                    currentStartTime = -1;
                    currentEndTime = -1;
                    return;
                }
                currentStartTime = startTime;
                currentEndTime = endTime;
            }
        });

        lav_scale.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lav_scale.setVisibility(View.GONE);
            }
        });
        // Wires the host activity's buttons, which onAttach fetched earlier.
        setActivityViewOnclick();
    }


    /**
     * 根据时间获取当前这个时间对应的m3u8Info
     *
     * @param startTime 时间戳（毫秒）
     */
    private GroupListBean.GroupInfo getCurrentM3u8Info(long startTime) {
        // Linear scan matching the exact start time; null when records are empty or no start
        // matches.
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
     * Loads the segments of the day containing timeOfThisDay, bounded by DateUtil's morning and
     * night times in the camera's zone. Results are appended, so records can hold several days.
     * The whole list is re-sorted and pushed to the timeline in seconds.
     */
    private void getReplay(long timeOfThisDay) {
        if (isFirst) {
            records.clear();
        } else {
            // When not first, any one segment on the same day counts as that day being loaded, and
            // the caller's dialog is closed before returning.
            for (GroupListBean.GroupInfo info : records) {
                if (DateUtil.isSameDay(info.tsStart, timeOfThisDay)) {
                    progressDialogManager.dimissDialog("LOADING", 0);
                    return;
                }
            }
        }
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", activity, 250000);
        }

        cloudStorageApiUnit.getGroupListEx(deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), DateUtil.getTimesmorning(timeOfThisDay, camera.getTimeConfig().getTzName()), DateUtil.getTimesnight(timeOfThisDay, camera.getTimeConfig().getTzName()), new OkgoCommonListener<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean res) {
                progressDialogManager.dimissDialog("LOADING", 0);
                if (isFirstShowAnim) {
                    lav_scale.setVisibility(View.VISIBLE);
                    lav_scale.setAnimation("enlarge.json");
                    if (!lav_scale.isAnimating()) {
                        lav_scale.playAnimation();
                    }
                    isFirstShowAnim = false;
                }
                if (res != null && res.groups != null && res.groups.size() > 0) {
                    records.addAll(res.groups);

                    //按开始时间排序
                    Collections.sort(records, (lhs, rhs) -> Long.compare(lhs.tsStart, rhs.tsStart));
                    // Timeline pairs are in seconds; for example, a tsStart of 1000500 ms becomes
                    // 1000 s.
                    List<Pair<Long, Long>> pairs = new ArrayList<>();

                    for (int i = 0; i < records.size(); i++) {
                        Pair<Long, Long> pair = new Pair<>(records.get(i).tsStart / 1000, records.get(i).tsEnd / 1000);
                        pairs.add(pair);
                        // On a first load the last, latest segment is selected. The timeline
                        // centres on it, lastSlideStartTime is set so a slide at that minute
                        // counts as unchanged, and the player gets its URL and cover.
                        if (isFirst && i == records.size() - 1) {
                            isFirst = false;
                            replay_time.setMidTimeStamp(records.get(i).tsStart);
                            lastSlideStartTime = records.get(i).tsStart / 1000;
                            // Seeds the current day, so onSlide refetches only when the middle
                            // line leaves it.
                            currentDateTime = records.get(i).tsStart;
                            mLocation = records.get(i).m3u8Url;
                            isFirstPlay = true;
                            recoveryReplayView(records.get(i));
                        }
                    }

                    replay_time.setRecordList(pairs);

                } else {
                    // An empty first load centres the timeline on the day's start and shows the
                    // default cover with nothing playable.
                    if (isFirst) {
                        isFirst = false;
                        mLocation = null;
                        isFirstPlay = true;
                        long startTimeOfThisDay = DateUtil.getTimesmorning(timeOfThisDay, camera.getTimeConfig().getTzName());
                        replay_time.setMidTimeStamp(startTimeOfThisDay);
                        cameraPlayView.setCoverVisibility();
                        cameraPlayView.setCoverDefaultImage();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
                if (isFirstShowAnim) {
                    lav_scale.setVisibility(View.VISIBLE);
                    lav_scale.setAnimation("enlarge.json");
                    if (!lav_scale.isAnimating()) {
                        lav_scale.playAnimation();
                    }
                    isFirstShowAnim = false;
                }
                // On failure the timeline still moves to the requested day's start, so it matches
                // the chosen date.
                if (isFirst) {
                    isFirst = false;
                    long startTimeOfThisDay = DateUtil.getTimesmorning(timeOfThisDay, camera.getTimeConfig().getTzName());
                    replay_time.setMidTimeStamp(startTimeOfThisDay);
                }
            }
        });
    }


    /**
     * Opens a day, with the month zero-based as in Calendar. Setting isFirst makes getReplay clear
     * records, always send the request, and select the day's last segment.
     */
    private void pickDate(int year, int month, int dayOfMonth) {
        showYear = year;
        showMonth = month;
        showDay = dayOfMonth;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        // Zeroing the time fields makes the timestamp that day's midnight in the camera's zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        tv_middle_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(calendar.getTimeInMillis())));
        isFirst = true;
        getReplay(calendar.getTimeInMillis());
    }

    /**
     * Points the player at a segment's URL and cover, or clears both for null. Progress is reset
     * to 0, so the next play starts from the beginning.
     */
    private void recoveryReplayView(GroupListBean.GroupInfo m3u8Info) {
        //重置播放器
        if (m3u8Info == null) {
            cameraPlayView.setFirst(false);
            cameraPlayView.setLocation(null);
            cameraPlayView.setFirstPlay(true);
            cameraPlayView.setCoverVisibility();
            cameraPlayView.setCoverImage(null);
        } else {
            cameraPlayView.setFirst(false);
            cameraPlayView.setLocation(m3u8Info.m3u8Url);
            cameraPlayView.setFirstPlay(true);
            cameraPlayView.setCoverVisibility();
            cameraPlayView.setCoverImage(m3u8Info.intraPicture);
        }

        cameraPlayView.setProgressBarValue(0);

    }


    /**
     * 退出全屏
     */
    @Override
    public void exitFullscreen() {
        cameraPlayView.exitFullscreen();
    }

    @Override
    public void setShowBottom(boolean show) {
        // Read by onBack to decide whether the bottom area comes back.
        isShowBottom = show;
    }

    @OnClick({R.id.ll_middle_date, R.id.fl_download, R.id.fl_delete, R.id.btn_delete_day, R.id.btn_delete, R.id.btn_cloud_buy, R.id.btn_cloud_join, R.id.tv_cloud_introduction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_middle_date:
                //点击日期
                Intent intent = new Intent(activity, CalendarActivity.class);
                // The calendar receives the camera zone, keep days and a copy of the recorded
                // days; its result comes back in onActivityResult.
                intent.putExtra("type", 0);
                intent.putExtra("tzName", camera.getTimeConfig().getTzName());
                intent.putExtra("keepDays", cloudStorageKeepDays);
                intent.putStringArrayListExtra("recordDates", recordDates == null ? null : new ArrayList<String>(recordDates));
                startActivityForResult(intent, REQUEST_CALENDAR);
                break;
            case R.id.fl_download:
                //点击下载，显示底部导航栏的按钮
                tv_tittle.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                fl_setting.setVisibility(View.INVISIBLE);
                tv_tittle.setText(R.string.play_title_download);
                rl_bottom_normal.setVisibility(View.GONE);
                tv_replay_bottom_hint.setVisibility(View.VISIBLE);
                tv_replay_bottom_hint.setText(R.string.play_download_tip);
                replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
                // Download and delete both use the timeline's DownLoad selection mode;
                // timelineMode decides whether onSelected applies the 10-minute cap.
                timelineMode = TIMELINE_DOWNLOAD;

                layout_bottom.setVisibility(View.VISIBLE);
                bottomNavigationBar.setVisibility(View.GONE);
                ll_download.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.GONE);

                break;
            case R.id.fl_delete:
                //点击删除，显示底部导航栏的按钮
                tv_tittle.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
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
            case R.id.btn_delete_day:
                //删除当天，全部删除
                deleteWholeDay();
                break;
            case R.id.btn_delete:
                //删除选中的开始时间到结束时间的片段
                delete();
                break;
            case R.id.btn_cloud_buy:
                Intent cloudBuyIntent = new Intent(activity, CloudPlanBuyActivity.class);
                cloudBuyIntent.putExtra("type", 1);
                startActivity(cloudBuyIntent);
                break;
            case R.id.btn_cloud_join:
                Intent joinIntent = new Intent(activity, BaseCloudActivity.class);
                joinIntent.putExtra("type", BaseCloudActivity.TYPE_BPC);
                startActivity(joinIntent);
                // The replay screen is closed after the join flow opens.
                activity.finish();
                break;
            case R.id.tv_cloud_introduction:
                Intent in = new Intent(activity, CloudAboutActivity.class);
                in.putExtra("type", 1);
                activity.startActivity(in);
                break;

        }
    }

    /**
     * Deletes the segments overlapping the selected span. A segment is left out only when it ends
     * before the start or begins after the end. For example, a span of 100000–200000 ms takes a
     * segment at 50000–120000 but not one at 210000–300000. Only the first and last overlapping
     * segments go to the server.
     */
    private void delete() {
        if (records == null || records.size() <= 0) {
            return;
        }
        final ArrayList<GroupListBean.GroupInfo> deleteGroup = new ArrayList<>();
        boolean start = false;
        GroupListBean.GroupInfo startInfo = null;
        GroupListBean.GroupInfo endInfo = null;
        for (GroupListBean.GroupInfo info : records) {
            long startTime = info.tsStart;
            long endTime = info.tsEnd;
            if (endTime < currentStartTime || startTime > currentEndTime) {
                continue;
            }
            if (!start) {
                start = true;
                startInfo = info;
            }
            deleteGroup.add(info);
            endInfo = info;
        }
        if (startInfo == null) {
            return;
        }
        // Refused when the first start and the last end fall on different days.
        if (!DateUtil.isSameDay(startInfo.tsStart,endInfo.tsEnd) ) {
            //时间跨天了，弹出提示
            MessageUtil.snackbar(mPlayRoot, R.string.play_delete_too_long);
            return;
        }
        progressDialogManager.showDialog("LOADING", activity, 250000);
        cloudStorageApiUnit.deleteGroupsEx(deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startInfo, endInfo, new OkgoCommonListener() {

            @Override
            public void onSuccess(Object res) {
                progressDialogManager.dimissDialog("LOADING", 0);
                onBack();
                MessageUtil.snackbar(mPlayRoot, R.string.common_success);
                List<Pair<Long, Long>> pairs = new ArrayList<>();
                // The timeline is rebuilt from segments not taken for deletion. Deleted
                // segments then leave records, and the view moves to the latest remaining segment
                // or to the day's start.
                for (GroupListBean.GroupInfo info : records) {
                    //跳过与删除范围重叠的片段
                    if (!deleteGroup.contains(info)) {
                        Pair<Long, Long> pair = new Pair<>(info.tsStart / 1000, info.tsEnd / 1000);
                        pairs.add(pair);
                    }
                }
                replay_time.setRecordList(pairs);
                if (deleteGroup.size() > 0) {
                    records.removeAll(deleteGroup);
                    if (records.size() > 0) {
                        replay_time.setMidTimeStamp(records.get(records.size() - 1).tsStart);
                        recoveryReplayView(records.get(records.size() - 1));
                    } else {
                        long startTimeOfThisDay = DateUtil.getTimesmorning(currentStartTime, camera.getTimeConfig().getTzName());
                        replay_time.setMidTimeStamp(startTimeOfThisDay);
                        recoveryReplayView(null);
                    }
                }
                //如果删除的时间有正在播放的则停止播放
                if (cameraPlayView != null && cameraPlayView.isPlaying()) {
                    // Running playback is stopped and reset, because it may be showing deleted
                    // video.
                    cameraPlayView.onPause();
                    isStart = false;
                    mLocation = null;
                    cameraPlayView.setLocation(mLocation);
                    isFirstPlay = true;
                    cameraPlayView.setCoverVisibility();
                    cameraPlayView.setDefaultCover();

                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
                // The mode is closed whatever the outcome; a failure shows the server's message.
                onBack();
                MessageUtil.snackbar(mPlayRoot, msg);
            }
        });
    }


    /**
     * Deletes from the first to the last segment in records on the current day. On success it
     * closes the mode, clears the timeline and records, and resets the player.
     */
    private void deleteWholeDay() {
        if (records != null && records.size() > 0) {
            GroupListBean.GroupInfo startInfo = null;
            GroupListBean.GroupInfo endInfo = null;
            for (GroupListBean.GroupInfo info : records) {
                if (DateUtil.isSameDay(info.tsStart, currentDateTime)) {
                    if (startInfo == null) {
                        startInfo = info;
                    }
                    endInfo = info;
                }
            }
            if (startInfo == null) {
                return;
            }
            ProgressDialogManager.getDialogManager().showDialog("LOADING", activity, 250000);
            cloudStorageApiUnit.deleteGroupsEx(deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), startInfo, endInfo, new OkgoCommonListener() {

                @Override
                public void onSuccess(Object res) {
                    ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                    onBack();
                    MessageUtil.snackbar(mPlayRoot, R.string.common_success);
                    replay_time.setRecordList(null);
                    records.clear();
                    //如果删除的时间有正在播放的则停止播放
                    if (cameraPlayView.isPlaying()) {
                        cameraPlayView.onPause();
                    }
                    if (cameraPlayView != null) {
                        isStart = false;
                        cameraPlayView.setLocation(null);
                        isFirstPlay = true;
                        cameraPlayView.setCoverVisibility();
                        cameraPlayView.setDefaultCover();

                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                    onBack();
                    MessageUtil.snackbar(mPlayRoot, msg);
                }
            });
        }
    }


    /**
     * Queues the segments touching the selected span for download. -1 bounds come from onSelected
     * when the span was over 10 minutes. A segment counts when it crosses the start, crosses the
     * end, or lies strictly inside; segments without a did get this device's id.
     */
    private void download() {
        if (currentStartTime == -1 || currentEndTime == -1) {
            //如果下载时间超过了10分钟，则给出提示
            MessageUtil.snackbar(mPlayRoot, R.string.play_download_too_long);
        } else {
            //先拿到选择时间内的片段
            if (records != null && records.size() > 0) {
                StringBuilder builder = new StringBuilder();
                ArrayList<GroupListBean.GroupInfo> downloadGroup = new ArrayList<>();
                for (GroupListBean.GroupInfo record : records) {
                    long groupStartTime = record.tsStart;
                    long groupEndTime = record.tsEnd;
                    //选择的时间包含的片段,选择的时间在这段时间的范围内，两边，或在全范围外.
                    if ((groupStartTime < currentStartTime && groupEndTime > currentStartTime)
                            || (groupStartTime < currentEndTime && groupEndTime > currentEndTime) || (groupStartTime > currentStartTime && groupEndTime < currentEndTime)) {
                        if (TextUtils.isEmpty(record.did)) {
                            //补充设备id
                            record.did = deviceId;
                        }
                        downloadGroup.add(record);
                    }
                }
                if (downloadGroup.size() == 0) {
                    MessageUtil.snackbar(mPlayRoot, R.string.common_error);
                } else {
                    // The task key joins the digits of the first start and the last end; for
                    // example, 1000 and 2000 give "10002000".
                    builder.append(downloadGroup.get(0).tsStart)
                            .append(downloadGroup.get(downloadGroup.size() - 1).tsEnd);
                    TaskDownloadManager.getInstance().startDownload(downloadGroup, builder.toString(), 0, 0);
                }
                // Download mode is left whether or not anything was queued.
                onBack();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stopping here and resetting first-play makes the player show its cover and play button
        // on return, instead of resuming.
        super.onPause();
        //暂停播放
        if (cameraPlayView != null && cameraPlayView.isPlaying()) {
            cameraPlayView.onPause();
            cameraPlayView.setFirstPlay(true);
            cameraPlayView.setPlayImage();
            cameraPlayView.setCoverVisibility();
        }
    }

    /**
     * Returns from download or delete mode to play mode: hides both button rows, restores the tabs
     * and the normal bottom row, and brings back the bottom bar only when setShowBottom last
     * allowed it.
     */
    @Override
    public void onBack() {
        //隐藏下载与删除功能
        ll_delete.setVisibility(View.GONE);
        ll_download.setVisibility(View.GONE);
        //设置时间轴的模式为播放模式
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        tv_tittle.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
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
     * 播放时间回调
     */
    @Override
    public void onTimeChange(long millisecond) {
        // Counts whole seconds; for example, 1500 and 1900 ms both give 1, so the timeline scrolls
        // once per second. The old isStart is passed before it is set, so the first tick after a
        // slide passes false.
        int curSecond = (int) (millisecond / 1000);
        if (lastSecond != curSecond) {
            lastSecond = curSecond;
            if (replay_time != null) {
                replay_time.scrollMidTimeStamp(isStart);
            }
            isStart = true;
        }
    }


    /**
     * Routes the host activity's download and delete buttons to this fragment's actions.
     */
    private void setActivityViewOnclick() {
        btn_download.setOnClickListener(v -> {
            download();
        });
        btn_delete_day.setOnClickListener(v -> {
            deleteWholeDay();
        });
        btn_delete.setOnClickListener(v -> {
            delete();
        });
    }
}
