/*
 * Remote control child device. It fixes its type in the constructor and stores property values
 * only after parsing them with HumanBodySensorMode against the device's TSL mode.
 */
package com.zendevo.zendevo.entity.iot;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.HumanBodySensorMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.LinkedHashMap;

/**
 * 遥控器
 */
public class RemoteControlDevice extends SubIotDevice {
    public RemoteControlDevice() {
        type = EDeviceType.REMOTECONTROL;
    }

    @Override
    public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
        HumanBodySensorMode hmIdentificListEntity = new HumanBodySensorMode();
        this.propertyValues = hmIdentificListEntity.parsingTSLMode(getIvyTSLMode(), propertyValues);
    }
}
