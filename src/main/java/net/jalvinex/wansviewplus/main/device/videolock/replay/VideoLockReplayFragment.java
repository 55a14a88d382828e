/*
 * Drives a camera's recorded-video replay screen, reading from either cloud storage or the
 * device's memory card through one `VideoLockReplayFunc` strategy picked from the start mode. On
 * resume, `init` asks the strategy which panel to show; only the normal case calls `loadData`,
 * which fetches the days that have recordings, then the recording groups for the newest day. Those
 * groups are kept in `records` sorted by start time and feed the time axis, playback, download and
 * delete. Sliding the axis picks a group or loads another day through `requestReplay`. Player
 * stop, release, mute and snapshot run on `playExecutor`, and results come back to the UI thread.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import account.AccountManager;
import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CalendarDateComparator;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.AboutBatteryCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.main.device.videolock.replay.proxy.CloudImpl;
import net.jalvinex.wansviewplus.main.device.videolock.replay.proxy.TfImpl;
import net.jalvinex.wansviewplus.main.device.videolock.replay.proxy.VideoLockReplayFunc;
import net.jalvinex.wansviewplus.main.device.videolock.replay.proxy.VideoReplayFactory;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageViewVertical;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewVlcVertical;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.tcprelay.LocalRelayHelper;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * Also acts as the player's change listener, so playback events update the play icon, the loading
 * overlay and the time axis.
 */
public class VideoLockReplayFragment extends Fragment implements VideoChangeLitener {
    private static final String TAG = "VideoLockReplayFragment";
    private static final String ARG_DEVICE_ID = "deviceId";
    private static final String ARG_START_MODE = "startMode";
    private static final String LOADING = "LOADING";
    /**
     * Request code for the calendar screen; `onActivityResult` only acts on a result carrying this
     * code.
     */
    private static final int REQUEST_CALENDAR = 2;
    private VideoViewVlcVertical layoutVideo;
    private ImageViewVertical imageCover;
    private Group groupCloudAction;
    private LinearLayout layoutLoading;
    private FrameLayout layoutActionMore;
    private LinearLayout layoutDownload;
    private AppCompatButton buttonDownload;
    private LinearLayout layoutDelete;
    private AppCompatButton buttonDeleteDay;
    private AppCompatButton buttonDelete;
    private LinearLayout layoutDate;
    private AppCompatTextView textDate;
    private ReplayTimeAxisView replayTimeAxisView;

    private ImageView imageMute;
    private ImageView imagePlay;
    private ImageView imageDownload;
    private ImageView imageSnapshot;
    private ImageView imageDelete;

    private ConstraintLayout layoutPlay;
    private LinearLayout layoutNoTf;
    private LinearLayout layoutNotInLan;
    private LinearLayout layoutNoCloud;
    private LinearLayout layoutNotJoin;
    private FrameLayout layoutLanRefresh;
    private AppCompatButton buttonBuy;
    private AppCompatButton buttonJoin;
    private TextView tv_cloud_introduction;

    /**
     * True while audio is muted; `onMute` flips it and swaps the speaker icon to match.
     */
    private boolean isMute;
    /**
     * True when the next timeline tick should be treated as a fresh start. It is set on group
     * change or delete, and cleared after the first `onTimeChange`. While it is true, sliding
     * within the current group seeks the player.
     */
    private boolean isStart = true;
    /**
     * Set just before opening the calendar so the `onResume` that follows the calendar's return
     * skips `init`, which would reset the view to the newest recorded day.
     */
    private boolean isSelectedDate = false;
    /**
     * Mirrors whether the download or delete panel is open, as set by `showAction`.
     */
    private boolean isActionShow;
    private VideoReplayFactory videoReplayFactory;

    private ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();
    /**
     * Cached pool, so player stop/release, mute and snapshot work stays off the UI thread.
     */
    private final ExecutorService playExecutor = Executors.newCachedThreadPool();

    /**
     * Start of the range selected on the axis, in the same units as `GroupInfo.tsStart`. It is -1
     * when a download selection was longer than ten minutes.
     */
    private long currentStartTime;
    private long currentEndTime;
    private Camera mDevice;
    private Calendar calendar;
    private String timezoneName;
    private String deviceId;
    private GroupListBean.GroupInfo currentGroupInfo;
    /**
     * Recording groups sorted by `tsStart`. Day loads append to this list and never clear it, so
     * it can hold groups from several days.
     */
    private List<GroupListBean.GroupInfo> records = new ArrayList<>();
    /**
     * Day strings from the recording calendar; the code reads their first eight characters as four
     * year digits, two month digits and two day digits.
     */
    private List<String> recordDates;
    /**
     * Whole second of the last playback time seen; used to forward at most one axis scroll per
     * second.
     */
    private int lastSecond = 0;
    /**
     * Start-mode values passed to `newInstance`; any other value leaves the factory without a
     * strategy.
     */
    public static final int REPLAY_CLOUD = 0;
    public static final int REPLAY_TF = 1;
    private int startMode;

    /**
     * Which panel `init` shows; only NORMAL reveals the player and loads recordings.
     */
    public enum Replay_UI_MODE {
        NORMAL, NO_CLOUD, NOT_JOIN, NO_TF, NOT_IN_LAN
    }

