package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;

import com.zendevo.zendevo.entity.CustomDateCalendar;

import java.util.List;

/**
 * The month page of the playback screens' calendar: a {@link CalendarView} whose listener takes
 * the forms those screens implement.
 */
public class CloudVideoView extends CalendarView {
    /** The day the playback screens have chosen. */
    public static CustomDateCalendar selectedDate;

    /** A tap on a day reaches the day forms, a shown month the month forms. */
    public interface CloudVideoListener extends CalendarView.CalendarListener {
        default void onDateSelected(CustomDateCalendar date, int position) {
        }

        default void onCalendarDateChanged(CustomDateCalendar date, int monthOffset) {
        }

        default void onMonthChanged(CustomDateCalendar month) {
        }

        default void updateMonthTitle(CustomDateCalendar month) {
        }

        default void updateCalendarDate(CustomDateCalendar month) {
        }

        @Override
        default void clickDate(CustomDateCalendar date, int monthOffset) {
            onDateSelected(date, monthOffset);
            onCalendarDateChanged(date, monthOffset);
        }

        @Override
        default void changeDate(CustomDateCalendar month) {
            onMonthChanged(month);
            updateMonthTitle(month);
            updateCalendarDate(month);
        }
    }

    /** The way the calendar pager last moved. */
    public enum SlideState {
        RIGHT, LEFT, NO_SILDE, SCROLL_TO
    }

    /** The day this page was last loaded with. */
    public CustomDateCalendar selectedCalendar;

    public CloudVideoView(Context context, CloudVideoListener listener) {
        super(context, listener);
    }

    /** Shows the month of date with date chosen and the days that have recordings marked. */
    public void setDate(CustomDateCalendar date, List<String> recordDays) {
        selectedCalendar = date;
        loadDate(date, recordDays);
    }

    public void setData(CustomDateCalendar date, List<String> recordDays) {
        setDate(date, recordDays);
    }

    public void updateCalendar(CustomDateCalendar date, List<String> recordDays) {
        setDate(date, recordDays);
    }

    public void updateDates(CustomDateCalendar date, List<String> recordDays) {
        setDate(date, recordDays);
    }
}
