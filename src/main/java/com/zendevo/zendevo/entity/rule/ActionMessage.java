/*
 * Serializable message body for a rule action. It holds a message type, a function id, a list of
 * inputs and a free-form property map, and the setters store each reference as given.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ActionMessage implements Serializable {
  private String messageType = null;
  private String functionId = null;
  private List<Input> inputs;
  /**
   * Values are typed as Object, so readers must cast each one to the type they expect.
   */
  private HashMap<String, Object> properties;

  public String getFunctionId() {
    return functionId;
  }

  public List<Input> getInputs() {
    return inputs;
  }

  public String getMessageType() {
    return messageType;
  }

  public void setFunctionId(String functionId) {
    this.functionId = functionId;
  }

  public void setInputs(List<Input> inputs) {
    this.inputs = inputs;
  }

  public void setMessageType(String messageType) {
    this.messageType = messageType;
  }

  /**
   * Returns the stored map itself, so changes made by the caller affect this message.
   */
  public HashMap<String, Object> getProperties() {
    return properties;
  }

  public void setProperties(HashMap<String, Object> properties) {
    this.properties = properties;
  }
}
