package com.zendevo.zendevo.entity;

/**
 * Public fields with no constructor. All three start null.
 */
public class NewDevName {

    public String ipcID;
    public String mac;
    public String newDevName;

}
