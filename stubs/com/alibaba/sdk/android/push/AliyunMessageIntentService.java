/*
 * Stand-in for the Aliyun push SDK's AliyunMessageIntentService (com.alibaba push SDK, which no
 * registry here serves); not the real SDK. It declares the callbacks a subclass implements and
 * calls them for the intents the stand-in CloudPushService sends: a notice that arrived, and a tap
 * on its notification.
 */
package com.alibaba.sdk.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AliyunMessageIntentService extends Service {
    static final String NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    static final String OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
            int openType, String openActivity, String openUrl);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationRemoved(Context context, String messageId);

    public abstract void onMessage(Context context, CPushMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extras = intent.getStringExtra("extraMap");
        if (NOTIFICATION.equals(intent.getAction())) {
            Map<String, String> extraMap = new HashMap<>();
            try {
                JSONObject json = new JSONObject(extras);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extraMap.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                // a notice without extras
            }
            onNotification(this, title, summary, extraMap);
        } else if (OPENED.equals(intent.getAction())) {
            onNotificationOpened(this, title, summary, extras);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
