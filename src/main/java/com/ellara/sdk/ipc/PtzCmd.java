/*
 * PTZ command codes: 0 to 3 move up, down, left and right, 4 to 7 move diagonally, 8 centers and 9
 * stops.
 */
package com.ellara.sdk.ipc;

public class PtzCmd {
    public final static int FOSPTZ_UP = 0; 
    public final static int FOSPTZ_DOWN = 1; 
    public final static int FOSPTZ_LEFT = 2; 
    public final static int FOSPTZ_RIGHT = 3; 
    public final static int FOSPTZ_LEFT_UP = 4; 
    public final static int FOSPTZ_LEFT_DOWN = 5; 
    public final static int FOSPTZ_RIGHT_UP = 6; 
    public final static int FOSPTZ_RIGHT_DOWN = 7; 
    public final static int FOSPTZ_CENTER  =  8; 
    public final static int FOSPTZ_STOP  =  9; 
}
