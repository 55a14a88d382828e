/*
 * The days of a weekly schedule, Sunday first as Calendar.DAY_OF_WEEK counts, with their names in
 * the current locale.
 */
package com.elrifen.home.model;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public enum Weekday {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),;
    private final int calendarDay;

    Weekday(int calendarDay) {
        this.calendarDay = calendarDay;
    }

    /**
     * Callers enable their confirm button with this, so it answers whether the chosen days make
     * a usable weekly schedule: true once at least one day is chosen.
     */
    public static boolean isIllegal(boolean[] weekdays) {
        if (weekdays != null) {
            for (boolean chosen : weekdays) {
                if (chosen) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The short name of the day at this index, such as "Mon"; an index out of range gives "".
     */
    public static String showMediumName(int index) {
        if (index < 0 || index >= values().length) {
            return "";
        }
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[values()[index].calendarDay];
    }
}
