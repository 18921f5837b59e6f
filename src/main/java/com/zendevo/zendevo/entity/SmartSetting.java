/*
 * Holds a named switch whose value is text. Both are set at construction and can be replaced
 * through setters. Unlike SmartSwitch, it has no label id and no int value.
 */
package com.zendevo.zendevo.entity;

public class SmartSetting {
    private String switch_name;
    private String switch_value;

    public SmartSetting(String switch_name,String switch_value){
        this.switch_name = switch_name;
        this.switch_value = switch_value;
    }
    public String getSwitch_name() {
        return switch_name;
    }

    public String getSwitch_value() {
        return switch_value;
    }

    public void setSwitch_name(String switch_name) {
        this.switch_name = switch_name;
    }

    public void setSwitch_value(String switch_value) {
        this.switch_value = switch_value;
    }
}
