/*
 * Groups one day's SmartExecuteLogs under a long day value. The list starts empty, and
 * setSmartExecuteLogss replaces it rather than merging into it.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;

public class SmartExecuteDayLogs {
    private long day;
    private ArrayList<SmartExecuteLogs> smartExecuteLogss = new ArrayList<>();

    public long getDay() {
        return day;
    }

    public ArrayList<SmartExecuteLogs> getSmartExecuteLogss() {
        return smartExecuteLogss;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public void setSmartExecuteLogss(ArrayList<SmartExecuteLogs> smartExecuteLogss) {
        this.smartExecuteLogss = smartExecuteLogss;
    }
}
