/*
 * Empty abstract base type with only a public no-argument constructor.
 */
package com.zendevo.zendevo.common.userwidget;

public abstract class UserWidgetBase {
  public UserWidgetBase() {
  }
}
