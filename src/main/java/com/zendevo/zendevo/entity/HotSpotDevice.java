/*
 * Bundles a user name, password, uid and MAC for one hotspot device; all four are set only in the
 * constructor and have no setters, so they cannot change after creation.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class HotSpotDevice implements Serializable {

    private String userName;
    private String password;
    private String uid;
    private String mac;

    public HotSpotDevice(String userName, String password, String uid, String mac) {
        this.userName = userName;
        this.password = password;
        this.uid = uid;
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
