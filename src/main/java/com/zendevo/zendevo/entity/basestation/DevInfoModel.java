package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * Device information model
 * <p/>
 * 设备信息模型
 */

public class DevInfoModel implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or renaming a field changes the serialized form.
     */
    public String result;//result
    public String firmwareVersion;//firmware version
    public String hardwareVersion;//hardware version
    public String devName;//the device name
    public String productType;//the product type
}
