/*
 * Shows a camera's live video and its replay area, and picks which replay panel (cloud recordings,
 * TF card, or an empty or not-joined notice) to display. judgeInCloud asks for the cloud recording
 * calendar, then the order list, to work out how many days are kept and which of three states to
 * report. judgeInLan probes the camera on the local network and reports only if the modes have not
 * changed meanwhile. Connection callbacks set playMethod and the play state, and applyPlayState
 * schedules hiding the cover. currentMode, currentReplayMode, camera, coverTime and records are
 * shared by all these paths.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.android.material.color.utilities.n_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import app.prisavio.CommonUtils;
import account.AccountManager;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

/**
 * Activity that receives video changes, link messages, video touches and pull-to-refresh events,
 * and handles its own clicks.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener,
        LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    private net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9 iv_cover;
    private TextView tv_middle_date;
    private ImageView iv_middle_play, iv_play_landscape;
    private StorageApiUnit storageApiUnit;
    private VideoView4to3 layout_video;
    private LinearLayout ll_replay;
    private ReplayTimeAxisView replay_time;
    private DeviceApiUnit deviceApiUnit;
    private LinearLayout ll_cloud_empty, ll_cloud_not_join, ll_tf_empty, ll_tf_not_lan, layout_content;
    private Button btn_cloud_buy;
    private TextView tv_tf_error;
    private TextView tv_cloud_introduction, tv_cloud_note_title, tv_cloud_note_content;
    private RadioGroup rg_adapter;
    /**
     * Set by handleConnectSuccess: 2 when the connect result code is 1 or 2, otherwise 0.
     */
    private int playMethod;
    private boolean isFirstPlay;
    private FrameLayout rootView;
    public boolean needAdjust = true;
    private String deviceId;
    /**
     * Counts cover-hide tasks scheduled since the last hideCover; applyPlayState schedules one
     * only while this is 0.
     */
    private int coverTime = 0;
    private Camera camera;
    private VirtualCamera virtualCamera;
    protected ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();
    /**
     * Cleared whenever the replay view is reset to today, so it must be assigned before
     * refreshUiForMode or refreshTfState runs.
     */
    private List<GroupListBean.GroupInfo> records;
    /**
     * Connection callbacks act only when this is 0; refreshUiForMode and judgeInLan act only when
     * it is 1.
     */
    private int currentMode;
    /**
     * Runs the delayed cover task posted by applyPlayState.
     */
    private Handler handler = new Handler();
    /**
     * Runs PlayVlcAudioRunnable 500 ms after startPlayback begins playing.
     */
    private Handler hPlayVlcAudioHandler=new Handler();
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();
    /**
     * refreshUiForMode acts only when this is 2, and judgeInLan reports only when it is 3.
     */
    private int currentReplayMode = 2;
    /**
     * adjustRateLayout checks the aspect ratio only when this is 1.
     */
    public int Orientation = 1;
    private boolean isFirst = true;
    private boolean isFirstShowAnim=true;
    /**
     * Today's date in the camera's time zone, set when the replay view resets; showMonth comes
     * from Calendar.MONTH, so January is 0.
     */
    private int showYear;
    private int showMonth;
    private int showDay;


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
                // After sorting with n_2(3), the first entry's day distance from now seeds the
                // keep-days value; an empty or null list leaves it unchanged.
                if (list != null && list.size() > 0) {
                    Collections.sort(list, new n_2(3));
                    setCloudStroKeepDays(DeviceDetailActivity.this, (int) DateUtil.differDaysWithNow(list.get(0)));
                }
                // Order types 1 and 2 with status 1 are requested; Arrays.asList gives a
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
                        // d_2.f and the camera's service state decide the state; the dates are not
                        // stored.
                        if (list == null || list.size() == 0) { //没啥数据
                            boolean cloudState = (boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.f(new StringBuilder("ACCOUNT_HAS_CLOUD_")), false);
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
                        boolean cloudState = (boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.f(new StringBuilder("ACCOUNT_HAS_CLOUD_")), false);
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
        // Passes isLan, this activity and 1 to a new c_2 and runs it through runOnUiThread, so its
        // work happens on the main thread even when this is called from a network callback.
        runOnUiThread(new com.google.firebase.installations.c_2(DeviceDetailActivity.this,1,isLan));
    }


}
