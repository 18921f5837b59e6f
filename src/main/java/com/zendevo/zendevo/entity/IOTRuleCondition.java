/*
 * Holds one rule condition: a device ivid, event mode, relation and logic ids, device name and
 * product type, all fixed by the constructor except productType.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class IOTRuleCondition implements Serializable {
    private String ivid;
    private String productType;
    private String deviceName;
    private EIOTEventMode ruleMode;
    private int relationId;
    private int logicId;

    /**
     * The smartCtrol argument is stored as ruleMode and returned by getRuleMode; argument order
     * differs from field order, with the mode second and the device name fifth.
     */
    public IOTRuleCondition(String ivid, EIOTEventMode smartCtrol, int relationId, int logicId, String deviceName, String productType) {
        this.ivid = ivid;
        this.ruleMode = smartCtrol;
        this.relationId = relationId;
        this.logicId = logicId;
        this.deviceName = deviceName;
        this.productType = productType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIvid() {
        return ivid;
    }

    public int getLogicId() {
        return logicId;
    }

    public String getProductType() {
        return productType;
    }

    public int getRelationId() {
        return relationId;
    }

    public EIOTEventMode getRuleMode() {
        return ruleMode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
