package com.zendevo.zendevo.entity.basestation;

/**
 * Values keep the encoding in the field comments, where 255 means unknown. The UNKNOW constants in
 * IBpiBatteryStatus and IBpiBatteryLevel are -1, so a raw 255 never equals them.
 */
public class EventBpiStatusChg {

    private int power_status;//255 unknown, 0 discharging, 1 charging, 2 charging full, 3 only dc no battery, 4 battery button

    private int battery_level;//255 unknown, level 0 low, level 1 need charge, level 2 middle, level 3 normal, 4 full

    private int temperature;

    private int wifi_level;

    private int ch;

    public int getBattery_level() {
        return battery_level;
    }

    public int getCh() {
        return ch;
    }

    public int getPower_status() {
        return power_status;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getWifi_level() {
        return wifi_level;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public void setPower_status(int power_status) {
        this.power_status = power_status;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setWifi_level(int wifi_level) {
        this.wifi_level = wifi_level;
    }

}
