/*
 * Per-device login, address, name, ports, channel and product type for multi-device use.
 */
package com.ellara.sdk.ipc;

/**
 * 多设备对象
 */
public class MultiDevice {
    public String username;
    public String passwd;
    public String ip;
    public String devName;
    public int port;
    public int mediaPort;
    public int chnnl;
    public int productType;
}
