package com.zendevo.zendevo.module.message;

import android.content.Context;

import com.zendevo.zendevo.entity.CustomDateCalendar;

import java.util.List;

/**
 * A month page of the alarm calendars: a {@link CalendarCardView} whose listener takes the forms
 * the alarm list screens implement; days with alarms are marked.
 */
public class CalendarPageView extends CalendarCardView {

    /** A tap on a day reaches onDateSelected, a shown month updateMonthTitle. */
    public interface OnDateSelectListener extends CalendarCardView.DateSelectListener {
        default void onDateSelected(CustomDateCalendar date, int monthOffset) {
        }

        default void updateMonthTitle(CustomDateCalendar month) {
        }

        /** The day shown as chosen; null for none. */
        default CustomDateCalendar getSelectedDate() {
            return null;
        }

        @Override
        default void clickDate(CustomDateCalendar date, int monthOffset) {
            onDateSelected(date, monthOffset);
        }

        @Override
        default void changeDate(CustomDateCalendar month) {
            updateMonthTitle(month);
        }

        @Override
        default CustomDateCalendar getChoaseDay() {
            return getSelectedDate();
        }
    }

    public CalendarPageView(Context context, OnDateSelectListener listener) {
        super(context, listener);
    }

    /** The days (yyyyMMdd) that have alarms. */
    public void setAlarmDates(List<String> dates) {
        setVideoDates(dates);
    }

    public void refresh() {
        reload();
    }
}
