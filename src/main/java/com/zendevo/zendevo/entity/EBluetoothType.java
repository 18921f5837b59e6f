/*
 * Lists Bluetooth type variants with no attached codes, so each ordinal follows declaration order.
 */
package com.zendevo.zendevo.entity;

public enum EBluetoothType  {
    TYPE_IVY_1,
    TYPE_IVY_2,
    TYPE_ZENDEVO_1,
    TYPE_ZENDEVO_2,
    TYPE_IVY_3,
    TYPE_IVY_4,
    ;

}
