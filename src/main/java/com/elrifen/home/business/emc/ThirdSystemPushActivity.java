/*
 * First it decides whether the app is running: it resolves MainActivity and checks whether it is
 * the base activity of one of the running tasks. When it is, the "type" and "did" extras pick an
 * alert detail screen from the device caches, that screen is started in a new task, and this
 * activity finishes. Otherwise the whole extras map is posted as a SysNoticeEvent through EventBus.getDefault()
 * and the splash screen is started. Failures while opening an alert screen are swallowed.
 */
package com.elrifen.home.business.emc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrifen.home.app.MySplashActivity;
import com.elrifen.home.ui.homepage.MainActivity;
import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import app.event.SysNoticeEvent;
import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.main.alert.videolock.VLAlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * Handles clicks on system-channel push notifications: when the app is running the matching alert
 * screen is opened, otherwise the notice is handed over and the app is started from the splash screen.
 */
public class ThirdSystemPushActivity extends AndroidPopupActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSysNoticeOpened(String title, String summary, Map<String, String> realmMap)
    {
        Objects.toString(realmMap);

        final var intent = new Intent(this, MainActivity.class);

        var appIsForeground = false;

        // resolveActivity yields MainActivity's component, or null if it cannot be resolved; in
        // that case the app counts as not running and the splash path is taken.
        final var foregroundName = intent.resolveActivity(getPackageManager());
        if (foregroundName != null)
        {
            // Only the 10 most recent tasks are checked. On recent Android versions
            // getRunningTasks returns just the caller's own tasks, which is enough to find
            // MainActivity.
            var am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            //  noinspection deprecation
            for (var runningTaskInfo : am.getRunningTasks(10))
            {
                //  noinspection deprecation
                if (runningTaskInfo.baseActivity.equals(foregroundName))
                {
                    // The flag means a task rooted at MainActivity exists, not strictly that it is
                    // visible.
                    appIsForeground = true;
                    break;
                }
            }
        }

        if (appIsForeground)
        {
            // Without a non-empty "type" extra no screen is opened, but the activity still
            // finishes below.
            if (realmMap != null && realmMap.size() != 0 && realmMap.containsKey("type") && !TextUtils.isEmpty(realmMap.get("type")))
            {
                String strDeviceId = realmMap.get("did");

                if (!TextUtils.isEmpty(strDeviceId))
                {
                    try
                    {
                        final var alertIntent = new Intent();
                        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        int alertKind;
                        // The earlier check makes the "type" value non-null here. "5010" gives
                        // kind 0, "5011" kind 1, "6010" kind 2, and any other value gives -1,
                        // which opens nothing.
                        switch (realmMap.get("type"))
                        {
                            case "5010" -> alertKind = 0;
                            case "5011" -> alertKind = 1;
                            case "6010" -> alertKind = 2;
                            default -> alertKind = -1;
                        }

                        // The battery screen is the default. For kinds 0 and 1 it is kept only for
                        // single-camera devices, and for kind 2 it is used for every device that
                        // is not a video lock.
                        Class<?> targetClass = BatteryReplayActivity.class;

                        if (alertKind == 0 || alertKind == 1)
                        {
                            // The regular device cache is searched first, then the video-lock
                            // cache. An id found in neither opens no screen.
                            Camera camera = MainApplication.getApplication().getDeviceCache().get(strDeviceId);
                            if (camera == null)
                            {
                                camera = MainApplication.getApplication().getDeviceCache().getVideoLock(strDeviceId);
                            }
                            if (camera != null)
                            {
                                if (!camera.isVideoLock())
                                {
                                    // A single-camera device keeps the battery screen; any
                                    // other camera gets AlertDetailCommonActivity.
                                    targetClass = camera.isSingleCamera() ? targetClass : AlertDetailCommonActivity.class;
                                    alertIntent.setClass(this, targetClass);
                                }
                                else
                                {
                                    alertIntent.setClass(this, VLAlertDetailActivity.class);
                                }
                                // The id comes from the cached camera rather than the raw "did"
                                // extra.
                                alertIntent.putExtra("deviceId", camera.deviceId);
                                startActivity(alertIntent);
                            }
                        }
                        else if (alertKind == 2)
                        {
                            Camera camera = MainApplication.getApplication().getDeviceCache().get(strDeviceId);
                            if (camera == null)
                            {
                                camera = MainApplication.getApplication().getDeviceCache().getVideoLock(strDeviceId);
                            }
                            if (camera != null)
                            {
                                if (!camera.isVideoLock())
                                {
                                    alertIntent.setClass(this, targetClass);
                                }
                                else
                                {
                                    alertIntent.setClass(this, VLAlertDetailActivity.class);
                                }
                                alertIntent.putExtra("deviceId", camera.deviceId);
                                startActivity(alertIntent);
                            }
                        }
                    } catch (Exception ignored)
                    {
                        // Empty.
                    }
                }
            }

            // Finishes whether or not an alert screen was started, so this trampoline activity
            // does not stay on the back stack.
            finish();
        }
        else
        {
            // The event is posted before the splash starts, so the notice data is available to
            // whatever handles SysNoticeEvent after startup. This branch does not call finish.
            EventBus.getDefault().postSticky(new SysNoticeEvent(realmMap));
            startActivity(new Intent(this, MySplashActivity.class));
        }
    }
}
