/*
 * Infrared LED modes, each with an int code; toString returns that code as text, so OPEN prints
 * "3".
 */
package com.zendevo.zendevo.entity;

/**
 *红外灯模式
 */
public enum EInfraLedMode {
    AUTO(0), // 自动模式
    MANUEL(1), //手动模式
    SCHEDULE(2), //按计划
    OPEN(3), //打开功能
    CLOSE(4); //关闭功能

    private int _mode = 0;

    EInfraLedMode(int mode) {
        this._mode = mode;
    }

    @Override
    public String toString() {
        return String.valueOf(this._mode);
    }
}
