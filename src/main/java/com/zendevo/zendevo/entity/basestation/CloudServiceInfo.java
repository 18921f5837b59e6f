package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * 云服务信息
 *
 */
public class CloudServiceInfo implements Serializable
{
    /**
     * 流ID
     */
    public String streamId            = "";
    /**
     * 用户标签
     */
    public String userTag             = "";
    /**
     * 入口地址
     */
    public String portal              = "";
    /**
     * 是否启用0：未激活，1：激活
     */
    public int    isEnable            = 0;
    /**
     * 通道服务启用位
     */
    public int    channelSvrEnableBits;
    /**
     * 通道服务数量
     */
    public int    channelSvrNum;
}
