package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

/**
 * One input of an action message: its name and value.
 */
public class Input implements Serializable {
  private String name;
  private String value;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
