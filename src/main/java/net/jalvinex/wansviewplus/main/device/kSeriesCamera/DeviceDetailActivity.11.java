/*
 * Drives a camera detail screen that plays one device's video and offers in-player controls:
 * quality and speed popups drawn above a button, two-way talk, snapshots, a view-angle snapshot
 * that is uploaded, and stopping a recording. Playback starts in videoPlay, which reloads the
 * Camera from the application's device cache, asks the channel helper for a play URL and starts a
 * one-shot player-state monitor on hHandler. Most actions first check the player state and the
 * camera's onlineStatus, then work through the media object held by layout_video. Static accessors
 * that take an activity instance let callback and helper code reach private views and state.
 * Playing time is summed in millisecond fields and reported as bucketed analytics events.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;
import app.prisavio.CommonUtils;
import account.AccountManager;

public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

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

    private String deviceId;
    private Camera camera;

    private VideoView4to3 layout_video;

    private FrameLayout rootView;

    private ImageView iv_middle_speak;
    private ImageView iv_middle_video;
    private ImageView iv_fullscreen_speak;
    private ImageView iv_fullscreen_video;

    private LinearLayout ll_cloud_empty;
    private LinearLayout ll_cloud_not_join;
    private LinearLayout ll_no_wifi;
    private LinearLayout ll_replay;
    private LinearLayout ll_tf_empty;
    private LinearLayout ll_tf_not_lan;

    private RelativeLayout rl_top_hint_record;
    private TextView tv_record_time;
    private RelativeLayout rl_top_hint_speak;

    protected ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();

    private Timer recordTimer;
    /**
     * Static, so the elapsed recording count is shared by every instance of the screen; stopRecord
     * resets it to zero.
     */
    private static int recordSecond = 0;
    private PopupWindow pop_quality;
    private PopupWindow pop_speed;


    private Handler hHandler = new Handler();

    /**
     * Starts at 1; both popups branch on whether it is 0, and stopRecord plays its animation only
     * when it is 1.
     */
    public int Orientation = 1;

    /**
     * Mirrors whether talk was started by speak(); it decides which way the next call toggles and
     * which microphone icons are shown.
     */
    private boolean isRealTimeSpeechOn = false;
    private String videoPicPath;
    private int currentMode;

    /**
     * Guards startMonitorPlayerState so the monitor runnable is posted only once.
     */
    private boolean hasStartPlayerStatusMonitor = false;

    private DeviceApiUnit deviceApiUnit;
    private StorageApiUnit storageApiUnit;

    private VirtualCamera virtualCamera;

    private int showDay;
    private int showMonth;
    private int showYear;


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
                                restartVideo(DeviceDetailActivity.this);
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
                            getViewAngle(DeviceDetailActivity.this).addAngle();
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

    private int retryTime = 1;
    private boolean hasBuffering = false;

    private void startMonitorPlayerState() {
        if (!hasStartPlayerStatusMonitor) {
            hasStartPlayerStatusMonitor = true;
            // First run of the monitor is 500 ms after the call; later calls do nothing while the
            // flag stays true.
            hHandler.postDelayed(playingStateMonitorRunnable, 500);
        }
    }

    private long touchTime = 0;

    private long playingStartTime, playingEndTime, durationTime;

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

}
