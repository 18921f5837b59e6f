/*
 * Play mode codes 1 to 3; no mode uses 0.
 */
package com.ellara.sdk.ipc;

public class MusicPlayMode {
    public final static int ORDER = 1; 
    public final static int ONELOOP = 2; 
    public final static int LISTLOOP = 3; 
}
