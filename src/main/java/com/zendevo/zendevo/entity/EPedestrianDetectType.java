package com.zendevo.zendevo.entity;

/**
 * Ordinal 0 (UNKNOW) is the not-supported state.
 */
public enum  EPedestrianDetectType {
    UNKNOW,  //设备不支持行人检测
    OML,     //设备支持OML行人检测
    AHYT     //设备支持AHYT行人检测
}
