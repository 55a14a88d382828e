/*
 * Stand-in for the Aliyun push SDK's AliyunMessageIntentService (com.alibaba push SDK, which no
 * registry here serves); not the real SDK. It declares the callbacks a subclass implements; with no
 * push channel behind it, nothing ever calls them.
 */
package com.alibaba.sdk.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends Service {

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
            int openType, String openActivity, String openUrl);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationRemoved(Context context, String messageId);

    public abstract void onMessage(Context context, CPushMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
