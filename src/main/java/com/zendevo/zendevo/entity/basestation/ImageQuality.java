/*
 * Defines three fixed video encoding presets, each bundling a resolution code, frame size, bit
 * rate, GOP, VBR flag and frame rate in public fields. All three share GOP 45, isvbr 0 and 15 fps,
 * and differ only in size and bit rate. The fields are public and not final, so a write through
 * one reference changes the preset everywhere it is used.
 */
package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

public enum ImageQuality implements Serializable {

    /**
     * 清晰度：chineseNew（流畅，均衡，高清） 英文新（Fluency，balance，HD）
     */
    QUALITY_HIGH(0, 1920, 1080, 1048576, 45, 0, 15),

    QUALITY_MID(1, 1280, 720, 655360, 45, 0, 15),


    QUALITY_LOW(2, 640, 480, 491520, 45, 0, 15);


    public int resolution; //resolution 清晰度

    public int resWidth;  //resWidth 分辨率宽

    public int resHeight;//分辨率高

    public int biteRate;//bit Rate  码率

    public int gop; //gop

    public int isvbr; //isvbr 无用字段

    public int frameRate; //frameRate 帧率

    private ImageQuality(int resolution, int resWidth, int resHeight, int biteRate, int gop, int isvbr, int frameRate) {
        this.resolution = resolution;
        this.resWidth = resWidth;
        this.resHeight = resHeight;
        this.biteRate = biteRate;
        this.gop = gop;
        this.isvbr = isvbr;
        this.frameRate = frameRate;
    }
}
