/*
 * Codes 0 to 5 choosing an image setting; their order differs from the field order of FosImge.
 */
package com.ellara.sdk.ipc;

public class ImgCmd {
    public final static int FOSIMAGE_HUE = 0; 
    public final static int FOSIMAGE_SATURATION = 1; 
    public final static int FOSIMAGE_CONTRAST = 2; 
    public final static int FOSIMAGE_SHARPNESS = 3; 
    public final static int FOSIMAGE_BRIGHTNESS = 4; 
    public final static int FOSIMAGE_DEFALUT = 5; 
}
