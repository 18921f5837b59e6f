package com.zendevo.zendevo.entity.basestation;

/**
 * The codes are not contiguous: activity is 0 and human detection is 5.
 */
public interface IAlarmType {

    /** Activity detection */
    int ACTIVITY_DETECTION = 0 ;

    /** Human detection */
    int HUMAN_DETECTION = 5;
}
