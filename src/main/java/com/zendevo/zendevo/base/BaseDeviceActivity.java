package com.zendevo.zendevo.base;

/**
 * Base of the how-to video screens of the add flow: the subclass sets its layout in
 * setupContentView when the screen is created, and frees its player in releaseResources when it
 * is destroyed.
 */
public abstract class BaseDeviceActivity extends BaseActivity {

    public abstract void setupContentView();

    protected abstract void releaseResources();

    @Override
    public void create() {
        setupContentView();
    }

    @Override
    public void destroy() {
        releaseResources();
    }
}
