/*
 * Serializable rule trigger. It holds a name, a trigger string, and an optional TriggerDevice,
 * cron, scene or other value, plus a timeZone offset. The string fields start null and timeZone
 * starts at 0.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

public class Trigger implements Serializable {
  private String name = null;
  private String trigger = null;
  private TriggerDevice device;
  /**
   * Stored exactly as given. Nothing in this class parses or validates the cron expression.
   */
  private String cron = null;
  private String scene = null;
  private String other = null;
  /**
   * Defaults to 0 until setTimeZone is called.
   */
  private int timeZone;

  public String getCron() {
    return cron;
  }

  public TriggerDevice getDevice() {
    return device;
  }

  public String getName() {
    return name;
  }

  public String getOther() {
    return other;
  }

  public String getScene() {
    return scene;
  }

  public String getTrigger() {
    return trigger;
  }

  public void setCron(String cron) {
    this.cron = cron;
  }

  public void setDevice(TriggerDevice device) {
    this.device = device;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOther(String other) {
    this.other = other;
  }

  public void setScene(String scene) {
    this.scene = scene;
  }

  public void setTrigger(String trigger) {
    this.trigger = trigger;
  }

  /** Whole hours off UTC that the cron is meant in. */
  public void setTimeZone(int timeZone) {
    this.timeZone = timeZone;
  }
}