    /**
     * Puts the device id and start mode in the arguments, so they are restored with the fragment
     * and read back in `onCreate`.
     */
    public static VideoLockReplayFragment newInstance(String deviceId, int start_mode) {
        VideoLockReplayFragment fragment = new VideoLockReplayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);
        args.putInt(ARG_START_MODE, start_mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            deviceId = getArguments().getString(ARG_DEVICE_ID);
            startMode = getArguments().getInt(ARG_START_MODE);
        }
        // Picks the cloud or memory-card strategy before anything uses the factory; every later
        // fetch and delete goes through it.
        videoReplayFactory = new VideoReplayFactory();

        if (startMode == REPLAY_CLOUD) {
            VideoLockReplayFunc cloudImpl = new CloudImpl(getActivity());
            videoReplayFactory.setFunc(cloudImpl);
        } else if (startMode == REPLAY_TF) {
            VideoLockReplayFunc tfImpl = new TfImpl(getActivity());
            videoReplayFactory.setFunc(tfImpl);
        }

        // The device must already be in the application cache and have a time config. The calendar
        // is built in the device's time zone, so day boundaries follow the camera, not the phone.
        mDevice = MainApplication.getApplication().getDeviceCache().get(deviceId);
        timezoneName = mDevice.getTimeConfig().getTzName();
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_video_lock_replay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutVideo = view.findViewById(R.id.layout_video);
        imageCover = view.findViewById(R.id.iv_cover);
        groupCloudAction = view.findViewById(R.id.group_cloud_action);
        layoutLoading = view.findViewById(R.id.ll_progress);
        layoutActionMore = view.findViewById(R.id.layout_action_more);
        layoutDownload = view.findViewById(R.id.layout_download);
        buttonDownload = view.findViewById(R.id.btn_download);
        layoutDelete = view.findViewById(R.id.layout_delete);
        buttonDeleteDay = view.findViewById(R.id.btn_delete_day);
        buttonDelete = view.findViewById(R.id.btn_delete);
        layoutDate = view.findViewById(R.id.ll_middle_date);
        textDate = view.findViewById(R.id.tv_middle_date);
        replayTimeAxisView = view.findViewById(R.id.replayTimeAxisView);
        imageMute = view.findViewById(R.id.iv_fullscreen_mute);
        imagePlay = view.findViewById(R.id.iv_fullscreen_play);
        imageDownload = view.findViewById(R.id.iv_fullscreen_download);
        imageSnapshot = view.findViewById(R.id.iv_fullscreen_snapshot);
        imageDelete = view.findViewById(R.id.iv_fullscreen_delete);
        layoutPlay = view.findViewById(R.id.layout_play);
        layoutNoTf = view.findViewById(R.id.ll_tf_empty);
        layoutNotInLan = view.findViewById(R.id.ll_tf_not_lan);
        layoutNoCloud = view.findViewById(R.id.ll_cloud_empty);
        layoutNotJoin = view.findViewById(R.id.ll_cloud_not_join);
        layoutLanRefresh = view.findViewById(R.id.fl_lan_refresh);
        buttonBuy = view.findViewById(R.id.btn_cloud_buy);
        buttonJoin = view.findViewById(R.id.btn_cloud_join);
        tv_cloud_introduction = view.findViewById(R.id.tv_cloud_introduction);

        // Binds the player to this device; VLC audio playback starts disabled until `videoPlay`
        // starts audio.
        layoutVideo.init(1, mDevice.deviceId, null);
        ((VlcMedia) layoutVideo.getCustomMedia()).initAudioPlay(false);

