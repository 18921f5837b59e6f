/*
 * Result of a camera share query: expiry time, days left, a share code and the member list. Fields
 * start with defaults (empty strings, 3 days, an empty list), so getters return null only if a
 * setter was given null.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机分享查询信息
 */

public class CameraShareInfo  {

  private String expireTime = "";
  private int leftDays = 3;
  private String shareCode = "";
  private List<Member> members = new ArrayList<>();

  public CameraShareInfo() {

  }

  public String getExpireTime() {
    return expireTime;
  }

  public int getLeftDays() {
    return leftDays;
  }

  public List<Member> getMembers() {
    return members;
  }

  public String getShareCode() {
    return shareCode;
  }

  public void setExpireTime(String expireTime) {
    this.expireTime = expireTime;
  }

  public void setLeftDays(int leftDays) {
    this.leftDays = leftDays;
  }

  /**
   * Appends to the same list that getMembers returns; no method here replaces that list.
   */
  public void addMember(Member member) {
    this.members.add(member);
  }

  public void setShareCode(String shareCode) {
    this.shareCode = shareCode;
  }
}
