/*
 * Plain mutable holder of two strings and two integer codes, without validation.
 */
package com.ellara.sdk.ipc;

public class SoftAPConfig {
    public String ssid;
    public String psk;
    public int authMode;
    public int encryptType;
}
