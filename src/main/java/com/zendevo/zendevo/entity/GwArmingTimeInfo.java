/*
 * Holds one timed arming entry for a gateway: two time strings, a flag, a gateway model, either a
 * numeric id or a rule id depending on the constructor used, and an optional cron string.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class GwArmingTimeInfo implements Serializable {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String dupTime;
    String runTime;
    int flag;
    int gwModel;
    int id;
    String ruleId;
    String cron;

    /**
     * Sets the numeric id; ruleId and cron stay null.
     */
    public GwArmingTimeInfo(String dupTime, String runTime, int flag, int gwModel, int id) {
        this.dupTime = dupTime;
        this.runTime = runTime;
        this.flag = flag;
        this.gwModel = gwModel;
        this.id = id;
    }

    /**
     * A timed arming rule of the rule engine, known by its rule id.
     */
    public GwArmingTimeInfo(String dupTime, String runTime, int flag, int gwModel, String ruleId) {
        // Here id stays 0 and cron stays null; ruleId has no setter, so it cannot change after
        // construction.
        this.dupTime = dupTime;
        this.runTime = runTime;
        this.flag = flag;
        this.gwModel = gwModel;
        this.ruleId = ruleId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getCron() {
        return cron;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public String getDupTime() {
        return dupTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getGwModel() {
        return gwModel;
    }

    public int getId() {
        return id;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setDupTime(String dupTime) {
        this.dupTime = dupTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGwModel(int gwModel) {
        this.gwModel = gwModel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }
}