        layoutVideo.setOnChangeListener(this);
        initListener();
    }

    /**
     * Maps each button to its handler, then installs the axis listener that drives range selection
     * and group switching.
     */
    private void initListener() {
        imageDownload.setOnClickListener(v -> onMoreClick(v));
        imageMute.setOnClickListener(v -> onMuteClick(v));
        imagePlay.setOnClickListener(v -> onPlayClick(v));
        imageSnapshot.setOnClickListener(v -> onSnapshotClick(v));
        imageDelete.setOnClickListener(v -> onShowDeleteMenuClick(v));
        buttonDownload.setOnClickListener(v -> onDownloadClick(v));
        buttonDeleteDay.setOnClickListener(v -> onDeleteDayClick(v));
        buttonDelete.setOnClickListener(v -> onDeleteClick(v));
        layoutDate.setOnClickListener(v -> openCalendar(v));
        layoutLanRefresh.setOnClickListener(v -> ignoreClick(v));
        buttonBuy.setOnClickListener(v -> onBuyCloudClick(v));
        buttonJoin.setOnClickListener(v -> onCloudClick(v));
        tv_cloud_introduction.setOnClickListener(v -> onBatteryCloudClick(v));

        replayTimeAxisView.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onSelected(long start, long end) {
                // In download mode, a selection longer than 10 × 60 × 1000 = 600000 ms is stored
                // as -1/-1. For example, 720000 ms apart gives -1, which `download` then reports
                // as too long. Delete mode shares the same axis mode, so the limit applies there
                // too.
                if (replayTimeAxisView.getCurrentMode() == ReplayTimeAxisView.Mode.DownLoad) {
                    if (end - start > 10 * 60 * 1000) {
                        currentStartTime = -1;
                        currentEndTime = -1;
                        return;
                    }
                }
                currentStartTime = start;
                currentEndTime = end;
            }

            @Override
            public void onScale(int percent) {
            }

            @Override
            public void onSlide(long timestamp, long groupTimeStamp, float offset) {
                // Still inside the group already loaded: only seek, and only while the start flag
                // is set and the player is running. Otherwise leave playback alone and skip the
                // reload below.
                if (groupTimeStamp != 0) {
                    if (currentGroupInfo != null && groupTimeStamp * 1000 == currentGroupInfo.tsStart) {
                        if (isStart && layoutVideo.isPlaying()) {
                            layoutVideo.setposition((float) offset);
                        }
                        return;
                    }
                }
                // A different group or a gap: stop playback, hide the loader, show the new day and
                // swap the cover. The axis works in seconds and `records` in milliseconds, hence
                // the ×1000.
                isStart = true;
                if (layoutVideo.isPlaying()) {
                    stopVideo();
                }

                layoutLoading.setVisibility(View.GONE);
                textDate.setText(DateUtil.getFormatDate(DateUtil.getCDate(timestamp)));
                GroupListBean.GroupInfo groupInfo = findGroupInfo(groupTimeStamp * 1000);
                refreshCurrentGroup(groupInfo);

                // Crossing into another day on the axis fetches that day's groups; staying within
                // the same day reuses `records`.
                if (!DateUtil.isSameDay(calendar.getTimeInMillis(), timestamp)) {
                    calendar.setTimeInMillis(timestamp);
                    requestReplay(timestamp);
                }
            }
        });
    }

    /**
     * Resets to play mode with the action panel closed, shows a blocking loader, then lets the
     * strategy choose the panel. The loader is dismissed on either result, and only NORMAL
     * continues into `loadData`.
     */
    private void init() {
        textDate.setText(DateUtil.getFormatDate(DateUtil.getCDate(calendar.getTimeInMillis())));
        replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        replayTimeAxisView.setTimeZone(timezoneName);
        showAction(0);
        progressDialogManager.showDialog(LOADING, getActivity());
        videoReplayFactory.fetchUi(mDevice, new OkgoCommonListener<Replay_UI_MODE>() {
            @Override
            public void onSuccess(Replay_UI_MODE replayMode) {
                progressDialogManager.dimissDialog(LOADING, 0);
                switch (replayMode) {
                    case NO_CLOUD:
                        layoutPlay.setVisibility(View.GONE);
                        layoutNoTf.setVisibility(View.GONE);
                        layoutNotInLan.setVisibility(View.GONE);
                        layoutNoCloud.setVisibility(View.VISIBLE);
                        layoutNotJoin.setVisibility(View.GONE);
                        break;
                    case NOT_JOIN:
                        layoutPlay.setVisibility(View.GONE);
                        layoutNoTf.setVisibility(View.GONE);
                        layoutNotInLan.setVisibility(View.GONE);
                        layoutNoCloud.setVisibility(View.GONE);
                        layoutNotJoin.setVisibility(View.VISIBLE);
                        break;
                    case NO_TF:
                        layoutPlay.setVisibility(View.GONE);
                        layoutNoTf.setVisibility(View.VISIBLE);
                        layoutNotInLan.setVisibility(View.GONE);
                        layoutNoCloud.setVisibility(View.GONE);
                        layoutNotJoin.setVisibility(View.GONE);
                        break;
                    case NOT_IN_LAN:
                        layoutPlay.setVisibility(View.GONE);
                        layoutNoTf.setVisibility(View.GONE);
                        layoutNotInLan.setVisibility(View.VISIBLE);
                        layoutNoCloud.setVisibility(View.GONE);
                        layoutNotJoin.setVisibility(View.GONE);
                        break;
                    default: //normal
                        layoutPlay.setVisibility(View.VISIBLE);
                        layoutNoTf.setVisibility(View.GONE);
                        layoutNotInLan.setVisibility(View.GONE);
                        layoutNoCloud.setVisibility(View.GONE);
                        layoutNotJoin.setVisibility(View.GONE);
                        loadData();
                        break;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * Two chained requests: first the list of recorded days, then the groups of the newest day.
     * The loader stays up until the second finishes or either fails.
     */
    private void loadData() {
        progressDialogManager.showDialog(LOADING, getActivity());
        String reqUrl = mDevice.getCloudStorUrl();
        // In memory-card mode, requests go to a loopback port exposed by the player's local relay
        // instead of the cloud storage address.
        if (startMode == REPLAY_TF) {
            reqUrl = "127.0.0.1:" + ((VlcMedia) layoutVideo.getCustomMedia()).getLocalTFPort();
        }
        String finalReqUrl = reqUrl;
        videoReplayFactory.getCloudCalendar(reqUrl, mDevice, new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> dateStrings) {
                recordDates = dateStrings;
                // Sorts the day strings so the last entry is treated as the newest day.
                Collections.sort(recordDates, new CalendarDateComparator(2));
                // Rebuilds the calendar in device time. With no recorded days it stays at the
                // current moment; otherwise it moves to midnight of the newest day. The month gets
                // minus one because `Calendar` months start at zero.
                calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneName));
                if (recordDates.size() > 0) {
                    int year = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(0, 4));
                    int month = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(4, 6)) - 1;
                    int day = Integer.parseInt(recordDates.get(recordDates.size() - 1).substring(6, 8));
                    calendar.set(year, month, day);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                }
                textDate.setText(DateUtil.getFormatDate(DateUtil.getCDate(calendar.getTimeInMillis())));
                videoReplayFactory.getGroupList(finalReqUrl, mDevice, calendar.getTimeInMillis(), DateUtil.getTimesmorning(calendar.getTimeInMillis(), mDevice.getTimeConfig().getTzName()), DateUtil.getTimesnight(calendar.getTimeInMillis(), mDevice.getTimeConfig().getTzName()),
                        new OkgoCommonListener<GroupListBean>() {
                            @Override
                            public void onSuccess(GroupListBean groupList) {
                                progressDialogManager.dimissDialog(LOADING, 0);
                                // An empty day still centres the axis on that day's morning and
                                // clears the current group, so playing shows the no-video message.
                                if (groupList == null || groupList.groups == null || groupList.groups.size() <= 0) {
                                    refreshCurrentGroup(null);
                                    replayTimeAxisView.setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), mDevice.getTimeConfig().getTzName()));
                                    return;
                                }

                                // Appends and re-sorts. The axis then receives every kept group as
                                // (start, end) pairs in seconds, and the last group by start time
                                // becomes current.
                                addNewGroups(groupList.groups);
                                Collections.sort(records, (groupInfo, t1) -> Long.compare(groupInfo.tsStart, t1.tsStart));
                                List<Pair<Long, Long>> recordList = new ArrayList<>();
                                for (int i = 0; i < records.size(); i++) {
                                    recordList.add(new Pair<>(records.get(i).tsStart / 1000, records.get(i).tsEnd / 1000));
                                }
                                GroupListBean.GroupInfo event = records.get(records.size() - 1);
                                replayTimeAxisView.setMidTimeStamp(event.tsStart);
                                replayTimeAxisView.setRecordList(recordList);
                                refreshCurrentGroup(event);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                progressDialogManager.dimissDialog(LOADING, 0);
                            }
                        });
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * Loads one day's groups for a timestamp inside that day, the same way as the second step of
     * `loadData`. It is used when sliding to another day and after a calendar pick.
     */
    private void requestReplay(long timestamp) {
        progressDialogManager.showDialog(LOADING, getActivity());
        String reqUrl = mDevice.getCloudStorUrl();
        if (startMode == REPLAY_TF) {
            reqUrl = "127.0.0.1:" + ((VlcMedia) layoutVideo.getCustomMedia()).getLocalTFPort();
        }
        videoReplayFactory.getGroupList(reqUrl, mDevice, timestamp, DateUtil.getTimesmorning(timestamp, mDevice.getTimeConfig().getTzName()), DateUtil.getTimesnight(timestamp, mDevice.getTimeConfig().getTzName()),
                new OkgoCommonListener<GroupListBean>() {
                    @Override
                    public void onSuccess(GroupListBean groupList) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        if (groupList == null || groupList.groups == null || groupList.groups.size() <= 0) {
                            replayTimeAxisView.setMidTimeStamp(DateUtil.getTimesmorning(timestamp, mDevice.getTimeConfig().getTzName()));
                            refreshCurrentGroup(null);
                            return;
                        }

                        addNewGroups(groupList.groups);
                        Collections.sort(records, (groupInfo, t1) -> Long.compare(groupInfo.tsStart, t1.tsStart));

                        List<Pair<Long, Long>> recordList = new ArrayList<>();
                        for (int i = 0; i < records.size(); i++) {
                            recordList.add(new Pair<>(records.get(i).tsStart / 1000, records.get(i).tsEnd / 1000));
                        }
                        // The group made current comes from this day's response, not from the
                        // combined `records` list.
                        GroupListBean.GroupInfo event = CommonUtils.getFromEnd(groupList.groups, -1);
                        replayTimeAxisView.setMidTimeStamp(event.tsStart);
                        replayTimeAxisView.setRecordList(recordList);
                        refreshCurrentGroup(event);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                    }
                });
    }

    public void hideActionMore() {
        showAction(0);
    }

    /**
     * Play-dependent actions (mute, snapshot) call this first; it shows a notice and returns true
     * when nothing is playing or starting.
     */
    private boolean cannotOperateWhenNoPlay() {
        if (!layoutVideo.isPlaying() && !layoutVideo.isNowPlaying()) {
            Snackbar.make(layoutVideo, R.string.play_msg_not_play, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Exact match on `tsStart` in milliseconds; returns null when no group starts at that instant,
     * which clears the cover.
     */
    private GroupListBean.GroupInfo findGroupInfo(long tsStart) {
        if (records != null && records.size() != 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).tsStart == tsStart) {
                    return records.get(i);
                }
            }
        }
        return null;
    }

    private void addNewGroups(List<GroupListBean.GroupInfo> groups) {
        for (GroupListBean.GroupInfo group : groups) {
            if (findGroupInfo(group.tsStart) == null) {
                records.add(group);
            }
        }
    }

    private static void ignoreClick(View view) {
    }

    /**
     * Passes the strategy type, the device zone, the strategy's retention days and a copy of the
     * recorded days so the calendar can mark them; the answer arrives in `onActivityResult`.
     */
    private void openCalendar(View view) {
        isSelectedDate = true;
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("type", startMode);
        intent.putExtra("tzName", mDevice.getTimeConfig().getTzName());
        intent.putExtra("keepDays", videoReplayFactory.getKeepDay());
        intent.putStringArrayListExtra("recordDates", recordDates == null ? null : new ArrayList<>(recordDates));
        startActivityForResult(intent, REQUEST_CALENDAR);
    }

    /**
     * Toggles on the player's current state and sets the icon to the action the next tap will do.
     */
    public void onPlay() {
        if (layoutVideo != null) {
            if (layoutVideo.isPlaying()) {
                imagePlay.setImageResource(R.mipmap.ic_play_dark);
                stopVideo();
            } else {
                imagePlay.setImageResource(R.mipmap.ic_stop_dark);
                videoPlay();
            }
        }
    }

    /**
     * Refuses while nothing plays. Otherwise it flips the flag and icon at once and applies the
     * mute change on the executor.
     */
    public void onMute() {
        WLog.e(TAG, "---videoMute---");
        if (cannotOperateWhenNoPlay()) {
            return;
        }

        if (isMute) {
            isMute = false;
            imageMute.setImageResource(R.mipmap.ic_speaker_on_dark);
            if (layoutVideo != null && layoutVideo.getCustomMedia() != null) {
                playExecutor.execute(() -> unmuteAudio());
            }
        } else {
            isMute = true;
            imageMute.setImageResource(R.mipmap.ic_speaker_off_dark);
            if (layoutVideo != null && layoutVideo.getCustomMedia() != null) {
                playExecutor.execute(() -> muteAudio());
            }
        }
    }

    private void muteAudio() {
        layoutVideo.getCustomMedia().setMute(true);
    }

    private void unmuteAudio() {
        layoutVideo.getCustomMedia().setMute(false);
    }

    /**
     * Collects every group that straddles the selected start, straddles the selected end, or lies
     * strictly inside the range. All comparisons are strict, so a group starting or ending exactly
     * on a boundary is not counted.
     */
    private void download() {
        if (currentStartTime == -1 || currentEndTime == -1) {
            MessageUtil.snackbar(layoutPlay, R.string.play_download_too_long);
            return;
        }
        if (records == null || records.size() <= 0) {
            return;
        }
        showAction(0);
        ArrayList<GroupListBean.GroupInfo> infoList = new ArrayList<>();
        StringBuilder downloadIds = new StringBuilder();
        for (GroupListBean.GroupInfo groupInfo : records) {
            long groupStart = groupInfo.tsStart;
            long groupEnd = groupInfo.tsEnd;
            if ((groupStart < currentStartTime && groupEnd > currentStartTime) || (groupStart < currentEndTime && groupEnd > currentEndTime) || (groupStart > currentStartTime && groupEnd < currentEndTime)) {
                // A group without a device id gets this fragment's id before it is handed to the
                // downloader.
                if (TextUtils.isEmpty(groupInfo.did)) {
                    groupInfo.did = deviceId;
                }
                infoList.add(groupInfo);
            }
        }
        if (infoList.size() == 0) {
            MessageUtil.snackbar(layoutPlay, R.string.common_error);
            return;
        }
        // The task id is the first group's start followed directly by the last group's end, as two
        // digit runs with no separator.
        downloadIds.append(infoList.get(0).tsStart).append(infoList.get(infoList.size() - 1).tsEnd);
        int localTFPort = ((VlcMedia) layoutVideo.getCustomMedia()).getLocalTFPort();
        TaskDownloadManager.getInstance().startDownload(infoList, downloadIds.toString(), 1, localTFPort);
    }

    private void onDownloadClick(View view) {
        download();
    }

    /**
     * Takes the shown day's start in the phone's default zone and the start of the next day. It
     * then selects every kept group that overlaps that day but does not itself span it whole.
     */
    private void deleteWholeDay() {
        if (records == null || records.size() == 0) {
            Toast.makeText(getActivity(), R.string.me_no_videos, Toast.LENGTH_SHORT).show();
            return;
        }
        List<GroupListBean.GroupInfo> deleteGroup = new ArrayList<>();
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(calendar.getTimeInMillis());
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        long startTime = calendarStart.getTimeInMillis();
        calendarStart.add(Calendar.DATE, 1);
        long endTime = calendarStart.getTimeInMillis();
        for (GroupListBean.GroupInfo groupInfo : records) {
            // The delete request covers from the first to the last selected group, which are the
            // earliest and latest by start time because `records` is sorted.
            if (groupInfo.tsStart < endTime && groupInfo.tsEnd > startTime && !(groupInfo.tsStart <= startTime && groupInfo.tsEnd >= endTime)) {
                deleteGroup.add(groupInfo);
            }
        }
        if (deleteGroup.size() == 0) {
            Toast.makeText(getActivity(), R.string.me_no_videos, Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialogManager.showDialog(LOADING, getActivity());
        String reqUrl = mDevice.getCloudStorUrl();
        if (startMode == REPLAY_TF) {
            reqUrl = "127.0.0.1:" + ((VlcMedia) layoutVideo.getCustomMedia()).getLocalTFPort();
        }
        videoReplayFactory.deleteGroups(reqUrl, mDevice, deleteGroup.get(0), deleteGroup.get(deleteGroup.size() - 1), new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dimissDialog(LOADING, 0);
                showAction(0);
                Toast.makeText(getActivity(), R.string.common_success, Toast.LENGTH_SHORT).show();

                // After a successful delete, the cover is reset, the deleted groups leave
                // `records`, the axis is redrawn from what remains and playback stops.
                refreshCurrentGroup(null);
                if (deleteGroup.size() > 0) {
                    records.removeAll(deleteGroup);
                }
                List<Pair<Long, Long>> recordList = new ArrayList<>();
                for (GroupListBean.GroupInfo info : records) {
                    recordList.add(new Pair<>(info.tsStart / 1000, info.tsEnd / 1000));
                }
                replayTimeAxisView.setRecordList(recordList);
                isStart = true;
                if (layoutVideo != null && layoutVideo.isPlaying()) {
                    stopVideo();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                showAction(0);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onDeleteDayClick(View view) {
        deleteWholeDay();
    }

    /**
     * Selects groups that touch the chosen range, ends included, and remembers the first and last
     * of them. Because `records` is sorted, these bound the request.
     */
    private void delete() {
        if (records == null || records.size() == 0) {
            Toast.makeText(getActivity(), R.string.me_no_videos, Toast.LENGTH_SHORT).show();
            return;
        }
        List<GroupListBean.GroupInfo> deleteGroup = new ArrayList<>();
        GroupListBean.GroupInfo begin = null;
        GroupListBean.GroupInfo end = null;
        boolean isBegin = false;
        for (GroupListBean.GroupInfo groupInfo : records) {
            long groupStart = groupInfo.tsStart;
            long groupEnd = groupInfo.tsEnd;
            // A group is skipped only when it ends before the range starts or starts after the
            // range ends. For example, a range from 100 to 200 takes a group from 150 to 300 but
            // not one from 210 to 300.
            if (!(groupEnd < currentStartTime || groupStart > currentEndTime)) {
                if (!isBegin) {
                    begin = groupInfo;
                    isBegin = true;
                }
                deleteGroup.add(groupInfo);
                end = groupInfo;
            }
        }
        if (begin == null) {
            Toast.makeText(getActivity(), R.string.me_no_videos, Toast.LENGTH_SHORT).show();
            return;
        }
        // A selection whose first group starts on one day and whose last group ends on another is
        // refused with a notice before any request is sent.
        boolean isWholeDay = DateUtil.isSameDay(begin.tsStart, end.tsEnd);
        if (!isWholeDay) {
            MessageUtil.snackbar(layoutPlay, R.string.play_delete_too_long);
            return;
        }
        progressDialogManager.showDialog(LOADING, getActivity());
        String reqUrl = mDevice.getCloudStorUrl();
        if (startMode == REPLAY_TF) {
            reqUrl = "127.0.0.1:" + ((VlcMedia) layoutVideo.getCustomMedia()).getLocalTFPort();
        }
        videoReplayFactory.deleteGroups(reqUrl, mDevice, begin, end, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dimissDialog(LOADING, 0);
                showAction(0);
                Toast.makeText(getActivity(), R.string.common_success, Toast.LENGTH_SHORT).show();

                // Redraws the axis without the deleted groups. After that, the current group
                // becomes the latest one left, or none at
                // that day's morning.
                List<Pair<Long, Long>> recordList = new ArrayList<>();
                for (GroupListBean.GroupInfo info : records) {
                    if (!deleteGroup.contains(info)) {
                        recordList.add(new Pair<>(info.tsStart / 1000, info.tsEnd / 1000));
                    }
                }
                replayTimeAxisView.setRecordList(recordList);
                if (deleteGroup.size() > 0) {
                    records.removeAll(deleteGroup);
                    if (records.size() > 0) {
                        replayTimeAxisView.setMidTimeStamp(records.get(records.size() - 1).tsStart);
                        refreshCurrentGroup(records.get(records.size() - 1));
                    } else {
                        replayTimeAxisView.setMidTimeStamp(DateUtil.getTimesmorning(currentStartTime, mDevice.getTimeConfig().getTzName()));
                        refreshCurrentGroup(null);
                    }
                }

                isStart = true;
                if (layoutVideo != null && layoutVideo.isPlaying()) {
                    stopVideo();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                showAction(0);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void onShowDeleteMenuClick(View view) {
        showAction(2);
    }

    /**
     * Refuses while nothing plays and creates the image directory if missing, then captures off
     * the UI thread.
     */
    public void onSnapshot() {
        WLog.e(TAG, "---videoSnapshot---");
        if (cannotOperateWhenNoPlay()) {
            return;
        }
        File file = new File(CommonUtils.getImageDirectory(MainApplication.fileIO));
        if (!file.exists()) {
            file.mkdirs();
        }
        playExecutor.execute(() -> takeSnapshot());
    }

    /**
     * On a successful 1080×1920 capture, the newest file in the image directory is taken as the
     * shot and animated on the UI thread.
     */
    private void takeSnapshot() {
        if (layoutVideo.getCustomMedia().takeSnapShot(MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()), 1080, 1920)) {
            String imagePath = getLatestFile(CommonUtils.getImageDirectory(MainApplication.fileIO));
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> addSnapshotEffect(imagePath));
            }
        }
    }

    private void onSnapshotClick(View view) {
        onSnapshot();
    }

    private void onPlayClick(View view) {
        onPlay();
    }

    private void onMuteClick(View view) {
        onMute();
    }

    private void onMoreClick(View view) {
        showAction(1);
    }

    private void onBatteryCloudClick(View view) {
        Intent intent = new Intent(getActivity(), AboutBatteryCloudActivity.class);
        startActivity(intent);
    }

    private void onCloudClick(View view) {
        MainApplication.getApplication().finishActivities();
        Intent intent = new Intent(getActivity(), BaseCloudActivity.class);
        intent.putExtra("type", BaseCloudActivity.TYPE_BPC);
        startActivity(intent);
    }

    private void onBuyCloudClick(View view) {
        MainApplication.getApplication().finishActivities();
        Intent intent = new Intent(getActivity(), CloudPlanBuyActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 1 opens the download panel, 2 the delete panel, anything else closes both. Either panel
     * switches the axis into range-selection mode, and closing returns it to play mode.
     */
    private void showAction(int type) {
        if (type == 1) {
            isActionShow = true;
            groupCloudAction.setVisibility(View.INVISIBLE);
            layoutActionMore.setVisibility(View.VISIBLE);
            layoutDownload.setVisibility(View.VISIBLE);
            layoutDelete.setVisibility(View.GONE);
            replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
        } else if (type == 2) {
            isActionShow = true;
            groupCloudAction.setVisibility(View.INVISIBLE);
            layoutActionMore.setVisibility(View.VISIBLE);
            layoutDownload.setVisibility(View.GONE);
            layoutDelete.setVisibility(View.VISIBLE);
            replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
        } else {
            isActionShow = false;
            groupCloudAction.setVisibility(View.VISIBLE);
            layoutActionMore.setVisibility(View.GONE);
            layoutDownload.setVisibility(View.GONE);
            layoutDelete.setVisibility(View.GONE);
            replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        }
    }

    /**
     * Sets the group used by play and slide. A null group shows the default cover and blurs the
     * last realtime picture; otherwise the group's intra picture serves as both cover and blurred
     * background.
     */
    private void refreshCurrentGroup(GroupListBean.GroupInfo groupInfo) {
        currentGroupInfo = groupInfo;
        imageCover.setVisibility(View.VISIBLE);

        if (groupInfo == null) {
            imageCover.setImageResource(R.mipmap.ic_device_default_v);
            layoutVideo.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(mDevice.deviceId) + "/realtime_picture.jpg");
        } else {
            imageCover.setImageUrl(getActivity(), groupInfo.intraPicture);
            layoutVideo.setBlurFromUrl(groupInfo.intraPicture);
        }
    }

    /**
     * "Newest" means greatest file name, compared case-insensitively. It returns null for an empty
     * or unreadable directory.
     */
    private String getLatestFile(String directory) {
        File file = new File(directory);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return null;
        } else {
            List<File> res = new ArrayList<>(Arrays.asList(files));
            Collections.sort(res, new Comparator<File>() {
                @Override
                public int compare(File fileA, File fileB) {
                    return fileB.getName().compareToIgnoreCase(fileA.getName());
                }
            });
            return res.get(0).getAbsolutePath();
        }
    }

    private void addSnapshotEffect(String filePath) {
        addAnimationEffect(filePath);
    }

    /**
     * Overlays the snapshot on the video, sized to the video's visible width and height. The
     * overlay shrinks to nothing toward the top-left corner over 700 ms.
     */
    private void addAnimationEffect(String filePath) {
        ImageView image = new ImageView(getActivity());
        image.setImageBitmap(BitmapFactory.decodeFile(filePath));
        Rect oGlobalVisibleRect = new Rect();
        layoutVideo.getGlobalVisibleRect(oGlobalVisibleRect);
        DragLayout.LayoutParams lp = new DragLayout.LayoutParams(oGlobalVisibleRect.right, oGlobalVisibleRect.bottom - oGlobalVisibleRect.top);
        layoutVideo.addView(image, lp);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, 0, 0);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(700);
        animationSet.setFillBefore(true);
        //Add animation listening event
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the message loop instead of done inside the animation
                // callback, so the view is detached after the current animation pass.
                new Handler().post(() -> {
                    layoutVideo.removeView(image);
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //Initiate animation
        image.startAnimation(animationSet);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is `Activity.RESULT_OK`; cancelling the calendar leaves the current day untouched.
        if (resultCode == -1) {
            if (requestCode == REQUEST_CALENDAR) {
                if (data == null) {
                    return;
                }
                int year = data.getIntExtra("year", 0);
                int month = data.getIntExtra("month", 0);
                int day = data.getIntExtra("day", 0);
                // A year of 0 means no date was returned. A future day is ignored; otherwise the
                // month goes straight into `Calendar.set`, so it must already be zero-based.
                if (!DateUtil.isFutureDay(year, month, day) && year != 0) {
                    calendar.set(year, month, day);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    textDate.setText(DateUtil.getFormatDate(DateUtil.getCDate(calendar.getTimeInMillis())));
                    requestReplay(calendar.getTimeInMillis());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WLog.d(TAG, "onResume:" + startMode);
        if (!isSelectedDate) {
            init();
        }
        isSelectedDate = false;
    }

    public boolean isActionShow() {
        return isActionShow;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        WLog.d(TAG, "onPause:" + startMode);
        if (layoutVideo != null && layoutVideo.getCustomMedia() != null) {
            layoutVideo.getCustomMedia().stopAudio();
        }
        stopVideo();
        videoDestroy();
    }

    @Override
    public void onVideoStop() {
        imagePlay.setImageResource(R.mipmap.ic_play_dark);
    }

    @Override
    public void onError() {
        imagePlay.setImageResource(R.mipmap.ic_play_dark);
    }

    @Override
    public void onFirstBufferChanged(float pos) {

    }

    @Override
    public void onBufferChanged(float pos) {

    }

    /**
     * The first frame is ready: hide the loader and the cover image and resize the surface to the
     * video.
     */
    @Override
    public void onLoadComplet() {
        layoutLoading.setVisibility(View.GONE);
        imageCover.setVisibility(View.GONE);
        layoutVideo.changeSurfaceSize();
    }

    @Override
    public void onSurfaceChange() {
        layoutVideo.changeSurfaceSize();
    }

    @Override
    public void onEnd() {
        imagePlay.setImageResource(R.mipmap.ic_play_dark);
    }

    /**
     * Player time arrives more often than once a second; only a change of whole second scrolls the
     * axis. The first tick after a group change passes true, and later ones pass false.
     */
    @Override
    public void onTimeChange(long time) {
        int second = (int) (time / 1000);
        if (lastSecond == second) {
            return;
        } else {
            lastSecond = second;
        }
        if (replayTimeAxisView != null) {
            replayTimeAxisView.scrollMidTimeStamp(isStart);
        }
        isStart = false;
    }

    /**
     * Needs a current group; without one it only shows the no-video message. It starts audio and
     * the loader, then plays the group's m3u8 stream from position 0.
     */
    public void videoPlay() {
        WLog.e(TAG, "---videoPlay---");
        if (currentGroupInfo == null) {
            Toast.makeText(getActivity(), R.string.me_no_videos, Toast.LENGTH_SHORT).show();
            return;
        }
        if (layoutVideo != null && layoutVideo.getCustomMedia() != null) {
            layoutVideo.getCustomMedia().startAudio();
        }
        layoutLoading.setVisibility(View.VISIBLE);
        layoutVideo.initPlayer(currentGroupInfo.m3u8Url);
        layoutVideo.play(0);
    }

    private void stopVideo() {
        WLog.e(TAG, "---videoStop---");
        if (layoutVideo != null) {
            playExecutor.execute(() -> stopVideoPlayer());
        }
    }

    private void stopVideoPlayer() {
        layoutVideo.stop();
    }

    /**
     * Runs on the executor. It destroys the player, then tears down the local relay for this
     * device.
     */
    private void releaseVideo() {
        if (layoutVideo.getCustomMedia() != null) {
            layoutVideo.getCustomMedia().stopAudio();
        }
        layoutVideo.destroy();
        LocalRelayHelper.INSTANCE.deinitLocalRelaySafe(deviceId);
    }

    private void videoDestroy() {
        WLog.e(TAG, "---videoDestroy---");
        if (layoutVideo != null) {
            playExecutor.execute(() -> releaseVideo());
        }
    }

    /**
     * Click and task targets for ReplayActionClickListener, ReplayControlClickListener,
     * ReplayOptionClickListener, ReplayViewClickListener, ReplayDelayedTask and ReplayRefreshTask,
     * in the order initListener wires the same handlers.
     */
    public static void onFirstActionClick(VideoLockReplayFragment fragment, View view) {
        fragment.onMoreClick(view);
    }

    public static void onSecondActionClick(VideoLockReplayFragment fragment, View view) {
        fragment.onMuteClick(view);
    }

    public static void onThirdActionClick(VideoLockReplayFragment fragment, View view) {
        fragment.onPlayClick(view);
    }

    public static void onFourthActionClick(VideoLockReplayFragment fragment, View view) {
        fragment.onSnapshotClick(view);
    }

    public static void onFirstControlClick(VideoLockReplayFragment fragment, View view) {
        fragment.onShowDeleteMenuClick(view);
    }

    public static void onSecondControlClick(VideoLockReplayFragment fragment, View view) {
        fragment.onDownloadClick(view);
    }

    public static void onThirdControlClick(VideoLockReplayFragment fragment, View view) {
        fragment.onDeleteDayClick(view);
    }

    public static void onFourthControlClick(VideoLockReplayFragment fragment, View view) {
        fragment.onDeleteClick(view);
    }

    public static void onFirstOptionClick(VideoLockReplayFragment fragment, View view) {
        fragment.openCalendar(view);
    }

    public static void onSecondOptionClick(VideoLockReplayFragment fragment, View view) {
        fragment.onBuyCloudClick(view);
    }

    public static void onThirdOptionClick(VideoLockReplayFragment fragment, View view) {
        fragment.onCloudClick(view);
    }

    public static void onFourthOptionClick(VideoLockReplayFragment fragment, View view) {
        fragment.onBatteryCloudClick(view);
    }

    public static void onReplayViewClick(View view) {
        ignoreClick(view);
    }

    public static void runFirstDelayedTask(VideoLockReplayFragment fragment) {
        fragment.unmuteAudio();
    }

    public static void runSecondDelayedTask(VideoLockReplayFragment fragment) {
        fragment.muteAudio();
    }

    public static void runFirstRefreshTask(VideoLockReplayFragment fragment) {
        fragment.stopVideoPlayer();
    }

    public static void runSecondRefreshTask(VideoLockReplayFragment fragment) {
        fragment.releaseVideo();
    }

    /**
     * Target of androidx.activity.d_2's last branch.
     */
    public static void unmuteAudio(VideoLockReplayFragment fragment) {
        fragment.unmuteAudio();
    }
}
