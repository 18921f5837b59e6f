package com.ellara.sdk.ipc;

import java.io.Serializable;

import app.log.LogUtil;

/**
 * Here sensitivity runs 0-5 with higher values more sensitive, the opposite of HumanDetectConfig.
 */
public class MotionDetectConfig implements Serializable {
    public int enable;
    /** 0-6代表周日-周六 */
    public long[] schedule;
    /**
     * These arrays stay null until assigned; only schedule is documented as Sunday to Saturday.
     */
    public long[] sirenAlarmSchedule;
    public long[] redBlueSchedule;
    /** 灵敏度：0-5,值越大，灵敏度越高 */
    public int sensitivity;
    /** trigger_interval(触发间隔): [1,3,5,7,9],单位秒 */
    public int triggerInterval;
    /**
     * snap_interval: 2bit抓拍图片总数; 4bit抓拍间隔; 2bit保留; 多次抓拍，间隔时间为
     * n*500ms
     */
    public int snapInterval;
    /**
     * The snapInterval bits pack count and interval; an interval field of 3 gives 3 * 500 = 1500
     * ms between shots.
     */
    public int linkage;
    /** PIR联动使能标志 1开启 0关闭 */
    public int pirAlarmEnable;
    /** 人形联动使能标志 0:关闭 1：开启*/
    public int humanAlarmEnable;
    /** 车形联动使能标志 1开启 0关闭 */
    public int carAlarmEnable;
    /** 宠物联动使能标志 1开启 0关闭 */
    public int petAlarmEnable;
    /** 动检联动使能标志 1开启 0关闭 */
    public int moveAlarmEnable;
    /** 包裹联动使能标志 1开启 0关闭 */
    public int packageAlarmEnable;
    /** 拟人联动使能 0关闭 1开启 */
    public int faceAlarmEnable;
    public int flashMode;
    public int colNumber;
    public int rowNumber;
    /** 军警灯功能开启关闭 0 关闭，1 开启*/
    public int redBlueLightsFlashingAlarmEnable;
    /** 军警灯功能的检测区域（区域6） */
    public int[] redBlueLightsFlashingAlarmArea;
    /** 新协议检测区域，坐标点 */
    public AreaInfo[] area_object;
    /**
     * Each grid matrix is held next to its AreaInfo coordinate list.
     */
    public int[] area_array;//矩阵
    /**
     * 新协议检测区域，坐标点(选择要操作的区域标识，要修改哪个区域，就在对应的下标+1)
     */
    public AreaInfo[] area_object2;
    /**
     * This pair mirrors area_object and area_array for the second region set.
     */
    public int[] area_array2;//矩阵
    /**
     * 判断动检推送是否开启 isPir == true时为判断是否PIR检测，否则为动检检测
     */
    public boolean getEnable(boolean isPir) {
        // Logs on every call, so avoid calling this in tight loops.
        LogUtil.logDebug("MotionDetectConfig", "isPir:" + isPir);
        // PIR检测：enable 为1且(moveAlarmEnable | pirAlarmEnable)为1才进入PUSH
        if (isPir) {
            // The bitwise OR equals 1 only when both flags are 0 or 1 and at least one is 1. For
            // example, move 1 and pir 0 gives true, both 0 gives false, and a value of 2 makes the
            // OR 2 and the result false.
            if (enable == 1 && (moveAlarmEnable | pirAlarmEnable) == 1) {
                return true;
            } else {
                return false;
            }
        }
        // For motion detection only enable == 1 counts; any other value is off.
        return 1 == enable;
    }
    /**
     * Here enable is inverted: 0 is on, 1 is off.
     */
    public static class AreaInfo implements Serializable {
         /**
         * 检测区域开关值   0：打开  1：关闭
         */
        public int enable;
        /**
         * 分区x坐标（最小为1，最大为8）,表示隐私矩阵的第几列
         */
        public int x;
        /**
         * 分区y坐标（最小为1，最大为8）,表示隐私矩阵的第几行
         */
        public int y;
        /**
         * 长（1-8，1表示占的长度是一个格子，2表示占的长度是两个格子，依次类推）
         */
        public int width;
        /**
         * 宽（1-8，1表示占的宽度是一个格子，2表示占的宽度是两个格子，依次类推）
         */
        public int height;
        /*
         * 灵敏度0-5，对应ios端的1-6
         */
        public int sensitivity;
    }
}
