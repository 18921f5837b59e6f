/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.zendevo.zendevo.common.userwidget;

public abstract class UserWidgetBase2 {

}
