package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * 基站能力集
 */
public class BaseStationAbilityInitModel implements Serializable
{
    /**
     * 是否开启P2P
     */
    public String isEnableP2P;
    /**
     * 下载模式
     */
    public String downloadMode;
    /**
     * P2P模式
     */
    public String P2PMode;
    /**
     * 回放模式
     */
    public String playbackMode;
    /**
     * 回放配色
     */
    public String playbackColour;
    /**
     * 保留0
     */
    public String res0;
    /**
     * 保留1
     */
    public String res1;
    /**
     * 保留2
     */
    public String res2;
    /**
     * 保留3
     */
    public String res3;

}
