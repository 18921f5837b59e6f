/*
 * Public-field holder for one stream's encoding parameters: size, bit rate, frame rate, channel,
 * VBR, type and GOP.
 */
package com.zendevo.zendevo.entity.basestation;

public class VideoStreamParamModel {

    public int resWidth;//分辨率宽

    public int resHeight;//分辨率高

    public int bitRate;//码率

    public int frameRate;

    public int chnnl;

    public int isVbr;

    public int streamType;

    public int gop;//I帧间隔

}
