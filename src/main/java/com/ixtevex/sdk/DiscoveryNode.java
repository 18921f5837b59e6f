package com.ixtevex.sdk;

/**
 * A plain public-field holder, with arrays of it filled by IxteVexSdkJni.discovery.
 */
public class DiscoveryNode {
    public String uid;
    public String devId;
    public int type;
    public int state;
    public int version;
    public String mac;
    public String ip;
    public int port;
    public String name;
    public String dns;
    public String mask;
}
