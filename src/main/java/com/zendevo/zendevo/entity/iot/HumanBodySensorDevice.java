/*
 * Human body sensor child device. It fixes its device type in the constructor and replaces
 * setPropertyValues so that incoming values are parsed with HumanBodySensorMode before they are
 * stored.
 */
package com.zendevo.zendevo.entity.iot;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.HumanBodySensorMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.LinkedHashMap;

/**
 * 人体传感器
 */
public class HumanBodySensorDevice extends SubIotDevice {
    public HumanBodySensorDevice() {
        type = EDeviceType.HUMANBODYSENSOR;
    }

    @Override
    public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
        HumanBodySensorMode hmIdentificListEntity = new HumanBodySensorMode();
        // The getIvyTSLMode() value at call time drives parsing, and only the parsed map is kept.
        this.propertyValues = hmIdentificListEntity.parsingTSLMode(getIvyTSLMode(), propertyValues);
    }
}
