/*
 * Log level codes; the gap between 0 and 4 leaves codes 1 to 3 unused.
 */
package com.ellara.sdk.ipc;

public class LogLevel {
    public final static int LEVEL_NONE = 0; 
    public final static int LEVEL_INFO = 4; 
    public final static int LEVEL_WARNING = 5; 
    public final static int LEVEL_ERROR = 6; 
    public final static int LEVEL_ALL = 7; 
}
