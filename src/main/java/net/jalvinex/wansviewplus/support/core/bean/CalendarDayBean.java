package net.jalvinex.wansviewplus.support.core.bean;

/**
 * A cell of the replay calendar: a month title, a blank, or a day that may hold recordings.
 */
public class CalendarDayBean {

    public static final int TYPE_TITTLE = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_DATA = 2;

    private int type;
    private int year;
    private int month;
    private int day;
    private boolean hasRecord;

    private static CalendarDayBean of(int type, int year, int month, int day, boolean hasRecord) {
        CalendarDayBean b = new CalendarDayBean();
        b.type = type;
        b.year = year;
        b.month = month;
        b.day = day;
        b.hasRecord = hasRecord;
        return b;
    }

    /** A day cell; month is zero-based. */
    public static CalendarDayBean getData(int year, int month, int day, boolean hasRecord) {
        return of(TYPE_DATA, year, month, day, hasRecord);
    }

    /** A blank cell before the month's first day. */
    public static CalendarDayBean getEmpty() {
        return of(TYPE_EMPTY, 0, 0, 0, false);
    }

    /** The month's title row. */
    public static CalendarDayBean getTittle(int year, int month, int day) {
        return of(TYPE_TITTLE, year, month, day, false);
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }
}
