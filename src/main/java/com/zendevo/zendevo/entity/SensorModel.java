/*
 * Holds one sensor with an id, a name and a numeric type. sensorName starts as "" but sensorId
 * starts null.
 */
package com.zendevo.zendevo.entity;

public class SensorModel {
    public String sensorId;
    public String sensorName = "";
    public int sensorType;

    public String getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public int getSensorType() {
        return sensorType;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    /**
     * Null fields print as the text null, and the type is printed before the name.
     */
    @Override
    public String toString() {
        return "SensorModel{" +
                "sensorId='" + sensorId + '\'' +
                ", sensorType=" + sensorType +
                ", sensorName='" + sensorName + '\'' +
                '}';
    }
}
