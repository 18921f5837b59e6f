/*
 * Camera sensor types whose toString returns the ordinal as text, so declaration order defines
 * each ID. For example, SENSOR_OMNI_OV2710_DC_1080P_30FPS prints "8", and SENSOR_BUTT, the last
 * constant, prints "17".
 */
package com.zendevo.zendevo.entity;

/**
 *摄像机sensortype
 */
public enum ESensorType {
    SENSOR_APTINA_AR0130_DC_720P_30FPS,             //720P mode；
    SENSOR_APTINA_9M034_DC_720P_30FPS,              //id = 1;
    SENSOR_SONY_ICX692_DC_720P_30FPS,               //id = 2;
    SENSOR_SONY_IMX104_DC_720P_30FPS,               //id = 3;
    SENSOR_OMNI_OV9712_DC_720P_30FPS,               //id = 4;
    SENSOR_SAMPLE_VI_MODE_1_D1,                     //id = 5;
    SENSOR_APTINA_AR0130_DC_960P_30FPS,             //id = 6;
    SENSOR_SOI_H22_DC_720P_30FPS,                   //id = 7;
    SENSOR_OMNI_OV2710_DC_1080P_30FPS,              //id = 8;
    SENSOR_SONY_IMX122_DC_1080P_30FPS,              //id = 9;
    SENSOR_OMNI_OV4689_DC_1080P_30FPS,              //id = 10;
    SENSOR_OMNI_OV4689_DC_QHD_25FPS,                //id = 11;
    SENSOR_APTINA_AR0230_DC_1080P_30FPS,            //id = 12;
    SENSOR_SOI_H42_DC_720P_30FPS,                   //id = 13;
    SENSOR_OMNI_OV9732_DC_720P_30FPS,               //id = 14;
    SENSOR_APTINA_AR0237_DC_1080P_30FPS,            //id = 15;
    SENSOR_APTINA_AR0238_DC_1080P_30FPS,            //id = 16;
    SENSOR_BUTT;

    @Override
    public String toString() {
        // Inserting, removing or reordering constants shifts every later ID and changes the
        // strings produced for existing sensors; new entries belong just before SENSOR_BUTT to
        // keep earlier IDs stable.
        return String.valueOf(this.ordinal());
    }
}
