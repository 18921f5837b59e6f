package com.ellara.sdk.ipc;

/**
 * quality ranges from 0 to 100. Any isEncrypt above 0 means encrypted, and encrypType uses the
 * WifiParams.EncrypType numbering.
 */
public class WifiDetail {
    /**
     * wifi列表，Wifi 信号强度[0,100]
     */
    public int quality;
    /**
     * ssid
     */
    public String ssid;
    /**
     * mac地址
     */
    public String mac;
    /**
     * 是否加密 0 无加密，>0有加密
     */
    public int isEncrypt;
    /**
     * 加密类型 0:none 1:wep 2:wpa 3:wpa2 4:wpa_wpa2
     */
    public int encrypType;
}
