package com.zendevo.zendevo.entity.basestation;

/**
 * Levels run upward from 0 to 4, and -1 marks an unknown level.
 */
public interface SignalLevel {

    /** 0 -> 255 */
    int UNKNOW = -1 ;

    /** Signal level 0  */
    int LEVEL_0 = 0 ;

    /** Signal level 1 */
    int LEVEL_1 = 1 ;

    /** Signal level 2 */
    int LEVEL_2 = 2 ;

    /** Signal level 3 */
    int LEVEL_3 = 3 ;

    /** Signal level 4 */
    int LEVEL_4 = 4 ;
}
