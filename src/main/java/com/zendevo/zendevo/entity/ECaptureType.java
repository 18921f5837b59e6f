/*
 * Seven capture kinds that carry no data; only their names and ordinals tell them apart.
 */
package com.zendevo.zendevo.entity;

public enum ECaptureType {
    CAPTURE_UID,
    CAPTURE_COUPON,
    CAPTURE_BASESTATION_UID,
    CAPTURE_NVR_UID,
    CAPTURE_GATEWAY_ACCESSORIES_IMEI,
    CAPTURE_SHARE_CODE,
    CAPTURE_DATARECHARGE_CODE
}
