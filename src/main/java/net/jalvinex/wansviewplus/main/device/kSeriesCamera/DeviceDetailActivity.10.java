/*
 * Drives the detail screen for one camera by switching its views between live viewing and replay,
 * and within replay between play, download and delete states. It chooses views from the camera's
 * refresh and online status. refreshUI is the central switch: it always sets toolbar and
 * bottom-bar visibility, but only a real change of currentMode cancels pending handler work,
 * resets the overlays, reloads the cover picture and starts, pauses or stops media. Message 11 on
 * mHandler, posted five seconds ahead, is shared by refreshUI and showOrHideOverlayFullscreen, and
 * removing all handler callbacks cancels it. The smaller helpers show the loading row, the
 * overlays for each orientation, the offline and refresh dialogs and a throttled snackbar.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * The activity implements the click, video-change, link-message, video-touch and swipe-refresh
 * listener interfaces, so it can itself be handed to those components as their callback.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    private FrameLayout fl_share;

    /**
     * showOperatingArea adds the fullscreen overlays only when this equals
     * SCREEN_ORIENTATION_LANDSCAPE. It is public and starts as portrait.
     */
    public int Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * replay() sets this to true before it changes the stream quality or restarts the stream.
     */
    private boolean isChangeQuality = false;
    /**
     * The mode last applied by refreshUI. showLoading and showOperatingArea read it to pick the
     * hint and the overlays, and refreshUI compares it with the requested mode to decide whether
     * the one-time switch work runs.
     */
    private int currentMode;
    /**
     * Set only in replay: 0 when the timeline is in the download state and 1 when it is in the
     * delete state. Both states put the axis in the same Mode.DownLoad, so this field is what
     * tells them apart.
     */
    private int timelineMode;

    /**
     * Wall-clock milliseconds of the last snackbar that showSnackSingle actually displayed.
     */
    long lastTime;
    /**
     * Cleared to null each time refreshUI switches between live and replay.
     */
    private String mLocation;

    /**
     * Set back to true each time refreshUI switches between live and replay.
     */
    private boolean isFirstPlay;

    private Camera camera;

    private VirtualCamera virtualCamera;
    /**
     * Filled from outside through the static setRecordDates accessor.
     */
    private List<String> recordDates;
    /**
     * When false, the share button is never made visible, and in the replay play state the whole
     * bottom area is made invisible instead of shown.
     */
    private boolean isShowBottom = true;

    private FrameLayout rootView;

    private LinearLayout layout_content;
    private LinearLayout ll_tf_not_lan;
    private LinearLayout ll_tf_empty;
    private LinearLayout ll_cloud_not_join;
    private LinearLayout ll_cloud_empty;

    private LinearLayout ll_middle_action_replay;
    private VideoView4to3 layout_video;
    private FrameLayout layout_bottom;
    private ReplayTimeAxisView replay_time;
    private TextView tv_replay_bottom_hint;
    private ConstraintLayout ll_bottom_replay;
    private RelativeLayout rl_replay_portrait;
    private LinearLayout ll_replay_fullscreen;
    private ImageView iv_middle_voice_replay;
    private ImageView iv_fullscreen_voice_replay;
    private LinearLayout ll_delete;
    private LinearLayout ll_download;
    private ConstraintLayout rl_bottom_normal;

    private LinearLayout ll_middle_action;
    private LinearLayout ll_progress;
    private TextView tv_progress_hint;
    private TextView tv_quality;
    private CommonDialog offlineDialog;
    private LinearLayout ll_replay;
    private LinearLayout ll_off;
    private LinearLayout ll_offline;
    private RelativeLayout rl_cover_hibernate;
    private CloudDirectionLayout cdl_fullscreen;
    private ImageView16To9 iv_cover;
    private LinearLayout ll_bottom_view;
    private LinearLayout ll_live_fullscreen;
    private RelativeLayout rl_live_portrait;
    private RelativeLayout rl_live_top;
    private ImageView iv_middle_voice;
    private ImageView iv_fullscreen_voice;
    private TextView tv_speed;
    private TabLayout tl_tittle;
    private TextView tv_tittle;
    private BottomNavigationBar bottomNavigationBar;
    private View view_dot;
    private FrameLayout fl_setting;

    /**
     * Created lazily on the first showRefreshDialog call and reused after that.
     */
    private CameraRefreshDialog cameraRefreshDialog;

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
                            String picturePath = android.support.v4.media.session.a_2.t(MainApplication.fileIO,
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
                        String picturePath = android.support.v4.media.session.a_2.t(MainApplication.fileIO,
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
                    String picturePath = android.support.v4.media.session.a_2.t(MainApplication.fileIO,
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
            String picturePath = android.support.v4.media.session.a_2.t(MainApplication.fileIO,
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
                judgeInCloud(value -> onJudgeInCloudResult(value));
            } else if (tl_tittle.getSelectedTabPosition() == 1) {
                judgeInLan(flag -> onJudgeInLanResult(flag));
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
        Animation animation = kotlinx.coroutines.internal.d_2.a(0, 1, 200);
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

}
