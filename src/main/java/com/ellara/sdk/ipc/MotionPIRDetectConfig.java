/*
 * Serializable PIR detection settings: a schedule, a sensitivity level, switches for PIR, human
 * filtering and linger detection, and the linger time.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

public class MotionPIRDetectConfig implements Serializable {
    /**
     * 发送m=5时存的值为1，获取的时候值为0-6，时间格式都按2017-01-01 00:00:00
     * 转成时间戳，而传过来的是左移8位的int值，即AB CD 00 00， 其中AB代表2017-01-01
     * 00:00:00之后的半小时数，CD代表剩下天数
     */
    public long[] schedule;
    /**
     * pir灵敏度， 范围是0-4
     */
    public int sensitivity;

    public int isPirEnable;

    public int isHumanFilter;

    public int isLingerDetetctEnable;

    public int lingerTime;
}
