/*
 * One entry of a day-grouped record list (lock records, device events, inbox messages). An entry
 * made only from a time is a day header. Entries sort newest first; two entries are the same when
 * they are of one class, at one time, with one description.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public abstract class Message implements Comparable<Message> {
    /**
     * Set for day headers; never part of the JSON.
     */
    protected transient boolean head;
    /**
     * Set for entries the user has not seen yet.
     */
    protected transient boolean newFlag;

    /**
     * Seconds since the epoch.
     */
    public abstract long getEventTime();

    public abstract int showIcon();

    public abstract String printDescription();

    public boolean isHead() {
        return head;
    }

    public boolean isNew() {
        return newFlag;
    }

    public boolean isSameDay(Message another) {
        Calendar mine = Calendar.getInstance();
        mine.setTimeInMillis(getEventTime() * 1000L);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(another.getEventTime() * 1000L);
        return mine.get(Calendar.YEAR) == other.get(Calendar.YEAR) && mine.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public String printMessageTime(TimeZone timeZone) {
        return format("HH:mm", timeZone);
    }

    public String printHeaderTime(TimeZone timeZone) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(getEventTime() * 1000L));
    }

    private String format(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(getEventTime() * 1000L));
    }

    @Override
    public int compareTo(Message another) {
        return Long.compare(another.getEventTime(), getEventTime());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Message other = (Message) obj;
        return head == other.head && getEventTime() == other.getEventTime()
                && (head || TextUtils.equals(printDescription(), other.printDescription()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), getEventTime(), head);
    }
}
