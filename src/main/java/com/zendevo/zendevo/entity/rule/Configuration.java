/*
 * Serializable target of a rule action. It pairs a product id and a device id with the
 * ActionMessage to deliver. The id fields start null, and all three are set through plain setters.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

public class Configuration implements Serializable {
  private String productId = null;
  private String deviceId = null;
  private ActionMessage message;

  public String getDeviceId() {
    return deviceId;
  }

  public ActionMessage getMessage() {
    return message;
  }

  public String getProductId() {
    return productId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setMessage(ActionMessage message) {
    this.message = message;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }
}
