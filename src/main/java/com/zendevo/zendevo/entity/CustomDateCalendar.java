package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A day of the calendar pages: year, month from 1 to 12, day of the month, and the weekday
 * column (0 is Sunday) the page shows it in. A month of 0 or 13 given to the constructor is read
 * as December of the year before or January of the year after.
 */
public class CustomDateCalendar implements Serializable {
    public int year;
    public int month;
    public int day;
    public int week;

    /** Today. */
    public CustomDateCalendar() {
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
        this.week = c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public CustomDateCalendar(int year, int month, int day) {
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CustomDateCalendar modifiDayForObject(CustomDateCalendar date, int day) {
        return new CustomDateCalendar(date.year, date.month, day);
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

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Local midnight at the start of this day, in milliseconds. */
    public long getStartTime() {
        return toCalendar().getTimeInMillis();
    }

    public long getTime() {
        return getStartTime();
    }

    public CustomDateCalendar getPreviousDay(CustomDateCalendar date) {
        return shift(date, -1);
    }

    public CustomDateCalendar getNextDay(CustomDateCalendar date) {
        return shift(date, 1);
    }

    private static CustomDateCalendar shift(CustomDateCalendar date, int days) {
        Calendar c = date.toCalendar();
        c.add(Calendar.DAY_OF_MONTH, days);
        CustomDateCalendar result = new CustomDateCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
        result.week = c.get(Calendar.DAY_OF_WEEK) - 1;
        return result;
    }

    private Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }
}
