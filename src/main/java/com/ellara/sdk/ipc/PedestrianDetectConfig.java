/*
 * Serializable pedestrian detection settings: switch, schedule, sensitivity, tracking and box
 * drawing flags, trigger and snapshot intervals, and linkage.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

/**
 * 行人侦测功能参数
 */
public class PedestrianDetectConfig implements Serializable {
    public int isEnable;
    public long[] schedule;
    public int sensitivity;/*灵敏度*/
    public int isTrackEnable;/*是否框住检测区域*/
    public int triggerInterval;/*触发间隔*/
    public int snapInterval; /*触发抓拍张数和时间间隔*/
    public int linkage;/*联动*/
    public int isDrawBox;//找回物体画框
}
