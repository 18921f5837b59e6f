package com.ellara.sdk.ipc;

import java.io.Serializable;

/**
 * Only this class pre-sizes schedule to 7 entries (Sunday to Saturday); here sensitivity 0 is the
 * highest, the opposite of MotionDetectConfig.
 */
public class HumanDetectConfig implements Serializable {

    /**
     * The settingType value selects which weekly schedule is read or written.
     */
    public int settingType;//获取类型       0:所有，1:回采不回传需要设置的星期定时,2：回采回传需要设置的星期定时
    public int enable;
    /** 0-6对应周日-周六*/
    public long[] schedule = new long[7];
    /** 灵敏度：0~5, 0最高，5最低 */
    public int sensitivity;
    /** trigger_interval(触发间隔): [1,3,5,7,9],单位秒 */
    public int triggerInterval;
    /*snap_interval: 2bit抓拍图片总数; 4bit抓拍间隔; 2bit保留; 多次抓拍，间隔时间为 n*500ms */
    public int snapInterval;
    public int linkage;
    /*### humanNum :int 描述:人数统计使能。 0：关闭。1：开启*/
    public int humanCountEnable;
    public int humanNumber;
    public int isHumanBoxingEnable;
    public int cameraAngle;



}
