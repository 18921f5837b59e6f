package com.zendevo.zendevo.entity.basestation;

/**
 * Device type
 * <p/>
 * 设备类型
 */
public enum EDeviceType {

    /** Infrared camera 红外摄像头*/
    CAMERA(0),

    /** Battery powered camera based low-power camera base station 电池供电低功耗摄像头基站*/
    BPI(1),

    /** Base station 基站*/
    BASE_STATION(2),

    /**( not shown )NVR (未展示) NVR*/
    NVR(3),

    /**( not shown )Free devices (未展示)免费设备*/
    Free(4),

    /**Ring class gateway 铃音类网关*/
    GATEWAY(5),

    /**Doorbell 门铃*/
    RINGBELL(6),

    /**Smoke sensation device 烟雾感应设备 */
    SMOKESENSOR(7),

    /**Photosensitive double doorbell 光感双门铃*/
    PHOTODOORBELL(8),

    /**Alarm host 报警主机*/
    ALARMHOST(9),

    /**Infrared sensing device 红外感应设备*/
    HUMANBODYSENSOR(10),

    /**Acoustooptical alarm 声光报警*/
    AUDIBLEALARM(11),

    /**Door magnet class 门磁类*/
    DOORSENSOR(12),

    /**Remote control 遥控器*/
    REMOTECONTROL(13),

    /**hotspot device 热点设备*/
    HOTSPOT(14),

    /**Share device invite 分享设备邀请*/
    SHARE_DEVICE_INVITE(15),

    /**3th activity 第三方页面跳转*/
    THIRD_AD_DRAW(16);

    /**
     * This is the numeric device code. It currently equals ordinal(), but read it through
     * getValue, because reordering the constants would shift the ordinals.
     */
    private int value;

    /**
     * Each code must stay unique so that a value maps back to exactly one type.
     */
    private EDeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
