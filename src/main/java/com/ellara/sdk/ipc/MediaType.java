/*
 * Integer codes telling video (0) from audio (1) media.
 */
package com.ellara.sdk.ipc;

public class MediaType {
    public final static int FOSMEDIATYPE_VIDEO = 0; 
    public final static int FOSMEDIATYPE_AUDIO = 1; 
}
