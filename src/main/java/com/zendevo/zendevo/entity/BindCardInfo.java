/*
 * Holds the state of a bound SIM card and its package: platform address, ICCID, package kind,
 * expiry time, a countdown in seconds and several flags. getExpireDays is the only derived value;
 * it turns the countdown into a whole-day count. Every other member stores and returns its value
 * unchanged.
 */
package com.zendevo.zendevo.entity;

public class BindCardInfo {

  /**
   * Seconds in one day: 1 * 3600 * 24 = 86400.
   */
  private static final int ONE_DAY = 1 * 3600 * 24;
  /**
   * 平台地址
   */
  private String platformUrl;

  /**
   * 失效倒计时 单位(秒)
   */
  private long expirationCountdown;

  /**
   * 套餐种类
   */
  private int kind;

  private String iccid;

  private boolean mark;

  private int experiencePackageState;

  /**
   * 过期时间
   */
  private long expiredTime;


  private boolean newSimCard;

  private boolean recurring;


  public BindCardInfo(){

  }

  public int getExperiencePackageState() {
    return experiencePackageState;
  }

  public long getExpirationCountdown() {
    return expirationCountdown;
  }

  public long getExpireDays(){
    // Integer division truncates toward zero, abs drops the sign and one is added, so a partial
    // day counts as a full day. Example: 90000 s gives 1 + 1 = 2, -90000 s also gives 2, and 0
    // gives 1.
    return Math.abs((expirationCountdown/ONE_DAY))+1;
  }

  public long getExpiredTime() {
    return expiredTime;
  }

  public String getIccid() {
    return iccid;
  }

  public int getKind() {
    return kind;
  }

  public String getPlatformUrl() {
    return platformUrl;
  }

  public boolean isMark() {
    return mark;
  }

  public boolean isNewSimCard() {
    return newSimCard;
  }

  public boolean isRecurring() {
    return recurring;
  }

  public void setExperiencePackageState(int experiencePackageState) {
    this.experiencePackageState = experiencePackageState;
  }

  public void setExpirationCountdown(long expirationCountdown) {
    this.expirationCountdown = expirationCountdown;
  }

  public void setExpiredTime(long expiredTime) {
    this.expiredTime = expiredTime;
  }

  public void setIccid(String iccid) {
    this.iccid = iccid;
  }

  public void setKind(int kind) {
    this.kind = kind;
  }

  public void setMark(boolean mark) {
    this.mark = mark;
  }

  public void setNewSimCard(boolean newSimCard) {
    this.newSimCard = newSimCard;
  }

  public void setPlatformUrl(String platformUrl) {
    this.platformUrl = platformUrl;
  }

  public void setRecurring(boolean recurring) {
    this.recurring = recurring;
  }
}
