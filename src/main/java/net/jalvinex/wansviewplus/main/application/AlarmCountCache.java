/*
 * Per-device unread state of alarms. setAlarmTime records the newest alarm time of each device
 * from an alarm summary; a device has unread alarms while that time is later than the time it was
 * last marked read, which is kept in shared preferences.
 */
package net.jalvinex.wansviewplus.main.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elrifen.library.model.AlarmBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmCountCache {
    private final SharedPreferences readTimes;
    private final Map<String, String> latestTimes = new HashMap<>();

    public AlarmCountCache(Context context) {
        readTimes = context.getSharedPreferences("AlarmRead", Context.MODE_PRIVATE);
    }

    public synchronized void setAlarmTime(List<AlarmBean> alarms) {
        for (AlarmBean alarm : alarms) {
            String time = alarm.ctime == null ? "" : alarm.ctime;
            String known = latestTimes.get(alarm.did);
            if (known == null || time.compareTo(known) > 0) {
                latestTimes.put(alarm.did, time);
            }
        }
    }

    public synchronized boolean hasUnread(String deviceId) {
        String latest = latestTimes.get(deviceId);
        return !TextUtils.isEmpty(latest) && latest.compareTo(readTimes.getString(deviceId, "")) > 0;
    }

    public synchronized void setDeviceUnread(String deviceId, boolean unread) {
        if (unread) {
            readTimes.edit().remove(deviceId).apply();
        } else {
            String latest = latestTimes.get(deviceId);
            readTimes.edit().putString(deviceId, latest == null ? "" : latest).apply();
        }
    }

    public synchronized void clear() {
        latestTimes.clear();
        readTimes.edit().clear().apply();
    }
}
