/*
 * Self-test mode codes 0 to 2: no self-test, normal self-test, or go to and stay at a preset
 * point.
 */
package com.ellara.sdk.ipc;

public class PtzSelfTestMode {
    /**
     * 无自检
     */
    public static final int FOSPTZSELFTESTMODE_NO_SELFTEST = 0;
    /**
     * 普通自检模式
     */
    public static final int FOSPTZSELFTESTMODE_NORMAL_SELFTEST = 1;
    /**
     * 定位并停留预设点
     */
    public static final int FOSPTZSELFTESTMODE_GO_PREPOINT = 2;
}
