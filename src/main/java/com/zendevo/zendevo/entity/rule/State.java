package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

/**
 * The running state of a rule ("started" or not) and its text.
 */
public class State implements Serializable {
  private String text;
  private String value;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
