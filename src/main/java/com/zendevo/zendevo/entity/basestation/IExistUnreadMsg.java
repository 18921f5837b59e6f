/*
 * Integer codes for whether unread messages exist: unknown, none or some.
 */
package com.zendevo.zendevo.entity.basestation;

public interface IExistUnreadMsg {

    /** 0 -> 255 */
    int UNKNOW = -1 ;

    /** None */
    int NONE = 0 ;

    /** Has */
    int HAS = 1 ;

}
