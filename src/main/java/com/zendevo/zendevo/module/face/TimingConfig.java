/*
 * Bundles ten public, mutable settings with default values and no behaviour, so whoever holds an
 * instance reads and changes the fields directly.
 */
package com.zendevo.zendevo.module.face;

public class TimingConfig {
    public int retryCount = 1;
    public long startTime = 0;
    public long lastUpdateTime = 0;
    public float scaleFactor = 1.0f;
    public long shortDelayMs = 200;
    public long longDelayMs = 1000;
    public boolean enabled = true;
    public boolean dismissOnTouch = false;
    public long timeoutMs = 60000;
    public int pageIndex = 1;
}
