/*
 * Holds one firmware download entry in public fields: times, descriptions, ids, URIs, name,
 * version, status and a firmware type code.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class IOTFirmwareUpgradeLink implements Serializable {
    /**
     * Codes for firmwareType; 0 marks an unknown type.
     */
    public static final int TYPE_VERSION_HARDWARE = 1;
    public static final int TYPE_VERSION_FIRMWARE = 2;
    public static final int TYPE_VERSION_PATCH = 3;
    public static final int TYPE_VERSION_UNKNOW = 0;
    public long ctime;
    public String desChinese;
    public String desEnglish;
    public String desfirmware;
    public int detailsId;
    public String downloadUri;
    public String firmwareName;
    public String firmwareVersion;
    public int id;
    public int iotPrdTypeId;
    public String testIvid;
    public int status;
    public long testTime;
    public int userId;
    public long utime;
    public int upgradeModel;
    public String path;
    public String backupUri;
    /**
     * Defaults to TYPE_VERSION_UNKNOW, so a record whose type is never assigned reads as unknown.
     */
    public int firmwareType = TYPE_VERSION_UNKNOW;
}
