/*
 * Names two device kinds, camera and ring bell, with no attached data.
 */
package com.zendevo.zendevo.entity;

public enum EIotDeviceType {
    TYPE_CAMERA,
    TYPE_RINGBELL,
}
