/*
 * Focus command codes for near, far and stop, numbered 0 to 2.
 */
package com.ellara.sdk.ipc;

public class PtzFocusCmd {
    /**
     * 焦距近
     */
    public static final int FOSPTZ_FOCUSNEAR = 0;
    /**
     * 焦距远
     */
    public static final int FOSPTZ_FOCUSFAR = 1;
    /**
     * 焦距停止
     */
    public static final int FOSPTZ_FOCUSSTOP = 2;
}
