package com.ellara.sdk.ipc;

import com.google.gson.Gson;
import com.zendevo.zendevo.entity.DSTTime;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A device's clock and time settings, as GetSystemTime reads them and SetSystemTime sends them.
 */
public class DevSystemTime implements Serializable {
    public int timeSource;
    public String ntpServer;
    public int dateFormat;
    public int timeFormat;
    public int timeZone;
    public int isDst;
    public int dst;
    public int aheadOfTime;
    public int year;
    public int mon;
    public int day;
    public int hour;
    public int minute;
    public int sec;
    public int syncIPCTime;
    public int dstCanWork;
    public String region;
    public int dstStartMonth;
    public int dstStartWhichWeek;
    public int dstStartWhichOne;
    public int dstStartHour;
    public int dstEndMonth;
    public int dstEndWhichWeek;
    public int dstEndWhichOne;
    public int dstEndHour;
    public DSTTime dstTime;

    /**
     * Takes the DST rule from a time reply, under the keys that SetSystemTime sends it with. A
     * reply without any of them leaves dstTime and the dst fields as they were.
     */
    public void setDSTTime(JSONObject reply) {
        if (reply == null || !(reply.has("dst_month") || reply.has("dst_week") || reply.has("dst_day") || reply.has("dst_hour"))) {
            return;
        }
        DSTTime rule = new Gson().fromJson(reply.toString(), DSTTime.class);
        dstTime = rule;
        if (rule.getMonth() != null) {
            dstStartMonth = rule.getMonth().getS();
            dstEndMonth = rule.getMonth().getE();
        }
        if (rule.getWeek() != null) {
            dstStartWhichWeek = rule.getWeek().getS();
            dstEndWhichWeek = rule.getWeek().getE();
        }
        if (rule.getDay() != null) {
            dstStartWhichOne = rule.getDay().getS();
            dstEndWhichOne = rule.getDay().getE();
        }
        if (rule.getHour() != null) {
            dstStartHour = rule.getHour().getS();
            dstEndHour = rule.getHour().getE();
        }
    }
}
