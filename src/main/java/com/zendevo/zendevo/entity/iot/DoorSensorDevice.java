/*
 * Door sensor child device. It sets its own device type and keeps its own sensorState. Property
 * values are parsed with HumanBodySensorMode against the device's TSL mode before they are stored.
 */
package com.zendevo.zendevo.entity.iot;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.HumanBodySensorMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.LinkedHashMap;

/**
 * 门磁
 */
public class DoorSensorDevice extends SubIotDevice {
    /**
     * This field hides SubIotDevice's private sensorState. The overridden accessors below read and
     * write only this copy, so the parent's field stays at its default.
     */
    private boolean sensorState;

    public DoorSensorDevice() {
        type = EDeviceType.DOORSENSOR;
    }

    @Override
    public boolean isSensorState() {
        return sensorState;
    }

    @Override
    public void setSensorState(boolean sensorState) {
        this.sensorState = sensorState;
    }

    @Override
    public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
        HumanBodySensorMode hmIdentificListEntity = new HumanBodySensorMode();
        // Stores the parser's result, not the passed map, into the inherited propertyValues.
        this.propertyValues = hmIdentificListEntity.parsingTSLMode(getIvyTSLMode(), propertyValues);
    }
}
