package com.zendevo.zendevo.entity.basestation;

/**
 * UNKNOW is -2 rather than -1, because -1 already means no device.
 */
public interface IOnlineStatus {

    /** 0 -> 255 */
    int UNKNOW = -2 ;

    /** no device */
    int NO_DEVICE = -1;

    /** Off the line status  */
    int OFFLINE = 0 ;

    /** Online status */
    int ONLINE = 1 ;

}
