package com.ellara.sdk.ipc;

/**
 * Description: 该结构变量用于传输单个码流
 */
public class VideoStreamParam {
    /**
     * 码流类型:0-主码流 1-子码流 2-第三码流 3-第四码流
     */
    public int streamType;
    /**
     * 分辨率:0-1080p(FHD) 1-720p(HD) 2-VGA(640x480) 3:D1 (为支持的分辨率位移量，从低位开始数第几个1代表支持第几号分辨率，最大32个分辨率)
     */
    public int resolution;
    /**
     * 帧率:1帧/秒-7帧/秒:1 - 6 10帧/秒 25帧/秒 - 120帧/秒:18 - 30
     */
    public int frameRate;
    /**
     * 码流(单位：Kbps) 范围从32到8192
     */
    public int bitRate;
    /**
     * 是否是VBR:0-不是 1-是
     */
    public int isVBR;
    /**
     * 关键帧 GOP = fps * s
     */
    public int GOP;
}
