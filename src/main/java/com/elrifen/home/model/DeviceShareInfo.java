/*
 * A lock's share to one user as the lock keeps it ("shareinfo"): the user, the name the host gave
 * the lock for them, the share's level, whether it is enabled, whether the user may auto unlock,
 * and when the share may be used. The convert helpers build the cloud's update entries.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Gson maps the fields to the lock's lowercase keys. The fixed serialVersionUID keeps Java
 * serialization of these objects stable.
 */
public class DeviceShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("userid")
    private String uid;
    @SerializedName("personname")
    private String personName;
    @SerializedName("devalias")
    private String devAlias;
    @SerializedName("level")
    private int level;
    @SerializedName("enable")
    private int enable;
    @SerializedName("autounlockenable")
    private int autoUnlockEnable;
    /**
     * -1 is the value kept while no schedule ID has been read or set.
     */
    @SerializedName("scheduleid")
    private int scheduleID = -1;
    /**
     * Defaults to 1. getSchedule also turns a 0 read from the lock into 1.
     */
    @SerializedName("type")
    private int scheduleType = 1;
    /**
     * Seven entries, all zero until the lock's data or setSchedule fills them. They are converted
     * through Schedule.getWeekdays in both directions.
     */
    @SerializedName("week")
    private int[] weekdays = new int[]{0, 0, 0, 0, 0, 0, 0};
    @SerializedName("start")
    private String start = "";
    @SerializedName("end")
    private String end = "";

    /**
     * What the share lets the user do; the cloud sends the ordinal.
     */
    public enum Level {
        /**
         * getLevel returns the raw int, which is read as this enum's ordinal: GUEST is 0 and
         * FAMILY is 1. Reordering these constants changes what those numbers mean.
         */
        GUEST,
        FAMILY,;
    }

    /**
     * Each convert helper returns a map holding only the keys it touches, so an update built from
     * it changes just those fields.
     */
    public static Map<String, Object> convertAlias(String alias) {
        Map<String, Object> map = new HashMap<>();
        map.put("devalias", alias);
        return map;
    }

    public static Map<String, Object> convertShareAlias(String alias) {
        Map<String, Object> map = new HashMap<>();
        map.put("personname", alias);
        return map;
    }

    public static Map<String, Object> convertAutoUnlockEnable(boolean enable) {
        Map<String, Object> map = new HashMap<>();
        // The boolean is stored as 1 or 0 to match the int field that isAutoUnlockEnable compares
        // with 1.
        map.put("autounlockenable", Integer.valueOf(enable ? 1 : 0));
        return map;
    }

    /**
     * The keys match this class's serialized names for the schedule fields. The weekday form is
     * converted the same way setSchedule does it.
     */
    public static Map<String, Object> convertSchedule(Schedule schedule) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", Integer.valueOf(schedule.getType()));
        map.put("week", Schedule.getWeekdays(schedule.getWeekdays()));
        map.put("start", schedule.getStart());
        map.put("end", schedule.getEnd());
        return map;
    }

    public String getUid() {
        return uid;
    }

    public String getPersonName() {
        return personName;
    }

    public String getDevAlias() {
        return devAlias;
    }

    public void setDevAlias(String devAlias) {
        this.devAlias = devAlias;
    }

    public int getLevel() {
        return level;
    }

    public boolean isEnable() {
        return enable == 1;
    }

    public boolean isAutoUnlockEnable() {
        return autoUnlockEnable == 1;
    }

    public void setAutoUnlockEnable(boolean enable) {
        this.autoUnlockEnable = enable ? 1 : 0;
    }

    /**
     * Builds a new Schedule on every call in the given zone. For example, a stored type of 0 comes
     * out as type 1.
     */
    public Schedule getSchedule(TimeZone tz) {
        Schedule schedule = new Schedule(tz);
        schedule.setId(scheduleID);
        schedule.setType(scheduleType == 0 ? 1 : scheduleType);
        schedule.setWeekdays(Schedule.getWeekdays(weekdays));
        schedule.setStart(start);
        schedule.setEnd(end);
        return schedule;
    }

    /**
     * The reverse of getSchedule, except that the type is copied as given, without mapping 0 to 1.
     */
    public void setSchedule(Schedule schedule) {
        this.scheduleID = schedule.getId();
        this.scheduleType = schedule.getType();
        this.weekdays = Schedule.getWeekdays(schedule.getWeekdays());
        this.start = schedule.getStart();
        this.end = schedule.getEnd();
    }

    /**
     * The text depends on tz because it is produced from getSchedule(tz).
     */
    public String showSchedule(TimeZone tz) {
        return getSchedule(tz).getScheduleString();
    }
}
