/*
 * Describes one custom AI tag (label, id, image URL, status, unique code and an auto-submitted
 * flag) together with its recognition tasks. setRecognitionTasks copies the task list and rebuilds
 * an EnumMap index keyed by task type, which getRecognitionTask and hasRecognitionTask read. The
 * list and the index match only when tasks are set through that method.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

public class CustomAITag implements Serializable {
  private String customLabel;
  private String id;
  private String imgUrl;
  private int status;
  private String uniqueCode;
  private boolean autoSubmitted;
  private List<RecognitionTask> recognitionTasks = new ArrayList<>();
  /**
   * Maps each task type to the first task of that type in recognitionTasks; it starts empty,
   * matching the empty list.
   */
  private EnumMap<ERecognitionTaskType, RecognitionTask> recognitionTaskIndex =
      new EnumMap<>(ERecognitionTaskType.class);

  public String getCustomLabel() {
    return customLabel;
  }

  public String getId() {
    return id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  /**
   * A null type returns null before any lookup, and a type absent from the index also yields null.
   */
  public RecognitionTask getRecognitionTask(ERecognitionTaskType taskType) {
    if (taskType == null) {
      return null;
    }
    return recognitionTaskIndex.get(taskType);
  }

  /**
   * Returns the internal copy, so adding to it does not update the index.
   */
  public List<RecognitionTask> getRecognitionTasks() {
    return recognitionTasks;
  }

  public int getStatus() {
    return status;
  }

  public String getUniqueCode() {
    return uniqueCode;
  }

  /**
   * True only when the index holds a task for this type; a null type gives false.
   */
  public boolean hasRecognitionTask(ERecognitionTaskType taskType) {
    return getRecognitionTask(taskType) != null;
  }

  public boolean isAutoSubmitted() {
    return autoSubmitted;
  }

  public void setAutoSubmitted(boolean autoSubmitted) {
    this.autoSubmitted = autoSubmitted;
  }

  public void setCustomLabel(String customLabel) {
    this.customLabel = customLabel;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setRecognitionTasks(List<RecognitionTask> recognitionTasks) {
    // A null argument becomes an empty list; otherwise the list is copied, so later changes to the
    // caller's list don't reach this object.
    this.recognitionTasks = recognitionTasks == null
        ? new ArrayList<RecognitionTask>()
        : new ArrayList<>(recognitionTasks);
    // The index is rebuilt from scratch so that types from an earlier call don't linger.
    recognitionTaskIndex = new EnumMap<>(ERecognitionTaskType.class);
    for (RecognitionTask task : this.recognitionTasks) {
      // Null tasks and tasks without a type stay in the list but are left out of the index. When
      // two tasks share a type, containsKey keeps the first, e.g. [A of type X, B of type X] maps
      // X to A.
      if (task != null && task.getTaskType() != null && !recognitionTaskIndex.containsKey(
          task.getTaskType())) {
        recognitionTaskIndex.put(task.getTaskType(), task);
      }
    }
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUniqueCode(String uniqueCode) {
    this.uniqueCode = uniqueCode;
  }
}
