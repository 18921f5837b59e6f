package com.zendevo.zendevo.entity.basestation;

/**
 * Levels rise from LOW 0 to FULL 4, and UNKNOW is -1.
 */
public interface IBpiBatteryLevel {

    /** 0 -> 255 */
    int UNKNOW = -1 ;

    /** low  */
    int LOW = 0 ;

    /** Need charge */
    int NEED_CHARGE = 1 ;

    /** Half battery */
    int HALF = 2 ;

    /** Normal  */
    int NORMAL = 3 ;

    /** full */
    int FULL  = 4 ;

}
