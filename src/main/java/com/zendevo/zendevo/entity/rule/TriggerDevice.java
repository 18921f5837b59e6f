/*
 * Device-side condition of a rule trigger. It names a product, device, type and model, and holds a
 * list of Filter entries and a ShakeLimit. Every field is null until set, and the accessors store
 * and return references unchanged.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;
import java.util.List;

public class TriggerDevice implements Serializable {
  private String productId = null;
  private String deviceId = null;
  private String type = null;
  /**
   * Not initialised, so getFilters returns null, not an empty list, until setFilters is called.
   */
  private List<Filter> filters;
  /**
   * Stays null unless set, so readers must handle a trigger device that has no ShakeLimit.
   */
  private ShakeLimit shakeLimit;
  private String modelId = null;

  public String getDeviceId() {
    return deviceId;
  }

  public List<Filter> getFilters() {
    return filters;
  }

  public String getModelId() {
    return modelId;
  }

  public String getProductId() {
    return productId;
  }

  public ShakeLimit getShakeLimit() {
    return shakeLimit;
  }

  public String getType() {
    return type;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setFilters(List<Filter> filters) {
    this.filters = filters;
  }

  public void setModelId(String modelId) {
    this.modelId = modelId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setShakeLimit(ShakeLimit shakeLimit) {
    this.shakeLimit = shakeLimit;
  }

  public void setType(String type) {
    this.type = type;
  }
}
