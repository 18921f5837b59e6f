package com.zendevo.zendevo.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A device's daylight saving rule: each part holds its start (s) and end (e) value. Months, weeks
 * and days count from 1 (0 is unset), hours from 0.
 */
public class DSTTime {
    @SerializedName("dst_month")
    private MonthBean month;
    @SerializedName("dst_week")
    private WeekBean week;
    @SerializedName("dst_day")
    private DayBean day;
    @SerializedName("dst_hour")
    private HourBean hour;

    public MonthBean getMonth() {
        return month;
    }

    public void setMonth(MonthBean month) {
        this.month = month;
    }

    public WeekBean getWeek() {
        return week;
    }

    public void setWeek(WeekBean week) {
        this.week = week;
    }

    public DayBean getDay() {
        return day;
    }

    public void setDay(DayBean day) {
        this.day = day;
    }

    public HourBean getHour() {
        return hour;
    }

    public void setHour(HourBean hour) {
        this.hour = hour;
    }

    /** A start and end value of one part of the rule. */
    public static class Range {
        private int s;
        private int e;

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public int getE() {
            return e;
        }

        public void setE(int e) {
            this.e = e;
        }
    }

    public static class MonthBean extends Range {
    }

    public static class WeekBean extends Range {
    }

    public static class DayBean extends Range {
    }

    public static class HourBean extends Range {
    }
}
