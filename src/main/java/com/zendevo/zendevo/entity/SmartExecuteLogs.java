/*
 * Holds a batch of SmartExecuteLog entries with a type code and a last log time; the entry list
 * starts empty. getSmartExecuteLogs returns the stored list itself, so single entries are added by
 * changing that list. setSmartExecuteLogs swaps in a whole new list.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;

public class SmartExecuteLogs {
    private long LastlogTime;
    private int type;
    private ArrayList<SmartExecuteLog> smartExecuteLogs = new ArrayList<>();

    public long getLastlogTime() {
        return LastlogTime;
    }

    public ArrayList<SmartExecuteLog> getSmartExecuteLogs() {
        return smartExecuteLogs;
    }

    public int getType() {
        return type;
    }

    public void setLastlogTime(long lastlogTime) {
        LastlogTime = lastlogTime;
    }

    public void setSmartExecuteLogs(ArrayList<SmartExecuteLog> smartExecuteLogs) {
        this.smartExecuteLogs = smartExecuteLogs;
    }

    public void setType(int type) {
        this.type = type;
    }

}
