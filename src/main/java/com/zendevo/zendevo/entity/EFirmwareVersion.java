/*
 * Four firmware update states that carry no data beyond their name and ordinal.
 */
package com.zendevo.zendevo.entity;

public enum EFirmwareVersion {
    UNKNOW,
    NOSUPPORT,
    LATESTVERSION,
    HASNEWVERSION;
}
