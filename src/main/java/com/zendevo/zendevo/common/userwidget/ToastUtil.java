package com.zendevo.zendevo.common.userwidget;

/**
 * The name under which many screens call {@link ToastHelper}; every method is ToastHelper's.
 */
public abstract class ToastUtil extends ToastHelper {
}
