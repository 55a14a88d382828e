/*
 * One class implementing several callback interfaces, where the kind chosen at construction picks
 * the behaviour of the shared methods. assembleDeviceView builds a ObvaRia for kind 1 and a
 * SafeBox otherwise; apply and accept forward lists or errors to static helpers of the image and
 * video list fragments. onSuccess has one path, and showLockNotification ignores kind and uses the
 * application singleton.
 */
package com.elrifen.home.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.device.api.DeviceViewAssembler;
import app.netcallback.SuccessCallback;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceComponentBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import net.jalvinex.wansviewplus.main.mine.local.ImageListFragment;
import net.jalvinex.wansviewplus.main.mine.local.VideoListFragment;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;

public final class MultiFunction implements AlibModule, DeviceViewAssembler, Consumer, Function, SuccessCallback {

    // selects which implementation each callback uses
    public final int kind;

    public MultiFunction(final int kind) {this.kind = kind;}

    @Override
    public Object assembleDeviceView(AbstractDevice currDevice, DeviceBean deviceBean, DeviceGeneralBean deviceGeneralBean, DeviceComponentBean deviceComponentBean) {
        switch (kind) {
            case 1: {
                ObvaRia currentDevice = (ObvaRia) currDevice;
                if (currentDevice != null) {
                    // A BLE lock on channel 2 gets status 1 before it is passed to the ObvaRia
                    // constructor.
                    if (currentDevice.getType() == DeviceType.BLE_LOCK && currentDevice.getChannel() == 2) {
                        currentDevice.setStatus(1);
                    }
                }
                // Reached even when currentDevice is null, which then goes to the constructor as
                // null.
                return new ObvaRia(currentDevice, deviceBean, deviceGeneralBean, deviceComponentBean);
            }
            // Every kind other than 1 casts to SafeBox, so a different device type throws
            // ClassCastException.
            default:
                final SafeBox currentDevice = (SafeBox) currDevice;
                return new SafeBox(currentDevice, deviceBean, deviceGeneralBean, deviceComponentBean);
        }
    }

    @Override
    public Object apply(Object t) {
        // Kinds 5 and 6 go to image list helpers and 8 to the video mapper; any other kind, for
        // example 7, treats t as a Throwable for the video error handler.
        switch (kind) {
            case 5:
                return ImageListFragment.assignSections((List) t);
            case 6:
                return ImageListFragment.onLoadError((Throwable) t);
            case 8:
                return VideoListFragment.mapVideoList((List) t);
            default:
                return VideoListFragment.onLoadError((Throwable) t);
        }
    }

    @Override
    public void accept(Object t) {
        // Only kind 4 goes to the image helper; every other kind passes the list to
        // VideoListFragment.onVideosLoaded.
        switch (kind) {
            case 4:
                ImageListFragment.logVideoNames((List) t);
                return;
            default:
                VideoListFragment.onVideosLoaded((List) t);
                return;
        }
    }

    @Override
    public void onSuccess(Object file) {
        // Ignores kind; the argument must be a File.
        TaskDownloadManager.discardDownloadedFile((File) file);
    }

    /**
     * Requires BaseApplication.onCreate to have run, since every call here uses its instance.
     */
    public void showLockNotification(String body) {
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getInstance(), MainActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, and
        // FLAG_IMMUTABLE gives the mutability flag Android 12 and later require.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Posted on channel id Notice, which must exist on Android 8 and later for the alert to
        // show.
        Notification notification = new NotificationCompat.Builder(BaseApplication.getInstance(), "Notice")
                .setSmallIcon(R.mipmap.ic_app_launcher)
                .setContentTitle(MiscUtils.getStringRes(R.string.alert_lock_alert))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(mainPendingIntent)
                .build();
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id 10002 makes each new lock alert replace the previous one rather than
            // stack.
            notificationManager.notify(10002, notification);
        }
    }

}
