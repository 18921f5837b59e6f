/*
 * Holds one action of a rule: target device ivid, event mode, device name, preset name and product
 * type; only productType can change after construction.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class IOTRuleExecute implements Serializable {
    private String ivid;
    private String productType;
    private String deviceName;
    private String presetName;
    private EIOTEventMode ruleMode;

    /**
     * The smartCtrol argument becomes ruleMode; every argument is stored unchecked, and unlike
     * IOTRuleCondition there is no relation or logic id.
     */
    public IOTRuleExecute(String ivid, EIOTEventMode smartCtrol, String deviceName, String presetName, String productType) {
        this.ivid = ivid;
        this.ruleMode = smartCtrol;
        this.deviceName = deviceName;
        this.presetName = presetName;
        this.productType = productType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIvid() {
        return ivid;
    }

    public String getPresetName() {
        return presetName;
    }

    public String getProductType() {
        return productType;
    }

    public EIOTEventMode getRuleMode() {
        return ruleMode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
