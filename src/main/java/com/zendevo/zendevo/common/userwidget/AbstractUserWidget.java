package com.zendevo.zendevo.common.userwidget;

/**
 * 用户公用组件抽象类
 */
public abstract class AbstractUserWidget {
}
