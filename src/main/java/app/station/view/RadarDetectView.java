/*
 * Radar detection settings callbacks: the detection config arrives as a JSONObject, the
 * sensitivity as an int and the human-tracking radar schedule as a long array, with smart-tracking
 * get and set results alongside. The schedule can only be read here, since no set callback exists
 * for it.
 */
package app.station.view;

import org.json.JSONObject;

public interface RadarDetectView {
    void getRadarDetectionSucc(JSONObject json);//雷达侦测

    void getRadarDetectionFaild();//雷达侦测

    void setRadarDetectionSucc();//雷达侦测

    void setRadarDetectionFaild();//雷达侦测

    void getRadarDetectionSensitiveSucc(int sensitivity);//雷达侦测敏感

    void getRadarDetectionSensitiveFaild();//雷达侦测敏感

    void setRadarDetectionSensitiveFaild();//雷达侦测敏感

    void setRadarDetectionSensitiveSucc();//雷达侦测敏感

    void getHumanTrackingRadarScheduleSucc(long[] schedule);//人体追踪计划

    void getHumanTrackingRadarScheduleFaild();//人体追踪计划

    void onGetSmartTrackingConfigSucc(int trackingConfig);//智能追踪

    void onGetSmartTrackingConfigFail();//智能追踪

    void onSetSmartTrackingConfigSucc();//智能追踪

    void onSetSmartTrackingConfigFail();//智能追踪
}
