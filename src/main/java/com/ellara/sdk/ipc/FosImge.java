/*
 * Holds five image adjustment values: brightness, contrast, hue, saturation and sharpness.
 */
package com.ellara.sdk.ipc;

public class FosImge {
    public int brightness;
    public int contrast;
    public int hue;
    public int saturation;
    public int sharpness;
}
