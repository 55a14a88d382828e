/*
 * Long-lived service that keeps a static handle to its running instance so code elsewhere can
 * reach it. It routes push payloads by their "type" entry, either to an alert or settings screen,
 * or to bus events and device-info refreshes. It also watches connectivity broadcasts. When a
 * network comes up after the first broadcast, it resets the camera channel helper. It then reloads
 * the delegating device manager off the broadcast thread if the configured connection id is empty.
 * The handle is set in onCreate and cleared in onDestroy, so getMainService returns null whenever
 * the service is not running.
 */
package net.jalvinex.wansviewplus.support.service;

import app.prisavio.CommonUtils;
import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.DeviceCallbackAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.alert.videolock.VLAlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.socket.CheckPortUnit;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.event.AlarmUnreadEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.NetWorkChangeEvent;
import net.jalvinex.wansviewplus.support.event.RefreshTokenEvent;
import net.jalvinex.wansviewplus.support.event.SysMsgEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;

import notification.NotificationBuilder;

import config.AppConfig;

public class MainService extends Service {
    private static final String TAG = "MainService";
    private BroadcastReceiver netStateReceiver;
    /**
     * Set true in onCreate and cleared by every broadcast, so the receiver skips the first
     * connectivity broadcast after each registration.
     */
    private boolean isFirstRegister = true;
    private MainServiceBinder mainServiceBinder;

    /**
     * Volatile so threads calling getMainService see the assignment made in onCreate; null before
     * onCreate and after onDestroy.
     */
    private static volatile MainService mainService;

    /**
     * Hands a copy of the list to the camera channel helper. A missing helper, a null list or an
     * empty list skips setPorts, so the helper's current ports stay as they were.
     */
    public static void setCameraPorts(List ports) {
        if (MainApplication.getApplication().getCameraChannelHelper() != null && ports != null && ports.size() > 0)
            MainApplication.getApplication().getCameraChannelHelper().setPorts(new ArrayList<>(ports));
    }

    /**
     * Lets a bound client reach the enclosing service instance directly.
     */
    public class MainServiceBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    public static final MainService getMainService() {
        return mainService;
    }

