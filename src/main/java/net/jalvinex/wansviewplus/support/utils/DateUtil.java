package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for alarms and replay. A cdate is a day written yyyyMMdd; a ctime is a moment
 * written yyyyMMddHHmmss, the paging cursor of alarm lists. A tzValue is a UTC offset such as
 * "+08:00", "-5" or "5.5"; a tzName is a zone id such as "Europe/Paris".
 */
public class DateUtil {

    /** Month titles, indexed by Calendar's zero-based month. */
    public static final String[] DATES = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /** Weekday headers, Sunday first as Calendar.DAY_OF_WEEK counts. */
    public static final String[] DAYS = {"S", "M", "T", "W", "T", "F", "S"};

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static String format(String pattern, long time, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (zone != null) f.setTimeZone(zone);
        return f.format(new Date(time));
    }

    /** Zone for a UTC offset value; the phone's zone when the value cannot be read. */
    private static TimeZone zoneOfValue(String tzValue) {
        if (TextUtils.isEmpty(tzValue)) return TimeZone.getDefault();
        try {
            String v = tzValue.trim();
            if (v.startsWith("UTC") || v.startsWith("GMT")) v = v.substring(3);
            int sign = v.startsWith("-") ? -1 : 1;
            if (v.startsWith("+") || v.startsWith("-")) v = v.substring(1);
            int minutes;
            if (v.contains(":")) {
                String[] hm = v.split(":");
                minutes = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
            } else {
                minutes = Math.round(Float.parseFloat(v) * 60);
            }
            return new java.util.SimpleTimeZone(sign * minutes * 60 * 1000, "UTC" + tzValue);
        } catch (RuntimeException e) {
            return TimeZone.getDefault();
        }
    }

    private static TimeZone zoneOfName(String tzName) {
        return TextUtils.isEmpty(tzName) ? TimeZone.getDefault() : TimeZone.getTimeZone(tzName);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /** Day of the given time in the phone's zone, as yyyyMMdd. */
    public static String getCDate(long time) {
        return format("yyyyMMdd", time, null);
    }

    /** Today in the zone of tzValue, as yyyyMMdd. */
    public static String getCurrentCDate(Context context, String tzValue) {
        return format("yyyyMMdd", System.currentTimeMillis(), zoneOfValue(tzValue));
    }

    /** Today in the zone of tzValue, as yyyy-MM-dd. */
    public static String getCurrentDate(Context context, String tzValue) {
        return format("yyyy-MM-dd", System.currentTimeMillis(), zoneOfValue(tzValue));
    }

    /** Paging cursor that starts a day's alarm list: the last second of cdate. */
    public static String getCtime(String cdate) {
        return cdate + "235959";
    }

    /** yyyyMMdd to yyyy-MM-dd; other text is returned as it is. */
    public static String getFormatDate(String cdate) {
        if (cdate == null || cdate.length() < 8) return cdate;
        return cdate.substring(0, 4) + "-" + cdate.substring(4, 6) + "-" + cdate.substring(6, 8);
    }

    /** yyyyMMdd to MM/dd. */
    public static String getSimpleFormatDate(String cdate) {
        if (cdate == null || cdate.length() < 8) return cdate;
        return cdate.substring(4, 6) + "/" + cdate.substring(6, 8);
    }

    /** A time written HHmmss (or ending in it, as a ctime does) to HH:mm:ss. */
    public static String getFormatTime(String time) {
        if (time == null || time.length() < 6) return time;
        String t = time.substring(time.length() - 6);
        return t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4, 6);
    }

    /** The day part of a ctime, as yyyy-MM-dd. */
    public static String toFormatDate(String ctime) {
        return getFormatDate(ctime);
    }

    public static String getDateHm(long time) {
        return format("HH:mm", time, null);
    }

    public static String getImageFileName(long time) {
        return format("yyyy-MM-dd-HH'h'mm'm'ss's'", time, null);
    }

    public static String getVideoFileName(long time) {
        return format("yyyy-MM-dd-HH'h'mm'm'ss's'", time, null);
    }

    /** Milliseconds as mm:ss. */
    public static String timeLongToMS(long ms) {
        long s = Math.max(0, ms / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Time of a system message: HH:mm for today, MM/dd HH:mm this year, else yyyy/MM/dd. */
    public static String systemMsgShowTime(long time) {
        long now = System.currentTimeMillis();
        if (isSameDay(time, now)) return format("HH:mm", time, null);
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(now);
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR)) return format("MM/dd HH:mm", time, null);
        return format("yyyy/MM/dd", time, null);
    }

    public static boolean isSameDay(long t1, long t2) {
        return TextUtils.equals(getCDate(t1), getCDate(t2));
    }

    /** True for a day after today; month is zero-based as in Calendar. */
    public static boolean isFutureDay(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return c.after(start);
    }

    /** True when cdate is today or yesterday in the zone tzName. */
    public static boolean isWithinTwoDays(String cdate, String tzName) {
        TimeZone zone = zoneOfName(tzName);
        long now = System.currentTimeMillis();
        return TextUtils.equals(cdate, format("yyyyMMdd", now, zone))
                || TextUtils.equals(cdate, format("yyyyMMdd", getTimesmorning(now, tzName) - 1, zone));
    }

    /** Whole days from the day cdate (yyyyMMdd) to today. */
    public static long differDaysWithNow(String cdate) {
        Date d = parse("yyyyMMdd", cdate);
        if (d == null) return 0;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return Math.round((today.getTimeInMillis() - d.getTime()) / (double) DAY_MS);
    }

    /** Start of the day holding time (ms) in the zone tzName, in ms. */
    public static long getTimesmorning(long time, String tzName) {
        Calendar c = Calendar.getInstance(zoneOfName(tzName));
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** End (last millisecond) of the day holding time (ms) in the zone tzName, in ms. */
    public static long getTimesnight(long time, String tzName) {
        Calendar c = Calendar.getInstance(zoneOfName(tzName));
        c.setTimeInMillis(time);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return getTimesmorning(c.getTimeInMillis(), tzName) - 1;
    }
}
