package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * The battery of a base-station camera: its level and charging status as the station reports them.
 */
public class BatteryInfo implements Serializable {
    private int level;
    private int status;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