    /**
     * Posts an auto-cancelling notification titled with the app name, using the default
     * notification sound, that opens doIntent when tapped.
     */
    private void setNotification(Intent doIntent, String text) {
        Intent intent[] = new Intent[1];
        intent[0] = doIntent;
        PendingIntent contentIntent = PendingIntent.getActivities(this,
                0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); // 获得提示音
        // Milliseconds cast to int keep only the low 32 bits; used as the notification id, calls
        // in different milliseconds add separate notifications instead of replacing one.
        int requestCode = (int) System.currentTimeMillis();
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "Notice");
        notificationBuilder.setTitle(getString(R.string.app_name));
        notificationBuilder.setContent(text);
        notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        notificationBuilder.setSound(uri);
        notificationBuilder.notification.when = System.currentTimeMillis();
        notificationBuilder.contentIntent = contentIntent;
        notificationBuilder.notification.icon = R.mipmap.ic_launcher;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(requestCode, notificationBuilder.build());
    }

    /**
     * 从网关获取设备信息
     */
    private void updateDeviceInfo(String url, String deviceId) {
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        // Asks for info on just this one device id; a failure posts no event and is not retried,
        // so listeners only hear about successful refreshes.
        deviceApiUnit.getDeviceInfoWithError(url, Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(DevicesInfosBean responseData) {
                //如果更新成功，则刷新设备列表
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }
        });
    }

    /**
     * 阿里云推送跳转通知详情
     */
    public void convertAliNotification(Map<String, String> extraMap) {
        // A new-task flag is needed because activities here are started from a service context,
        // which has no task of its own.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing happens without a non-empty "type". Only 5010, 5011, 6010 and 1010 are acted on,
        // and each of them also needs a non-empty "did".
        if (extraMap != null && extraMap.containsKey("type") && !TextUtils.isEmpty(extraMap.get("type"))) {
            if (TextUtils.equals(extraMap.get("type"), "5010") || TextUtils.equals(extraMap.get("type"), "5011")) {
                if (extraMap.containsKey("did") && !TextUtils.isEmpty(extraMap.get("did"))) {
                    String deviceId = extraMap.get("did");
                    // Tries CommonUtils.findCamera first, then the video-lock cache; if both miss,
                    // no screen opens.
                    Camera camera = CommonUtils.findCamera(deviceId);
                    if (camera == null) {
                        camera = MainApplication.getApplication().getDeviceCache().getVideoLock(deviceId);
                        if (camera == null)
                            return;
                        // For a video lock, the pushed did is replaced by the camera's own
                        // deviceId before it is passed to the screen.
                        if (camera.isVideoLock()) {
                            deviceId = camera.deviceId;
                            intent.setClass(this, VLAlertDetailActivity.class);
                        }
                    }

                    // Single-camera devices keep any class chosen above unless they are not video
                    // locks, which get the battery alert screen. Other devices get the common
                    // alert screen, replacing a class chosen above.
                    if (camera.isSingleCamera()) {
                        if (!camera.isVideoLock())
                            intent.setClass(this, BatteryReplayActivity.class);
                    } else {
                        intent.setClass(this, AlertDetailCommonActivity.class);
                    }
                    intent.putExtra("deviceId", deviceId);
                    startActivity(intent);
                }
            } else if (TextUtils.equals(extraMap.get("type"), "6010")) {//电量
                if (extraMap.containsKey("did") && !TextUtils.isEmpty(extraMap.get("did"))) {
                    String deviceId = extraMap.get("did");
                    // Unlike the alarm branch, this looks only in the main device cache and opens
                    // the battery screen only for deviceType 16; a missing device or any other
                    // type does nothing.
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                    if (camera != null && camera.deviceType == 16) {
                        intent.setClass(this, BatteryReplayActivity.class).putExtra("deviceId", deviceId);
                        startActivity(intent);
                    }
                }
            } else if (TextUtils.equals(extraMap.get("type"), "1010")) {//跳转消息设备更新
                if (extraMap.containsKey("did") && !TextUtils.isEmpty(extraMap.get("did"))) {
                    String deviceId = extraMap.get("did");
                    // Opens device settings without checking that the device is cached locally.
                    intent.setClass(this, DeviceSettingInfoActivity.class).putExtra("deviceId", deviceId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 消息推送回调
     */
    public void doWhenNotification(String type, Map<String, String> data) {
        // Routing uses the "type" entry of data; the type parameter is only forwarded inside
        // RefreshTokenEvent.
        if (data == null || !data.containsKey("type") || TextUtils.isEmpty(data.get("type")))
            return;
        Camera camera = null;
        // Alarm codes post a push event and mark alerts unread. They refresh device info only for
        // a cached device that is offline and is a doorbell or ring.
        if (TextUtils.equals(data.get("type"), "5010") || TextUtils.equals(data.get("type"), "5011")) {
            EventBus.getDefault().post(new AlarmPushEvent(1));
            EventBus.getDefault().post(new AlarmUnreadEvent(true));
            camera = MainApplication.getApplication().getDeviceCache().get(data.get("did"));
            if (camera != null && !camera.isOnline() && (camera.isDoorbell() || camera.isRing())) {
                updateDeviceInfo(camera.getGatewayUrl(), camera.deviceId);
            }
        } else if (TextUtils.equals(data.get("type"), "1010")) {
            // An unknown id ends handling here; a cached device always has its info re-fetched
            // from its gateway.
            camera = MainApplication.getApplication().getDeviceCache().get(data.get("did"));
            if (camera == null) {
                return;
            }

            updateDeviceInfo(camera.getGatewayUrl(), camera.deviceId);

        } else if (TextUtils.equals(data.get("type"), "9010")) {
            // Codes outside 5010, 5011, 1010, 9010 and 9020 match no branch and do nothing; these
            // last two go out through postSticky rather than post.
            EventBus.getDefault().postSticky(new SysMsgEvent());
        } else if (TextUtils.equals(data.get("type"), "9020")) {
            EventBus.getDefault().postSticky(new RefreshTokenEvent(type));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        WLog.d(TAG, "obBind Service");
        // Binding yields no IBinder; the instance is reached through getMainService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WLog.d(TAG, "onCreate service");
        // Makes this instance visible to getMainService until onDestroy clears it.
        mainService = this;
        // Reset so the broadcast that follows this registration is skipped again.
        isFirstRegister = true;
        registerNetStateReceiver();
        // Starts a port check when the service is created; its result goes to the callback
        // adapter, not back to this class.
        new CheckPortUnit().check(new DeviceCallbackAdapter(6));
    }

    @Override
    public void onDestroy() {
        WLog.d(TAG, "onDestroy service");
        // Cleared before teardown so callers stop reaching this instance; the receiver is
        // unregistered only if one was stored.
        mainService = null;
        if (netStateReceiver != null)
            unregisterReceiver(netStateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        WLog.d(TAG, "onUnbind Service");
        return super.onUnbind(intent);
    }

    /**
     * Stores the receiver in netStateReceiver, which onDestroy later unregisters.
     */
    public void registerNetStateReceiver() {
        netStateReceiver = new NetStateReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netStateReceiver, iFilter);
    }

    /**
     * Acts only when ApiConstant.isApply is true and the broadcast is not the first since
     * registration. isFirstRegister is still cleared when isApply is false.
     */
    class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            StringBuilder sentence = new StringBuilder();
            // Logs every extra as key:value pairs, each followed by a comma, for example a:1,b:2,
            // for two extras.
            for (String key : intent.getExtras().keySet()) {
                sentence.append(key + ":" + intent.getExtras().get(key));
                sentence.append(",");
            }
            WLog.d(TAG, sentence.toString());
            // 首次注册时收到的广播不处理
            if (ApiConstant.isApply) {
                if (!isFirstRegister) {
                    // A disconnected state is announced on the event bus, a connected state
                    // triggers reconnection work, and states in between, such as connecting, do
                    // nothing.
                    NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (networkInfo != null && (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED))) {
                        EventBus.getDefault().post(new NetWorkChangeEvent(NetworkInfo.State.DISCONNECTED));
                    }
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Channels are reset on the broadcast thread before the async lookup, so
                        // the reset happens even if that lookup fails.
                        MainApplication.getApplication().getCameraChannelHelper().reset();

                        // getConnectionId runs on the default async executor, off the broadcast
                        // thread. The device manager reloads only when the id is null or empty; if
                        // the lookup throws, thenAccept does not run and nothing reloads.
                        CompletableFuture.supplyAsync(() -> {
                            return AppConfig.instance.getConnectionId();
                        }).thenAccept(result -> {
                            if (TextUtils.isEmpty(result)) {
                                DelegatingDeviceManager.getInstance().reload();
                            }
                        });

                    }
                }
            }

            // Runs for every broadcast, so only the one right after registration is skipped.
            isFirstRegister = false;
        }
    }
}
