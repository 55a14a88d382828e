/*
 * Foreground service that shows an ongoing, high-priority visitor-call notification. Its tap and
 * full-screen intents open the screen the device supplies through pendingStartRingCall. Each start
 * reads "did", looks the device up in the main cache and then the video-lock cache, and promotes
 * the service to the foreground. It then runs a 61-second timer whose finish asks the application
 * to remove the call service and drops the notification. onDestroy cancels the current timer and
 * removes the notification, so stopping early also ends the prompt.
 */
package net.jalvinex.wansviewplus.support.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import com.elrifen.home.util.MiscUtils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.WLog;

import notification.NotificationBuilder;

public class VisitorCallService extends Service {
    private static final String TAG = VisitorCallService.class.getSimpleName();

    private String deviceId;
    /**
     * Replaced by each onStartCommand; onDestroy cancels whichever timer is current.
     */
    private TimeCount timeCount;

    public VisitorCallService() {
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setForeground(Intent prepareIntent) {
        deviceId = prepareIntent.getStringExtra("did");
        // An empty id or an unknown device only logs and returns, leaving the service in the
        // background; onStartCommand still starts the timer afterwards.
        if (TextUtils.isEmpty(deviceId)) {
            WLog.e(TAG, "Illegal input arguments did!!!");
            return;
        }

        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().getVideoLock(deviceId);
        }

        if (camera == null) {
            WLog.e(TAG, MiscUtils.formatWithLocale("Missing local data of \"%s\"!!!", deviceId));
            return;
        }

        String channelId = "notice";
        // Current time truncated to int, so each call posts under its own notification id.
        int nId = (int) System.currentTimeMillis();
        Intent intent = camera.pendingStartRingCall(this);
        // Adds the target's declared parent activities, so pressing back from the call screen
        // leads into the app rather than out of it.
        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntentWithParentStack(intent);

        int sdkInt = Build.VERSION.SDK_INT;
        // FLAG_CANCEL_CURRENT drops an equivalent pending intent from an earlier call before this
        // one is made; FLAG_IMMUTABLE keeps its extras fixed.
        PendingIntent pendingIntent = builder.getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationBuilder notificationBuilder = new NotificationBuilder(this, channelId);
        notificationBuilder.notification.icon = R.mipmap.ic_app_launcher;
        notificationBuilder.notification.defaults = Notification.DEFAULT_ALL;
        notificationBuilder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notificationBuilder.setTitle(getResources().getString(R.string.home_visitor_call));
        notificationBuilder.setContent(getResources().getString(R.string.home_visitor_call_tips));
        notificationBuilder.priority = Notification.PRIORITY_HIGH;
        notificationBuilder.notification.when = System.currentTimeMillis();
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.contentIntent = pendingIntent;
        // Using the same intent for full-screen lets the system launch the call screen directly,
        // not only show a heads-up.
        notificationBuilder.fullScreenIntent = pendingIntent;
        notificationBuilder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);

        Notification notification = notificationBuilder.build();
        // API 34 and above go through ForegroundServiceCompat to pass a foreground service type;
        // older levels use the two-argument startForeground.
        if (sdkInt >= 34) {
            ForegroundServiceCompat.startForegroundCompat(this, nId, notification);
        } else {
            startForeground(nId, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        WLog.d(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WLog.d(TAG, "onCreate");
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onDestroy() {
        WLog.d(TAG, "onDestroy()");
        if (timeCount != null)
            timeCount.cancel();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WLog.d(TAG, "onStartCommand");
        setForeground(intent);
        // 61000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect,
        // about 61 seconds after the start.
        if (timeCount != null)
            timeCount.cancel();
        timeCount = new TimeCount(61000L, 1000L);
        timeCount.start();
        // If the process is killed, the system does not restart this service to show the prompt
        // again.
        return START_NOT_STICKY;
    }

    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Application-side removal happens first, then stopForeground(true) removes the
            // notification as well as leaving the foreground.
            MainApplication.getApplication().removeCallService();
            stopForeground(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
