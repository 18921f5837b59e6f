package com.ixtevex.sdk;

/**
 * codecId holds an RtspCodecId value and sampleFmt holds an RtspSampleFmt value.
 */
public class RtspAudioInfo {
    //音频媒体个数
    public int channels;
    //音频采样率 512, 1024
    public int sampleRate;
    //音频采样精度
    public int sampleFmt; //RtspSampleFmt
    //音频编码
    public int codecId;  //RtspCodecId
    //输入声道
    public int channelLayout;
}
