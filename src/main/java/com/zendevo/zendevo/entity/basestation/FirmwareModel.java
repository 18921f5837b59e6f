/*
 * Serializable holder pairing a firmware version string with its download URI.
 */
package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * Upgrade models
 * <p/>
 * 升级模型
 */
public class FirmwareModel implements Serializable {

    public String downloadUri;

    public String version;

}
