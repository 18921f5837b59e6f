/*
 * Sound-and-light alarm child device. It sets its own device type and parses incoming property
 * values with the HumanBodySensorMode parser, storing the parsed result.
 */
package com.zendevo.zendevo.entity.iot;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.HumanBodySensorMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.LinkedHashMap;

/**
 * 声光警报器
 */
public class AudibleAlarmDevice extends SubIotDevice {
    public AudibleAlarmDevice() {
        type = EDeviceType.AUDIBLEALARM;
    }

    @Override
    public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
        // Uses the same parser class as the door sensor, human body sensor and remote control, so
        // all four share one parsing path.
        HumanBodySensorMode hmIdentificListEntity = new HumanBodySensorMode();
        this.propertyValues = hmIdentificListEntity.parsingTSLMode(getIvyTSLMode(), propertyValues);
    }
}
