/*
 * Pairs a result string with a list of SensorModel entries. The list starts empty and can only be
 * replaced whole through the setter.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;
import java.util.List;

public class SensorsModel {
    public ArrayList<SensorModel> sensorModelList = new ArrayList<>();
    public String result;

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored ArrayList itself, typed as List, so edits through it change this object.
     */
    public List<SensorModel> getSensorModelList() {
        return sensorModelList;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSensorModelList(ArrayList<SensorModel> sensorModelList) {
        this.sensorModelList = sensorModelList;
    }

    /**
     * Each sensor is printed through SensorModel.toString, via the list's own toString.
     */
    @Override
    public String toString() {
        return "SensorsModel{" +
                "result='" + result + '\'' +
                ", sensorModelList=" + sensorModelList +
                '}';
    }
}
