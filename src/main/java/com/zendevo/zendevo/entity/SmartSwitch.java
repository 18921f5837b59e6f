/*
 * Holds a switch with an int value, identified either by a name or by a label id, depending on
 * which constructor built it.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class SmartSwitch  implements Serializable {

    private String switch_name;
    private int labelId;
    private int switch_value;

    /**
     * Leaves labelId at 0; use this form when the switch is known by name.
     */
    public SmartSwitch(String switch_name, int switch_value) {
        this.switch_name = switch_name;
        this.switch_value = switch_value;
    }

    /**
     * Leaves switch_name null, so getSwitch_name returns null for switches built this way.
     */
    public SmartSwitch(int labelId, int switch_value) {
        this.labelId = labelId;
        this.switch_value = switch_value;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getSwitch_name() {
        return switch_name;
    }

    public int getSwitch_value() {
        return switch_value;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setSwitch_name(String switch_name) {
        this.switch_name = switch_name;
    }

    public void setSwitch_value(int switch_value) {
        this.switch_value = switch_value;
    }
}
