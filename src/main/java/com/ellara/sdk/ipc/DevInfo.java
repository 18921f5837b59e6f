package com.ellara.sdk.ipc;

import java.io.Serializable;

/**
 * Identity and versions of a camera, as GetDevInfo reads them.
 */
public class DevInfo implements Serializable {
    public String devName;
    public String devId;
    public String mac;
    public String productName;
    public String serialNo;
    public String firmwareVer;
    public String hardwareVer;
    public String oemCode;
    public String language;
}
