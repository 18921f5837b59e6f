package com.ellara.sdk.ipc;

import java.io.Serializable;

/**
 * Battery state of a low power camera: quantity in percent, isCharge 1 while charging.
 */
public class BatteryInfo implements Serializable {
    public int quantity;
    public int isCharge;
    public int chargeType;
}
