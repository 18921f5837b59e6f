/*
 * A camera's dynamic DNS settings as public fields, passed whole as Serializable.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

public class DDNSConfig implements Serializable {
    public int isEnable;
    public String hostName;
    public int ddnsServer;
    public String user;
    public String password;
    public String factoryDDNS;
}
