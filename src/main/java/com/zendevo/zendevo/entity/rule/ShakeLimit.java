/*
 * Serializable settings for limiting repeated triggers: an enabled flag, an alarmFirst flag, and
 * two int values, time and threshold. The setters store the values with no range checks.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

public class ShakeLimit implements Serializable {
  private boolean enabled;
  private boolean alarmFirst;
  private int time;
  private int threshold;

  public int getThreshold() {
    return threshold;
  }

  public int getTime() {
    return time;
  }

  public boolean isAlarmFirst() {
    return alarmFirst;
  }

  /**
   * The accessors are named isEnable and setEnable while the field is enabled, so bean tools that
   * take property names from accessors see "enable".
   */
  public boolean isEnable() {
    return enabled;
  }

  public void setAlarmFirst(boolean alarmFirst) {
    this.alarmFirst = alarmFirst;
  }

  public void setEnable(boolean enabled) {
    this.enabled = enabled;
  }

  public void setThreshold(int threshold) {
    this.threshold = threshold;
  }

  public void setTime(int time) {
    this.time = time;
  }
}
