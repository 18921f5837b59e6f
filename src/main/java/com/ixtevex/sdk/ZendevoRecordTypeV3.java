/*
 * Record-type bit flags in which each constant is a distinct single bit, so types combine with
 * bitwise OR and are tested with AND; for example MANUAL | MDALARM is 0x6, and (0x6 & MDALARM) !=
 * 0.
 */
package com.ixtevex.sdk;

public class ZendevoRecordTypeV3 {
    public static final int SCHEDULE = 0x00000001;//计划任务录像
    public static final int MANUAL = 0x00000002;//手动录像
    public static final int MDALARM = 0x00000004;//移动侦测
    public static final int SDALARM = 0x00000008;//声音报警
    public static final int IOALARM = 0x00000010;//IO报警
    public static final int TDALARM = 0x00000020;//温度报警
    public static final int HDALARM = 0x00000040;//湿度报警 
    public static final int HMALARM = 0x00000080;//红外移动侦测
    public static final int LIVERCD = 0x00000100;//实况录像
    public static final int TMALARM =    0x00000200;//人形检测
    public static final int BKALARM = 0x00000400;//虚拟警戒线
    public static final int CLALARM =     0x00000800;//过线报警
    public static final int LMALARM =      0x00001000;//区域警戒侦测
    public static final int FDALARM =  0x00002000;//面部检测
    public static final int IOTALARM = 0x00004000;//IOT设备检测
    public static final int CRALARM = 0x00008000;//钞票检测
    /**
     * The highest flag is bit 16, so the whole set fits in an int mask of 0x1FFFF.
     */
    public static final int PETALARM =     0x00010000;//宠物检测
}
