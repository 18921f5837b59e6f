/*
 * Three zoom speed levels, 0 to 2, a shorter scale than PtzSpeed's five.
 */
package com.ellara.sdk.ipc;

public class PtzZoomSpeed {
    /**
     * 变焦慢
     */
    public static final int FOSPTZZOOM_SLOW = 0;
    /**
     * 变焦正常
     */
    public static final int FOSPTZZOOM_NORMAL = 1;
    /**
     * 变焦快
     */
    public static final int FOSPTZZOOM_FAST = 2;
}
