package com.zendevo.zendevo.entity;

import java.util.Calendar;

/**
 * Today's date and month arithmetic for the calendar pages. Months run from 1 to 12; 0 and 13
 * stand for December of the year before and January of the year after.
 */
public abstract class DateUtilCalendar {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthDays(int year, int month) {
        Calendar c = firstOfMonth(year, month);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of the month's first day, 0 for Sunday to 6 for Saturday. */
    public static int getWeekDayFromDate(int year, int month) {
        return firstOfMonth(year, month).get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static boolean isCurrentMonth(CustomDateCalendar date) {
        return date.year == getYear() && date.month == getMonth();
    }

    public static boolean isToday(CustomDateCalendar date) {
        return isCurrentMonth(date) && date.day == getCurrentMonthDay();
    }

    public static boolean isBeforeToday(CustomDateCalendar date) {
        if (date.year != getYear()) {
            return date.year < getYear();
        }
        if (date.month != getMonth()) {
            return date.month < getMonth();
        }
        return date.day < getCurrentMonthDay();
    }

    private static Calendar firstOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }
}
