/*
 * Integer connection states for a device handle: 0 to 3 track initialisation, connecting, online
 * and offline, while 4 to 10 name distinct ways a session ends up failed, invalid, logged out or
 * refused.
 */
package com.daltavia.nvr.sdk;

public class HandleState {
    public static final int FOS_HANDLE_INIT = 0;
    public static final int FOS_HANDLE_CONNECTTING = 1;
    public static final int FOS_HANDLE_ONLINE = 2;
    public static final int FOS_HANDLE_OFFLINE = 3; //设备下线
    public static final int FOS_HANDLE_ONLINE_LOGINERR = 4;
    public static final int FOS_HANDLE_INVALIDE = 5;
    public static final int FOS_HANDLE_LOGOUT = 6;
    public static final int FOS_HANDLE_ONLINE_USRORPWDERR = 7;
    public static final int FOS_HANDLE_ONLINE_EXCEEDMAXUSR = 8;
    public static final int FOS_HANDLE_ACCESS_DENY = 9;
    public static final int FOS_HANDLE_USR_LOCK = 10;

}
