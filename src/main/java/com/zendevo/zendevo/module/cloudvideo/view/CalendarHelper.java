/*
 * Gives the playback screens several names for each calendar routine inherited from CalendarUtils.
 * Every static method forwards to one inherited method, either directly or through onPageChanged,
 * so the names in a group behave identically. The one real conversion is the direction enum:
 * SlideDirection is mapped to CalendarUtils.SildeDirection by constant name before slideItems
 * runs.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;

/**
 * The name under which the playback screens call {@link CalendarUtils}, with the call forms they
 * use.
 */
public abstract class CalendarHelper extends CalendarUtils {

    /** The way the calendar pager last moved; the same values as CalendarUtils.SildeDirection. */
    public enum SlideDirection {
        /**
         * The constant names must match SildeDirection one for one, because onPageChanged converts
         * by name and a missing name makes valueOf throw IllegalArgumentException.
         */
        RIGHT, LEFT, NO_SILDE, SCROLL_TO
    }

    /** Told which day the calendar chose. */
    public interface OnDateSelectListener {
        /**
         * The empty default body lets implementers skip this callback; monthOffset is passed
         * through from the caller untouched.
         */
        default void onDateSelected(CustomDateCalendar date, int monthOffset) {
        }
    }

    /**
     * formatTwoDigits, pad, padZero and formatDatePart are interchangeable, and each returns
     * padTwoDigits(value) as is.
     */
    public static String formatTwoDigits(int value) {
        return padTwoDigits(value);
    }

    public static String pad(int value) {
        return padTwoDigits(value);
    }

    public static String padZero(int value) {
        return padTwoDigits(value);
    }

    public static String formatDatePart(int value) {
        return padTwoDigits(value);
    }

    /**
     * This is overloaded with the String form below, so a bare null argument is ambiguous and must
     * be cast.
     */
    public static String formatDate(CustomDateCalendar date) {
        return formatCalendarDate(date);
    }

    /** A stored yyyyMMdd date in the user's date format. */
    public static String formatDate(String date) {
        return formatDateString(date);
    }

    /**
     * formatMonth and formatMonthTitle give the same text through formatMonthYear.
     */
    public static String formatMonth(CustomDateCalendar date) {
        return formatMonthYear(date);
    }

    public static String formatMonthTitle(CustomDateCalendar date) {
        return formatMonthYear(date);
    }

    /** The date shown in the view, read in the user's date format. */
    public static CustomDateCalendar parseDate(TextView view) {
        return parseViewDate(view);
    }

    /**
     * parseDate, getDate, getCalendarFromText and getSelectedCalendar all return
     * parseViewDate(view).
     */
    public static CustomDateCalendar getDate(TextView view) {
        return parseViewDate(view);
    }

    public static CustomDateCalendar getCalendarFromText(TextView view) {
        return parseViewDate(view);
    }

    public static CustomDateCalendar getSelectedCalendar(TextView view) {
        return parseViewDate(view);
    }

    /**
     * normalizeDate and toDigits both return toStoredDateFormat(date) unchanged.
     */
    public static String normalizeDate(String date) {
        return toStoredDateFormat(date);
    }

    public static String toDigits(String date) {
        return toStoredDateFormat(date);
    }

    /**
     * The result is isNotAfterToday(date); no other check is made here.
     */
    public static boolean isValidDate(CustomDateCalendar date) {
        return isNotAfterToday(date);
    }

    /**
     * show, showCalendarView, expandCalendar and setup all run showViewAnimated; setup does
     * nothing besides showing.
     */
    public static void show(View view, Context context) {
        showViewAnimated(view, context);
    }

    public static void showCalendarView(View view, Context context) {
        showViewAnimated(view, context);
    }

    public static void expandCalendar(View view, Context context) {
        showViewAnimated(view, context);
    }

    public static void setup(View view, Context context) {
        showViewAnimated(view, context);
    }

    /**
     * All six hide-style names call hideViewAnimated with the same arguments.
     */
    public static void hide(View view, Context context) {
        hideViewAnimated(view, context);
    }

    public static void hideCalendar(View view, Context context) {
        hideViewAnimated(view, context);
    }

    public static void hideCalendarView(View view, Context context) {
        hideViewAnimated(view, context);
    }

    public static void closeCalendar(View view, Context context) {
        hideViewAnimated(view, context);
    }

    public static void closeCalendarView(View view, Context context) {
        hideViewAnimated(view, context);
    }

    public static void collapseCalendar(View view, Context context) {
        hideViewAnimated(view, context);
    }

    /**
     * day is handed to scrollToEdge as is.
     */
    public static void scrollToDay(View view, int day) {
        scrollToEdge(view, day);
    }

    /** Reloads the pages around position after the pager moved in direction. */
    public static void onPageChanged(int position, CalendarView[] pages, SlideDirection direction,
                                     CalendarViewAdapter adapter) {
        // The conversion uses name() rather than ordinal, so constant order may differ between the
        // enums. A null direction throws NullPointerException here before slideItems runs.
        slideItems(position, pages, SildeDirection.valueOf(direction.name()), adapter);
    }

    /**
     * Both page-change aliases go through onPageChanged, so the enum conversion applies to them
     * too.
     */
    public static void onCalendarPageSelected(int position, CalendarView[] pages, SlideDirection direction,
                                              CalendarViewAdapter adapter) {
        onPageChanged(position, pages, direction, adapter);
    }

    public static void switchPage(int position, CalendarView[] pages, SlideDirection direction,
                                  CalendarViewAdapter adapter) {
        onPageChanged(position, pages, direction, adapter);
    }
}
