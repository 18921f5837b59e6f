/*
 * Holds one module's numeric id, MAC address, IP address and module ID as a serializable bean. It
 * can be filled either through the four-argument constructor or through the setters after the
 * empty one, and toString renders it as a single listing line.
 */
package com.zendevo.zendevo.module.add.iot.model;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Module implements Serializable {

    private int id;
    private String ip;
    private String mac;
    private String moduleID;

    /**
     * The "00" pattern pads to at least two digits: id 7 prints as "07", while 123 stays "123".
     */
    private DecimalFormat format = new DecimalFormat("00");

    /**
     * The arguments come in the order id, mac, ip, moduleID, which differs from the field order,
     * so callers must pass the MAC before the IP.
     */
    public Module(int id, String mac, String ip, String moduleID) {
        this.id = id;
        this.mac = mac;
        this.ip = ip;
        this.moduleID = moduleID;
    }



    public Module() {
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    @Override
    public String toString() {
        String id = format.format(this.id);
        String mac = this.mac;
        String ip = this.ip;
        String moduleID = this.moduleID;

        // A null moduleID prints as an empty field instead of "null". For example, id 3 with no
        // module ID gives "03. " followed by the MAC, two spaces, the IP and two trailing spaces.
        return String.format("%s. %s  %s  %s", id, mac, ip, moduleID == null ? "" : moduleID);
    }

}
