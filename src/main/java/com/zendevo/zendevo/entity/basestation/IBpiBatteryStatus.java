package com.zendevo.zendevo.entity.basestation;

/**
 * Codes 0 to 4 match the power_status comment in EventBpiStatusChg; unknown is -1.
 */
public interface IBpiBatteryStatus {

    /** 0 -> 255 */
    int UNKNOW = -1 ;

    /** Be discharged  */
    int DISCHARGING = 0 ;

    /** Is charging */
    int CHARGING = 1 ;

    /** Charge full */
    int CHARGFULL = 2 ;

    /** Only the dc no battery */
    int ONLY_DC = 3 ;

    /** big active button */
    int CHARG_BUTT = 4 ;
}
