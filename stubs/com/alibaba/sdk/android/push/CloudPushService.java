/*
 * Stand-in for the Aliyun push SDK's CloudPushService (com.alibaba push SDK, which no registry
 * here serves); not the real SDK. Registration succeeds with a device id made for this install;
 * the app hands that id to its cloud in its push token. The cloud stand-in reaches the device
 * through {@link #receive}, as the SDK's push channel would: the notice goes to the push intent
 * service the app set, and a notification is shown whose tap tells that service it was opened.
 */
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloudPushService {
    private static final String CHANNEL = "push";
    private final AtomicInteger notices = new AtomicInteger();
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private Context context;
    private Class<? extends AliyunMessageIntentService> service;

    public void register(Context context, CommonCallback callback) {
        this.context = context.getApplicationContext();
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
        this.service = service;
    }

    /**
     * A notice pushed to the device deviceId: false when it is not this device or no service
     * takes pushes yet; otherwise the service gets it and its notification is shown.
     */
    public boolean receive(String deviceId, String title, String summary, Map<String, String> extraMap) {
        if (!this.deviceId.equals(deviceId) || context == null || service == null) {
            return false;
        }
        int id = notices.incrementAndGet();
        String extras = new JSONObject(extraMap).toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            context.startService(notice(AliyunMessageIntentService.NOTIFICATION, title, summary, extras));
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            PendingIntent opened = PendingIntent.getService(context, id,
                    notice(AliyunMessageIntentService.OPENED, title, summary, extras), PendingIntent.FLAG_IMMUTABLE);
            manager.notify(id, new Notification.Builder(context, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setContentIntent(opened)
                    .setAutoCancel(true)
                    .build());
        });
        return true;
    }

    private Intent notice(String type, String title, String summary, String extras) {
        return new Intent(context, service).setAction(type)
                .putExtra("title", title).putExtra("summary", summary).putExtra("extraMap", extras);
    }
}
