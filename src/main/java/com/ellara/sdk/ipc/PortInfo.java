package com.ellara.sdk.ipc;

public class PortInfo {
    /**
     * Each service has its own port field.
     */
    public int webPort;      /*web端口*/
    public int mediaPort;    /*媒体数据端口*/
    public int httpsPort;    /*https端口*/
    public int onvifPort;    /*onvif端口*/
}
