/*
 * Describes one function of an IoT device: ids, name, data type and mode are fixed by the
 * constructor, while a device name, preset name and option array may be set later.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class IOTDeviceFunction implements Serializable {
    private int smartCtrl;// 功能id
    private String funcName;//功能名
    private int dataType;// 数据类型
    private String ivid;
    private int relationId;
    private int logicId;
    /**
     * Null until setSecondOptions runs; the array is stored and returned as is, so changes made to
     * it through either side show up here.
     */
    private String[] secondOptions;
    private String deviceName;// 设备昵称
    /**
     * Starts as an empty string, not null, so getPresetName returns non-null unless null is passed
     * to the setter.
     */
    private String presetName = "";//预置位名称
    private EIOTEventMode funcMode;//模式

    /**
     * Sets seven fields; deviceName stays null until its setter is called.
     */
    public IOTDeviceFunction(int smartCtrl, String funcName, int dataType, String ivid, int relationId, int logicId, EIOTEventMode funcMode) {
        this.smartCtrl = smartCtrl;
        this.funcName = funcName;
        this.dataType = dataType;
        this.ivid = ivid;
        this.relationId = relationId;
        this.logicId = logicId;
        this.funcMode = funcMode;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public EIOTEventMode getFuncMode() {
        return funcMode;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getIvid() {
        return ivid;
    }

    public int getLogicId() {
        return logicId;
    }

    public String getPresetName() {
        return presetName;
    }

    public int getRelationId() {
        return relationId;
    }

    public String[] getSecondOptions() {
        return secondOptions;
    }

    public int getSmartCtrl() {
        return smartCtrl;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public void setSecondOptions(String[] secondOptions) {
        this.secondOptions = secondOptions;
    }
}
