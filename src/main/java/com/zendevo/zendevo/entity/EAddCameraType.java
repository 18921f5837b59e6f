package com.zendevo.zendevo.entity;

/**
 * Constants carry no explicit code, so ordinal() follows declaration order. Adding new types at
 * the end keeps existing ordinals stable. OUTDOOR_WIRED_IPC and TYPE_OUT_DOOR_WIRED_IPC are
 * separate constants and never compare equal.
 */
public enum EAddCameraType {
    TYPE_IPC,               //有线-ipc
    TYPE_DOORBELL,          //有线-门铃
    TYPE_RINGBELL,          //有线-ring 门铃
    TYPE_FLOODLIGHT,        //有线-floodLight 灯柱
    TYPE_SPOTLIGHT,         //有线-spotlight 灯球
    TYPE_BPI,               //无线-bpi  抱枕
    TYPE_IPC_R5,            //无线-R5   天关
    TYPE_PHOTODOOEBELL,     //无线-photodoorbell  门铃
    TYPE_LOW_POWER,         //无线-lowpower
    TYPE_IOT_IPC,           //IOT IPC
    OUTDOOR_WIRED_IPC,      //户外有线（灯柱，灯球）
    TYPE_ALARM_HOST_1,           //睿播设备 普通AP   SSID:IPCHOST-XXXX
    TYPE_ALARM_HOST_2,           //睿播设备 一键配网  SSID:FOS_HUB
    TYPE_ALARM_HOST_3,           // 中播设备
    TYPE_DOOR_SENSOR,           // 一系列的从设备（门窗，门禁）
    TYPE_REMOTE_CONTROL,
    TYPE_HUMAN_BODY_SENSOR,
    TYPE_IPC_V5P,           // 直连 IPC V5p
    TYPE_IPC_SDH,           // TCP+Relay (Soc direct hub)
    TYPE_OUT_DOOR_WIRED_IPC,           // 直连 户外有线(灯柱，灯球)
    TYPE_IN_DOOR_WIRED_IPC,           // 直连 室内有线(灯柱，灯球)
    TYPE_ONLY_WIFI_IPC,           // 直连 Wi-Fi IPC
    TYPE_4G_IPC,           // 直连 4G IPC
    TYPE_C5M_IPC,           // 直连 C5M
    TYPE_SD8P_IPC,          //V5P 8M
    TYPE_R8M_IPC,           //R5 8M
    TYPE_PD5_IPC,           //PDS5 5M
    TYPE_BP4_IPC,        //BP4  4M
    TYPE_IPC_V5,        //IPC_V5
    TYPE_D8P_IPC, //灯球D8P C5D R8M
    TYPE_L8M_IPC,
    TYPE_PD8_IPC,
    TYPE_C5W_IPC,
    TYPE_X5V7_IPC

}
