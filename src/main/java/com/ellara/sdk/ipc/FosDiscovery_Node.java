/*
 * Public fields describing one device found by discovery: identifiers, network addresses and
 * ports, DHCP flag and version numbers.
 */
package com.ellara.sdk.ipc;

public class FosDiscovery_Node {
    public int type;
    public String uid;
    public String ip;
    public int port;
    public int mediaPort;
    public String mac;
    public String mask;
    public String gateway;
    public String dns;
    public String name;
    public int dhcp_enabled;
    public int sys_ver;
    public int app_ver;
}
