/*
 * Serializable rule action. It pairs a name and an executor string with a Configuration, which in
 * turn names a product and device and carries the ActionMessage to send.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

public class Action implements Serializable {
  private String name = null;
  private String executor = null;
  /**
   * No default value, so the configuration stays null until setConfiguration is called.
   */
  private Configuration configuration;

  public Configuration getConfiguration() {
    return configuration;
  }

  public String getExecutor() {
    return executor;
  }

  public String getName() {
    return name;
  }

  public void setConfiguration(Configuration configuration) {
    this.configuration = configuration;
  }

  public void setExecutor(String executor) {
    this.executor = executor;
  }

  public void setName(String name) {
    this.name = name;
  }
}
