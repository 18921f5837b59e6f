/*
 * Integer codes for video stream resolutions; 0 is unused, -1 means no video, and 1 to 9 each name
 * one width-by-height size.
 */
package com.ellara.sdk.ipc;

/**
 * 分辨率参数 实际上只支持VGA 和1080p
 */
public class FosStreamType {
    /**
     * The one negative code, kept apart from the 1 to 9 range of real sizes.
     */
    public final static int RESOLUTION_NONE = -1;      //*<    无视频
    public final static int RESOLUTION_VGA640_480 = 1;    //*<    640*480
    public final static int RESOLUTION_QVGA320_240 = 2;   //*< 320*240
    public final static int RESOLUTION_VGA640_360 = 3;    //*<    640*360
    public final static int RESOLUTION_QVGA320_180 = 4;   //*< 320*180
    public final static int RESOLUTION_QCIF176_144 = 5;   //*<176*144
    public final static int RESOLUTION_960P = 6;          //*<960*720
    public final static int RESOLUTION_1080P = 7;         //*<    1920*1080
    public final static int RESOLUTION_3M = 8;            //*< 2048*1536
    public final static int RESOLUTION_QHD2560_1440 = 9;  //*<2560*1440
}
