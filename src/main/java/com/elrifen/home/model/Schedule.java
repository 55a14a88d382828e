/*
 * When a key or a share may be used: always (type 1), weekly on chosen days between two times of
 * day "HH:MM" (type 2), or between two instants given as epoch seconds (type 3), read in the
 * lock's time zone. Weekdays run Sunday first and travel to the cloud as 1/0 flags under "week".
 */
package com.elrifen.home.model;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;
import java.util.TimeZone;

public class Schedule implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int id = -1;
    @SerializedName("type")
    private int type = 1;
    @SerializedName("week")
    private int[] week = new int[]{0, 0, 0, 0, 0, 0, 0};
    @SerializedName("start")
    private String start = "";
    @SerializedName("end")
    private String end = "";
    /**
     * Not part of the JSON; Java serialization writes its ID instead.
     */
    private transient TimeZone timeZone;

    public Schedule(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Flags to per-day ints, 1 for a chosen day.
     */
    public static int[] getWeekdays(boolean[] weekdays) {
        int[] result = new int[7];
        for (int i = 0; i < result.length && weekdays != null && i < weekdays.length; i++) {
            result[i] = weekdays[i] ? 1 : 0;
        }
        return result;
    }

    /**
     * Per-day ints to flags; any non-zero int is a chosen day.
     */
    public static boolean[] getWeekdays(int[] weekdays) {
        boolean[] result = new boolean[7];
        for (int i = 0; i < result.length && weekdays != null && i < weekdays.length; i++) {
            result[i] = weekdays[i] != 0;
        }
        return result;
    }

    /**
     * A lock's weekday byte (bit 0 for Sunday) to per-day ints.
     */
    public static int[] getWeekdays(byte mask) {
        int[] result = new int[7];
        for (int i = 0; i < result.length; i++) {
            result[i] = (mask >> i) & 1;
        }
        return result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean[] getWeekdays() {
        return getWeekdays(week);
    }

    public void setWeekdays(boolean[] weekdays) {
        this.week = getWeekdays(weekdays);
    }

    /**
     * The chosen days as the lock's weekday byte, bit 0 for Sunday.
     */
    public byte getWeekdaysMask() {
        int mask = 0;
        boolean[] weekdays = getWeekdays();
        for (int i = 0; i < weekdays.length; i++) {
            if (weekdays[i]) {
                mask |= 1 << i;
            }
        }
        return (byte) mask;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Falls back to the device's zone for a schedule parsed from JSON.
     */
    public TimeZone getTimeZone() {
        return timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    /**
     * The schedule as text for the user: "Always", the chosen days with the time range, or the
     * period's two date-times in the schedule's zone.
     */
    public String getScheduleString() {
        switch (type) {
            case 2: {
                StringBuilder days = new StringBuilder();
                boolean[] weekdays = getWeekdays();
                for (int i = 0; i < weekdays.length; i++) {
                    if (weekdays[i]) {
                        days.append(days.length() == 0 ? "" : " ").append(Weekday.showMediumName(i));
                    }
                }
                return MiscUtils.getFormattedString(R.string.schedule_weekly_tmpl, days.toString(), start, end);
            }
            case 3: {
                if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                    return "";
                }
                try {
                    return MiscUtils.getFormattedString(R.string.schedule_period_tmpl, printDateTime(start), printDateTime(end));
                } catch (NumberFormatException e) {
                    return "";
                }
            }
            default:
                return MiscUtils.getStringRes(R.string.schedule_always);
        }
    }

    private String printDateTime(String epochSeconds) {
        java.text.DateFormat format = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT);
        format.setTimeZone(getTimeZone());
        return format.format(new java.util.Date(Long.parseLong(epochSeconds) * DateUtils.SECOND_IN_MILLIS));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Schedule)) {
            return false;
        }
        Schedule other = (Schedule) obj;
        return id == other.id && type == other.type && Arrays.equals(getWeekdays(), other.getWeekdays())
                && TextUtils.equals(start, other.start) && TextUtils.equals(end, other.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, Arrays.hashCode(getWeekdays()), start, end);
    }

    @Override
    public String toString() {
        return getScheduleString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getTimeZone().getID());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        timeZone = TimeZone.getTimeZone((String) in.readObject());
    }
}
