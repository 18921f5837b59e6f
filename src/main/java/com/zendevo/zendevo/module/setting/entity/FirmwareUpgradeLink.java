/*
 * Serializable holder for one firmware download entry: primary and backup URIs, a description,
 * version strings, ids, a remind value and a type code from the four TYPE_VERSION constants, with
 * type defaulting to 0.
 */
package com.zendevo.zendevo.module.setting.entity;

import java.io.Serializable;

public class FirmwareUpgradeLink implements Serializable {
    public static final int TYPE_VERSION_FIRMWARE = 2;
    public static final int TYPE_VERSION_HARDWARE = 1;
    public static final int TYPE_VERSION_PATCH = 3;
    public static final int TYPE_VERSION_UNKNOW = 0;
    public String backupUri = "";
    public String description = "";
    public String downloadUri = "";
    public int firmwareId;
    public int remind;
    public int type = 0;
    public String version = "";
    public String verName = "";
}
