package com.ellara.sdk.ipc;

public class P2PModeInfo {
    /**
     * remoteIP matters only when mode is 0 (UDP).
     */
    public int  mode;     //0: UDP模式， 1：TCP模式 2.自动模式  3.P2P试试连接失败?
    public int  nattype;  //NAT类型
    public String remoteIP; //仅UDP模式有意义
}
