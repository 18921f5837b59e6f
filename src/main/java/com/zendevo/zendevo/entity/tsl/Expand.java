/*
 * Serializable set of extension settings attached to model properties, events and functions:
 * encoding, level, maximum length, read-only and rule flags, source and storage type. It has plain
 * getters and setters and no validation.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

public class Expand implements Serializable {
    private String encodeType;// 编码类型
    private String level;
    /**
     * Kept as a string, so any numeric use needs parsing by the caller.
     */
    private String maxLength;// 存储数据最大长度
    /**
     * This and the two rule flags default to false when never set. One instance can be shared:
     * PhotoDoorBellMode.parsingObjectTSLMode assigns a parent's Expand to each child property.
     */
    private boolean readOnly;// 是否只读
    private boolean ruleCondition;// 是否规则条件
    private boolean ruleExec;// 是否规则动作
    private String source;// 来源
    private String storageType;// 存储类型

    public String getEncodeType() {
        return encodeType;
    }

    public String getLevel() {
        return level;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public String getSource() {
        return source;
    }

    public String getStorageType() {
        return storageType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isRuleCondition() {
        return ruleCondition;
    }

    public boolean isRuleExec() {
        return ruleExec;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setRuleCondition(boolean ruleCondition) {
        this.ruleCondition = ruleCondition;
    }

    public void setRuleExec(boolean ruleExec) {
        this.ruleExec = ruleExec;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

}
