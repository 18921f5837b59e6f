/*
 * Pan-tilt speed levels from 0 (very slow) to 4 (very fast), in steps of one, so a larger value
 * means faster movement.
 */
package com.ellara.sdk.ipc;

public class PtzSpeed {
    /**
     * 速度很慢
     */
    public static final int FOSPTZ_VERY_SLOW = 0;
    /**
     * 速度慢
     */
    public static final int FOSPTZ_SLOW = 1;
    /**
     * 正常速度
     */
    public static final int FOSPTZ_NORMAL_SPEED = 2;
    /**
     * 速度快
     */
    public static final int FOSPTZ_FAST = 3;
    /**
     * 速度很快
     */
    public static final int FOSPTZ_VERY_FAST = 4;
}
