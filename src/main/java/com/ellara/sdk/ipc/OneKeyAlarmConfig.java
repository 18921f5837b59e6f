package com.ellara.sdk.ipc;

public class OneKeyAlarmConfig {
    /** 是否启用 */ //uchar
    public int isEnable;  /*开启一键报警(一键报警)*/
    /** 报警联动 */ //int
    public int alarmLinkage;
}
