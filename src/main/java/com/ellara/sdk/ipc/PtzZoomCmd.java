/*
 * Zoom command codes 0 to 2, with 2 as stop, separate from PtzCtrlCmd's zoom codes.
 */
package com.ellara.sdk.ipc;

public class PtzZoomCmd {
    /**
     * 变焦减小
     */
    public static final int FOSPTZ_ZOOMIN = 0;
    /**
     * 变焦增大
     */
    public static final int FOSPTZ_ZOOMOUT = 1;
    /**
     * 变焦停止
     */
    public static final int FOSPTZ_ZOOMSTOP = 2;
}
