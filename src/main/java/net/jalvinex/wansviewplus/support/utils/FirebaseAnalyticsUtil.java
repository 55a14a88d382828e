/*
 * Records app usage metrics to Firebase Analytics through a lazily created singleton, and gives
 * static helpers that turn start and end timestamps into rounded second or minute values and sort
 * durations into labelled buckets. The Firebase instance is created only when
 * ApiConstant.isOversea() is true; otherwise the log methods skip Firebase and only pass the value
 * on to logEventAli.
 */
package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import net.jalvinex.wansviewplus.support.core.api.ApiConstant;

public class FirebaseAnalyticsUtil {
    /**
     * Stays null unless the constructor finds ApiConstant.isOversea() true, so both log methods
     * check it before use.
     */
    private FirebaseAnalytics firebaseAnalytics;//firebase的实例
    /**
     * volatile lets other threads see a fully built instance once the unsynchronized null check in
     * getInstance finds it set.
     */
    private volatile static FirebaseAnalyticsUtil mInstance;//单例实例
    public static String KEY_DEVICE_CLICK_NUM = "device_click_num";//查看设备
    public static String KEY_ALERT_CLICK_NUM = "alert_click_num";//查看告警
    public static String KEY_ALERT_CLICK_VIDEO_NUM = "alert_click_video_num";//查看告警视频
    public static String KEY_MINE_CLICK_NUM = "mine_click_num";//查看我的个人中心
    public static String KEY_CLOUD_CLICK_NUM = "cloud_click_num";//查看我的回看录像
    public static String KEY_CLOUD_DOWN_NUM = "cloud_down_num";//云服务回看录像下载
    public static String KEY_CLOUD_DELETE_NUM = "cloud_delete_num";//云服务回看录像删除
    public static String KEY_PLAYING_FAIL_TYPE = "playing_fail_type";//直播开启失败原因
    public static String KEY_PLAYING_NET_TYPE = "playing_net_type";//直播网络情况
    public static String KEY_PLAYING_REQUEST_TYPE = "playing_request_type";//直播流请求节点状态
    public static String KEY_PLAYING_DURATION_TIME = "playing_duration_time";//直播持续时长
    public static String KEY_CLOUD_REPLAY_DURATION_TIME = "cloud_replay_duration_time";//云录像回放时长
    public static String KEY_SET_CAMERA_RESTART_NUM = "set_camera_restart_num";//摄像头重新启动次数
    public static String KEY_SET_CAMERA_RESTORE_FAC_NUM = "set_camera_restore_fac_num";//摄像头恢复出厂设置次数
    public static String KEY_SET_CAMERA_DELETE_NUM = "set_camera_delete_num";//摄像头删除次数
    public static String KEY_CLOUD_BUY_START_NUM = "cloud_buy_start_num";//付费开通次数
    public static String KEY_CLOUD_BUY_CONFIRM_NUM = "cloud_buy_confirm_num";//付费开通成功次数
    public static String KEY_CLOUD_PAY_NUM = "cloud_pay_num";//付费开通支付次数

    //私有构造方法
    private FirebaseAnalyticsUtil(Context context) {
        if (ApiConstant.isOversea()) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);//true才去使用firebase，否则放弃该功能
        }
    }

    //双重检查锁创建单例
    public static FirebaseAnalyticsUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FirebaseAnalyticsUtil.class) {
                if (mInstance == null) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    mInstance = new FirebaseAnalyticsUtil(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Each bucket includes its upper bound, so 10 gives "duration_0-10s" and 45 gives
     * "duration_30-60s". Zero or negative input also falls in the first bucket.
     */
    public static String getTimeDurationType(float time) {
        //0-10s    10~30s   30~60s   1-10min    >10min
        if (time <= 10) {
            return "duration_0-10s";
        } else if (time <= 30) {
            return "duration_10-30s";
        } else if (time <= 60) {
            return "duration_30-60s";
        } else if (time <= 10 * 60) {
            return "duration_1-10m";
        } else {
            return "duration_>10m";
        }
    }

    //获取开始时间与结束时间的差值（分钟，保留一位小数）
    public static float getTimeForMinute(long startTime, long endTime) {
        // A reversed or equal pair, or a start of 0, yields 0 rather than a negative or
        // zero-length span.
        if (startTime > endTime || startTime == endTime || startTime == 0) {
            return 0;
        }
        // Locale.US keeps '.' as the decimal separator, so the rounded text can be parsed back by
        // Float.valueOf.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        df.applyPattern("0.0");
        // For example, 90000 ms gives 1.5 minutes, formatted as "1.5" and returned as 1.5f.
        float inTime = (float) ((endTime * 1.0 - startTime * 1.0) / (60 * 1000));
        return Float.valueOf(df.format(inTime));
    }

    //获取开始时间与结束时间的差值（秒，保留一位小数）
    public static float getTimeForSecond(long startTime, long endTime) {
        if (startTime > endTime || startTime == endTime || startTime == 0) {
            return 0;
        }
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        df.applyPattern("0.0");
        // For example, 12345 ms gives 12.345 s, which the pattern "0.0" formats as "12.3".
        float inTime = (float) ((endTime * 1.0 - startTime * 1.0) / 1000);
        // If the formatted text cannot be parsed back, 0 is returned instead of throwing.
        try {
            return Float.valueOf(df.format(inTime));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sends a "click_event" whose bundle holds one int under the given key, then passes the same
     * value to logEventAli as a string.
     */
    public void logEventIntValue(String key, int valuse) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(key, valuse);
            firebaseAnalytics.logEvent("click_event", bundle);
        }
        // Runs whether or not Firebase is active.
        logEventAli(key, String.valueOf(valuse));
    }

    public void logEventStringValue(String key, String value) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            // Uses the same "click_event" name as the int variant, so the two are told apart only
            // by the bundle key.
            firebaseAnalytics.logEvent("click_event", bundle);
        }
        logEventAli(key, value);
    }

    private void logEventAli(String key, String value) {
    }
}
