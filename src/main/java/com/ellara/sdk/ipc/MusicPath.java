/*
 * Storage location codes for music: flash (0) or SD card (1).
 */
package com.ellara.sdk.ipc;

public class MusicPath {
    public final static int PATH_FLASH = 0; 
    public final static int PATH_SDCARD = 1; 
}
