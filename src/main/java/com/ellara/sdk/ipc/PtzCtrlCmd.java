/*
 * Defines the integer command codes for pan-tilt-zoom control as constants on an interface, so
 * callers pass plain ints and nothing limits them to the listed values. Codes run 0 through 50
 * with no gaps, then 55, 57 and 58. Many settings have a set code followed at once by its get
 * code, such as cruise time at 38 and 39. Movement and stop codes are grouped at the low end, and
 * cruise, self-test and linger settings come later.
 */
package com.ellara.sdk.ipc;

/**
 * Holds only constants and declares no methods, so code reads the values directly as
 * PtzCtrlCmd.NAME without implementing the interface.
 */
public interface PtzCtrlCmd {
    public static final int IVY_PTZ_STOP = 0;
    public static final int IVY_PTZ_RESET = 1;
    public static final int IVY_PTZ_MOVE_UP = 2;
    public static final int IVY_PTZ_MOVE_DOWN = 3;
    public static final int IVY_PTZ_MOVE_LEFT = 4;
    public static final int IVY_PTZ_MOVE_RIGHT = 5;
    public static final int IVY_PTZ_MOVE_LEFTUP = 6;
    public static final int IVY_PTZ_MOVE_LEFTDOWN = 7;
    public static final int IVY_PTZ_MOVE_RIGHTUP = 8;
    public static final int IVY_PTZ_MOVE_RIGHTDOWN = 9;
    /**
     * Setting the speed is 10, but reading it back is 44 rather than 11, so set and get codes are
     * not always next to each other.
     */
    public static final int IVY_PTZ_SET_SPEED = 10;
    /**
     * These zoom codes (11 to 13) and the focus codes (16 to 18) use a different numbering from
     * PtzZoomCmd and PtzFocusCmd, which both run 0 to 2, so a value from one cannot stand in for
     * the other.
     */
    public static final int IVY_PTZ_ZOOM_IN = 11;
    public static final int IVY_PTZ_ZOOM_OUT = 12;
    public static final int IVY_PTZ_ZOOM_STOP = 13;
    public static final int IVY_PTZ_SET_ZOOM_SPEED = 14;
    public static final int IVY_PTZ_GET_ZOOM_SPEED = 15;
    public static final int IVY_PTZ_FOCUS_NEAR = 16;
    public static final int IVY_PTZ_FOCUS_FAR = 17;
    public static final int IVY_PTZ_FOCUS_STOP = 18;
    public static final int IVY_PTZ_GOTO_SLEEP = 19;
    public static final int IVY_PTZ_GOTO_WAKEUP = 20;
    public static final int IVY_PTZ_SET_PRESET_POINT = 21;
    public static final int IVY_PTZ_GOTO_PRESET_POINT = 22;
    public static final int IVY_PTZ_CLEAR_PRESET_POINT = 23;
    public static final int IVY_PTZ_GET_PRESET_POINT_LIST = 24;
    public static final int IVY_PTZ_SET_GUARD_POSITION = 25;
    public static final int IVY_PTZ_GET_GUARD_POSITION = 26;
    public static final int IVY_PTZ_START_CRUISE = 27;
    public static final int IVY_PTZ_STOP_CRUISE = 28;
    public static final int IVY_PTZ_SET_CURISE_MAP = 29;
    public static final int IVY_PTZ_CLEAR_CURISE = 30;
    public static final int IVY_PTZ_GET_CRUISE_MAP_INFO = 31;
    public static final int IVY_PTZ_SET_CURISE_CTRL_TIME = 32;
    public static final int IVY_PTZ_GET_CRUISE_MAP_LIST = 33;
    public static final int IVY_PTZ_SET_CRUISE_CTRL_MODE = 34;
    public static final int IVY_PTZ_GET_CRUISE_CTRL_MODE = 35;
    public static final int IVY_PTZ_SET_CRUISE_TIME_CUSTOMED = 36;
    public static final int IVY_PTZ_GET_CRUISE_TIME_CUSTOMED = 37;
    public static final int IVY_PTZ_SET_CRUISE_TIME = 38;
    public static final int IVY_PTZ_GET_CRUISE_TIME = 39;
    public static final int IVY_PTZ_SET_SELF_TEST_MODE = 40;
    public static final int IVY_PTZ_GET_SELF_TEST_MODE = 41;
    public static final int IVY_PTZ_SET_PRE_POINT_FOR_SELF_TEST = 42;
    public static final int IVY_PTZ_GET_PRE_POINT_FOR_SELF_TEST = 43;
    public static final int IVY_PTZ_GET_SPEED = 44;
    public static final int IVY_PTZ_SET_CRUISE_PRESET_POINT_LINGER_TIME = 45;
    public static final int IVY_PTZ_GET_CRUISE_PRESET_POINT_LINGER_TIME = 46;
    public static final int IVY_PTZ_SET_CRUISE_LOOP_COUNT = 47;
    public static final int IVY_PTZ_GET_CRUISE_LOOP_COUNT = 48;
    public static final int IVY_PTZ_DEL_CRUISE_MAP_INFO = 49;
    public static final int IVY_PTZ_DEL_PRESET_POINT = 50;
    /**
     * The numbering goes from 50 straight to 55 and then to 57, so code that uses these values as
     * array indexes or checks them as one range must allow for the skipped numbers.
     */
    public static final int IVY_PTZ_GET_CURRENT_CRUISE_STATE = 55;
    /**
     * These two have no modifiers but are still public, static and final, because every field
     * declared in a Java interface is.
     */
    int IVY_PTZ_SET_CRUISE_WITH_INTERVAL_SCHEDULE = 57;
    int IVY_PTZ_GET_CRUISE_WITH_INTERVAL_SCHEDULE = 58;
}
