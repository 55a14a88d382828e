/*
 * A camera detail screen that switches between live viewing (currentMode 0) and replay
 * (currentMode 1), as the MODE_LIVE and MODE_REPLAY logs in initPlayerView show. initCameraView
 * lays out the cover, status panels and audio icons from camera.onlineStatus, or in replay asks
 * judgeInCloud for a cloud state and builds the matching panel. initControlBar enables or greys
 * the talk and speaker buttons from virtualCamera.capabilityBean, and initPlayerView makes sure
 * layout_video holds the right player type. All three read the shared camera, virtualCamera and
 * currentMode fields, so these must be set before any of them runs.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import account.AccountManager;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.AngleView;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

/**
 * Besides being an activity, it is the VideoChangeLitener that initPlayerView registers on
 * layout_video.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener,
        LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Device model read for online status, share flag, firmware flag, time zone, view angles and
     * player capability.
     */
    private Camera camera;

    private String deviceId;

    private String mLocation;

    protected final String TAG = getClass().getSimpleName();

    /**
     * 0 selects live handling and 1 replay handling; any other value makes initCameraView's switch
     * do nothing and initPlayerView only register its listener.
     */
    private int currentMode;

    /**
     * Supplies the cid for the snapshot path, the quality key, the mute flag and the capability
     * flags that drive the audio buttons.
     */
    private VirtualCamera virtualCamera;

    private ImageView iv_middle_speak;
    private ImageView iv_middle_voice;

    private ImageView iv_fullscreen_speak;
    private ImageView iv_fullscreen_voice;

    private ImageView iv_middle_voice_replay;
    private ImageView iv_fullscreen_voice_replay;

    private ImageView16To9 iv_cover;
    private RelativeLayout rl_cover_hibernate;
    private VideoView4to3 layout_video;
    private LinearLayout ll_offline;
    private LinearLayout ll_off;

    private View view_dot;

    private AngleView angleView;
    private DynamicView dynamicView;

    /**
     * Set back to true each time initCameraView enters either mode.
     */
    private boolean isFirstPlay = false;

    private TextView tv_tittle;
    private TextView tv_quality;

    private ReplayTimeAxisView replay_time;

    /**
     * Public flag that initCameraView resets to true when replay cloud state 0 is shown.
     */
    public boolean needAdjust = true;

    /**
     * Receives the cloud state from judgeInCloud; initCameraView handles 0 (content view), 1
     * (empty cloud panel) and 2 (not-joined panel) and ignores other values.
     */
    public interface OnCloudCallback {
        void onState(int state);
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
        if (camera != null && camera.getViewAnglesConfig() != null) {
            // Made only when a view-angle config exists and no AngleView exists yet, so later
            // config changes do not rebuild it.
            if (angleView == null) {
                angleView = new AngleView(DeviceDetailActivity.this, deviceId,
                        camera.getViewAnglesConfig().viewAngles,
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
                        String url = android.support.v4.media.session.a_2.t(MainApplication.fileIO,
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
                    String url = android.support.v4.media.session.a_2.t(MainApplication.fileIO,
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
                // The callback rechecks currentMode and replayType, so a state is applied only
                // while replay mode with replayType 2 is still active when it arrives.
                judgeInCloud(new OnCloudCallback() {
                    @Override
                    public void onState(int state) {
                        if (currentMode == 1 && replayType == 2) {
                            if (state == 0) {
                                ll_content.setVisibility(View.VISIBLE);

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
                                // Clearing the list and resetting scale to 1.0 starts the replay
                                // view from an empty timeline at the default zoom.
                                cloudTimeList.clear();
                                scale = 1.0F;
                                // Centres the axis on the start of the camera's current day in its
                                // zone.
                                replay_time.setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), camera.getTimeConfig().getTzName()));
                                // The date label is built from System.currentTimeMillis through
                                // DateUtil rather than from the camera-zone calendar above.
                                tv_cloud_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                                loadCloudCalendar();
                            } else if (state == 1) {
                                ll_content.setVisibility(View.GONE);

                                ll_tf_empty.setVisibility(View.GONE);
                                ll_tf_not_lan.setVisibility(View.GONE);
                                ll_cloud_empty.setVisibility(View.VISIBLE);
                                ll_cloud_not_join.setVisibility(View.GONE);

                                // The new-user flag is stored per account under a key built from
                                // the decrypted username; a missing entry counts as false, so the
                                // expired-plan text is shown.
                                if ((Boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT")
                                        .get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), Boolean.FALSE)) {
                                    bt_new_user_trial.setVisibility(View.VISIBLE);
                                    tv_cloud_empty_title.setText(R.string.cloud_storage_experience);
                                    // The price text is put into the format string, so the trial
                                    // button reads the offer with "0.99".
                                    bt_free_trial.setText(String.format(getString(R.string.cloud_storage_free_trial_cn), "0.99"));
                                    // The boolean tags record which variant is shown, true for the
                                    // trial offer and false for the re-subscribe one.
                                    bt_learn_more.setTag(true);
                                    bt_free_trial.setTag(true);
                                } else {
                                    tv_cloud_empty_title.setText(R.string.cloud_storage_plan_expired);
                                    bt_free_trial.setText(R.string.cloud_storage_re_subscribe);
                                    bt_learn_more.setTag(false);
                                    bt_free_trial.setTag(false);
                                }
                                // Both cloud-empty variants share the blue button style,
                                // learn-more text and empty tip.
                                bt_free_trial.setBackgroundResource(R.drawable.shape_blue_fill);
                                bt_learn_more.setText(R.string.cloud_storage_learn_more);
                                tv_cloud_empty_tip.setText(R.string.cloud_storage_empty);
                            } else if (state == 2) {
                                ll_content.setVisibility(View.GONE);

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

}
