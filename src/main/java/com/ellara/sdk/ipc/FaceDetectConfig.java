package com.ellara.sdk.ipc;

import java.io.Serializable;

/**
 * Flags are 0/1 ints, not booleans. Without a serialVersionUID, adding or removing a field breaks
 * deserializing saved copies.
 */
public class FaceDetectConfig implements Serializable {
    public int isEnable;// 0:关闭； 1：打开
    public int isTrackEnable;//人脸框跟踪开关 0:false,1:true
    public int activeState;// 主动上报 0:false,1:true
    public int sensitivity;// 灵敏度
    public int triggerInterval;// 触发间隔
    public int snapInterval;// 抓拍张数和间隔
    public int linkage;// 联动
    public int reserve;// 保留
}
