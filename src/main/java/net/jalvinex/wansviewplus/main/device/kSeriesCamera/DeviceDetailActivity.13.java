/*
 * Drives a camera's detail screen, where one click handler routes every button to live-view,
 * replay, cloud-storage or device actions by view id. Clicks pass through a shared TimeLock first,
 * so a click is dropped while the lock reports it is held. In landscape, most playback controls
 * clear every message on mHandler and re-queue message 11 five seconds later. Audio and microphone
 * icons exist in pairs (middle and fullscreen, live and replay), and each branch updates every
 * copy together so that both orientations stay in step. A bus event from another party's call can
 * disable the microphone buttons, and a LAN check picks which memory-card or replay panel is
 * shown.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanConfirmActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.event.HangUpEvent;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the receiver for video changes, link messages, touches on the video view and
 * pull-to-refresh, so one instance serves several listener roles on this screen.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout ll_middle_date;
    private Button btn_download;
    private Button btn_delete_day;
    private Button btn_delete;
    private Button btn_cloud_join;
    private Button btn_cloud_buy_direct;
    private Button btn_cloud_buy;
    private Button btn_hibernate;
    private TextView tv_cloud_introduction;
    private Camera camera;
    private FrameLayout rootView;
    private VirtualCamera virtualCamera;

    private TextView tv_quality;
    private TextView tv_speed;


    private Handler handler = new Handler();
    protected final String TAG = getClass().getSimpleName();

    /**
     * Picks which flag onClick passes to CalendarActivity: 2 sends 0, and any other value sends 1.
     */
    private int currentReplayMode = 2;

    // 1 = portrait, 0 = landscape (fullscreen)
    public int Orientation = 1;

    private String deviceId;
    private FrameLayout fl_back;
    private FrameLayout fl_refresh;
    private FrameLayout fl_refresh_off;
    private FrameLayout fl_setting;
    private FrameLayout fl_share;
    private TextView tv_offline_help;
    private RelativeLayout rl_top_hint_speak;
    private RelativeLayout rl_top_hint_busy;
    private LinearLayout ll_replay;
    private VideoView4to3 layout_video;
    private ImageView iv_middle_play;
    private ImageView iv_play_landscape;
    /**
     * While true, the next press of a play button starts playback from mLocation. After that press
     * it is false, and later presses toggle pause and resume instead.
     */
    private boolean isFirstPlay;
    private ImageView iv_middle_voice;
    private ImageView iv_fullscreen_voice;
    /**
     * Source handed to onMediaPlay on the first play press. If it is null or empty, a "no video"
     * snackbar is shown instead.
     */
    private String mLocation;
    private ImageView iv_middle_video;
    private ImageView iv_fullscreen_video;
    private ImageView iv_middle_snapshot;
    private ImageView iv_fullscreen_snapshot;
    /**
     * Posted on the local handler rather than mHandler, so clearing mHandler's messages in
     * landscape does not cancel a pending snapshot.
     */
    private Runnable SnapshotRunnalbe = new Runnable() {
        @Override
        public void run() {
            DeviceDetailActivity.takeSnapshot(DeviceDetailActivity.this);
        }
    };
    private ImageView iv_middle_speak;
    private ImageView iv_fullscreen_speak;
    private ImageView iv_fullscreen_snapshot_replay;
    private ImageView iv_middle_snapshot_replay;
    private ImageView iv_fullscreen_voice_replay;
    private ImageView iv_middle_voice_replay;
    private ImageView iv_fullscreen_replay;
    private ImageView iv_fullscreen;
    /**
     * Holds the dates passed to CalendarActivity. The date button sends a fresh ArrayList copy, or
     * null when the list is unset; the memory-card reset clears the list in place.
     */
    private List<String> recordDates;
    private ImageView iv_back_full;
    private LinearLayout ll_no_wifi;
    private ImageView iv_no_wifi_close;
    /**
     * Shared by all click branches. A click that finds it locked returns at once, and any click
     * that gets through locks it again.
     */
    TimeLock timeLock = new TimeLock();
    /**
     * Set back to true whenever the memory-card replay view is reset from the LAN check.
     */
    public boolean needAdjust = true;
    /**
     * Passed unchanged to CalendarActivity. It stays 0 unless other code assigns it.
     */
    private int cloudStroKeepDays = 0;
    private FrameLayout fl_delete;
    private FrameLayout fl_download;
    private FrameLayout fl_lan_refresh;

    /**
     * Reports whether the phone is on the same LAN as the device. The caller cannot assume which
     * thread runs isLan, so onClick moves its work onto the UI thread.
     */
    public interface OnLanCallback{
        void isLan(boolean isLan);
    }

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
                                            DeviceDetailActivity.setReplayState(activity, 1, 1);

                                            DeviceDetailActivity.getIvCover(activity).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getIvCover(activity).setImageResource(R.mipmap.ic_device_default);
                                            DeviceDetailActivity.getReplayLayout(activity).setVisibility(View.GONE);
                                            DeviceDetailActivity.resetVideoPlayback(activity);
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
                                            // Stale dates are cleared and zoom returns to 1.0
                                            // before loadCloudCalendar, so the reloaded calendar
                                            // starts empty and the timeline is unzoomed.
                                            DeviceDetailActivity.getRecordDates(activity).clear();
                                            DeviceDetailActivity.setZoomLevel(activity, 1.0f);
                                            // The timeline's midpoint comes from
                                            // DateUtil.getTimesmorning on the current instant and
                                            // the camera's zone name.
                                            DeviceDetailActivity.getTimeLine(activity).setMidTimeStamp(DateUtil.getTimesmorning(instance.getTimeInMillis(), DeviceDetailActivity.getCamera(activity).getTimeConfig().getTzName()));
                                            DeviceDetailActivity.getTvDate(activity).setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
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
}
