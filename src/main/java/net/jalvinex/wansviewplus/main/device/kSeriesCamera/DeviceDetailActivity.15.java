/*
 * Drives a camera detail screen that plays either a live stream (mode 0) or a replay (mode 1).
 * Player callbacks advance the replay time axis once per second and retry a live stream that
 * stops. Touches on the video post mHandler message 11 or 12, depending on whether the controls
 * for the current mode and orientation are visible. PtzHandler turns message codes into pan-tilt
 * commands: it either repeats a direction every 500 ms or follows it with a second command after
 * one second, depending on whether the camera supports private live. The callbacks share
 * currentMode, Orientation and the retry and pause flags.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import java.lang.ref.WeakReference;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;

public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener,
        LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 0 selects live and 1 selects replay; showControl does nothing for any other value.
     */
    private int currentMode;
    private LinearLayout ll_live_fullscreen;
    private LinearLayout ll_replay_fullscreen;
    private ReplayTimeAxisView replay_time;
    private RelativeLayout rl_live_portrait;
    private RelativeLayout rl_replay_portrait;
    protected final String TAG = getClass().getSimpleName();
    private Handler p2pHandler = new Handler();
    /**
     * 0 means fullscreen, so the ll_*_fullscreen bars are checked; any other value, including the
     * default 1, checks the portrait layouts.
     */
    public int Orientation = 1;
    private boolean isChangeQuality = false;
    private boolean isPause = false;
    /**
     * onVideoStop compares this with 3: at 3 or below a stop calls retry, above 3 the cannot-play
     * runnable is posted.
     */
    private int retryTime = 1;
    /**
     * Starts at 0, so the first stop after opening always passes the one-second gate in
     * onVideoStop.
     */
    private long lastStopTime = 0L;
    public int lastSecond = 0;
    /**
     * The first scroll after this is set passes true to the axis; every later scroll passes false.
     */
    public boolean needAdjust = true;

    @Override
    public void onTimeChange(long timeMillis) {
        // Only in replay mode: move the time axis once per new second
        if (currentMode == 1) {
            // Integer division truncates, so 12,000 ms and 12,999 ms both give second 12, and only
            // 13,000 ms moves the axis.
            int second = (int) (timeMillis / 1000L);
            if (lastSecond != second) {
                lastSecond = second;
                replay_time.scrollMidTimeStamp(needAdjust);
                needAdjust = false;
            }
        }
    }

    @Override
    public void onVideoStop() {
        WLog.d(TAG, "onVideoStop");
        // While paused the stop is ignored entirely, which leaves isChangeQuality and the playback
        // rate as they were.
        if (isPause) {
            return;
        }
        // Live stream stopped unexpectedly: retry a few times, then report it cannot play
        if (!isChangeQuality && currentMode == 0 && System.currentTimeMillis() - lastStopTime > 1000L) {
            WLog.d(TAG, "onVideoStop---retry:" + (System.currentTimeMillis() - lastStopTime));
            // This is stamped before retrying, so stops at 5,000 ms and 5,600 ms trigger only one
            // retry.
            lastStopTime = System.currentTimeMillis();
            if (retryTime <= 3) {
                showLoading(false, null);
                WLog.d(TAG, "onVideoStop---retry:" + retryTime);
                retry();
            } else {
                p2pHandler.post(cannotPlayRunnable);
            }
        }
        // The flag is reset on every unpaused stop, so a quality change suppresses the retry only
        // for the stop it causes.
        isChangeQuality = false;
        setRate(1.0F);
    }

    @Override
    public void onVideoTouch(MotionEvent event) {
        WLog.d(TAG, "test----event:" + event.getAction());
        // Only down, up and cancel matter; move events change nothing.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeMessages(11);
                // Lifting the finger queues message 11 five seconds later; another down before
                // then removes it.
                mHandler.sendEmptyMessageDelayed(11, 5000L);
            }
        } else {
            mHandler.removeMessages(11);
            showControl();
        }
    }

    public void showControl() {
        // Every pending message is cleared first, including a delayed 11 from onVideoTouch, so
        // only the message posted below stays queued.
        mHandler.removeCallbacksAndMessages(null);
        int currentMode = this.currentMode;
        // The layout checked depends on mode and orientation: hidden controls post 12, visible
        // ones post 11.
        if (currentMode == 0) {
            if (Orientation == 0 ? ll_live_fullscreen.getVisibility() != View.VISIBLE
                    : rl_live_portrait.getVisibility() != View.VISIBLE) {
                mHandler.sendEmptyMessage(12);
                return;
            }
        } else {
            if (currentMode != 1) {
                return;
            }
            if (Orientation == 0 ? ll_replay_fullscreen.getVisibility() != View.VISIBLE
                    : rl_replay_portrait.getVisibility() != View.VISIBLE) {
                mHandler.sendEmptyMessage(12);
                return;
            }
        }
        mHandler.sendEmptyMessage(11);
    }

    public interface OnCloudCallback {
        void onState(int state);
    }

    /**
     * Codes 0 to 4 are sent only after the capability and canSendPtz checks, while codes 8 to 11
     * are always sent and then chained or repeated; other codes are ignored.
     */
    public class PtzHandler extends Handler {
        private final WeakReference<DeviceDetailActivity> activity;

        public PtzHandler(DeviceDetailActivity owner) {
            activity = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            // Nothing is sent once the weak reference has been cleared.
            if (activity.get() == null) {
                return;
            }
            int what = message.what;
            switch (what) {
                case 0: {
                    // Cameras without private live get command 0 with no canSendPtz check; cameras
                    // with it clear the keep flag first.
                    boolean supportPrivateLive = DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive();
                    if (supportPrivateLive) {
                        if (!DeviceDetailActivity.canSendPtz(DeviceDetailActivity.this)) {
                            return;
                        }
                        DeviceDetailActivity.setNeedKeep(DeviceDetailActivity.this, false);
                    }
                    DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, 0);
                    return;
                }
                case 1: {
                    if (!DeviceDetailActivity.canSendPtz(DeviceDetailActivity.this)
                            || !DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive()) {
                        return;
                    }
                    DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, 1);
                    return;
                }
                case 2:
                case 3:
                case 4: {
                    if (DeviceDetailActivity.canSendPtz(DeviceDetailActivity.this)
                            && DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive()) {
                        DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, what);
                    }
                    return;
                }
                case 8:
                case 9:
                case 10:
                case 11: {
                    DeviceDetailActivity.sendPtzCommand(DeviceDetailActivity.this, what);
                    // Devices with private live follow up with the matching command (8->1, 9->2, 10->3, 11->4)
                    if (DeviceDetailActivity.getCamera(DeviceDetailActivity.this).capability
                            .isSupportPrivateLive()) {
                        // For example, message 9 sends command 9 now and posts message 2 after
                        // 1,000 ms, and message 2 then passes through the checks of case 2.
                        sendEmptyMessageDelayed(what - 7, 1000L);
                        return;
                    }
                    // Otherwise keep repeating the current direction
                    removeMessages(9);
                    removeMessages(10);
                    removeMessages(11);
                    removeMessages(8);
                    if (what == 11) {
                        removeCallbacksAndMessages(11);
                    }
                    sendEmptyMessageDelayed(what, 500L);
                    return;
                }
                default:
                    return;
            }
        }
    }

    public interface OnLanCallback {
        void isLan(boolean isLan);
    }
}
