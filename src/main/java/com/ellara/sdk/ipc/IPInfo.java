/*
 * DHCP flag plus IP address, mask, gateway and two DNS servers.
 */
package com.ellara.sdk.ipc;

public class IPInfo {
    public int isDHCP; /*[out]dhcp 0：不开启 1：开启*/
    public String ip;
    public String mask;
    public String gate;
    public String dns1;
    public String dns2;
}
