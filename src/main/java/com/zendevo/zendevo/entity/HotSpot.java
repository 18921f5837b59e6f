package com.zendevo.zendevo.entity;

/**
 * The Wi-Fi hotspot a camera opens: its name, password and the camera's MAC address.
 */
public class HotSpot {
    private String ssid;
    private String password;
    private String mac;

    public HotSpot() {
    }

    public HotSpot(String ssid, String password, String mac) {
        this.ssid = ssid;
        this.password = password;
        this.mac = mac;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getMac() {
        return mac;
    }
}
