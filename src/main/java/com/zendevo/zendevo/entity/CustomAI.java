/*
 * Holds custom AI level data: current and next level names with their int limits, a status code,
 * and a list of CustomAITag that grows through addAiTag. No setter replaces the tag list, so an
 * object keeps the same list for its whole lifetime.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;
import java.util.List;

public class CustomAI {
  private String currentLevel;
  private int currentLevelLimit;
  private String nextLevel;
  private int nextLevelLimit;
  private int status;
  private List<CustomAITag> aiTags= new ArrayList<>();

  /**
   * Returns the stored list, so changes made through it show up in this object.
   */
  public List<CustomAITag> getAiTags() {
    return aiTags;
  }

  public String getCurrentLevel() {
    return currentLevel;
  }

  public int getCurrentLevelLimit() {
    return currentLevelLimit;
  }

  public String getNextLevel() {
    return nextLevel;
  }

  public int getNextLevelLimit() {
    return nextLevelLimit;
  }

  public int getStatus() {
    return status;
  }

  /**
   * Appends without checking for null or duplicates, so a tag added twice appears twice.
   */
  public void addAiTag(CustomAITag aiTag) {
    aiTags.add(aiTag);
  }

  public void setCurrentLevel(String currentLevel) {
    this.currentLevel = currentLevel;
  }

  public void setCurrentLevelLimit(int currentLevelLimit) {
    this.currentLevelLimit = currentLevelLimit;
  }

  public void setNextLevel(String nextLevel) {
    this.nextLevel = nextLevel;
  }

  public void setNextLevelLimit(int nextLevelLimit) {
    this.nextLevelLimit = nextLevelLimit;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
