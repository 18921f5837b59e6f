package com.zendevo.zendevo.util;

import android.widget.Chronometer;

import app.util.TimeUtils;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * The name under which the live and playback screens call {@link TimeUtils}, with the other call
 * forms they use.
 */
public abstract class DateUtils extends TimeUtils {

    public static String format(String pattern, long millis) {
        return formatMillis(pattern, millis);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** "HH:mm" of an epoch second. */
    public static String toHourMinute(long seconds) {
        return formatHourMinute(seconds);
    }

    /** Epoch second of local midnight; the month starts at 0. */
    public static long getTimestamp(int year, int month0, int day) {
        return getDayStartTime(year, month0, day);
    }

    public static long toDayValue(int year, int month0, int day) {
        return getDayStartTime(year, month0, day);
    }

    public static int daysBetween(Date from, Date to) {
        return getDaysBetween(from, to);
    }

    public static ArrayList<String> toTimeList(long schedule) {
        return toTimeRanges(schedule);
    }

    public static void updateChronometerText(Chronometer chronometer) {
        formatChronometer(chronometer);
    }

    /** The day in the user's date format, for the pinned header of a list. */
    public static String formatPinnedHeaderDate(CustomDateCalendar date) {
        return CalendarUtils.formatCalendarDate(date);
    }
}
